package app.storage

/**
 * The client of the game's saved storage.
 */
class StorageClient(
    val requestHandler: StorageRequestHandler,
)
