/*
 * Drives a web-backed social view. Requests made before the web bridge reports READY are held as a
 * single pending action and replayed when READY arrives. Requests made while READY run at once on
 * the given dispatcher. Distinct view states and a delayed LoadingState are pushed into one shared
 * event stream. request and the READY collector share this object's lock, so the pending-action
 * handoff is serialized.
 */
package social.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.strings.LogChannel
import com.netflix.mediaclient.Log
import com.unity3d.player.UnityPlayerActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import social.web.SocialDataSource
import social.web.WebAction
import social.web.WebBridgeStatus

class SocialWebViewModel(
    private val repo: SocialDataSource,
    private val dispatcher: CoroutineDispatcher,
    private val workerDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * There is one replayed slot plus one extra slot. With a slow subscriber the buffer can fill,
     * and then tryEmit returns false and the event is dropped.
     */
    private val events = MutableSharedFlow<Any>(
        replay = 1,
        extraBufferCapacity = 1
    )

    val eventsFlow = events.asSharedFlow()

    /**
     * Starts as INITIAL and keeps the upstream alive for 5 s after the last subscriber leaves.
     */
    private val status = repo.getSocialWebBridgeStatus()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), WebBridgeStatus.INITIAL)

    val state = repo.getViewState()

    // runs once the web bridge becomes ready
    private var pendingAction: (() -> Unit)? = null
    private var fetchJob: Job? = null

    /**
     * Debounces the loading signal: each call cancels the previous wait, so LoadingState is
     * emitted only 1.5 s after the last call. For example, calls at 0 s and 1 s yield one emission
     * near 2.5 s.
     */
    private fun restartFetch() {
        Log.d(logTag, UnityPlayerActivity.adjustValue("1D1519411D110E0B1C0B024D15070C02175E4E03050E194114151B001E08134E0801451C01044D130B00031C52071E4D534E1202061D00141E"))
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(workerDispatcher) {
            delay(1_500)
            events.tryEmit(LoadingState)
        }
    }

    @Synchronized
    fun request(action: WebAction, id: String?) {
        if (status.value != WebBridgeStatus.READY) {
            restartFetch()
            Log.d(logTag, UnityPlayerActivity.adjustValue("0F1319081808131C521C151C140B121300164E1C02000A370E000542500F130705000052001F19411C0406010B42501C140B140245130D04040E0041060B164E0308153D110E0B1C0B023908030415"))
            // Only the latest request is kept, so an earlier pending one is overwritten.
            pendingAction = { runRequest(action, id) }
        } else {
            runRequest(action, id)
        }
    }

    private fun runRequest(action: WebAction, id: String?) {
        Log.d(logTag, (UnityPlayerActivity.adjustValue("021F0C053D0E040C1302260404195B47") + action + UnityPlayerActivity.adjustValue("4E1103054E120211011E19030F0B13130C1F0B02")) ?: UnityPlayerActivity.adjustValue("0005010D"))
        viewModelScope.launch(dispatcher) {
            // OPEN_PLAYER needs a non-null id; without one it is only logged.
            when (action) {
                WebAction.OPEN, WebAction.SHOW -> repo.open()
                WebAction.OPEN_PLAYER -> id?.let { repo.open(it) } ?: Log.e(UnityPlayerActivity.adjustValue("3D1406230F120224111A191B081A18"), UnityPlayerActivity.adjustValue("3E1C0C180B13472C364E191E41030814161B00174D07011347151E0F0908134E0004111B011E4D17070410"))
                WebAction.RELOAD -> repo.reload()
                WebAction.CLOSE -> repo.close()
            }
        }
        // Clearing here also covers the replay path, where this runs inside the READY collector's
        // synchronized block.
        pendingAction = null
        restartFetch()
    }

    companion object : LogChannel

    /**
     * Placed after all property initializers, so events, status and state are already set before
     * the collectors start.
     */
    init {
        viewModelScope.launch(workerDispatcher) {
            var last: Any? = null
            state.collect { current ->
                // skip repeated states
                if (current == last) return@collect
                last = current
                events.emit(current)
            }
        }

        viewModelScope.launch(workerDispatcher) {
            // status is a StateFlow, so READY is seen once per transition into it, not on every
            // check.
            status.collect { current ->
                if (current == WebBridgeStatus.READY) {
                    synchronized(this@SocialWebViewModel) {
                        pendingAction?.let { queued ->
                            pendingAction = null
                            queued()
                        }
                    }
                }
            }
        }
    }
}
