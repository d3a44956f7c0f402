/*
 * Tests SocialViewModel and ClosableSocialViewModel on the SocialRepository held by the platform's
 * AchievementAgent. The backend is seeded so that "me" is signed in, "p1" is Ann and Ann is
 * suggested to "me". Events go in through uiEventHandler, and results come out on the models'
 * state flows: uiState, pendingOps, dialogState and the viewed and selected player. Work moves
 * from the repository's IO context back to the main looper, so awaitUntil idles that looper on
 * every try. tearDown clears the shared backend and signs out so that no test sees another's data.
 */
package social.ui

import actions.SocialActionType.*
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agents.AchievementAgent
import app.social.sessions.SocialRepository
import backend.GamesBackend
import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.nfgsdk.internal.GameAppContext
import events.*
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import results.*
import signin.NetflixSignIn
import social.event.PlayerEvent
import social.player.SocialPlayerInfo
import social.section.SocialSection
import social.section.SocialSectionType
import store.SocialStoreImpl

@RunWith(RobolectricTestRunner::class)
class SocialViewModelTest {
    private lateinit var repo: SocialRepository
    private lateinit var vm: SocialViewModel
    private val ann = SocialPlayerInfo("p1", "Ann")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The repository answers on its IO context, then the view model goes on on the main looper. */
    private fun awaitUntil(done: () -> Boolean) {
        // Idling comes first on each try because main-thread work cannot run while the test holds
        // that thread; 500 tries 10 ms apart allow about five seconds.
        repeat(500) { idle(); if (done()) return; Thread.sleep(10) }
        fail("timed out")
    }

