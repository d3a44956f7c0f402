/*
 * Holds one player's loaded profile and per-user operation results as state flows for the UI to
 * collect. loadPlayer fetches a player into uiState and replaces any earlier load. runOperation
 * marks a (user, action) pair as Loading in pendingOps and then launches the work in
 * viewModelScope. Social UI events pass through SocialUiEventHandler, which calls back into these
 * methods. Within this class, pendingOps changes only through compare-and-set retry loops on a
 * whole immutable map.
 */
package social.ui

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import events.SocialCancelEvent
import events.SocialUiEvent
import store.SocialStore
import actions.SocialActionType
import results.SocialEmptyResult
import results.SocialLoadingResult
import results.SocialResult
import results.SocialValueResult

abstract class BaseSocialViewModel(
    val repo: SocialRepo, view: AppView, val store: SocialStore
) : BaseSocialViewModel2(view) {
    /**
     * Latest loadPlayer coroutine, kept so the next call can cancel it before starting another.
     */
    private var loadJob: Job? = null

    /**
     * Empty until the first loadPlayer, then Loading and, on success, a SocialValueResult;
     * cancelAndDispatch sets it back to Empty.
     */
    val uiState = MutableStateFlow<SocialResult>(SocialEmptyResult)

    /**
     * Pairs the screen a player was viewed from with that player; SocialViewPlayerEvent fills it
     * and dispatchEvent resets it to UNKNOWN and Empty.
     */
    val viewedPlayer = MutableStateFlow<Pair<AppView, SocialResult>>(
        Pair(AppView.UNKNOWN, SocialEmptyResult)
    )

    /**
     * Filled by SocialSelectPlayerEvent and reset to UNKNOWN and Empty by dispatchAction.
     */
    val selectedPlayerState = MutableStateFlow<Pair<AppView, SocialResult>>(
        Pair(AppView.UNKNOWN, SocialEmptyResult)
    )

    /**
     * Built on first access, not when the view model is constructed.
     */
    val details by lazy { SocialEventHandler(this, view) }

    override val uiEventHandler: UiEventHandler = SocialUiEventHandler(this)

    /**
     * Keyed first by user id, then by action type; e.g. {"u1": {FOLLOW: Loading}} while a follow
     * for u1 runs.
     */
    val pendingOps = MutableStateFlow<ImmutableMap<String, ImmutableMap<SocialActionType, SocialResult>>>(
        persistentMapOf()
    )

    override fun onCloseErrorDialog(event: BaseUiEvent.CloseErrorDialog) {
        super.onCloseErrorDialog(event)
        val uiEventOnClose = event.uiEventOnClose
        // Replays a social event attached to the dialog once the base class has closed it; the
        // SocialCancelEvent that loadPlayer attaches to its error dialog therefore reaches
        // cancelAndDispatch.
        if (uiEventOnClose is SocialUiEvent) {
            uiEventHandler.onUiEvent(uiEventOnClose)
        }
    }

    fun loadPlayer(playerId: String) {
        // Cancels the earlier load first so two loads don't race to write uiState.
        loadJob?.cancel()

        uiState.value = SocialLoadingResult
        loadJob = viewModelScope.launch {
            val res = repo.getPlayer(playerId)
            val data = res.data
            // If the result carries neither data nor an error, uiState stays Loading.
            if (data != null) {
                uiState.value = SocialValueResult(data)
            } else {
                res.error?.let {
                    setDialogState(VisibilityResult(true, it.code, SocialCancelEvent(true)))
                }
            }
        }
    }

    /**
     * reportSuccess is not read here; overrides such as ClosableSocialViewModel use it.
     */
    open fun dispatchEvent(reportSuccess: Boolean, event: UiEvent?) {
        viewedPlayer.value = Pair(AppView.UNKNOWN, SocialEmptyResult)
        event?.let { uiEventHandler.onUiEvent(it) }
    }

    open fun dispatchAction(reportSuccess: Boolean, action: SocialUiEvent?) {
        selectedPlayerState.value = Pair(AppView.UNKNOWN, SocialEmptyResult)
        action?.let { uiEventHandler.onUiEvent(it) }
    }

    open fun cancelAndDispatch(reportSuccess: Boolean, event: UiEvent?) {
        loadJob?.cancel()
        uiState.value = SocialEmptyResult
        event?.let { uiEventHandler.onUiEvent(it) }
    }

    /**
     * The user's entry stays, possibly as an empty map; removing an absent action builds an equal
     * map, so compareAndSet succeeds and no new value is emitted.
     */
    fun removeOperation(userId: String, action: SocialActionType) {
        // Retries until the copied map replaces the one it was built from.
        do {
            val currentMap = pendingOps.value
            val updatedMap = currentMap.toMutableMap()
            val actionMap = updatedMap.getOrDefault(userId, persistentMapOf()).toMutableMap()
            actionMap.remove(action)
            updatedMap[userId] = actionMap.toImmutableMap()
        } while (!pendingOps.compareAndSet(currentMap, updatedMap.toImmutableMap()))
    }

    fun runOperation(
        userId: String,
        action: SocialActionType,
        block: suspend (String) -> NetflixResult<*>,
        reportSuccess: Boolean = false,
        dispatchAction: Boolean = true,
        logMessage: Boolean = true,
    ) {
        // Marks the pair Loading before launching, so the UI sees the pending state even before
        // the coroutine starts.
        putOperationResult(userId, action, SocialLoadingResult)
        viewModelScope.launch(
            block = OperationCoroutine(block, userId, reportSuccess, dispatchAction, this, action, logMessage)
        )
    }

    fun putOperationResult(
        userId: String,
        action: SocialActionType,
        value: SocialResult
    ) {
        // Retries until the copied map replaces the one it was built from.
        do {
            val currentMap = pendingOps.value
            val updatedMap = currentMap.toMutableMap()
            // E.g. from {} putting (u1, FOLLOW, Loading) gives {u1: {FOLLOW: Loading}}; other
            // actions for u1 are kept.
            val actionMap = updatedMap.getOrDefault(userId, persistentMapOf()).toMutableMap()
            actionMap[action] = value
            updatedMap[userId] = actionMap.toImmutableMap()
        } while (!pendingOps.compareAndSet(currentMap, updatedMap.toImmutableMap()))
    }

    companion object {
        const val defaultIndex = 0
    }

}
