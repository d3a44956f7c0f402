/*
 * Builds the game-facing service APIs (storage, deep links, notifications, achievements, profiles,
 * leaderboards, access, telemetry, blob store, social, crash reporting) around one platform
 * object, creating each on the first read of its property. Construction sets up only the shared
 * pieces: the application context, its GameAppContext, one Settings, one RequestQueue and the
 * platform. Each lazy block that needs agents looks them up in the platform's agent registry and
 * throws IllegalArgumentException when one is absent. It then wires data sources, repositories and
 * a client around them. Every component that takes settings or a request queue gets the same
 * instance.
 */
package app.gameservices

import app.leaderboards.LeaderboardsClient
import app.leaderboards.gateway.LeaderboardsGateway
import achievements.FlowCollectorAdapter
import android.content.Context
import app.agents.AchievementAgent
import app.agents.AgentRegistry
import app.agents.CrashAgent
import app.lorvetix.LorveTixAgent
import app.session.LogTag
import app.session.SessionStateStore
import app.session.UiSessionTracker
import app.util.AppConstants
import app.util.Settings
import app.deeplinks.DeepLinksSource
import app.leaderboards.network.LeaderboardsNetwork
import app.messaging.DeepLinksClient
import app.messaging.NotificationsClient
import com.netflix.cl.Logger
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.performance.crashreporting.CrashReportingApi
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.social.SocialApi
import com.netflix.games.social.SocialClient
import com.netflix.games.social.SocialSessionClient
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import com.unity3d.player.UnityPlayerActivity
import app.notifications.NotificationChannels
import app.notifications.NotificationPermissions
import app.notifications.NotificationScheduler
import app.notifications.NotificationStore
import app.blobs.BlobStoreClient
import app.crashreporting.CrashReporter
import app.crashreporting.CrashReportingClient
import app.crashreporting.CrashReportingSupport
import app.blobs.remote.BlobStoreRemote
import app.access.AccessClient
import app.access.AccessContext
import app.telemetry.TelemetryClient
import app.telemetry.TelemetrySource
import app.telemetry.TelemetryUploader
import app.profiles.ProfileRepository
import app.profiles.ProfileSource
import app.profiles.ProfilesClient
import app.achievements.AchievementsRepository
import app.achievements.cache.AchievementsCache
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import app.requests.RequestQueue
import app.storage.StorageClient
import app.storage.StorageRequestHandler
import app.storage.remote.StorageDataSource
import app.social.images.SocialImageLoader
import app.sessionagent.SessionAgent
import app.sessionagent.SessionAgentImpl

/**
 * Each public property is a Kotlin lazy delegate in the default synchronized mode, so its block
 * runs at most once per factory even when several threads read it first at the same time. If the
 * block throws, nothing is cached and the next read runs it again. Agent lookups therefore happen
 * at first read, not at construction.
 */
class GameServicesFactory(context: Context) {

    /**
     * Holding the application context rather than the caller's context keeps a passed-in Activity
     * from being retained for the factory's lifetime.
     */
    private val appContext = context.applicationContext

    /**
     * Must stay declared before platform: property initializers run top to bottom, and the
     * platform block reads this value, which would not yet be set if the order were swapped.
     */
    private val gameAppContext: GameAppContext = GameAppContext.from(appContext)
    /**
     * A single Settings instance goes to every component below that takes one.
     */
    private val settings = Settings()
    /**
     * One queue shared by the profile repository and source, the access context, both telemetry
     * parts, the blob store remote and the crash reporter; the other clients get none.
     */
    private val requestQueue = RequestQueue()

    /**
     * Unlike the APIs, the platform is created eagerly, so a failure in getOrCreateNetflixPlatform
     * surfaces from the factory's constructor rather than from a property read.
     */
    private val platform = run {
        val netflixPlatform = NetflixPlatformProvider.getOrCreateNetflixPlatform(gameAppContext)
        // Constructed only for its side effects; the instance is not kept.
        LogTag(gameAppContext, netflixPlatform)
        // run yields this last expression, so platform holds the platform object, not the LogTag.
        netflixPlatform
    }

    private val initialized = AtomicBoolean(false)

