/*
 * Wraps an AchievementsRepository, keeping it only as a DefaultAchievementsClient, together with
 * the settings and dispatcher passed in.
 */
package achievements

import app.achievements.AchievementsRepository
import app.util.Settings
import com.netflix.games.progression.achievements.AchievementsApi
import kotlinx.coroutines.CoroutineDispatcher
import loggingimpl.DefaultLogger

/**
 * The achievements service that the game gets: the repository as its client, and its logger.
 */
class FlowCollectorAdapter(
    repository: AchievementsRepository,
    val settings: Settings,
    val dispatcher: CoroutineDispatcher,
) : AchievementsApi {
    /**
     * This is the same repository object, so its cache is shared with every other holder of it.
     */
    val client: DefaultAchievementsClient = repository
    val logger = DefaultLogger()
}
