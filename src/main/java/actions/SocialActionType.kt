/*
 * Seven constants that carry no data and name the social operations; reordering them changes their
 * ordinal values.
 */
package actions

/**
 * The social operations that a view model runs, each recorded in pendingOps under its user.
 */
enum class SocialActionType {
    FETCH_SOCIAL,
    REPO_FETCH,
    SYNC,
    SELECT,
    CHECK,
    FOLLOW,
    PLAYER,
}
