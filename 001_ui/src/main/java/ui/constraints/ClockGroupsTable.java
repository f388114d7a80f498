/*
 * Table panel for clock-group constraints. It builds its own ConstraintsTableBase, hides the
 * toolbar's filter button and adds each group's clock names to the search text, so that searching
 * by a clock name finds the group.
 */
package ui.constraints;

import com.jidesoft.grid.SortableTable;

import java.util.Collection;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.model.constraints.types.ClockGroupConstraint;
import ui.resources.MainMenuMgr;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.BaseTable;
import ui.views.FloorplanView;

/**
 * Table contents for logically exclusive interaction groups
 *
 */
public class ClockGroupsTable extends AbstractConstraintsPanel {
    public ClockGroupsTable(TimingConstraintsWizard wizard, FloorplanView view,
                            ConstraintTableModelBase model) {
        super(wizard, view, model,
                MainMenuMgr.LogicallyExclusiveClockGroupsWithInteractionTablePanel_TABLE);
        String name = "Table";
    }

    @Override
    protected BaseTable createTable() {
        // Assigns the inherited table field as well as returning it, so each call replaces the
        // table that the panel refers to.
        table = new ConstraintsTableBase(this, getResource());
        table.initialize();
        return table;
    }

    @Override
    protected Toolbar createToolbar() {
        Toolbar answer = super.createToolbar();
        // The filter button is hidden only after the superclass has built the toolbar that
        // contains it.
        filterButton.setVisible(false);
        return answer;
    }

    @Override
    protected void collectSearchText(Constraint constraint, Collection<String> clocks) {
        super.collectSearchText(constraint, clocks);
        if (constraint instanceof ClockGroupConstraint) {
            ClockGroupConstraint groupConstraint = (ClockGroupConstraint) constraint;
            String[] names = groupConstraint.getClockNames();
            for (String clock : names) {
                // Names are trimmed so that stray spaces around a clock name don't stop a search
                // from matching.
                clocks.add(clock.trim());
            }
        }
    }

    @Override
    protected SortableTable createSortableTable() {
        // Delegates to createTable, so every call builds and initializes a new table.
        return createTable();
    }
}
