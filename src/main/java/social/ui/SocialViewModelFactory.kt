/*
 * Creates social view models for a ViewModelProvider, wiring in the repository, the app view and a
 * fresh SocialStoreImpl on every create call.
 */
package social.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.unity3d.player.UnityPlayerActivity
import app.social.sessions.SocialRepository as SocialRepoImpl
import store.SocialStoreImpl

class SocialViewModelFactory(repo: SocialRepoImpl, val appView: AppView): ViewModelProvider.Factory {
    val repo: SocialRepo = repo

    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // This check passes for SocialViewModel or any of its supertypes, which is what keeps the
        // cast to T below valid.
        if (!modelClass.isAssignableFrom(SocialViewModel::class.java)) {
            throw IllegalArgumentException(UnityPlayerActivity.adjustValue("3B1E060F011609452407151A2C01050209520D1C0C121D"))
        }

        return SocialViewModel(repo, appView, SocialStoreImpl()) as T
    }
}
