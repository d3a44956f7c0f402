/*
 * Singleton state whose toString returns adjustValue's result for a fixed argument.
 */
package social.ui

import com.unity3d.player.UnityPlayerActivity

data object SocialStateReady : SocialState() {
    override fun toString(): String {
        return UnityPlayerActivity.adjustValue("291F390E29000A00")
    }
}
