/*
 * Suspending contract for reading and reloading achievements; AchievementsRepository implements
 * it, and FlowCollectorAdapter holds that repository under this type.
 */
package achievements

/**
 * The achievements as the SDK keeps them, fetched once and then answered from its cache until
 * refreshed.
 */
interface DefaultAchievementsClient {
    suspend fun getAchievement(id: String): AchievementResponse

    suspend fun getAchievementList(): AchievementListResponse

    /** Fetches the achievements again into the cache. */
    suspend fun refreshAchievements()
}
