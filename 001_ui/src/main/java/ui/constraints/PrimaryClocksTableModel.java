/*
 * Table model behind the primary clocks page. Each row holds a constraint fetched for the command
 * types listed in getCommandTypes. For rows that are PrimaryClockConstraint, getValueAt and
 * setValueAt send each column id to the matching getter or setter; every other row and column
 * falls through to the base model. Edited text becomes a Float through toFloat, and a cell fires
 * an update and a change notice only when its setter reports a change.
 */
package ui.constraints;

import java.util.ArrayList;

import ui.data.design.ConstraintSet;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.data.timing.constraints.model.wizard.PrimaryClockConstraint;
import ui.data.timing.wizard.model.ConstraintChangeInfo;
import ui.utils.columns.ColumnDescriptor;

/**
 * The primary clocks of the timing constraints wizard, one a row: whether the clock is created,
 * its name, its period and the times of its rising and falling edges (ns), and its input jitter.
 * The name, the period, the edges and the jitter can be edited.
 */
public class PrimaryClocksTableModel extends ClockTableModelBase {

    private static final long serialVersionUID = 1L;

    /**
     * These are column ids, not view positions: getColumnId maps a table column index to one, and
     * getValueAt and setValueAt switch on the id.
     */
    public static final int CLOCK_NAME_COLUMN = 1;
    public static final int PERIOD_COLUMN = 2;
    public static final int RISE_COLUMN = 3;
    public static final int FALL_COLUMN = 4;
    public static final int JITTER_COLUMN = 5;

    public PrimaryClocksTableModel(ConstraintSet model) {
        super(model);
    }

    @Override
    public ArrayList<ConstraintEntry> getCommandTypes() {
        // PrimaryClocksPanel loads the set's constraints for exactly these types, so rows may be
        // create_clock or set_input_jitter constraints.
        ArrayList<ConstraintEntry> result = new ArrayList<ConstraintEntry>(2);
        result.add(CommandType.CREATE_CLOCK);
        result.add(CommandType.SET_INPUT_JITTER);
        return result;
    }

    @Override
    protected void initColumns() {
        // The base columns are added first and these after them; registerColumns runs once all
        // five are in the list.
        super.initColumns();
        columns.add(new ColumnDescriptor(CLOCK_NAME_COLUMN, String.class, "Clock Name", getColumnTooltip(CLOCK_NAME_COLUMN), true));
        columns.add(new ColumnDescriptor(PERIOD_COLUMN, Float.class, "Period (ns)", getColumnTooltip(PERIOD_COLUMN), true));
        columns.add(new ColumnDescriptor(RISE_COLUMN, Float.class, "Rise At (ns)", getColumnTooltip(RISE_COLUMN), true));
        columns.add(new ColumnDescriptor(FALL_COLUMN, Float.class, "Fall At (ns)", getColumnTooltip(FALL_COLUMN), true));
        columns.add(new ColumnDescriptor(JITTER_COLUMN, Float.class, "Jitter (ns)", getColumnTooltip(JITTER_COLUMN), true));
        registerColumns();
    }

    @Override
    public String getColumnTooltip(int columnId) {
        switch (columnId) {
        case CLOCK_NAME_COLUMN: return "The name of the clock.";
        case PERIOD_COLUMN: return "The period of the clock.";
        case RISE_COLUMN: return "The time of the rising edge of the clock in its period.";
        case FALL_COLUMN: return "The time of the falling edge of the clock in its period.";
        case JITTER_COLUMN: return "The input jitter of the clock.";
        default: return super.getColumnTooltip(columnId);
        }
    }

    @Override
    public Object getValueAt(int row, int column) {
        Constraint constraint = getConstraintAt(row);
        // Any row that is not a PrimaryClockConstraint is left entirely to the base model,
        // including the clock columns.
        if (!(constraint instanceof PrimaryClockConstraint)) {
            return super.getValueAt(row, column);
        }
        PrimaryClockConstraint clock = (PrimaryClockConstraint) constraint;
        switch (getColumnId(column)) {
        case CLOCK_NAME_COLUMN: return clock.getClockName();
        case PERIOD_COLUMN: return clock.getPeriod();
        case RISE_COLUMN: return clock.getRiseEdge();
        case FALL_COLUMN: return clock.getFallEdge();
        case JITTER_COLUMN: return clock.getJitter();
        default: return super.getValueAt(row, column);
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        Constraint constraint = getConstraintAt(row);
        if (!(constraint instanceof PrimaryClockConstraint)) {
            super.setValueAt(value, row, column);
            return;
        }
        PrimaryClockConstraint clock = (PrimaryClockConstraint) constraint;
        Float number = toFloat(value);
        // This is read before any setter runs and then handed to notifyChanged together with the
        // constraint.
        ConstraintChangeInfo change = constraint.getChangeInfo();
        boolean changed;
        switch (getColumnId(column)) {
        // The name is trimmed, so " clk " is stored as "clk"; a null value stays null instead of
        // becoming the text "null".
        case CLOCK_NAME_COLUMN: changed = clock.setClockName(value == null ? null : value.toString().trim()); break;
        // An empty cell or non-numeric text gives null here, so clearing the period hands null to
        // setPeriod.
        case PERIOD_COLUMN: changed = clock.setPeriod(number); break;
        case RISE_COLUMN: changed = clock.setRiseEdge(number); break;
        case FALL_COLUMN: changed = clock.setFallEdge(number); break;
        case JITTER_COLUMN: changed = clock.setJitter(number); break;
        default: super.setValueAt(value, row, column); return;
        }
        // Nothing fires when the setter reports no change, so typing the same value again neither
        // repaints nor notifies.
        if (changed) {
            fireTableCellUpdated(row, column);
            notifyChanged(constraint, change);
        }
    }

    /** The number of the value; null for none or for text that is no number. */
    static Float toFloat(Object value) {
        // Numeric values convert directly: an Integer 10 gives 10.0f and a Double 2.5 gives 2.5f.
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value == null || value.toString().trim().isEmpty()) {
            return null;
        }
        // The text is trimmed before parsing, so " 4.0 " gives 4.0f, while "abc" throws and comes
        // back as null.
        try {
            return Float.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
