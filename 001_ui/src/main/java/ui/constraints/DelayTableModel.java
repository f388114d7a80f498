package ui.constraints;

import java.util.ArrayList;

import ui.data.timing.clock.constr.constraints.ConstraintList;
import ui.data.timing.clock.constr.constraints.DelayConstraint;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.data.timing.wizard.model.ConstraintChangeInfo;

/**
 * The input or output delays of the timing constraints wizard, one a row: the interface (the
 * ports), the clock they are timed by, and the type of the delay, which can be edited: whether it
 * is System or Source synchronous, its alignment, and its data rate and edge.
 */
public class DelayTableModel extends ConstraintTableModel {

    private static final long serialVersionUID = 1L;

    private final boolean input;

    /**
     * @param input whether the rows are input delays (output delays otherwise)
     */
    public DelayTableModel(ConstraintList list, boolean input) {
        super(list);
        this.input = input;
    }

    public boolean isInput() {
        return input;
    }

    @Override
    public ArrayList<ConstraintEntry> getCommandTypes() {
        // One command only: the model holds either input delays or output delays, never both.
        ArrayList<ConstraintEntry> result = new ArrayList<ConstraintEntry>(1);
        result.add(input ? CommandType.SET_INPUT_DELAY : CommandType.SET_OUTPUT_DELAY);
        return result;
    }

    @Override
    public String getColumnTooltip(int columnId) {
        switch (columnId) {
        case COLUMN_INTERFACE: return "The ports of the delay.";
        case COLUMN_CLOCK: return "The clock that the delay is timed by.";
        case COLUMN_SYNCHRONOUS: return "System synchronous (a common clock) or Source synchronous (a forwarded clock).";
        case COLUMN_ALIGNMENT: return "How the data is aligned with the clock.";
        case COLUMN_DATA_RATE_EDGE: return "Single data rate on the rising or falling edge, or dual data rate.";
        default: return super.getColumnTooltip(columnId);
        }
    }

    @Override
    public Object getValueAt(int row, int column) {
        Constraint constraint = getConstraintAt(row);
        if (!(constraint instanceof DelayConstraint)) {
            return super.getValueAt(row, column);
        }
        DelayConstraint delay = (DelayConstraint) constraint;
        switch (getColumnId(column)) {
        case COLUMN_INTERFACE: return delay.getInterfaceName();
        case COLUMN_CLOCK: return delay.getClockName();
        case COLUMN_SYNCHRONOUS: return delay.getSynchronous();
        case COLUMN_ALIGNMENT: {
            String synchronous = delay.getSynchronous();
            // The alignment is read for the current synchronous type, so it follows a change in
            // that column.
            return delay.isInput() ? delay.getInputAlignment(synchronous) : delay.getOutputAlignment(synchronous);
        }
        case COLUMN_DATA_RATE_EDGE: return delay.getDataRate();
        default: return super.getValueAt(row, column);
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        Constraint constraint = getConstraintAt(row);
        // Ids below COLUMN_SYNCHRONOUS go to the base model. The editable type columns must
        // therefore keep ids from COLUMN_SYNCHRONOUS up.
        if (!(constraint instanceof DelayConstraint) || getColumnId(column) < COLUMN_SYNCHRONOUS) {
            super.setValueAt(value, row, column);
            return;
        }
        DelayConstraint delay = (DelayConstraint) constraint;
        // A null value stays null rather than becoming the text "null".
        String text = (value == null) ? null : value.toString();
        // Taken before the setter runs, then handed to notifyChanged together with the edited
        // constraint.
        ConstraintChangeInfo change = constraint.getChangeInfo();
        boolean changed;
        switch (getColumnId(column)) {
        case COLUMN_SYNCHRONOUS: changed = delay.setSynchronous(text); break;
        case COLUMN_ALIGNMENT: changed = delay.setAlignment(text); break;
        case COLUMN_DATA_RATE_EDGE: changed = delay.setDataRate(text); break;
        default: changed = false; break;
        }
        // Nothing is fired or told when the setter reports no change.
        if (changed) {
            // the type of the delay decides its other values: the whole row is drawn again
            fireTableRowsUpdated(row, row);
            notifyChanged(constraint, change);
        }
    }
}
