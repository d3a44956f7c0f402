/*
 * A suspend function object that a coroutine scope runs. It calls block with userId and stores the
 * result, then logs and dispatches only when the matching flags are set.
 */
package social.ui

import actions.SocialActionType
import app.strings.LogChannel
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import results.SocialValueResult

/**
 * Runs one operation for userId: records its answer in pendingOps under the user and action, logs
 * it when logMessage is set, then, when dispatchAction is set, calls dispatchAction, passing
 * reportSuccess only if the answer holds data.
 */
class OperationCoroutine(
    private val block: suspend (String) -> NetflixResult<*>,
    private val userId: String,
    private val reportSuccess: Boolean,
    private val dispatchAction: Boolean,
    private val vm: BaseSocialViewModel,
    private val action: SocialActionType,
    private val logMessage: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = block(userId)
        // Even a result that carries an error is stored, wrapped in SocialValueResult, under
        // userId and action.
        vm.putOperationResult(userId, action, SocialValueResult(result))
        if (logMessage) {
            Log.d(logTag, "$action $userId: $result")
        }
        if (dispatchAction) {
            // Even with reportSuccess true, a result whose data is null still dispatches, but with
            // false.
            vm.dispatchAction(reportSuccess && result.data != null, null)
        }
    }

    companion object : LogChannel
}