    /**
     * The LorveTixAgent reaches only the remote data source; the request handler also gets the
     * application context and the platform.
     */
    val storageApi: StorageClient by lazy {
        val agentRegistry: AgentRegistry = platform.agentRegistry()
        // Exception message for a missing agent; every agent lookup in this class passes this same
        // argument to adjustValue.
        val agentMessage = UnityPlayerActivity.adjustValue("3C151C140713020152181101140B411004014E1E180D024F")
        // A null from findAgent becomes an IllegalArgumentException; a non-null result of another
        // type would instead fail the cast with ClassCastException.
        val requireAgent = (agentRegistry.findAgent(
            LorveTixAgent::class.java
        ) ?: throw IllegalArgumentException(agentMessage)) as LorveTixAgent

        StorageClient(
            requestHandler = StorageRequestHandler(
                remoteStorage = StorageDataSource(
                    lorveTixAgent = requireAgent
                ),
                context = appContext,
                netflixPlatform = platform
            )
        )
    }

    /**
     * Needs no agent, so this property cannot fail on a missing registration; the source and the
     * client share the settings instance.
     */
    val deepLinksApi: DeepLinksApi by lazy {
        // Value is read but not used.
        AppConstants.deepLinksSetting
        DeepLinksClient(
            source = DeepLinksSource(
                logger = Logger,
                settings = settings,
                proprietaryNetflixUrl = UnityPlayerActivity.adjustValue("2A1508112208090E013D151F170702022C1F1E1C")
            ),
            settings = settings,
            tag = UnityPlayerActivity.adjustValue("2A1508112208090E012D1C040400152E080202"),
            ioCoroutineDispatcher = Dispatchers.IO
        )
    }

     /**
      * One client over four parts: channels, a scheduler that gets the raw agent registry instead
      * of a looked-up agent, a store, and permissions built from the platform. The scheduler's
      * repost interval comes from AppConstants.intervalMillis.
      */
     val notificationsApi: NotificationsApi by lazy{
        NotificationsClient(
            channels = NotificationChannels(
                context = appContext,
                settings = settings,
                proprietaryNetflixChannelId = UnityPlayerActivity.adjustValue("201F19080808040406071F03123D15081717271D1D0D")
            ),
            scheduler = NotificationScheduler(
                context = appContext,
                agentRegistry = platform.agentRegistry(),
                logger = Logger,
                settings = settings,
                customLocaleChangeBackgroundId = UnityPlayerActivity.adjustValue("201F19080808040406071F03123D0415131B0D15240C1E0D"),
                repostNotificationInterval = AppConstants.intervalMillis
            ),
            store = NotificationStore(
                context = appContext,
                settings = settings,
                proprietaryNetflixUrl = UnityPlayerActivity.adjustValue("201F19080808040406071F032C0F0F0602171C39001102")
            ),
            permission = NotificationPermissions(platform),
            ioCoroutineDispatcher = Dispatchers.IO,
            tag = UnityPlayerActivity.adjustValue("201F19080808040406071F03122D0D0E001C1A39001102")
        )
    }

    /**
     * No agent lookup here: a repository with its own new AchievementsCache is wrapped in
     * FlowCollectorAdapter, and that adapter is what callers receive as AchievementsApi.
     */
    val achievementsApi: AchievementsApi by lazy {
        val repository = AchievementsRepository(
            context = appContext,
            netflixPlatform = platform,
            settings = settings,
            ioCoroutineDispatcher = Dispatchers.IO,
            nfgSdkApiLogTag = UnityPlayerActivity.adjustValue("001632000D090E00040B1D080F1A320217040713082803110B"),
            cache = AchievementsCache()
        )
        FlowCollectorAdapter(
            repository = repository,
            settings = settings,
            dispatcher = Dispatchers.IO
        )
    }

