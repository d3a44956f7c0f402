/*
 * Asks the adapter's client to refresh achievements; nothing is returned, logged or delivered.
 */
package achievements

suspend fun RefreshAchievements(adapter: FlowCollectorAdapter) {
    adapter.client.refreshAchievements()
}
