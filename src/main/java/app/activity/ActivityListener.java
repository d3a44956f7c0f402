package app.activity;

import android.app.Activity;

/**
 * The activity tracking as its handlers see it.
 */
public interface ActivityListener {

    /** The last resumed activity, or null. */
    Activity getActivity();
}
