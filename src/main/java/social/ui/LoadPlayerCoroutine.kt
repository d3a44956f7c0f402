/*
 * invoke always loads the playerId fixed at construction, whatever args holds.
 */
package social.ui

/**
 * Loads playerId into the view model's uiState, as UiEventRouter asks for a PlayerEvent.
 */
class LoadPlayerCoroutine(val vm: SocialViewModel, val playerId: String) {
    operator fun invoke(args: String) {
        vm.loadPlayer(playerId)
    }
}
