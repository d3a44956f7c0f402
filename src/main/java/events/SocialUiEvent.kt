/*
 * Declares the social screen's events as data classes under one sealed interface, so a when over
 * SocialUiEvent must cover every class here, and events with equal fields are equal. Fetch,
 * repo-fetch, sync and follow events carry a user id and a flag, player events carry
 * SocialPlayerInfo and sometimes an AppView, and dispatch events wrap a nullable follow-up event.
 */
package events

import actions.SocialActionType
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.common.compose.UiEvent
import social.player.SocialPlayerInfo

/**
 * The events that SocialUiEventHandler routes to a social view model. reportSuccess and visible
 * are passed on as the reportSuccess flag of the view model's dispatch methods.
 */
sealed interface SocialUiEvent : UiEvent

data class SocialFetchEvent(val userId: String, val reportSuccess: Boolean) : SocialUiEvent

data class SocialRepoFetchEvent(val userId: String, val reportSuccess: Boolean) : SocialUiEvent

data class SocialSyncEvent(val userId: String, val reportSuccess: Boolean) : SocialUiEvent

data class SocialFollowEvent(val userId: String, val reportSuccess: Boolean) : SocialUiEvent

/**
 * Select, operation, load and reload events carry only the user id, so two events for the same
 * user compare equal.
 */
data class SocialSelectEvent(val userId: String) : SocialUiEvent

data class SocialOperationEvent(val userId: String) : SocialUiEvent

data class SocialLoadEvent(val userId: String) : SocialUiEvent

data class SocialReloadEvent(val userId: String) : SocialUiEvent

data class SocialPlayerEvent(val player: SocialPlayerInfo) : SocialUiEvent

data class SocialViewPlayerEvent(val player: SocialPlayerInfo, val view: AppView) : SocialUiEvent

/**
 * Has the same fields as SocialViewPlayerEvent but never equals it, because data class equality
 * also compares the class.
 */
data class SocialSelectPlayerEvent(val player: SocialPlayerInfo, val view: AppView) : SocialUiEvent

/** Removes the result of action for userId from pendingOps. */
data class SocialActionParams(val userId: String, val action: SocialActionType) : SocialUiEvent

data class SocialDispatchEvent(val visible: Boolean, val event: UiEvent?) : SocialUiEvent

/**
 * Unlike SocialDispatchEvent, only a SocialUiEvent can be nested here.
 */
data class SocialDispatchActionEvent(val visible: Boolean, val event: SocialUiEvent?) : SocialUiEvent

/** Cancels the player load, then runs event when set. */
data class SocialCancelEvent(val visible: Boolean, val event: UiEvent? = null) : SocialUiEvent

/** Leaves the social screen. */
data object SocialDismissEvent : SocialUiEvent
