/*
 * Declared as a fun interface, so Kotlin callers can pass a lambda that takes the NetflixResult.
 */
package com.netflix.games

/**
 * Receives the result of an SDK call made by the game.
 */
fun interface Callback<T> {
    fun onResult(result: NetflixResult<T>)
}
