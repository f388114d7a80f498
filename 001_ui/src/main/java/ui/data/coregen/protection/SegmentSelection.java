package ui.data.coregen.protection;

import java.util.Vector;

/**
 * What the user may add to a subsystem as segments: the names of the enabled slaves of the slave
 * list and the kinds of slaves, with the ones chosen last.
 */
public class SegmentSelection {

    private final Vector<String> candidates = new Vector<String>();
    private final Vector<String> selected = new Vector<String>();

    /** Sets the names that may be chosen. */
    void setCandidates(Vector<String> names) {
        candidates.clear();
        // The names are copied, so later changes of the argument do not reach the candidates.
        candidates.addAll(names);
        // Chosen names that are no longer candidates are dropped; the rest keep their order.
        selected.retainAll(candidates);
    }

    /** The names that may be chosen. */
    public Vector<String> getCandidates() {
        return candidates;
    }

    /** The names chosen. */
    public Vector<String> getSelected() {
        return selected;
    }

    /** Chooses only the name. */
    public void setSelected(String name) {
        selected.clear();
        // A null name leaves nothing chosen.
        if (name != null) {
            selected.add(name);
        }
    }

    public void clear() {
        selected.clear();
    }
}
