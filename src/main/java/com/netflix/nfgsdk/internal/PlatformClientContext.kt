/*
 * GameAppContext implements init() by creating its UiVisibilityManager.
 */
package com.netflix.nfgsdk.internal

/**
 * The client's context, readied by the activity tracking as it starts.
 */
interface PlatformClientContext {
    fun init()
}
