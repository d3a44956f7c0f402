package achievements

import com.netflix.games.progression.achievements.Achievement

/** The answer for one achievement: null when the backend has none under the id. */
data class AchievementResponse(val status: ResponseStatus, val achievement: Achievement?)

/** The answer for all achievements: null on an error. */
data class AchievementListResponse(val status: ResponseStatus, val achievements: List<Achievement>?)
