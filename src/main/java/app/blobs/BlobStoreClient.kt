package app.blobs

import app.blobs.remote.BlobStoreRemote
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * The blob store service.
 */
class BlobStoreClient(
    val remoteDataSource: BlobStoreRemote,
    val context: GameAppContext,
    val netflixPlatform: NetflixPlatform,
) : BlobStoreApi
