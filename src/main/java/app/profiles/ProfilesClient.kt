package app.profiles

import app.util.Settings
import com.netflix.games.player.profiles.ProfilesApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The profiles service.
 */
class ProfilesClient(
    val profilesRepository: ProfileRepository,
    val profilesRemote: ProfileSource,
    val settings: Settings,
    val tag: String,
    val ioCoroutineDispatcher: CoroutineDispatcher,
) : ProfilesApi
