/*
 * Checks GameServicesFactory, built on the Robolectric application, in two ways. While the
 * platform's agents are registered, every service getter must hand back the expected client class.
 * After two agents are taken out of the shared registry, most getters must throw
 * IllegalArgumentException while accessApi still works. The factory is built with the test
 * instance, before the removal, so the second test relies on the getters looking agents up at each
 * read rather than at construction.
 */
package app.gameservices

import achievements.FlowCollectorAdapter
import app.access.AccessClient
import app.blobs.BlobStoreClient
import app.crashreporting.CrashReportingClient
import app.leaderboards.LeaderboardsClient
import app.messaging.DeepLinksClient
import app.messaging.NotificationsClient
import app.profiles.ProfilesClient
import app.storage.StorageClient
import app.telemetry.TelemetryClient
import com.netflix.games.social.SocialClient
import com.netflix.mediaclient.service.NetflixPlatformProvider
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameServicesFactoryTest {
    private val factory = GameServicesFactory(RuntimeEnvironment.getApplication())

    @Test
    fun eachServiceIsBuiltFromTheRegisteredAgents() {
        assertTrue(factory.storageApi is StorageClient)
        assertTrue(factory.deepLinksApi is DeepLinksClient)
        assertTrue(factory.notificationsApi is NotificationsClient)
        assertTrue(factory.achievementsApi is FlowCollectorAdapter)
        assertTrue(factory.profilesApi is ProfilesClient)
        assertTrue(factory.leaderboardsApi is LeaderboardsClient)
        assertTrue(factory.accessApi is AccessClient)
        assertTrue(factory.telemetryApi is TelemetryClient)
        assertTrue(factory.blobStoreApi is BlobStoreClient)
        assertTrue(factory.socialApi is SocialClient)
        assertTrue(factory.crashReportingApi is CrashReportingClient)
    }

    @Test
    fun aServiceWhoseAgentIsMissingThrows() {
        // The !! needs the platform to exist already; building the factory in the field
        // initialiser is expected to have created it.
        val agents = NetflixPlatformProvider.getNetflixPlatform()!!.agentRegistry().agentsByName
        agents.remove("lorvetix")
        agents.remove("achievement")
        // Each getter sits in its own lambda so that assertThrows checks each one separately.
        listOf<() -> Any>(
            { factory.storageApi }, { factory.profilesApi }, { factory.leaderboardsApi }, { factory.telemetryApi },
            { factory.blobStoreApi }, { factory.socialApi }, { factory.crashReportingApi },
        ).forEach { assertThrows(IllegalArgumentException::class.java) { it() } }
        assertTrue(factory.accessApi is AccessClient)
    }
}
