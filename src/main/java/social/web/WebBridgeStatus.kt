/*
 * Two states; SocialDataSource starts every bridge at INITIAL.
 */
package social.web

/**
 * The status of the bridge to the social web page: INITIAL until the page reports it is READY.
 */
enum class WebBridgeStatus {
    INITIAL,
    READY,
}
