package app.social.images

import android.content.Context

/**
 * Loads the images of social players.
 */
class SocialImageLoader(
    val context: Context,
)
