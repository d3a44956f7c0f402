package store

/**
 * The store of one social view model; each view model gets its own.
 */
class SocialStoreImpl : SocialStore
