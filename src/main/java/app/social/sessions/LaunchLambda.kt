/*
 * Launches a coroutine on the repository's context that logs a PlayerStatus built from presence
 * data, the platform's long animation time and a single STATUS field.
 */
package app.social.sessions

import com.netflix.mediaclient.Log
import com.unity3d.player.UnityPlayerActivity.adjustValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import presence.PresenceInfo
import state.PlayerStatus
import state.SocialFieldType

internal class LaunchLambda(private val repository: SocialRepository) {
    suspend fun invoke(scope: CoroutineScope) {
        // No presence information is available here.
        val presence: PresenceInfo? = null
        // launch returns at once, so invoke finishes before the logging runs.
        scope.launch(repository.context) {
            // Presence is null here, so the safe calls leave both state and path null.
            val currentState = presence?.state()
            val uriPath = presence?.location()?.path()
            val animationMillis = repository.appContext.resources
                .getInteger(android.R.integer.config_longAnimTime)
            Log.log(adjustValue("0016321201020E041E3B192C060B0F132C1F1E1C"), adjustValue("071E04152D0E09031B094A4D") + PlayerStatus(currentState, uriPath, animationMillis, listOf(SocialFieldType.STATUS)))
        }
    }
}
