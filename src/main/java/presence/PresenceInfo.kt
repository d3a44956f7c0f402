/*
 * A read-only view in which state, location and path may each be null.
 */
package presence

/** Where a player is present and in what state. */
interface PresenceInfo {
    fun state(): String?

    fun location(): Location?

    /** A place in the game. */
    interface Location {
        fun path(): String?
    }
}
