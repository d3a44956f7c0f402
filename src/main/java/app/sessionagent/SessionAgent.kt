package app.sessionagent

/**
 * The agent of the user's session with the games service.
 */
interface SessionAgent
