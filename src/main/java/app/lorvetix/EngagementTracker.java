/*
 * Starts and ends game sessions through the Logger, keeping gameInProgress and gameSession in
 * step. checkResume, run through resumeCheck, starts a session only when every foreground
 * condition holds.
 */
package app.lorvetix;

import android.os.Handler;
import android.os.Looper;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.session.GameSession;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts and ends the game session as the Netflix UI hides and shows and the app goes to the
 * foreground and the background.
 */
public final class EngagementTracker {

    /** How long after a foreground the session state is checked again, in milliseconds. */
    public static final long RESUME_CHECK_DELAY = 1000L;

    static final String TAG = "nf_engagement";

    public final UserAgent userAgent;
    public final GameInfo gameInfo;
    /**
     * Bound to the main looper, so anything posted to it, such as resumeCheck, runs on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean gameInProgress = new AtomicBoolean();
    /** The game, not the Netflix UI, is on top. */
    public final AtomicBoolean gameUiOnTop = new AtomicBoolean(true);
    public boolean lorveTixOnTop;
    public boolean profileActivated;
    public boolean inForeground;
    /** The logger's id of the running game session. */
    public Long gameSession;

    /** Starts a session that the foreground could not start, as when the profile was activated since. */
    public final Runnable resumeCheck = this::checkResume;

    public EngagementTracker(UserAgent userAgent, GameInfo gameInfo) {
        this.userAgent = userAgent;
        this.gameInfo = gameInfo;
    }

    /**
     * Refreshes profileActivated first. In the foreground, with the game on top, an activated
     * profile and no session running, it starts a session with reason "resumeCheck"; if any of
     * these fails, it does nothing.
     */
    void checkResume() {
        profileActivated = userAgent.isCurrentProfileActivated();
        if (inForeground && gameUiOnTop.get() && profileActivated && !gameInProgress.get()) {
            startGameSession("resumeCheck");
        }
    }

    /**
     * Does not check gameInProgress itself, so a second call replaces gameSession with a new id.
     */
    public void startGameSession(String reason) {
        Log.d(TAG, "startGameSession: %s", reason);
        gameInProgress.set(true);
        gameSession = Logger.INSTANCE.startSession(new GameSession(gameInfo.getGameId()));
    }

    /**
     * When gameSession is null it only clears gameInProgress; otherwise it ends that session and
     * forgets its id.
     */
    public void endGameSession(String reason) {
        Log.d(TAG, "endGameSession: %s", reason);
        gameInProgress.set(false);
        if (gameSession != null) {
            Logger.INSTANCE.endSession(gameSession);
            gameSession = null;
        }
    }
}
