package app.storage.remote

import app.lorvetix.LorveTixAgent

/**
 * The remote side of the game's storage.
 */
class StorageDataSource(
    val lorveTixAgent: LorveTixAgent,
)
