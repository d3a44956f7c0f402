/*
 * Passes an achievement-list result to its callback; FetchAchievementList launches it on the main
 * dispatcher.
 */
package achievements

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.achievements.Achievement

suspend fun DeliverAchievementList(
    callback: Callback<List<Achievement>>,
    result: NetflixResult<List<Achievement>>
) {
    callback.onResult(result)
}
