package ui.frmwork;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the command names that the hints of the Tcl command input completed, by the prefix they
 * were completed from, so a prefix typed again is not asked of Tcl again.
 */
public class ValueCache {

    /**
     * The arrays are handed out as stored, so a caller that changes one changes the cached
     * completions.
     */
    private final Map<String, String[]> completions = new HashMap<String, String[]>();

    /** The command names that begin with the prefix (see CommandInputPanel.completeCommandNames). */
    public String[] getCompletions(String prefix) {
        String[] names = completions.get(prefix);
        if (names == null) {
            names = CommandInputPanel.completeCommandNames(prefix);
            // A null answer is not kept, so the same prefix is asked of Tcl again the next time.
            if (names != null) {
                completions.put(prefix, names);
            }
        }
        return names;
    }

    /** Forgets the completions, after the set of commands changed. */
    public void clear() {
        completions.clear();
    }
}
