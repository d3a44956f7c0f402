/*
 * Tests SocialWebViewModel on a SocialDataSource with both of its dispatchers set to
 * Dispatchers.Main. All of its work therefore runs on the Robolectric main looper, and the test
 * decides when by idling the looper or moving its clock. The collectors record every view state
 * the source shows and every event the model sends.
 */
package social.ui

import android.os.Looper
import androidx.lifecycle.viewModelScope
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import social.web.SocialDataSource
import social.web.WebAction
import social.web.WebBridgeStatus.INITIAL
import social.web.WebBridgeStatus.READY
import social.web.WebViewState.Closed
import social.web.WebViewState.Opened

@RunWith(RobolectricTestRunner::class)
class SocialWebViewModelTest {
    private val source = SocialDataSource()
    private val vm = SocialWebViewModel(source, Dispatchers.Main, Dispatchers.Main)
    private val shown = mutableListOf<Any>()
    private val events = mutableListOf<Any>()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun collect() {
        vm.viewModelScope.launch { source.getViewState().collect { shown += it } }
        vm.viewModelScope.launch { vm.eventsFlow.collect { events += it } }
        // Idling starts both collectors before a test acts.
        looper.idle()
    }

    @Test
    fun readyBridgeRunsEachActionInOrderAndEmitsRepeatedStatesOnce() {
        source.onBridgeStatus(READY)
        looper.idle()
        WebAction.entries.forEach { vm.request(it, "p") }
        looper.idle()
        // The source shows every state, repeats included, while the events keep each run of equal
        // states only once.
        assertEquals(listOf(Opened(null), Opened(null), Opened("p"), Opened("p"), Closed), shown)
        assertEquals(listOf(Opened(null), Opened("p"), Closed), events)
        looper.idleFor(Duration.ofMillis(1500))
        assertEquals(listOf(Opened(null), Opened("p"), Closed, LoadingState), events)
    }

    @Test
    fun requestBeforeReadyWaitsAndOnlyTheLatestRunsOnce() {
        // Trace: a is requested at 0 ms and b at 1000 ms; nothing has happened by 2000 ms, and
        // LoadingState comes at 2500 ms. So b restarted the 1500 ms wait that a had begun.
        vm.request(WebAction.OPEN_PLAYER, "a")
        looper.idleFor(Duration.ofMillis(1000))
        vm.request(WebAction.OPEN_PLAYER, "b")
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals(emptyList<Any>(), shown + events)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(listOf(LoadingState), events)
        // Only the latest request, b, opens, and just once, although the bridge becomes READY
        // twice.
        listOf(READY, INITIAL, READY).forEach { source.onBridgeStatus(it); looper.idle() }
        assertEquals(listOf(Opened("b")), shown)
    }
}
