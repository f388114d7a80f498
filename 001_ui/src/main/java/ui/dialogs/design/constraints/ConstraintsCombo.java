package ui.dialogs.design.constraints;

import ui.data.design.ConstraintSet;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

/**
 * The constraint sets of a project to choose from, the given set selected first. refresh reads the
 * project's constraint sets again (keeping the selection when it still exists).
 */
public class ConstraintsCombo extends BlockDesignComboBoxBase {

    private static final long serialVersionUID = 1L;

    private final Project2 project;
    private final Resource resource;

    public ConstraintsCombo(Project2 project, ConstraintSet selected, Resource resource) {
        super("Constraint set", resource);
        this.project = project;
        this.resource = resource;
        fill();
        select(selected);
    }

    private void fill() {
        if (project == null || project.getDesignMgr() == null) {
            return;
        }
        for (ConstraintSet set : project.getDesignMgr().getConstraintSets()) {
            // Null sets are skipped, and a set listed twice appears once.
            if (set != null && !contains(set)) {
                addItem(set);
            }
        }
    }

    /** Reads the project's constraint sets again; the selected set stays selected if it remains. */
    public void refresh() {
        // The selection is read first because removeAllItems clears it.
        ConstraintSet selected = getSelectedConstraintSet();
        removeAllItems();
        fill();
        // When the set is gone, the selection stays as the refill leaves it.
        if (contains(selected)) {
            select(selected);
        }
    }

    /** True when the set is one of the choices. */
    public boolean contains(ConstraintSet set) {
        for (int i = 0; i < getItemCount(); i++) {
            // Sets are matched by equals, and a null set is never contained.
            if (set != null && set.equals(getItemAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Selects the set, added to the choices first if it is not one of them; null selects nothing. */
    public void select(ConstraintSet set) {
        if (set == null) {
            return;
        }
        // A set the project does not list still becomes a choice, so the given set shows even
        // without a project.
        if (!contains(set)) {
            addItem(set);
        }
        setSelectedItem(set);
    }

    /** Same as select. */
    public void setSelected(ConstraintSet set) {
        select(set);
    }

    public ConstraintSet getSelectedConstraintSet() {
        // Every item is added by fill or select as a ConstraintSet, so the cast holds; with
        // nothing selected it returns null.
        return (ConstraintSet) getSelectedItem();
    }

    /** Same as getSelectedConstraintSet. */
    public ConstraintSet getSelected() {
        return getSelectedConstraintSet();
    }
}
