/*
 * Backs the social screen and exposes the suggested-friends section flow. The repo's list is
 * shared while subscribed, kept alive 5 s after the last subscriber leaves, and its initial null
 * is dropped. UI events go through a UiEventRouter, which falls back to the base handler. Settings
 * load on the IO dispatcher. The router owns currentJob and cancels it before each player load.
 */
package social.ui

import androidx.lifecycle.viewModelScope
import app.strings.LogChannel
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import results.SocialEmptyResult
import store.SocialStore

class SocialViewModel (val socialRepo: SocialRepo, appView: AppView, store: SocialStore)
    : BaseSocialViewModel(socialRepo, appView, store) {
        var currentJob: Job? = null

        // suggested friends, mapped into a section by FriendListMapper
        val suggestedFriends = SuggestedFriendsSectionFlow(
            SuggestedFriendsFlow(
                socialRepo.suggestedFriends()
                    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
                    .filterNotNull()
            )
        )

        val eventRouter: UiEventHandler = UiEventRouter(viewModel = this)

        override val uiEventHandler: UiEventHandler get() = eventRouter

        /**
         * Exposes the base class's handler so the router can forward events it does not handle
         * without looping back into itself through the overridden uiEventHandler.
         */
        val eventHandler: UiEventHandler get() = super.uiEventHandler

        val state: MutableStateFlow<SocialEmptyResult> = MutableStateFlow<SocialEmptyResult>(SocialEmptyResult)

        override suspend fun loadSettings() =
            withContext(Dispatchers.IO) { LoadSettingsCoroutine(this@SocialViewModel).invoke("") }

        companion object : LogChannel
    }
