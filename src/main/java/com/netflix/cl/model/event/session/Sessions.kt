package com.netflix.cl.model.event.session

import com.netflix.cl.model.AppView

/** Session: the player is on a view, with the view's tracking data if any. */
data class NavigationLevel(val view: AppView, val trackingInfo: Any?)

/** Session: the player is playing the game. */
data class GameSession(val gameId: String)
