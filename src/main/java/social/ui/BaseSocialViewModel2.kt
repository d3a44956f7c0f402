/*
 * Holds the state that every social screen shares: dialogState for the error dialog and
 * navigationEvents for leaving the screen. uiEventHandler defaults to baseUiEventHandler, which
 * reacts only to CloseErrorDialog.
 */
package social.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base of the social view models: the error dialog, the navigation events, and the handler of the
 * screen's events. baseUiEventHandler takes what a subclass's handler leaves: it closes the error
 * dialog.
 */
abstract class BaseSocialViewModel2(val appView: AppView) : ViewModel() {
    /** The error dialog: shown with its error code, or hidden. */
    val dialogState = MutableStateFlow(VisibilityResult(false))

    /** Navigation for the screen to carry out; posted from any thread. */
    val navigationEvents = MutableLiveData<SocialStackSizeResult>()

    /**
     * Every other event is ignored here, and because the call goes through the open
     * onCloseErrorDialog, a subclass can change what closing does.
     */
    val baseUiEventHandler = UiEventHandler { uiEvent ->
        if (uiEvent is BaseUiEvent.CloseErrorDialog) {
            onCloseErrorDialog(uiEvent)
        }
    }

    /**
     * Open, so a subclass can supply its own handler in place of baseUiEventHandler.
     */
    open val uiEventHandler: UiEventHandler
        get() = baseUiEventHandler

    /** Hides the error dialog. */
    open fun onCloseErrorDialog(event: BaseUiEvent.CloseErrorDialog) {
        dialogState.value = VisibilityResult(false)
    }

    /**
     * Replaces the whole state, so showing an error needs visible set to true and its code; left
     * at their defaults, the code is 0 and there is no event on close.
     */
    fun setDialogState(state: VisibilityResult) {
        dialogState.value = state
    }

    /** Loads what the screen needs before it shows; true once loaded. */
    abstract suspend fun loadSettings(): Boolean
}
