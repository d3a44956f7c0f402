package social.ui

/**
 * The navigation event that takes the social screen off the screen stack.
 */
data object SocialStackSizeResult
