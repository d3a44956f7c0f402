package social.ui

/**
 * The web screen's loading event, emitted by SocialWebViewModel 1.5 seconds after the last request.
 */
data object LoadingState
