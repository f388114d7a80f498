package ui.views.schematic;

import java.awt.Component;

import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.FilterToggle;

/**
 * A filter of the address editor's paths (assigned, unassigned, excluded, incomplete): its state
 * is kept in the preference of its key, and the table is filtered again when it changes. "Show
 * only" leaves this filter alone selected.
 */
class FilterCheckBox extends FilterToggle {
    private static final long serialVersionUID = 1L;

    final ViewController owner;

    FilterCheckBox(ViewController owner, Resource resource, String prefKey, boolean selected) {
        super(resource, prefKey, selected);
        this.owner = owner;
    }

    @Override
    protected void onToggled() {
        // The state is stored before the filters are refreshed, so the refresh sees the new value.
        commitSelection();
        applyFilters();
    }

    @Override
    protected boolean isActivatable() {
        return true;
    }

    @Override
    protected void onFilterRequested() {
        if (getParent() != null) {
            for (Component c : getParent().getComponents()) {
                if (c instanceof FilterCheckBox) {
                    FilterCheckBox box = (FilterCheckBox) c;
                    // Show only: this box is selected and every sibling FilterCheckBox is cleared,
                    // each one stored.
                    box.setSelected(box == this);
                    box.commitSelection();
                }
            }
        }
        else {
            // Without a parent, only this box is selected and stored.
            setSelected(true);
            commitSelection();
        }
        applyFilters();
    }

    private void applyFilters() {
        owner.refreshFilters(true);
        // The tree view may be null. Then only the filters are refreshed.
        if (owner.treeView != null) {
            owner.treeView.updateView();
        }
    }
}
