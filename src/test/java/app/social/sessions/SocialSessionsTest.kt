/*
 * Exercises the social session jobs through the SocialApi that GameServicesFactory builds, with
 * GamesBackend and NetflixSignIn as the in-memory backend and sign-in. The test holds the same
 * repository, sessionController and agent registry that the api uses, so it checks the
 * controller's fields and the GamesBackend lists that the jobs fill. The jobs run on another
 * context, so tests poll with awaitUntil and read Robolectric's ShadowLog for the lines the jobs
 * log under their tags. reset signs out and empties the backend after each test, since both are
 * objects shared by every test.
 */
package app.social.sessions

import app.gameservices.GameServicesFactory
import backend.GamesBackend
import com.netflix.games.social.SocialClient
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
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import signin.NetflixSignIn
import state.EmitEvent
import state.PlayerStatus
import state.SocialFieldType

/** The social session jobs, started from the game's SocialApi. */
@RunWith(RobolectricTestRunner::class)
class SocialSessionsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val api = GameServicesFactory(app).socialApi
    private val registry = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.from(app)).agentRegistry()
    private val repo = (api as SocialClient).socialSessionClient.socialRepository
    private val controller = repo.sessionController
    /**
     * adjustValue returns its argument unchanged, so these values are used as written. excluded is
     * the agent type the first start must not send, and the two tags are the ones the start and
     * presence jobs log under.
     */
    private val excluded = adjustValue("00171D4C1D050C48170D1802")
    private val startTag = adjustValue("0016321201020E041E3D050F120D130E1506071F03290F0F0309171C")
    private val presenceTag = adjustValue("0016321201020E041E3B192C060B0F132C1F1E1C")

    /**
     * invoke suspends, so runBlocking waits for the request for player p, made with the registry's
     * UserAgent.
     */
    private fun request() = runBlocking { SocialRequestLambda(repo, "p").invoke(registry.findAgent(UserAgent::class.java) as UserAgent) }

    /** The jobs run on the repository's IO context. */
    private fun awaitUntil(done: () -> Boolean) {
        // 500 tries 10 ms apart give about five seconds before the test fails.
        repeat(500) { if (done()) return; Thread.sleep(10) }
        fail("timed out")
    }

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
        api.startSession("s", listOf("a", excluded, "b"))
        awaitUntil { controller.states.size == 2 }
        // A second start sends nothing new, so the test waits for its log line, the second under
        // the start tag, before checking.
        api.startSession("s", emptyList())
        awaitUntil { ShadowLog.getLogsForTag(startTag).size == 2 }
        // Each sent payload is a one-key JSON object holding the signed-in player id, and the
        // excluded type gets no request.
        val payload = JSONObject().put(adjustValue("1B130405"), "me").toString()
        assertEquals(listOf("a" to payload, "b" to payload), GamesBackend.agentRequests)
        assertEquals(mapOf("a" to "ra", "b" to "rb"), controller.responses)
        // The registry still lists all three types in the given order; only the sending skips the
        // excluded one.
        assertEquals(listOf("a", excluded, "b"), controller.registry.types.toList())
        assertEquals(listOf("s1", "s2"), controller.states)
    }

    @Test
    fun startWithoutCurrentPlayerSendsNothingButStarts() {
        api.startSession("s", listOf("a"))
        awaitUntil { controller.started }
        assertEquals(emptyList<Any>(), GamesBackend.agentRequests)
        assertTrue(controller.registry.types.isEmpty())
    }

    @Test
    fun startWithoutTheAgentServiceIsNotMarkedStarted() {
        val name = adjustValue("200219122F06020B06")
        // The job runs here on the test thread without the agent service, and the entry is put
        // back before the assertion so that later tests find it.
        val agent = registry.agentsByName.remove(name)
        runBlocking { SessionStartJob(controller, "s").run() }
        registry.agentsByName[name] = agent
        assertFalse(controller.started)
    }

    @Test
    fun updateSendsUpdate() = runBlocking {
        // UNDISPATCHED starts the collector at once, so it is already waiting for the first event
        // when updateSession emits.
        val event = async(start = CoroutineStart.UNDISPATCHED) { api.sessionEvents.first() }
        api.updateSession()
        assertEquals(EmitEvent.UPDATE, withTimeout(5000) { event.await() })
    }

    @Test
    fun updatePresenceLogsThePlayerStatus() {
        api.updatePresence()
        awaitUntil { ShadowLog.getLogsForTag(presenceTag).isNotEmpty() }
        val status = PlayerStatus(null, null, app.resources.getInteger(android.R.integer.config_longAnimTime), listOf(SocialFieldType.STATUS))
        val logs = ShadowLog.getLogsForTag(presenceTag)
        // The single log line is the constant prefix followed by the text of PlayerStatus.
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
    fun requestAndFollowAnswerAnErrorWhenLoggedOutOrTheBackendFails() {
        GamesBackend.players["p"] = "Ann"
        assertEquals(StatusCode.NOT_LOGGED_IN.value, runBlocking { repo.follow("p") }.error?.code)
        NetflixSignIn.signIn("me", true)
        // With 503 set, every backend call throws, so the request answers that code and stores no
        // entry.
        GamesBackend.failureCode = 503
        assertEquals(503, request().error?.code)
        assertNull(repo.playerStore.get("p"))
    }
}
