package com.netflix.games.social

import android.content.Context
import app.social.images.SocialImageLoader
import app.social.sessions.SocialRepository
import app.util.Settings
import com.netflix.mediaclient.service.user.UserAgent

/**
 * The player's social session.
 */
class SocialSessionClient(
    val context: Context,
    val userAgent: UserAgent,
    val socialRepository: SocialRepository,
    val settings: Settings,
    val tag: String,
    val imageLoader: SocialImageLoader,
)