    @Before
    fun setUp() {
        GamesBackend.players.putAll(mapOf("me" to "Me", "p1" to "Ann"))
        GamesBackend.suggestedFriends["me"] = listOf("p1")
        NetflixSignIn.signIn("me", true)
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.from(RuntimeEnvironment.getApplication()))
        repo = (platform.agentRegistry().findAgent(AchievementAgent::class.java) as AchievementAgent).socialRepository
        vm = SocialViewModelFactory(repo, AppView.social).create(SocialViewModel::class.java)
    }

    @After
    fun tearDown() {
        GamesBackend.failureCode = null
        GamesBackend.players.clear()
        GamesBackend.suggestedFriends.clear()
        GamesBackend.follows.clear()
        NetflixSignIn.signOut()
    }

    @Test
    fun factoryModelLoadsTheChosenPlayerAndSuggestsFriendsInOneSection() {
        // SocialViewModelFactory3 answers a plain ViewModel request with a SocialViewModel, while
        // SocialViewModelFactory refuses the closable model.
        assertTrue(SocialViewModelFactory3(repo, AppView.social).create(ViewModel::class.java) is SocialViewModel)
        assertThrows(IllegalArgumentException::class.java) {
            SocialViewModelFactory(repo, AppView.social).create(ClosableSocialViewModel::class.java)
        }
        var section: SocialSection? = null
        // The collector is launched before the event so that it catches the first suggested
        // section once the looper runs it.
        vm.viewModelScope.launch { section = vm.suggestedFriends.first() }
        vm.uiEventHandler.onUiEvent(PlayerEvent("p1"))
        awaitUntil { section != null && vm.uiState.value is SocialValueResult<*> }
        assertEquals(SocialValueResult(SocialPlayerEntry("p1", "Ann")), vm.uiState.value)
        assertEquals(SocialSectionType.SuggestedFriend, section!!.type)
        assertEquals(listOf(ann), section!!.socialPlayers.map { it.player })
    }

    @Test
    fun operationsRecordLoadingThenTheirResultUntilRemoved() {
        // Each event is paired with the action it should record in pendingOps under p1.
        val ops = mapOf(
            SocialFetchEvent("p1", false) to FETCH_SOCIAL, SocialRepoFetchEvent("p1", false) to REPO_FETCH,
            SocialSyncEvent("p1", false) to SYNC, SocialSelectEvent("p1") to SELECT, SocialOperationEvent("p1") to CHECK,
            SocialFollowEvent("p1", false) to FOLLOW, SocialPlayerEvent(ann) to PLAYER,
        )
        // Sent off the main thread, the operations cannot start before the test looks.
        thread { ops.keys.forEach(vm.uiEventHandler::onUiEvent) }.join()
        assertEquals(ops.values.associateWith { SocialLoadingResult }, vm.pendingOps.value["p1"])
        awaitUntil { vm.pendingOps.value["p1"]!!.values.none { it == SocialLoadingResult } }
        ops.values.forEach { action ->
            val result = (vm.pendingOps.value["p1"]!![action] as SocialValueResult<*>).value as NetflixResult<*>
            // The action's name labels the assertion, so a null result shows which operation it
            // came from.
            assertNotNull(action.name, result.data)
        }
        // The FOLLOW operation left "me" following p1 in the backend.
        assertEquals(setOf("p1"), GamesBackend.follows["me"])
        // Sending an action back as SocialActionParams removes its record at once, with no idling,
        // and leaves the other six.
        vm.uiEventHandler.onUiEvent(SocialActionParams("p1", FETCH_SOCIAL))
        assertEquals(ops.values.toSet() - FETCH_SOCIAL, vm.pendingOps.value["p1"]!!.keys)
    }

    @Test
    fun failedLoadShowsTheCodeAndClosingTheDialogReachesTheBaseHandler() {
        GamesBackend.failureCode = 503
        vm.uiEventHandler.onUiEvent(SocialReloadEvent("p1"))
        // The load fails with 503, so the test waits for the error dialog, and uiState stays
        // loading in the meantime.
        awaitUntil { vm.dialogState.value.visible }
        assertEquals(SocialLoadingResult, vm.uiState.value)
        val dialog = VisibilityResult(true, 503, SocialCancelEvent(true))
        assertEquals(dialog, vm.dialogState.value)
        // Closing hands the dialog's own close event back through the base handler, which hides
        // the dialog and empties uiState.
        vm.uiEventHandler.onUiEvent(BaseUiEvent.CloseErrorDialog(dialog.uiEventOnClose))
        assertFalse(vm.dialogState.value.visible)
        assertEquals(SocialEmptyResult, vm.uiState.value)
    }

    @Test
    fun viewSelectAndDismissSetStateAndClosableClosesWhenAsked() {
        // The closable model is built directly, since the factory refuses it.
        val closable = ClosableSocialViewModel(repo, AppView.social, SocialStoreImpl())
        closable.uiEventHandler.onUiEvent(SocialViewPlayerEvent(ann, AppView.social))
        closable.uiEventHandler.onUiEvent(SocialSelectPlayerEvent(ann, AppView.ngdpUi))
        assertEquals(Pair(AppView.social, SocialValueResult(ann)), closable.viewedPlayer.value)
        assertEquals(Pair(AppView.ngdpUi, SocialValueResult(ann)), closable.selectedPlayerState.value)
        // A dismiss dispatched with false only navigates, which shows after idling as
        // SocialStackSizeResult, and does not close the model.
        closable.uiEventHandler.onUiEvent(SocialDispatchEvent(false, SocialDismissEvent))
        idle()
        assertEquals(SocialStackSizeResult, closable.navigationEvents.value)
        assertNull(closable.closedSignal.value)
        // Dispatching with true closes at once: closedSignal becomes Unit and the selection goes
        // back to UNKNOWN and empty.
        closable.uiEventHandler.onUiEvent(SocialDispatchActionEvent(true, null))
        assertEquals(Unit, closable.closedSignal.value)
        assertEquals(Pair(AppView.UNKNOWN, SocialEmptyResult), closable.selectedPlayerState.value)
    }
}
