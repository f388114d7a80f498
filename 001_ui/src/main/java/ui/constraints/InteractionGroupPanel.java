/*
 * Wizard page panel that shows clock-group constraints in a ClockGroupsTable, built from the
 * wizard's constraint set and limited to the model's selectable command types. Unlike
 * ClockGroupPanel, it keeps the inherited command types.
 */
package ui.constraints;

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
public class InteractionGroupPanel extends ConstraintPanel {
    private ClockGroupsTable table;

    public InteractionGroupPanel(TimingConstraintsWizard wizard, WizardPage page, CommandType pageCommandType, FloorplanView view) {
        super(wizard, page, pageCommandType, view);
        // The table is assigned only in createContentPanel, so the superclass constructor must
        // have run it before this line executes.
        BaseTable baseTable = getInteractionTable().getBaseTable();
        baseTable.initialize();
        // column widths scaled for the display
        TableHelper.setColumnWidth(baseTable, 1, SwingUtils.scale(250.0F));
        TableHelper.setColumnWidth(baseTable, 2, SwingUtils.scale(250.0F));
    }

    @Override
    public JPanel createContentPanel() {
        ConstraintSet model = getWizard().getConstraintSet();
        // The model is filled before the table is built, so the table sees the filtered
        // constraints from the start.
        ConstraintTableModelBase tableModel = new ClockGroupsTableModel(model);
        tableModel.setConstraints(model.filterBy(tableModel.getSelectableCommandTypes()));
        table = new ClockGroupsTable(getWizard(), floorplan, tableModel);
        return table;
    }

    /**
     * @return the table
     */
    public ClockGroupsTable getInteractionTable() {
        return table;
    }
}
