package ui.boards.hardware;

import java.util.ArrayList;
import java.util.List;

import ui.frmwork.Preferences;

/**
 * The hardware targets opened last, most recent first, as the preferences keep them for the
 * Recent Targets menu.
 */
public final class RecentTargetStore {

    /** The key of the preference that lists the recent targets. */
    static final String KEY = "RECENT_HW_TARGETS";

    private RecentTargetStore() {
    }

    public static ArrayList<String> getRecentTargets() {
        List<String> targets = Preferences.getInstance().getList(KEY);
        // Callers get a copy, so changing it leaves the preference alone. A missing preference
        // gives an empty list.
        return targets != null ? new ArrayList<String>(targets) : new ArrayList<String>();
    }

    /** Forgets the recent targets. */
    public static void clear() {
        // An empty list is stored rather than the key being removed.
        Preferences.getInstance().setListPreference(KEY, new ArrayList<String>());
    }
}
