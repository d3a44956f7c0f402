/*
 * Feeds the web screen two flows: a state flow of the bridge status and a replaying shared flow of
 * page states. open and close record the new state as current and emit it, while reload emits
 * current again without changing it.
 */
package social.web

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The social web page behind SocialWebViewModel: the status its bridge reports, and the view
 * state of each page it is told to show. A reload shows the current page again.
 */
class SocialDataSource {
    /**
     * As a StateFlow it holds a single value and does not re-emit a status equal to the current
     * one.
     */
    private val bridgeStatus = MutableStateFlow(WebBridgeStatus.INITIAL)

    /**
     * With replay = 1, a collector that arrives after open still receives the last page state.
     */
    private val viewState = MutableSharedFlow<WebViewState>(replay = 1)

    /** The page shown last, which a reload shows again. */
    private var current: WebViewState? = null

    fun getSocialWebBridgeStatus(): Flow<WebBridgeStatus> = bridgeStatus

    fun getViewState(): Flow<WebViewState> = viewState

    /** Called by the page's bridge when its status changes. */
    fun onBridgeStatus(status: WebBridgeStatus) {
        bridgeStatus.value = status
    }

    suspend fun open() = show(WebViewState.Opened(null))

    suspend fun open(id: String) = show(WebViewState.Opened(id))

    suspend fun reload() {
        // Before any open or close, current is null and reload emits nothing.
        current?.let { viewState.emit(it) }
    }

    suspend fun close() = show(WebViewState.Closed)

    private suspend fun show(state: WebViewState) {
        // current is set before the emit, so reload always re-shows the newest state.
        current = state
        viewState.emit(state)
    }
}
