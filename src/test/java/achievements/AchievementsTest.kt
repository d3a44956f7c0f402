/*
 * Tests the achievements API built by GameServicesFactory under Robolectric, running
 * FetchAchievement, FetchAchievementList and RefreshAchievements against the in-memory
 * GamesBackend. seed resets the backend to a single achievement, a1, before each test, and deliver
 * turns a callback-style call into a returned result.
 */
package achievements

import android.os.Looper
import app.gameservices.GameServicesFactory
import backend.GamesBackend
import com.netflix.games.NetflixResult
import com.netflix.games.progression.achievements.Achievement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AchievementsTest {
    /**
     * The API is cast to FlowCollectorAdapter, the type that the fetch and refresh calls take.
     */
    private val adapter = GameServicesFactory(RuntimeEnvironment.getApplication()).achievementsApi as FlowCollectorAdapter
    private val scope = CoroutineScope(Job())

    @Before
    fun seed() {
        // failureCode is cleared first so that a failure set by one test does not carry into the
        // next.
        GamesBackend.failureCode = null
        GamesBackend.achievements.clear()
        GamesBackend.achievements["a1"] = "First"
    }

    /** Runs the call and returns what reached the callback, which must be on the main thread. */
    private fun <T> deliver(call: suspend (com.netflix.games.Callback<T>) -> Unit): NetflixResult<T> {
        var result: NetflixResult<T>? = null
        runBlocking { call { result = it; assertEquals(Looper.getMainLooper(), Looper.myLooper()) } }
        // Idling the main looper runs the callbacks posted to it, and the !! then fails the test
        // if no result arrived.
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    @Test
    fun fetchesAnAchievementById() {
        assertEquals(Achievement("a1", "First"), deliver { FetchAchievement(scope, adapter, "a1", it) }.data)
    }

    @Test
    fun anUnknownIdIsErrorMinusOneAndABackendErrorPassesItsCode() {
        // An id that the backend does not hold gives error code -1 rather than a backend status.
        assertEquals(-1, deliver { FetchAchievement(scope, adapter, "zz", it) }.error!!.code)
        val failing = GameServicesFactory(RuntimeEnvironment.getApplication()).achievementsApi as FlowCollectorAdapter
        // With failureCode set to 503, the list fetch returns no data and an error whose code is
        // 503.
        GamesBackend.failureCode = 503
        val result = deliver { FetchAchievementList(scope, failing, it) }
        assertNull(result.data)
        assertEquals(503, result.error!!.code)
    }

    @Test
    fun refreshSeesWhatTheBackendAddedSinceTheFirstFetch() {
        assertEquals(1, deliver { FetchAchievementList(scope, adapter, it) }.data!!.size)
        GamesBackend.achievements["a2"] = "Second"
        // a2 is still not seen, because the list fetched first is served again until
        // RefreshAchievements runs.
        assertEquals(1, deliver { FetchAchievementList(scope, adapter, it) }.data!!.size)
        runBlocking { RefreshAchievements(adapter) }
        assertEquals(2, deliver { FetchAchievementList(scope, adapter, it) }.data!!.size)
    }
}
