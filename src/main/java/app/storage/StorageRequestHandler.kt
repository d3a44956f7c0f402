package app.storage

import android.content.Context
import app.storage.remote.StorageDataSource
import com.netflix.mediaclient.service.NetflixPlatform

/**
 * Handles the storage client's requests against the remote storage.
 */
class StorageRequestHandler(
    val remoteStorage: StorageDataSource,
    val context: Context,
    val netflixPlatform: NetflixPlatform,
)
