package app.lorvetix;

import com.netflix.mediaclient.Log;
import com.unity3d.player.UnityPlayerActivity;

import app.uievents.LorveTixCallback;

class LorveTixListener implements LorveTixCallback {

  /**
   * Containing class.
   */
  final EngagementTracker state;

  /**
   * Constructor.
   *
   * @param manager Containing class.
   */
  public LorveTixListener(EngagementTracker manager) {
    state = manager;
  }

  /**
   * @see LorveTixCallback
   */
  @Override
  public void onLorveTixVisible() {
    // The profile state is read again on every callback, so each decision uses the current value
    // and not one cached from an earlier event.
    state.profileActivated = state.userAgent.isCurrentProfileActivated();
    if (!state.gameInProgress.get() || !state.profileActivated) {
      // No game in progress or profile not activated
      Log.d(UnityPlayerActivity.adjustValue("001632060F0C0236171D03040E003E0B0A1509190306"),
          "onLorveTixVisible:: Netflix UI is already visible: %b", state.lorveTixOnTop);
    } else {
      // Game in progress with an activated profile
      state.gameUiOnTop.set(false);
      // gameUiOnTop is cleared before the session ends, so the next hidden callback sees a switch
      // from Netflix UI and may start a new session.
      state.endGameSession(UnityPlayerActivity.adjustValue("011E23041A070B0C0A3B193B081D08050917"));
    }
    // This is set in both branches; onLorveTixHidden checks it to tell a real hide from one with
    // no matching visible callback.
    state.lorveTixOnTop = true;
  }

  /**
   * @see LorveTixCallback
   */
  @Override
  public void onLorveTixHidden() {
    state.profileActivated = state.userAgent.isCurrentProfileActivated();
    Log.d(UnityPlayerActivity.adjustValue("001632060F0C0236171D03040E003E0B0A1509190306"),
        "onLorveTixHidden: lorveTixOnTop: %b, gameUiOnTop: %b, profile activate: %b, game in"
            + " progress: %b", state.lorveTixOnTop, state.gameUiOnTop.get(), state.profileActivated, state.gameInProgress.get());
    if (!state.lorveTixOnTop) {
      Log.d(UnityPlayerActivity.adjustValue("001632060F0C0236171D03040E003E0B0A1509190306"),
          UnityPlayerActivity.adjustValue("011E23041A070B0C0A3B1925080A05020B48545023041A070B0C0A4E252441071247041E1C150C0517410F0C160A1503"));
    } else {
      // getAndSet marks the game UI as on top and returns the old value. A session starts only on
      // a switch from Netflix UI, so a repeated hidden callback cannot start a second one.
      boolean curStateNetflix = !state.gameUiOnTop.getAndSet(true);
      if (curStateNetflix && state.profileActivated && !state.gameInProgress.get()) {
        state.startGameSession(UnityPlayerActivity.adjustValue("011E23041A070B0C0A3B1925080A05020B"));
      } else {
        // Game UI was already on top, the profile is not activated or a game is in progress
        Log.d(UnityPlayerActivity.adjustValue("001632060F0C0236171D03040E003E0B0A1509190306"),
            UnityPlayerActivity.adjustValue("011E23041A070B0C0A3B1925080A05020B48545023041A070B0C0A4E252441190014450407030403020447243C2A500A00030447303B4E070C124E170E161B0C1C084F4E31150A14071C08411D040B00111A500C071A0415451E0117040F40413216171C501E08090F020152071E57414B034B45021C1F0B0802044704111A191B001A04035F570C"),
            state.userAgent.isUserLoggedIn(), state.userAgent.isCurrentProfileActivated());
      }
    }
    // This is cleared in every branch, so another hidden callback without a visible one in between
    // is only logged.
    state.lorveTixOnTop = false;
  }
}
