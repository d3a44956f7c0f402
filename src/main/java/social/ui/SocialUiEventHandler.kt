/*
 * Routes each social UI event to the matching view model call and sends any other event to the
 * view model's base handler. Fetch, repo-fetch, sync, select, check, follow and player events log
 * a debug line and start runOperation under their own SocialActionType, so pendingOps tracks each
 * one separately. Load and reload events call loadPlayer. View and select-player events store a
 * player directly. Dispatch, cancel and action-params events forward to the view model's dispatch,
 * cancel and removal methods.
 */
package social.ui

import results.SocialValueResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.unity3d.player.UnityPlayerActivity
import events.SocialActionParams
import events.SocialCancelEvent
import events.SocialDismissEvent
import events.SocialDispatchActionEvent
import events.SocialDispatchEvent
import events.SocialFetchEvent
import events.SocialFollowEvent
import events.SocialLoadEvent
import events.SocialOperationEvent
import events.SocialPlayerEvent
import events.SocialRepoFetchEvent
import events.SocialReloadEvent
import events.SocialSelectEvent
import events.SocialSelectPlayerEvent
import events.SocialSyncEvent
import events.SocialUiEvent
import events.SocialViewPlayerEvent
import actions.SocialActionType

class SocialUiEventHandler(
    private val viewModel: BaseSocialViewModel
) : UiEventHandler {
    override fun onUiEvent(uiEvent: UiEvent) {
        if (uiEvent is SocialUiEvent) {
            when (uiEvent) {
                is SocialFetchEvent -> {
                    // Every logging branch uses the same tag and appends the user id, or the
                    // player for player events, to a fixed message.
                    Log.d(
                        UnityPlayerActivity.adjustValue("3D1F0E080F0D2B0C011A260404192C08011702"),
                        UnityPlayerActivity.adjustValue(
                            "0F130E041E152E0B11011D040F092809131B1A155741"
                        ) + uiEvent.userId
                    )
                    // FETCH_SOCIAL, REPO_FETCH and SYNC all run FetchSocialCoroutine; only the
                    // pendingOps key differs, so the three can be pending for one user at once.
                    viewModel.runOperation(
                        uiEvent.userId,
                        SocialActionType.FETCH_SOCIAL,
                        FetchSocialCoroutine(viewModel, uiEvent.userId),
                        uiEvent.reportSuccess
                    )
                }

                is SocialRepoFetchEvent -> {
                    Log.d(
                        UnityPlayerActivity.adjustValue("3D1F0E080F0D2B0C011A260404192C08011702"),
                        UnityPlayerActivity.adjustValue(
                            "0A150E0D070F022C1C0D1F000800062E0B040704085B4E"
                        ) + uiEvent.userId
                    )
                    viewModel.runOperation(
                        uiEvent.userId,
                        SocialActionType.REPO_FETCH,
                        FetchSocialCoroutine(viewModel, uiEvent.userId),
                        uiEvent.reportSuccess
                    )
                }

                SocialDismissEvent -> {
                    // Posts SocialStackSizeResult to navigationEvents instead of starting an
                    // operation.
                    viewModel.navigationEvents.postValue(SocialStackSizeResult)
                }

                is SocialSyncEvent -> {
                    Log.d(
                        UnityPlayerActivity.adjustValue("3D1F0E080F0D2B0C011A260404192C08011702"),
                        UnityPlayerActivity.adjustValue(
                            "1D15030528130E001C0A3903170715025F52"
                        ) + uiEvent.userId
                    )
                    viewModel.runOperation(
                        uiEvent.userId,
                        SocialActionType.SYNC,
                        FetchSocialCoroutine(viewModel, uiEvent.userId),
                        uiEvent.reportSuccess
                    )
                }

                is SocialSelectEvent -> {
                    Log.d(
                        UnityPlayerActivity.adjustValue("3D1F0E080F0D2B0C011A260404192C08011702"),
                        UnityPlayerActivity.adjustValue("1C15000E180421171B0B1E095B4E") + uiEvent.userId
                    )
                    // Select and check events omit reportSuccess, so runOperation uses its default
                    // of false.
                    viewModel.runOperation(
                        uiEvent.userId,
                        SocialActionType.SELECT,
                        CheckSocialCoroutine(viewModel, uiEvent.userId)
                    )
                }

                is SocialLoadEvent, is SocialReloadEvent -> {
                    // Both event types carry a userId; the when only reads it from whichever type
                    // arrived.
                    val userId = when (uiEvent) {
                        is SocialLoadEvent -> uiEvent.userId
                        is SocialReloadEvent -> uiEvent.userId
                        else -> null
                    }
                    userId?.let(viewModel::loadPlayer)
                }

                is SocialDispatchActionEvent -> {
                    // The event's visible flag becomes reportSuccess, which
                    // ClosableSocialViewModel uses to set closedSignal.
                    viewModel.dispatchAction(uiEvent.visible, uiEvent.event)
                }

                is SocialCancelEvent -> {
                    viewModel.cancelAndDispatch(uiEvent.visible, uiEvent.event)
                }

                is SocialActionParams -> {
                    // Drops only this action's result for the user and leaves that user's other
                    // pending results in place.
                    viewModel.removeOperation(uiEvent.userId, uiEvent.action)
                }

                is SocialViewPlayerEvent -> {
                    val player = uiEvent.player
                    val view = uiEvent.view
                    // Records the player with the screen it was viewed from; dispatchEvent later
                    // resets this pair.
                    viewModel.viewedPlayer.value = Pair(view, SocialValueResult(player))
                    return
                }

                is SocialOperationEvent -> {
                    Log.d(
                        UnityPlayerActivity.adjustValue("3D1F0E080F0D2B0C011A260404192C08011702"),
                        UnityPlayerActivity.adjustValue("0C1C020205310B040B0B025741") + uiEvent.userId
                    )
                    viewModel.runOperation(
                        uiEvent.userId,
                        SocialActionType.CHECK,
                        CheckSocialCoroutine(viewModel, uiEvent.userId)
                    )
                }

                is SocialDispatchEvent -> {
                    viewModel.dispatchEvent(uiEvent.visible, uiEvent.event)
                }

                is SocialFollowEvent -> {
                    Log.d(
                        UnityPlayerActivity.adjustValue("3D1F0E080F0D2B0C011A260404192C08011702"),
                        UnityPlayerActivity.adjustValue(
                            "1B1E0F0D01020C351E0F0908135441"
                        ) + uiEvent.userId
                    )
                    // The block ignores the id runOperation passes in and follows the captured
                    // uiEvent.userId, which is the same value.
                    viewModel.runOperation(
                        uiEvent.userId,
                        SocialActionType.FOLLOW,
                        {
                            viewModel.repo.follow(uiEvent.userId)
                        },
                        uiEvent.reportSuccess
                    )
                }

                is SocialSelectPlayerEvent -> {
                    val player = uiEvent.player
                    val view = uiEvent.view
                    // Records the selected player with its screen; dispatchAction later resets
                    // this pair.
                    viewModel.selectedPlayerState.value = Pair(view, SocialValueResult(player))
                    return
                }

                is SocialPlayerEvent -> {
                    Log.d(
                        UnityPlayerActivity.adjustValue("3D1F0E080F0D2B0C011A260404192C08011702"),
                        UnityPlayerActivity.adjustValue(
                            "1C151D0E1C1537091317151F5B4E"
                        ) + uiEvent.player + UnityPlayerActivity.adjustValue(
                            "401909"
                        )
                    )
                    // Keyed by the player's playerGuid rather than by a userId field on the event.
                    viewModel.runOperation(
                        uiEvent.player.playerGuid,
                        SocialActionType.PLAYER,
                        SocialPlayerCoroutine(viewModel, uiEvent.player)
                    )
                }
            }
        } else {
            // Non-social events are left to the base handler.
            viewModel.baseUiEventHandler.onUiEvent(uiEvent)
        }
    }
}
