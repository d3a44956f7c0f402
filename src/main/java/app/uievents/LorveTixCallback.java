/*
 * UiVisibilityManager implements this and turns each call into a visibility flag for its
 * listeners.
 */
package app.uievents;

/**
 * Told when the Netflix UI (the SDK's own screens) becomes visible over the game and when it is
 * hidden again.
 */
public interface LorveTixCallback {

    void onLorveTixVisible();

    void onLorveTixHidden();
}
