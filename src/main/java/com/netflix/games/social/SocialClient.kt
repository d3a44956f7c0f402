package com.netflix.games.social

import app.util.Settings
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The social service.
 */
class SocialClient(
    val socialSessionClient: SocialSessionClient,
    val settings: Settings,
    val tag: String,
    val ioCoroutineDispatcher: CoroutineDispatcher,
) : SocialApi
