/*
 * Sealed, so a when over it must cover Opened, with or without id, and Closed.
 */
package social.web

/**
 * What the social web page shows: the page, a player's page when id is set, or nothing once closed.
 */
sealed interface WebViewState {
    data class Opened(val id: String?) : WebViewState

    data object Closed : WebViewState
}
