/*
 * Drives a game activity, UnityPlayerActivity, and a Netflix UI activity, SdkBaseActivity, through
 * Robolectric lifecycles. It checks what they trigger: the handlers and receivers on the activity
 * tracker, the engagement tracker's gameInProgress flag, the events and contexts recorded by
 * Logger, and the handlers of the UI session tracker.
 */
package app.activity

import app.access.AccessClient
import app.gameservices.GameServicesFactory
import app.lorvetix.LorveTixAgentImpl
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.context.game.EngagementState
import com.netflix.cl.model.event.discrete.game.AppStateChanged
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.game.AppStateType.backgrounded
import com.netflix.cl.model.game.AppStateType.foregrounded
import com.netflix.cl.model.game.EngagementType
import com.netflix.games.player.access.EventHandler
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.internal.GameAppContext
import com.unity3d.player.UnityPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signin.NetflixSignIn

@RunWith(RobolectricTestRunner::class)
class ActivityTrackingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val factory = GameServicesFactory(app)
    private val calls = mutableListOf<String>()
    /**
     * Looked up from the platform's agent registry on every read, so it always returns the
     * LorveTixAgentImpl current at that moment.
     */
    private val engagement
        get() = (NetflixPlatformProvider.getNetflixPlatform()!!.agentRegistry()
            .findAgent(LorveTixAgentImpl::class.java) as LorveTixAgentImpl).engagementTracker

    /**
     * setup() creates, starts and resumes the activity, leaving it in the foreground.
     */
    private fun game() = Robolectric.buildActivity(UnityPlayerActivity::class.java).setup()

    private fun netflixUi() = Robolectric.buildActivity(SdkBaseActivity::class.java).setup()

    @Test
    fun handlersHearTheFirstStartAndLastStopAndReceiversTheResume() {
        val tracker = GameAppContext.from(app).activityTracker
        tracker.addHandler(object : AppLifecycleCallback {
            override fun onForeground(activeActivity: ActivityListener) { calls += "foreground" }
            override fun onBackground(activeActivity: ActivityListener) { calls += "background" }
        })
        tracker.activityReceivers.add(ActivityReceiver { calls += "resumed" })
        val game = game()
        val ui = netflixUi()
        // Stopping the UI while the game is still started sends no background.
        ui.pause().stop()
        game.pause().stop()
        // foreground comes once for the first start, resumed once for each of the two resumes, and
        // background only after the last stop.
        assertEquals(listOf("foreground", "resumed", "resumed", "background"), calls)
    }

    @Test
    fun theGameSessionEndsWhileTheNetflixUiShowsAndTheAppStateIsLogged() {
        NetflixSignIn.signIn("p1", profileActivated = true)
        // The value is not used; the getter is read only for what reading it sets up before the
        // game starts.
        factory.accessApi
        val game = game()
        assertTrue(engagement.gameInProgress.get())
        assertEquals(EngagementState(EngagementType.active), Logger.contexts[EngagementState::class.java])
        val ui = netflixUi()
        // Showing the Netflix UI over the game ends the game session, and stopping the UI starts
        // the session again.
        assertFalse(engagement.gameInProgress.get())
        ui.pause().stop()
        assertTrue(engagement.gameInProgress.get())
        game.pause().stop()
        assertFalse(engagement.gameInProgress.get())
        // The last logged event is AppStateChanged for the app's package, with backgrounded and
        // then foregrounded as its arguments.
        assertEquals(AppStateChanged(app.packageName, backgrounded, foregrounded), Logger.events.last())
        assertEquals(EngagementState(EngagementType.inactive), Logger.contexts[EngagementState::class.java])
    }

    @Test
    fun withTheProfileNotActivatedNoGameSessionStarts() {
        // With profileActivated false, gameInProgress stays false through a full game start and a
        // round trip of the UI.
        NetflixSignIn.signIn("p1", profileActivated = false)
        factory.accessApi
        game()
        netflixUi().pause().stop()
        assertFalse(engagement.gameInProgress.get())
    }

    @Test
    fun theUiSessionAndTheGamesHandlersFollowTheNetflixUi() {
        (factory.accessApi as AccessClient).context.uiSessionTracker.eventHandlers.add(object : EventHandler {
            override fun onLorveTixShown() { calls += "shown" }
            override fun onLorveTixHidden() { calls += "hidden" }
        })
        game()
        val ui = netflixUi()
        // NavigationLevel(ngdpUi, null) is in Logger.sessions while the UI shows and is gone once
        // the UI stops.
        assertTrue(Logger.sessions.containsValue(NavigationLevel(AppView.ngdpUi, null)))
        ui.pause().stop()
        assertFalse(Logger.sessions.containsValue(NavigationLevel(AppView.ngdpUi, null)))
        assertEquals(listOf("shown", "hidden"), calls)
    }
}
