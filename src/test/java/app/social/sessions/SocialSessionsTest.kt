package app.social.sessions

import app.agents.AchievementAgent
import backend.GamesBackend
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import com.unity3d.player.UnityPlayerActivity.adjustValue
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import signin.NetflixSignIn
import state.EmitEvent
import state.PlayerStatus
import state.SocialFieldType

/** The social session jobs, run on the repository and controller that the platform makes. */
@RunWith(RobolectricTestRunner::class)
class SocialSessionsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val registry = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.from(app)).agentRegistry()
    private val repo = (registry.findAgent(AchievementAgent::class.java) as AchievementAgent).socialRepository
    private val controller = repo.sessionController
    private val excluded = adjustValue("00171D4C1D050C48170D1802")

    private fun request() = runBlocking { SocialRequestLambda(repo, "p").invoke(registry.findAgent(UserAgent::class.java) as UserAgent) }

    @After
    fun reset() {
        NetflixSignIn.signOut()
        GamesBackend.failureCode = null
        GamesBackend.players.clear(); GamesBackend.agentAnswers.clear()
        GamesBackend.agentRequests.clear(); GamesBackend.agentStates.clear()
    }

    @Test
    fun firstStartSendsEachTypeButTheExcludedOneAndCollectsStatesSecondOnlyLogs() {
        NetflixSignIn.signIn("me", true)
        GamesBackend.agentAnswers.putAll(mapOf("a" to "ra", "b" to "rb", excluded to "rx"))
        GamesBackend.agentStates += listOf("s1", "s2")
        controller.agentTypes += listOf("a", excluded, "b")
        repeat(2) { runBlocking { SessionStartJob(controller, "s").run() } }
        val payload = JSONObject().put(adjustValue("1B130405"), "me").toString()
        assertEquals(listOf("a" to payload, "b" to payload), GamesBackend.agentRequests)
        assertEquals(mapOf("a" to "ra", "b" to "rb"), controller.responses)
        assertEquals(listOf("a", excluded, "b"), controller.registry.types.toList())
        assertEquals(listOf("s1", "s2"), controller.states)
    }

    @Test
    fun startWithoutCurrentPlayerSendsNothingButStarts() {
        controller.agentTypes += "a"
        runBlocking { SessionStartJob(controller, "s").run() }
        assertEquals(emptyList<Any>(), GamesBackend.agentRequests)
        assertTrue(controller.started && controller.registry.types.isEmpty())
    }

    @Test
    fun delayedEmitSendsUpdate() = runBlocking {
        val event = async(start = CoroutineStart.UNDISPATCHED) { controller.events.first() }
        DelayedEmitLambda(controller).invoke(this)
        assertEquals(EmitEvent.UPDATE, event.await())
    }

    @Test
    fun launchLogsThePlayerStatusAndEnds() {
        runBlocking { LaunchLambda(repo).invoke(this) }
        val status = PlayerStatus(null, null, app.resources.getInteger(android.R.integer.config_longAnimTime), listOf(SocialFieldType.STATUS))
        val logs = ShadowLog.getLogsForTag(adjustValue("0016321201020E041E3B192C060B0F132C1F1E1C"))
        assertEquals(adjustValue("071E04152D0E09031B094A4D") + status, logs.single().msg)
    }

    @Test
    fun requestStoresTheEntryAndAnswersIt() {
        NetflixSignIn.signIn("me", true)
        GamesBackend.players["p"] = "Ann"
        val entry = SocialPlayerEntry("p", "Ann")
        assertEquals(SocialOperationResult("p", entry), request().data)
        assertEquals(entry, repo.playerStore.get("p"))
    }

    @Test
    fun requestAnswersAnErrorWhenLoggedOutOrTheBackendFails() {
        GamesBackend.players["p"] = "Ann"
        assertEquals(StatusCode.NOT_LOGGED_IN.value, request().error?.code)
        NetflixSignIn.signIn("me", true)
        GamesBackend.failureCode = 503
        assertEquals(503, request().error?.code)
        assertNull(repo.playerStore.get("p"))
    }
}
