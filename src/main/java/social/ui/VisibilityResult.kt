package social.ui

import com.netflix.mediaclient.ui.common.compose.UiEvent

/**
 * The error dialog's state: whether it shows, the error code it shows, and the event to run when
 * it is closed.
 */
data class VisibilityResult(val visible: Boolean, val errorCode: Int = 0, val uiEventOnClose: UiEvent? = null)
