package store

/**
 * The store that a social view model keeps for its screen.
 */
interface SocialStore
