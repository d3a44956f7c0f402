// Stand-in for the Netflix sign-in that the user agent reads: who is logged in and whether the
// profile is activated. Nobody is logged in until a test or the start example signs in here.
package signin

/** The signed-in account as the sign-in service reports it. */
object NetflixSignIn {
    @Volatile
    var playerId: String? = null
        private set

    @Volatile
    var profileActivated = false
        private set

    fun signIn(playerId: String, profileActivated: Boolean) {
        this.playerId = playerId
        this.profileActivated = profileActivated
    }

    fun signOut() {
        playerId = null
        profileActivated = false
    }
}
