package com.netflix.games.storage.blobs

/**
 * The game's entry to blob storage.
 */
interface BlobStoreApi
