/*
 * Creates SocialViewModel for a ViewModelProvider, using the given repo and view and a new
 * SocialStoreImpl on each create call.
 */
package social.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.unity3d.player.UnityPlayerActivity
import app.social.sessions.SocialRepository as SocialRepoImpl
import store.SocialStoreImpl

class SocialViewModelFactory3(
    socialRepo: SocialRepoImpl,
    private val appView: AppView,
) : ViewModelProvider.Factory {
    private val socialRepo: SocialRepo = socialRepo

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that a SocialViewModel can't be assigned to is rejected with
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(SocialViewModel::class.java)) {
            throw IllegalArgumentException(UnityPlayerActivity.adjustValue("3B1E060F011609452407151A2C01050209520D1C0C121D"))
        }
        // The unchecked cast holds because the check above passed.
        return SocialViewModel(socialRepo, appView, SocialStoreImpl()) as T
    }
}