    /**
     * UserAgent, LorveTixAgent and SessionAgent must all be registered; if any one is missing,
     * the whole property fails and nothing is built.
     */
    val profilesApi: ProfilesApi by lazy {
        // The lookups run in order, so when several agents are missing the exception comes from
        // the UserAgent check before the others are tried.
        val agentRegistry = platform.agentRegistry()
        val agentMessage = UnityPlayerActivity.adjustValue("3C151C140713020152181101140B411004014E1E180D024F")
        val userAgent = (agentRegistry.findAgent(UserAgent::class.java)
            ?: throw IllegalArgumentException(agentMessage)) as UserAgent
        val lorveTixAgent = (agentRegistry.findAgent(LorveTixAgent::class.java)
            ?: throw IllegalArgumentException(agentMessage)) as LorveTixAgent
        val sessionAgent = (agentRegistry.findAgent(SessionAgent::class.java)
            ?: throw IllegalArgumentException(agentMessage)) as SessionAgent

        // The repository gets the session agent and a log tag; the source below gets the same user
        // and LorveTix agents but no session agent.
        val profileRepository = ProfileRepository(
            netflixPlatform = platform,
            userAgent = userAgent,
            lorveTixAgent = lorveTixAgent,
            sessionAgent = sessionAgent,
            requestQueue = requestQueue,
            settings = settings,
            nfgSdkApiLogTag = UnityPlayerActivity.adjustValue("3E020207070D0236060102082803110B")
        )

        val profileSource = ProfileSource(
            netflixPlatform = platform,
            userAgent = userAgent,
            lorveTixAgent = lorveTixAgent,
            requestQueue = requestQueue,
            settings = settings,
            proprietaryNetflixUrl = UnityPlayerActivity.adjustValue("3E020207070D0236171C0604020B280A151E")
        )

        // The client holds both layers, which were given the same request queue and settings.
        ProfilesClient(
            profilesRepository = profileRepository,
            profilesRemote = profileSource,
            settings = settings,
            tag = UnityPlayerActivity.adjustValue("3E020207070D0216310219080F1A280A151E"),
            ioCoroutineDispatcher = Dispatchers.IO)
    }

    /**
     * Only a LorveTixAgent is needed here; LeaderboardsGateway receives the platform directly.
     */
    val leaderboardsApi: LeaderboardsApi by lazy {
        val lorveTixAgent = (platform.agentRegistry()
            .findAgent(LorveTixAgent::class.java)
            ?: throw IllegalArgumentException(UnityPlayerActivity.adjustValue("3C151C140713020152181101140B411004014E1E180D024F"))) as LorveTixAgent
        // Three-step chain: network over the agent, gateway over the network and platform, client
        // over the gateway. Arguments are passed by position, so their order must match each
        // constructor.
        val leaderboardsNetwork = LeaderboardsNetwork(lorveTixAgent)
        val leaderboardsGateway = LeaderboardsGateway(
            leaderboardsNetwork,
            platform
        )
        LeaderboardsClient(
            leaderboardsGateway,
            settings,
            UnityPlayerActivity.adjustValue("22150C050B13050A131C141E220208020B06271D1D0D"),
            Dispatchers.IO
        )
    }

    val accessApi: AccessApi by lazy {
        val agentRegistry: AgentRegistry = platform.agentRegistry()
        // Both UserAgent and SessionAgent must be registered; a missing one throws before anything
        // below is built.
        val userAgent = (agentRegistry.findAgent(UserAgent::class.java)
            ?: throw IllegalArgumentException(UnityPlayerActivity.adjustValue("3C151C140713020152181101140B411004014E1E180D024F"))) as UserAgent
        val sessionAgent = (agentRegistry.findAgent(SessionAgent::class.java)
            ?: throw IllegalArgumentException(UnityPlayerActivity.adjustValue("3C151C140713020152181101140B411004014E1E180D024F"))) as SessionAgent

        // The session agent is further cast to SessionAgentImpl to read currentUserSession, so a
        // registered SessionAgent of any other implementation fails here with ClassCastException.
        // A new SessionStateStore and UiSessionTracker are made for this context.
        val accessContext = AccessContext(
            netflixPlatform = platform,
            context = gameAppContext,
            userAgent = userAgent,
            userSession = (sessionAgent as SessionAgentImpl).currentUserSession,
            requestQueue = requestQueue,
            ioDispatcher = Dispatchers.IO,
            sessionStateStore = SessionStateStore(),
            uiSessionTracker = UiSessionTracker(gameAppContext, platform)
        )
        AccessClient(
            context = accessContext,
            settings = settings,
            tag = UnityPlayerActivity.adjustValue("2F130E041D1224091B0B1E192803110B"),
            ioCoroutineDispatcher = Dispatchers.IO)
    }

