/*
 * Wizard page panel that shows set_clock_groups constraints in a ClockGroupsTable.
 * createContentPanel builds the model from the wizard's constraint set, keeping only the model's
 * selectable command types, and stores the table. The constructor then sizes the two clock columns
 * on that table.
 */
package ui.constraints;

import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.timing.constraints.model.CommandType;
import ui.data.design.ConstraintSet;
import ui.utils.swing.SwingUtils;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.views.FloorplanView;

/**
 * This panel is for logically exclusive interaction groups.
 *
 */
public class ClockGroupPanel extends ConstraintPanel {
    private ClockGroupsTable table;

    public ClockGroupPanel(TimingConstraintsWizard wizard, WizardPage page, CommandType pageCommandType, FloorplanView view) {
        super(wizard, page, pageCommandType, view);
        // The table is assigned only in createContentPanel, so the superclass constructor must
        // already have called it, or this line gets null.
        BaseTable baseTable = getTable().getBaseTable();
        baseTable.initialize();
        // column widths scaled for the display
        TableHelper.setColumnWidth(baseTable, 1, SwingUtils.scale(250.0F));
        TableHelper.setColumnWidth(baseTable, 2, SwingUtils.scale(250.0F));
    }

    @Override
    public JPanel createContentPanel() {
        ConstraintSet model = getWizard().getConstraintSet();
        ConstraintTableModelBase tableModel = new ClockGroupsTableModel(model);
        tableModel.setConstraints(model.filterBy(tableModel.getSelectableCommandTypes()));
        table = new ClockGroupsTable(getWizard(), floorplan, tableModel);
        return table;
    }

    @Override
    protected ArrayList<CommandType> getCommandTypes() {
        ArrayList<CommandType> result = super.getCommandTypes();
        // Adds the generated-clock command type to whatever the superclass lists, and leaves the
        // superclass entries untouched.
        result.add(CommandType.CREATE_GENERATED_CLOCK);
        return result;
    }

    public ClockGroupsTable getTable() {
        return table;
    }
}
