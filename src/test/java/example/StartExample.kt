/*
 * Runs the game's start sequence under Robolectric and prints what comes back, without asserting
 * anything. It signs a player in, seeds one achievement, builds every service, starts the game
 * activity and an SDK activity, and prints Logger's sessions before and after the SDK activity
 * hides. It then fetches the achievement list through the achievements service and prints the
 * logged events once the game activity has stopped.
 */
package example

import achievements.FetchAchievementList
import achievements.FlowCollectorAdapter
import android.os.Looper
import app.gameservices.GameServicesFactory
import backend.GamesBackend
import com.netflix.cl.Logger
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.unity3d.player.UnityPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signin.NetflixSignIn

/**
 * The start: does the game's part on the Application and prints what the SDK gives back.
 * Run with `mvn -q test -Dtest=StartExample`.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        NetflixSignIn.signIn("player-1", profileActivated = true)
        GamesBackend.achievements["first-win"] = "First win"
        val factory = GameServicesFactory(RuntimeEnvironment.getApplication())
        with(factory) {
            listOf(
                storageApi, deepLinksApi, notificationsApi, achievementsApi, profilesApi, leaderboardsApi,
                accessApi, telemetryApi, blobStoreApi, socialApi, crashReportingApi,
            ).forEach { println("service: ${it.javaClass.name}") }
        }
        val game = Robolectric.buildActivity(UnityPlayerActivity::class.java).setup()
        val netflixUi = Robolectric.buildActivity(SdkBaseActivity::class.java).setup()
        println("sessions while the Netflix UI shows: ${Logger.sessions.values}")
        netflixUi.pause().stop()
        println("sessions after it hides: ${Logger.sessions.values}")
        runBlocking {
            // The fetch gets a fresh scope with its own Job, and its callback prints the list it
            // is given.
            FetchAchievementList(CoroutineScope(Job()), factory.achievementsApi as FlowCollectorAdapter) {
                println("achievements: $it")
            }
        }
        // Idling the main looper runs whatever the earlier steps posted there before the game
        // activity stops.
        shadowOf(Looper.getMainLooper()).idle()
        game.pause().stop()
        println("events: ${Logger.events}")
    }
}
