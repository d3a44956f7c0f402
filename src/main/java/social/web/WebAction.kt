package social.web

/**
 * What the social web screen asks of its page, in the order SocialWebViewModel dispatches on:
 * OPEN and SHOW open the page, OPEN_PLAYER opens a player's page by id, then RELOAD and CLOSE.
 */
enum class WebAction {
    OPEN,
    SHOW,
    OPEN_PLAYER,
    RELOAD,
    CLOSE,
}
