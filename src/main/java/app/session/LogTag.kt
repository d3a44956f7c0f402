/*
 * Writes one info line as the object is built, naming the app's package and the agent names in the
 * platform's registry. It keeps no reference to either argument.
 */
package app.session

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * Logs which game the platform serves and the agents it has, once, as it is made.
 */
class LogTag(gameAppContext: GameAppContext, platform: NetflixPlatform) {
    init {
        Log.i(
            "nf_platform", "platform for %s with agents %s",
            gameAppContext.applicationContext.packageName, platform.agentRegistry().agentsByName.keys
        )
    }
}
