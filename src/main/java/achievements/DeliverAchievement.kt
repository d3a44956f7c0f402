/*
 * Hands an achievement result to its callback; FetchAchievement launches it on the main
 * dispatcher.
 */
package achievements

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.achievements.Achievement

suspend fun DeliverAchievement(
    callback: Callback<Achievement>,
    result: NetflixResult<Achievement>
) {
    callback.onResult(result)
}
