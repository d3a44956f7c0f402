package app.lorvetix

/** The game being played. */
data class GameInfo(val gameId: String)
