/*
 * Tracks whether the Netflix UI is shown, keeping one Logger session open while it is visible and
 * telling every registered EventHandler of each show and hide. The constructor builds the
 * AppStateListener, registers this tracker with the GameAppContext and asks
 * NetflixPlatformProvider to hand a StreamReceiver the LorveTixAgent once it is ready;
 * netflixAgent starts null until assigned. Visibility changes arrive through
 * onUiVisibilityChanged, which starts a session for true and defers to notifyUiHidden for false.
 */
package app.session;

import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.games.player.access.EventHandler;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.ThreadUtils;
import com.netflix.nfgsdk.internal.GameAppContext;
import com.unity3d.player.UnityPlayerActivity;

import app.activity.AppLifecycleCallback;
import app.lorvetix.LorveTixAgent;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * UI session tracking information.
 *
 */
public final class UiSessionTracker  {

    /** Registered listeners. */
    public final Set<EventHandler> eventHandlers = ConcurrentHashMap.newKeySet();

    /** Netflix UI agent. */
    public LorveTixAgent netflixAgent;

    /** Session reference. */
    public Long session = null;

    /** UI visibility coordinator. */
    public final UiVisibilityManager.UiVisibilityListener uiVisibilityListener = this::onUiVisibilityChanged;

    /** App state observer. */
    public final AppLifecycleCallback appStateListener;

    /// Constructor
    public UiSessionTracker(GameAppContext gameContext, NetflixPlatform platformRef) {
        // Built before this tracker is passed to gameContext, so appStateListener is already set
        // when the context first sees it.
        this.appStateListener = new AppStateListener(this);

        gameContext.addUiSessionTracker(this);

        // Wait for the Netflix UI agent
        NetflixPlatformProvider
                .INSTANCE
                .registerAgentReadyListener(LorveTixAgent.class, new StreamReceiver(this, platformRef));
    }

    /**
     * Coordinate to listeners the hidden state of UI.
     */
    public final void notifyUiHidden() {
        ThreadUtils.assertOnMain();
        Log.d(UnityPlayerActivity.adjustValue("00163204180409113F0902"),"sending onLorveTixHidden.");

        // session is null when no UI session is open, so a hide without a prior show ends nothing
        // but still notifies the handlers.
        if (null != session) {
            Logger.INSTANCE.endSession(session);
            session = null;
        }

        // eventHandlers is a concurrent key set, so handlers added or removed during this loop do
        // not cause ConcurrentModificationException.
        for (EventHandler eventHandler : eventHandlers) {
            eventHandler.onLorveTixHidden();
        }
    }

    /**
     * Coordinate to listeners any UI visibility changes.
     * @param visible True if the Netflix UI became visible, otherwise false.
     */
    public final void onUiVisibilityChanged(boolean visible) {
        Log.e(UnityPlayerActivity.adjustValue("00163204180409113F0902"),"onLorveTixVisibilityChange %b", visible);

        if (visible) {
            ThreadUtils.assertOnMain();
            Log.d(UnityPlayerActivity.adjustValue("00163204180409113F0902"),UnityPlayerActivity.adjustValue("1D150305070F00451D003E0815080D0E1D270723050E190F49"));
            // Overwrites session; this id is what notifyUiHidden later passes to endSession.
            session = Logger.INSTANCE.startSession(new NavigationLevel(AppView.ngdpUi, null));
            for (EventHandler eventHandler : eventHandlers) {
                eventHandler.onLorveTixShown();
            }
        } else {
            notifyUiHidden();
        }
    }

}
