package com.netflix.cl.model.game

/** Where the app stands. */
enum class AppStateType { foregrounded, backgrounded }
