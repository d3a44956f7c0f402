package app.session

/**
 * Keeps the state of the player's access session for the access client.
 */
class SessionStateStore
