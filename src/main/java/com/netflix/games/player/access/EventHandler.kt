/*
 * Both calls take no arguments, so an implementer learns the state only from which call arrives.
 */
package com.netflix.games.player.access

/**
 * The game's handler of the Netflix UI shown over it and hidden again.
 */
interface EventHandler {
    fun onLorveTixShown()

    fun onLorveTixHidden()
}
