package social.event

import com.netflix.mediaclient.ui.common.compose.UiEvent

/** An event of the social screen that its UiEventRouter takes itself. */
interface SocialEvent : UiEvent

/** The player with playerId was chosen: load that player. */
data class PlayerEvent(val playerId: String) : SocialEvent