    /**
     * The same LorveTixAgent and request queue go to both the source and the uploader.
     */
    val telemetryApi: TelemetryApi by lazy {
        val agentRegistry = platform.agentRegistry()
        val agentMessage = UnityPlayerActivity.adjustValue("3C151C140713020152181101140B411004014E1E180D024F")

        val lorveTixAgent = (agentRegistry.findAgent(LorveTixAgent::class.java)
            ?: throw IllegalArgumentException(agentMessage)) as LorveTixAgent

        // Only the uploader receives the session agent; the source gets the game app context
        // instead.
        val sessionAgent = (agentRegistry.findAgent(SessionAgent::class.java)
            ?: throw IllegalArgumentException(agentMessage)) as SessionAgent

        TelemetryClient(
            telemetrySource = TelemetrySource(
                settings = settings,
                requestQueue = requestQueue,
                lorveTixAgent = lorveTixAgent,
                gameAppContext = gameAppContext
            ),
            telemetryUploader = TelemetryUploader(
                sessionAgent = sessionAgent,
                lorveTixAgent = lorveTixAgent,
                requestQueue = requestQueue,
                settings = settings,
                proprietaryNetflixUrl = UnityPlayerActivity.adjustValue("3A150104030413170B3D0402130B280A151E")
            ),
            settings = settings,
            tag = UnityPlayerActivity.adjustValue("3A150104030413170B2D1C040400152E080202")
        )
    }

    /**
     * The LorveTixAgent reaches the client only through BlobStoreRemote, together with the shared
     * queue; the client itself gets the game app context and the platform.
     */
    val blobStoreApi: BlobStoreApi by lazy {
        val lorveTixAgent = (platform.agentRegistry()
            .findAgent(LorveTixAgent::class.java)
            ?: throw IllegalArgumentException(UnityPlayerActivity.adjustValue("3C151C140713020152181101140B411004014E1E180D024F"))) as LorveTixAgent

        BlobStoreClient(
            remoteDataSource = BlobStoreRemote(
                lorveTixAgent = lorveTixAgent,
                requestQueue = requestQueue
            ),
            context = gameAppContext,
            netflixPlatform = platform
        )
    }

    /**
     * Needs a UserAgent and an AchievementAgent; the latter is used only for its socialRepository.
     */
    val socialApi: SocialApi by lazy {
        val agentRegistry = platform.agentRegistry()
        val agentMessage = UnityPlayerActivity.adjustValue("3C151C140713020152181101140B411004014E1E180D024F")
        val userAgent = (agentRegistry.findAgent(UserAgent::class.java)
            ?: throw IllegalArgumentException(agentMessage)) as UserAgent
        val achievementAgent = (agentRegistry.findAgent(AchievementAgent::class.java)
            ?: throw IllegalArgumentException(agentMessage)) as AchievementAgent

        // The session client and its image loader take gameAppContext.applicationContext rather
        // than the appContext field.
        val sessionClient = SocialSessionClient(
            context = gameAppContext.applicationContext,
            userAgent = userAgent,
            socialRepository = achievementAgent.socialRepository,
            settings = settings,
            tag = UnityPlayerActivity.adjustValue("0016321201020E041E3D151F170702022C1F1E1C"),
            imageLoader = SocialImageLoader(
                gameAppContext.applicationContext
            )
        )

        SocialClient(
            socialSessionClient = sessionClient,
            settings = settings,
            tag = UnityPlayerActivity.adjustValue("0016321201020E041E2F00042803110B"),
            ioCoroutineDispatcher = Dispatchers.IO
        )
    }

    /**
     * The crash reporter is taken from the registered LorveTixAgent used as a CrashAgent; this
     * assignment compiles only while LorveTixAgent is a CrashAgent.
     */
    val crashReportingApi: CrashReportingApi by lazy {
        // The registry is asked for LorveTixAgent, not CrashAgent, so a registry holding some
        // other CrashAgent but no LorveTixAgent still throws here.
        val crashAgent: CrashAgent = (platform.agentRegistry()
            .findAgent(LorveTixAgent::class.java)
            ?: throw IllegalArgumentException(UnityPlayerActivity.adjustValue("3C151C140713020152181101140B411004014E1E180D024F"))) as LorveTixAgent
        // The reporter combines the agent's crashReporter, a CrashReportingSupport from create(),
        // and the shared request queue.
        CrashReportingClient(
            CrashReporter(
                crashAgent.crashReporter,
                CrashReportingSupport.create(),
                requestQueue
            )
        )
    }
}
