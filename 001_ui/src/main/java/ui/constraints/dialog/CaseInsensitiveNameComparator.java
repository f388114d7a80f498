/*
 * Comparator bound to a ConstraintSetComboBox. Its compare ranks every pair as equal, and its
 * equals tests a String against the names of the owner's items.
 */
package ui.constraints.dialog;

import java.util.Comparator;

import ui.data.design.ConstraintSet;

class CaseInsensitiveNameComparator implements Comparator {

    final ConstraintSetComboBox owner;

    CaseInsensitiveNameComparator(ConstraintSetComboBox owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object first, Object second) {

        return 0;
    }

    @Override
    public int hashCode() {

        return 42;
    }

    /**
     * Returns true if the given string matches the name of any item except the last one, ignoring case.
     */
    @Override
    public boolean equals(Object other) {

        if (other == this) {
            return true;
        }

        String name;

        if (other instanceof String) {
            name = (String) other;
        } else {
            return false;
        }

        String s;

        // The bound stops before the final entry, so with four items only indices 0 to 2 are
        // checked. Entries that are not ConstraintSet are cast to String.
        for (int i = 0; i < owner.getItemCount() - 1; i++) {

            if (owner.getItemAt(i) instanceof ConstraintSet) {
                s = ((ConstraintSet) owner.getItemAt(i)).getName();

            } else {
                s = (String) owner.getItemAt(i);
            }

            if (name.equalsIgnoreCase(s)) {
                return true;
            }
        }

        return false;
    }
}
