package state

/** An event of a social session. */
enum class EmitEvent { UPDATE }

/** A field of a player's social profile. */
enum class SocialFieldType { STATUS }

/**
 * A player's presence as shown: its state and location path, the animation time in
 * milliseconds, and the fields it shows.
 */
data class PlayerStatus(val state: String?, val path: String?, val animationMillis: Int, val fields: List<SocialFieldType>)
