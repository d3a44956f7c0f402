package com.netflix.mediaclient.ui

import android.app.Activity

/**
 * The base of the SDK's own screens (the Netflix UI shown over the game).
 */
open class SdkBaseActivity : Activity()
