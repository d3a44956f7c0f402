/*
 * Section kinds and the section itself; because socialPlayers is an ImmutableList, a built
 * section's rows cannot be changed through it.
 */
package social.section

import kotlinx.collections.immutable.ImmutableList
import social.player.SocialPlayerItem

/** The kinds of section on a social screen. */
enum class SocialSectionType {
    SuggestedFriend,
}

/** A titled list of players on a social screen. */
data class SocialSection(
    val type: SocialSectionType,
    val headerText: String,
    val isDividerVisible: Boolean,
    val socialPlayers: ImmutableList<SocialPlayerItem>,
)
