/*
 * Fetches the achievement list from the adapter's client, logs the status and list size, and turns
 * the response into a NetflixResult that DeliverAchievementList hands to the callback in a
 * coroutine launched with Dispatchers.Main.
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

suspend fun FetchAchievementList(
    coroutineScope: CoroutineScope,
    adapter: FlowCollectorAdapter,
    callback: Callback<List<Achievement>>
) {
    val response = adapter.client.getAchievementList()

    // Only the list's size is logged, not its entries; a null list prints its size as null.
    val message = UnityPlayerActivity.adjustValue("091519200D090E00040B1D080F1A124F0613021C0F000D0A5A") +
        response.status + UnityPlayerActivity.adjustValue("4250") + response.achievements?.size + ')'
    log(
        adapter.logger,
        UnityPlayerActivity.adjustValue("001632000D090E00040B1D080F1A220B0C170004240C1E0D"),
        message
    )

    val result: NetflixResult<List<Achievement>> = when (response.status) {
        // An empty list under OK is still data; only a null list becomes error -1.
        ResponseStatus.OK -> response.achievements?.let {
            NetflixResult.withData(it)
        } ?: NetflixResult.withError(-1)

        else -> NetflixResult.withError(response.status.code)
    }

    // The callback is always invoked on the main thread.
    coroutineScope.launch(Dispatchers.Main) {
        DeliverAchievementList(callback, result)
    }
}
