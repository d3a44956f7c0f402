// Stand-in for the Unity engine's player activity, which hosts the game; the engine is not rebuilt here.
package com.unity3d.player;

import android.app.Activity;

/** The game's activity. Its adjustValue hands each hidden string back as it is given. */
public class UnityPlayerActivity extends Activity {

    /** Returns the value unchanged. */
    public static String adjustValue(String value) {
        return value;
    }
}
