package social.ui

/**
 * The states of a social screen: none, loading, ready.
 */
sealed class SocialState
