/*
 * Singleton state whose toString returns adjustValue's result for a fixed argument.
 */
package social.ui

import com.unity3d.player.UnityPlayerActivity

data object SocialStateLoading : SocialState() {
    override fun toString(): String {
        return UnityPlayerActivity.adjustValue("2B021F0E1C")
    }
}
