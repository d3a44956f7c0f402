/*
 * cached() serves the stored list or calls fetch(), which stores each successful backend result.
 * The public calls map a BackendException to its code.
 */
package app.achievements

import achievements.AchievementListResponse
import achievements.AchievementResponse
import achievements.DefaultAchievementsClient
import achievements.ResponseStatus
import android.content.Context
import app.achievements.cache.AchievementsCache
import app.util.Settings
import backend.BackendException
import backend.GamesBackend
import com.netflix.games.progression.achievements.Achievement
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The player's achievements: fetched from the games backend on first use, then answered from the
 * cache until refreshed. A backend error is answered with its code.
 */
class AchievementsRepository(
    val context: Context,
    val netflixPlatform: NetflixPlatform,
    val settings: Settings,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
    private val nfgSdkApiLogTag: String,
    private val cache: AchievementsCache,
) : DefaultAchievementsClient {

    /**
     * Runs the backend call on the IO dispatcher and keeps each entry's first two components as id
     * and name. The cache is set only after a successful return, so a failed fetch leaves the old
     * list.
     */
    private suspend fun fetch(): List<Achievement> = withContext(ioCoroutineDispatcher) {
        GamesBackend.call { achievements.map { (id, name) -> Achievement(id, name) } }
    }.also { cache.achievements = it }

    /**
     * Any non-null cache, including an empty list, is served without a fetch.
     */
    private suspend fun cached() = cache.achievements ?: fetch()

    /**
     * find returns the first match or null. With ids a and b cached, id c gives OK with a null
     * achievement.
     */
    override suspend fun getAchievement(id: String) = try {
        AchievementResponse(ResponseStatus.OK, cached().find { it.id == id })
    } catch (e: BackendException) {
        AchievementResponse(ResponseStatus(e.code), null)
    }

    override suspend fun getAchievementList() = try {
        AchievementListResponse(ResponseStatus.OK, cached())
    } catch (e: BackendException) {
        AchievementListResponse(ResponseStatus(e.code), null)
    }

    /**
     * Errors are only logged here, so callers see no failure and the previous list stays cached.
     */
    override suspend fun refreshAchievements() {
        try {
            fetch()
        } catch (e: BackendException) {
            Log.e(nfgSdkApiLogTag, "refresh failed: %d", e.code)
        }
    }
}
