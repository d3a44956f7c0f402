/*
 * Holds one mutable field that the repository reads and overwrites.
 */
package app.achievements.cache

import com.netflix.games.progression.achievements.Achievement

/**
 * The achievements last fetched; null until the first fetch.
 */
class AchievementsCache {
    /**
     * Volatile, so a list stored on one thread is seen by readers on another.
     */
    @Volatile
    var achievements: List<Achievement>? = null
}
