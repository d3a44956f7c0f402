/*
 * Fetches one achievement by id from the adapter's client, logs the response, and turns it into a
 * NetflixResult that DeliverAchievement hands to the callback in a coroutine launched with
 * Dispatchers.Main on the given scope.
 */
package achievements

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.achievements.Achievement
import com.unity3d.player.UnityPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.log

suspend fun FetchAchievement(
    coroutineScope: CoroutineScope,
    adapter: FlowCollectorAdapter,
    achievementId: String,
    callback: Callback<Achievement>
) {
    val response = adapter.client.getAchievement(achievementId)

    // The log message appends the raw status and the achievement, which prints as null when
    // absent.
    val message = UnityPlayerActivity.adjustValue("1B1E010E0D0A26061A07151B04030409115A1B1E010E0D0A26061A07151B04030409113C010750") +
        response.status + UnityPlayerActivity.adjustValue("42500E00020D050411054D") + response.achievement
    log(
        adapter.logger,
        UnityPlayerActivity.adjustValue("001632000D090E00040B1D080F1A220B0C170004240C1E0D"),
        message
    )

    val result: NetflixResult<Achievement> = when (response.status) {
        // An OK status with a null achievement still fails, as error -1; any other status passes
        // its own code.
        ResponseStatus.OK -> response.achievement?.let {
            NetflixResult.withData(it)
        } ?: NetflixResult.withError(-1)

        else -> NetflixResult.withError(response.status.code)
    }

    // The callback is always invoked on the main thread.
    coroutineScope.launch(Dispatchers.Main) {
        DeliverAchievement(callback, result)
    }
}
