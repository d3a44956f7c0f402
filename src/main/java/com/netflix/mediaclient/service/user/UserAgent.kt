/*
 * Reads the sign-in state from NetflixSignIn on every call instead of caching it, so each answer
 * reflects its current values.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.Agent
import signin.NetflixSignIn

/**
 * The platform's view of the signed-in user and profile, read from the Netflix sign-in.
 */
class UserAgent : Agent("user") {

    /** The signed-in profile's player id, or null when nobody is logged in. */
    val currentPlayerId: String?
        get() = NetflixSignIn.playerId

    fun isUserLoggedIn(): Boolean = NetflixSignIn.playerId != null

    /**
     * Returns false whenever nobody is logged in, whatever profileActivated says, because
     * isUserLoggedIn is checked first.
     */
    fun isCurrentProfileActivated(): Boolean = isUserLoggedIn() && NetflixSignIn.profileActivated
}
