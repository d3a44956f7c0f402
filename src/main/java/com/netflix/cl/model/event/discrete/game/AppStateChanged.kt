package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.game.AppStateType

/** Event: the app of the game moved from one state to another. */
data class AppStateChanged(val gameId: String, val newState: AppStateType, val oldState: AppStateType)
