package social.player

/** A player as the social screens show it. */
data class SocialPlayerInfo(val playerGuid: String, val name: String)

/** One row of a section: a player. */
data class SocialPlayerItem(val player: SocialPlayerInfo)
