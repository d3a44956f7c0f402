package app.lorvetix

import app.agents.CrashAgent

/**
 * The agent of the Netflix UI shown over the game.
 */
interface LorveTixAgent : CrashAgent
