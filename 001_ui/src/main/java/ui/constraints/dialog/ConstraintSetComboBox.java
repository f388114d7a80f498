package ui.constraints.dialog;

import java.util.List;

import javax.swing.JComboBox;

import ui.data.design.ConstraintSet;

/**
 * Chooses a constraint set of the project, or (its last item) to make a new one. The sets are
 * listed by name, a separator under the last of them (see LastItemRenderer).
 */
public class ConstraintSetComboBox extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;

    /** The last item: a new constraint set. */
    public static final String NEW_SET = "Create Constraint Set...";

    private final CaseInsensitiveNameComparator nameComparator = new CaseInsensitiveNameComparator(this);

    public ConstraintSetComboBox(List<ConstraintSet> sets) {
        // A null list leaves NEW_SET as the only item.
        if (sets != null) {
            for (ConstraintSet set : sets) {
                addItem(set);
            }
        }
        // Added after the sets, so it is always the last item.
        addItem(NEW_SET);
        setRenderer(new LastItemRenderer(this, getRenderer()));
    }

    /** Whether a constraint set of the list is named so, whatever the case. */
    public boolean isNameTaken(String name) {
        return nameComparator.equals(name);
    }

    /** The chosen constraint set; null when a new one is chosen. */
    public ConstraintSet getSelectedSet() {
        Object item = getSelectedItem();
        // Also null when nothing is chosen; NEW_SET is a String, not a set.
        return (item instanceof ConstraintSet) ? (ConstraintSet) item : null;
    }

    /** Whether the item to make a new constraint set is chosen. */
    public boolean isNewSetSelected() {
        // False when nothing is chosen.
        return NEW_SET.equals(getSelectedItem());
    }
}
