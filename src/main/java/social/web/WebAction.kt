/*
 * Constants keep their declaration order, so inserting one shifts the ordinals of the constants
 * after it.
 */
package social.web

/**
 * What the social web screen asks of its page: OPEN and SHOW open the page, OPEN_PLAYER opens a
 * player's page by id, RELOAD shows it again and CLOSE closes it.
 */
enum class WebAction {
    OPEN,
    SHOW,
    OPEN_PLAYER,
    RELOAD,
    CLOSE,
}
