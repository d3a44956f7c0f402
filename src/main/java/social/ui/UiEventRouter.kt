/*
 * Handles social UI events. A PlayerEvent cancels the view model's current job and starts a new
 * player load. Other social events are ignored. Non-social events go to the base handler.
 */
package social.ui

import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.launch
import social.event.PlayerEvent
import social.event.SocialEvent

class UiEventRouter(val viewModel: SocialViewModel): UiEventHandler {
    override fun onUiEvent(uiEvent: UiEvent) {
        if (uiEvent is SocialEvent) {
            when (uiEvent) {
                is PlayerEvent -> {
                    val playerId = uiEvent.playerId
                    // Cancelling first leaves only the newest player load uncancelled.
                    viewModel.currentJob?.cancel()

                    viewModel.currentJob = viewModel.viewModelScope.launch {
                        LoadPlayerCoroutine(viewModel, playerId).invoke("")
                    }
                }
            }
        } else {
            viewModel.eventHandler.onUiEvent(uiEvent)
        }
    }
}
