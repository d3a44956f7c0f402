package achievements

/**
 * Throws ClassCastException unless the adapter's client is a DefaultAchievementsClient.
 */
suspend fun RefreshAchievements(adapter: FlowCollectorAdapter) {
    (adapter.client as DefaultAchievementsClient).refreshAchievements()
}
