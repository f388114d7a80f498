/*
 * Table model for set_clock_groups constraints: column 0 shows the group label, columns 1 and 2
 * show the first and second clock of the group, and any other column falls back to the superclass.
 * Only the label column can be edited. A successful edit fires a cell update, records the change
 * and notifies listeners, in that order.
 */
package ui.constraints;

import java.util.ArrayList;

import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.data.timing.wizard.model.ConstraintChangeInfo;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.model.constraints.types.ClockGroupConstraint;
import ui.data.design.ConstraintSet;
import ui.resources.MainMenuMgr;
import ui.utils.StringUtils;
import ui.utils.columns.ColumnDescriptor;

/**
 * Constraint data stored in a table
 *
 */
public class ClockGroupsTableModel extends ClockTableModelBase {
    /**
     * Column of the first clock.
     */
    public static final int CLOCK_ONE_COLUMN = 0x1;
    /**
     * Column of the second clock.
     */
    public static final int CLOCK_TWO_COLUMN = 0x2;

    public ClockGroupsTableModel(ConstraintSet model) {
        super(model);
    }

    @Override
    public ArrayList<ConstraintEntry> getCommandTypes() {
        ArrayList<ConstraintEntry> result = new ArrayList<ConstraintEntry>(1);
        result.add(CommandType.SET_CLOCK_GROUPS);
        return result;
    }

    /**
     * Localized description for a clock column
     * @param column is CLOCK_ONE_COLUMN or CLOCK_TWO_COLUMN
     * @return a human readable description
     */
    @Override
    public String getClockName(int column)
    {
        // A valid name from the superclass takes precedence, and the localized default for the
        // column is used only when that name fails StringUtils.isValid.
        String result = super.getClockName(column);
        if (!StringUtils.isValid(result)) {
            MainMenuMgr text = null;
            switch (column) {
                case CLOCK_ONE_COLUMN:
                    text = MainMenuMgr.LogicallyExclusiveClockGroupsWithInteractionTableModel_REQUIRED_CLOCKS_TOBE_INCLUDED;
                    break;
                case CLOCK_TWO_COLUMN:
                    text = MainMenuMgr.LogicallyExclusiveClockGroupsWithInteractionTableModel_REQUIRED_CLOCKS_TOBE_INCLUDED_IN;
                    break;
            }
            result = localize(text);
        }
        return result;
    }

    @Override
    protected void initColumns()
    {
        // The superclass columns are added first, and the two clock columns are appended after
        // them.
        super.initColumns();
        columns.add(new ColumnDescriptor(CLOCK_ONE_COLUMN, String.class, "Clock 1", getClockName(CLOCK_ONE_COLUMN), false));
        columns.add(new ColumnDescriptor(CLOCK_TWO_COLUMN, String.class, "Clock 2", getClockName(CLOCK_TWO_COLUMN), false));
    }

    @Override
    public Object getValueAt(int row, int modelColumn) {
        Object result = null;
        Constraint constraint = getConstraintAt(row);
        if (constraint != null && constraint instanceof ClockGroupConstraint) {
            ClockGroupConstraint clockGroup = (ClockGroupConstraint) constraint;
            // The incoming column goes through columns.getModelIndex, so the cases match model ids
            // rather than view positions. For example, id 2 returns getClockAt(1), the group's
            // second clock.
            switch (columns.getModelIndex(modelColumn)) {
                case 0:
                    result = clockGroup.getLabel();
                    break;
                case CLOCK_ONE_COLUMN:
                    result = clockGroup.getClockAt(0);
                    break;
                case CLOCK_TWO_COLUMN:
                    result = clockGroup.getClockAt(1);
                    break;
                default:
                    result = super.getValueAt(row, modelColumn);
                    break;
            }
        } else {
            // Rows that hold no clock-group constraint, including null rows, are handled entirely
            // by the superclass.
            result = super.getValueAt(row, modelColumn);
        }
        return result;
    }

    @Override
    public void setValueAt(Object newValue, int row, int modelColumn) {
        Constraint constraint = getConstraintAt(row);
        if (constraint != null && constraint instanceof ClockGroupConstraint) {
            boolean constraintDidChange = false;
            // The change info is fetched before applyValue runs, and that same object is later
            // passed to recordChange.
            ConstraintChangeInfo changeInfo = constraint.getChangeInfo();
            ClockGroupConstraint clockGroup = (ClockGroupConstraint) constraint;
            switch (columns.getModelIndex(modelColumn)) {
                case 0:
                    // Only the label column is editable, and applyValue reports whether the
                    // constraint actually changed. Every other column is ignored here.
                    constraintDidChange = clockGroup.applyValue(newValue);
                    break;
                default:
                    break;
            }
            // Nothing is fired or recorded when the value is unchanged, so edits that make no
            // difference leave no trace in the change history.
            if (constraintDidChange) {
                fireTableCellUpdated(row, modelColumn);
                recordChange(constraint, changeInfo);
                notifyConstraintChanged(constraint);
            }
        }
    }

}
