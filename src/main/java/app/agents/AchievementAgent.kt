/*
 * A platform agent that owns one SocialRepository for its whole lifetime.
 */
package app.agents

import android.content.Context
import app.social.sessions.SocialRepository
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers

/** The platform's achievement agent; it holds the social repository of the signed-in user. */
class AchievementAgent(context: Context, userAgent: UserAgent) : Agent("achievement") {
    /**
     * Built eagerly at construction with Dispatchers.IO, the given context and the user agent.
     */
    val socialRepository = SocialRepository(Dispatchers.IO, context, userAgent)
}
