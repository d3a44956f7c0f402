/*
 * Carries app background and foreground changes to the EngagementTracker reached through the
 * owning UiSessionTracker's netflixAgent. Both callbacks return early when the agent or its
 * tracker is null, then refresh profileActivated, set inForeground, replace the engagement context
 * in the shared Logger and log an AppStateChanged event with the game id. Going to the background
 * ends a running game session when the profile is activated; coming back schedules the tracker's
 * resumeCheck and starts a session only when the game UI is on top, the profile is activated and
 * no game is in progress.
 */
package app.session;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.Log;
import com.unity3d.player.UnityPlayerActivity;

import app.activity.ActivityListener;
import app.activity.AppLifecycleCallback;
import app.lorvetix.EngagementTracker;
import app.lorvetix.LorveTixAgent;
import app.lorvetix.LorveTixAgentImpl;

class AppStateListener implements AppLifecycleCallback {

    /** Containing class. */
    final UiSessionTracker owner;

    /**
     * Constructor.
     * @param tracker Containing class.
     */
    public AppStateListener(UiSessionTracker tracker) {
        owner = tracker;
    }

    /**
     * Called when app transitions to the background.
     */
    @Override
    public void onBackground(ActivityListener activeActivity) {
        Log.d(UnityPlayerActivity.adjustValue("00163204180409113F0902"),"onBackground:: received");
        LorveTixAgent agent = owner.netflixAgent;
        if (agent == null) {
            Log.w(UnityPlayerActivity.adjustValue("00163204180409113F0902"),UnityPlayerActivity.adjustValue("011E2F000D0A00171D1B1E095B54411500110B191B040A4D4716171D03040E00410A0C011D1903064F"));
        } else {
            Log.d(UnityPlayerActivity.adjustValue("00163204180409113F0902"),UnityPlayerActivity.adjustValue("011E2F000D0A00171D1B1E095B54411500110B191B040A41060B164E000C121D0403450601501E041D120E0A1C4F"));
            // The cast requires LorveTixAgentImpl; any other implementation throws
            // ClassCastException.
            EngagementTracker tracker = ((LorveTixAgentImpl)agent).engagementTracker;
            if (tracker == null) {
                // A null tracker returns without any log or event.
                return;
            }

            // Refreshed before the check below so the session decision uses the current profile
            // state.
            tracker.profileActivated = tracker.userAgent.isCurrentProfileActivated();
            Log.d(UnityPlayerActivity.adjustValue("001632060F0C0236171D03040E003E0B0A1509190306"),
                    "AppStateChanged:: Changing app state from foreground to background");
            tracker.inForeground = false;
            if (tracker.profileActivated && tracker.gameInProgress.get()) {
                tracker.endGameSession(UnityPlayerActivity.adjustValue("011E2F000D0A00171D1B1E09"));
            }
            Logger logger = Logger.INSTANCE;
            logger.addContext(new EngagementState(EngagementType.inactive));
            // backgrounded is passed first and foregrounded second; onForeground passes the same
            // two types in the reverse order.
            logger.logEvent(new AppStateChanged(tracker.gameInfo.getGameId(), AppStateType.backgrounded, AppStateType.foregrounded));
        }
    }

    /**
     * Called when an app transitions to the foreground.
     */
    @Override
    public void onForeground(ActivityListener activeActivity) {
        LorveTixAgent agent = owner.netflixAgent;
        if (agent == null) {
            // Unlike onBackground, a missing agent returns without a warning.
            return;
        }

        EngagementTracker tracker = ((LorveTixAgentImpl)agent).engagementTracker;
        if (tracker == null) {
            return;
        }

        tracker.profileActivated = tracker.userAgent.isCurrentProfileActivated();
        Log.d(UnityPlayerActivity.adjustValue("001632060F0C0236171D03040E003E0B0A1509190306"),
                "AppStateChanged:: Changing app state from background to foreground");
        tracker.inForeground = true;
        Logger logger = Logger.INSTANCE;
        logger.addContext(new EngagementState(EngagementType.active));
        logger.logEvent(new AppStateChanged(tracker.gameInfo.getGameId(), AppStateType.foregrounded, AppStateType.backgrounded));
        // Posted before the session check, so it is scheduled on every foreground that gets this
        // far, whether or not a session starts.
        tracker.handler.postDelayed(tracker.resumeCheck, EngagementTracker.RESUME_CHECK_DELAY);
        if (tracker.gameUiOnTop.get() && tracker.profileActivated && !tracker.gameInProgress.get()) {
            tracker.startGameSession(UnityPlayerActivity.adjustValue("011E2B0E1C0400171D1B1E09"));
        }
    }
}
