/*
 * Builds one EngagementTracker per agent, using the app's package name as the game id, and
 * registers a visibility listener for it at construction.
 */
package app.lorvetix

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * Makes the engagement tracker and lets it hear, through its LorveTixListener, when the Netflix UI
 * shows and hides.
 */
class LorveTixAgentImpl(gameAppContext: GameAppContext, userAgent: UserAgent) :
    Agent("lorvetix", listOf(userAgent.agentName)), LorveTixAgent {

    @JvmField
    val engagementTracker = EngagementTracker(userAgent, GameInfo(gameAppContext.applicationContext.packageName))

    init {
        gameAppContext.activityTracker.addVisibilityListener(LorveTixListener(engagementTracker))
    }

    /**
     * This is a getter, so each read returns the default handler that is current at that moment.
     */
    override val crashReporter: Thread.UncaughtExceptionHandler?
        get() = Thread.getDefaultUncaughtExceptionHandler()
}
