package app.blobs.remote

import app.lorvetix.LorveTixAgent
import app.requests.RequestQueue

/**
 * The remote side of the blob store.
 */
class BlobStoreRemote(
    val lorveTixAgent: LorveTixAgent,
    val requestQueue: RequestQueue,
)
