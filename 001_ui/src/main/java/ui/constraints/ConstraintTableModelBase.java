package ui.constraints;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.design.ConstraintSet;
import ui.data.timing.clock.constr.constraints.ConstraintList;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.data.timing.wizard.model.ConstraintChangeInfo;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;
import ui.utils.columns.ColumnDescriptor;
import ui.utils.columns.ColumnModel;

/**
 * The model of a table of constraints of the timing constraints wizard: the constraints of the
 * page's command types, taken from the wizard's constraint set, one a row, and its columns, which
 * the subclasses add after the check column (id 0: whether the constraint is created). The columns
 * are known by their ids (see ColumnModel); the listeners hear of each constraint that an edit
 * changes.
 */
public abstract class ConstraintTableModelBase extends AbstractTableModel {

    /** The id of the check column, which every table has first. */
    public static final int CHECK_COLUMN = 0;

    /** The constraint set that the rows are taken from. */
    protected final ConstraintSet constraintSet;

    /** The constraints shown, one a row. */
    protected List<Constraint> rows = new ArrayList<Constraint>();

    /** The columns, in the order shown. */
    protected final ColumnModel columns = new ColumnModel();

    /** The same columns, under the name that some models use. */
    protected final ColumnModel columnModel = columns;

    private final List<ConstraintListener> listeners = new ArrayList<ConstraintListener>();

    protected ConstraintTableModelBase(ConstraintSet constraintSet) {
        this.constraintSet = constraintSet;
        // This runs from the constructor, before the subclass's field initialisers. Overrides of
        // initColumns must not use the subclass's own initialised fields, and must call
        // finishColumns when they are done.
        initColumns();
    }

    //======================================================================
    // Columns
    //======================================================================

    /** Adds the columns; subclasses add theirs after these and then call finishColumns. */
    protected void initColumns() {
        // It is added first, so every subclass column comes after it.
        columns.add(new ColumnDescriptor(CHECK_COLUMN, Boolean.class, "", getColumnTooltip(CHECK_COLUMN), true));
    }

    /** The columns are all added: the tables hear that the columns changed. */
    protected void finishColumns() {
        fireTableStructureChanged();
    }

    /** See finishColumns. */
    protected void registerColumns() {
        finishColumns();
    }

    /** The tooltip of the column of the id; null when it has none. */
    public String getColumnTooltip(int columnId) {
        return (columnId == CHECK_COLUMN) ? "Check to create the constraint of the row." : null;
    }

    /** The name of a clock column of the id, as the constraints give it; null here. */
    public String getClockName(int columnId) {
        return null;
    }

    @Override
    public int getColumnCount() {
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return columns.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return columns.getColumnClass(column);
    }

    /** The id of the column at the index. */
    public int getColumnId(int column) {
        return columns.getColumnId(column);
    }

    /** The index of the column of the id, or -1. */
    public int getColumnIndex(int columnId) {
        return columns.getColumnIndex(columnId);
    }

    /** The text of the resource, as the loaded text tables give it; null for none. */
    protected String localize(Resource text) {
        return (text == null) ? null : ResourceHelper.getResourceDescription(text);
    }

    /** See localize. */
    protected String resolveText(Resource text) {
        return localize(text);
    }

    //======================================================================
    // Rows
    //======================================================================

    /** The command types of the constraints that the table shows. */
    public abstract ArrayList<ConstraintEntry> getCommandTypes();

    /** The command types of the constraints that the table shows, as types of commands. */
    public abstract ArrayList<CommandType> getSelectableCommandTypes();

    /** Whether the table shows the constraint. */
    protected boolean isEligible(Constraint constraint) {
        // Only null is refused here; subclasses narrow what their table takes.
        return constraint != null;
    }

    /** Shows the constraints that the table takes, in their order. */
    public void setConstraints(List<? extends Constraint> constraints) {
        ArrayList<Constraint> eligible = new ArrayList<Constraint>();
        // A null list empties the table.
        if (constraints != null) {
            for (Constraint constraint : constraints) {
                if (isEligible(constraint)) {
                    eligible.add(constraint);
                }
            }
        }
        // The list is replaced rather than changed in place, and the whole table is told.
        rows = eligible;
        fireTableDataChanged();
    }

    /** Shows the constraints of the set at the indexes (see ConstraintSet.filterByCommandTypes). */
    public void setFilter(List<Integer> indexes) {
        ArrayList<Constraint> constraints = new ArrayList<Constraint>();
        if (indexes != null && constraintSet != null) {
            for (Integer index : indexes) {
                constraints.add(constraintSet.getConstraintAt(index));
            }
        }
        setConstraints(constraints);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    /** The number of rows before any filter of the table. */
    public int getTotalRowCount() {
        // The same as getRowCount here, since this model filters no rows.
        return rows.size();
    }

    /** The constraint of the row; null for a row that there is not. */
    public Constraint getConstraintAt(int row) {
        // A row out of range gives null instead of throwing, and the callers check for null.
        return (row >= 0 && row < rows.size()) ? rows.get(row) : null;
    }

    /** The row of the constraint, or -1. */
    public int getRowOf(Object constraint) {
        // indexOf goes by equals, so the row of the first equal constraint is given.
        return rows.indexOf(constraint);
    }

    //======================================================================
    // Cells
    //======================================================================

    /** The check column shows whether the constraint is created; the subclasses give the others. */
    @Override
    public Object getValueAt(int row, int column) {
        Constraint constraint = getConstraintAt(row);
        if (constraint != null && getColumnId(column) == CHECK_COLUMN) {
            return constraint.isEnabled();
        }
        // Every column besides the check column gives null here.
        return null;
    }

    /** The check column checks or unchecks the constraint; the subclasses set the others. */
    @Override
    public void setValueAt(Object value, int row, int column) {
        Constraint constraint = getConstraintAt(row);
        // A non-Boolean value for the check column is ignored, as is every other column here.
        if (constraint != null && getColumnId(column) == CHECK_COLUMN && value instanceof Boolean) {
            // The change info is taken before setEnabled, so the listeners learn what the
            // constraint was before the edit. Nothing is fired unless setEnabled returns true.
            ConstraintChangeInfo change = constraint.getChangeInfo();
            if (constraint.setEnabled((Boolean) value)) {
                fireTableCellUpdated(row, column);
                notifyChanged(constraint, change);
            }
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        Constraint constraint = getConstraintAt(row);
        // A constraint the database does not let change is read-only in every column, the check
        // column included.
        if (constraint == null || !constraint.isEditable()) {
            return false;
        }
        ColumnDescriptor descriptor = columns.getColumn(column);
        return descriptor != null && descriptor.isEditable();
    }

    //======================================================================
    // Changes
    //======================================================================

    public void addListener(ConstraintListener listener) {
        // A listener added twice is told once. Both contains and remove go by equals.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConstraintListener listener) {
        listeners.remove(listener);
    }

    /** The listeners hear that the constraint was edited, and what it was before. */
    protected void recordChange(Constraint constraint, ConstraintChangeInfo change) {
        // A copy is walked, so a listener may add or remove listeners while it is being told.
        for (ConstraintListener listener : new ArrayList<ConstraintListener>(listeners)) {
            listener.onConstraintUpdated(constraint, change);
        }
    }

    /** The row of the constraint is drawn again. */
    protected void notifyConstraintChanged(Constraint constraint) {
        updateRowState(constraint);
    }

    /** The constraint was edited: its row is drawn again and the listeners hear of it. */
    protected void notifyChanged(Constraint constraint, ConstraintChangeInfo change) {
        // The row is redrawn before the listeners hear of the change.
        notifyConstraintChanged(constraint);
        recordChange(constraint, change);
    }

    /** The row of the constraint is drawn again. */
    protected void updateRowState(Constraint constraint) {
        int row = getRowOf(constraint);
        // A constraint that the table does not show fires nothing.
        if (row >= 0) {
            fireTableRowsUpdated(row, row);
        }
    }

    /** A constraint was added to the set: it is shown when the table takes it. */
    public void addConstraint(Constraint constraint) {
        // A constraint that the table does not take is neither shown nor announced to the
        // listeners.
        if (isEligible(constraint)) {
            rows.add(constraint);
            // The new row is last. Example: with 4 rows before, row 4 is inserted.
            fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
            for (ConstraintListener listener : new ArrayList<ConstraintListener>(listeners)) {
                listener.onConstraintAdded(constraint);
            }
        }
    }

    /** The constraints were read again from the list: the listeners hear of it. */
    public void reload(ConstraintList list) {
        // A null list throws here. The rows are replaced before the listeners are told, so they
        // see the new rows.
        setConstraints(list.getConstraintsFor(getCommandTypes()));
        for (ConstraintListener listener : new ArrayList<ConstraintListener>(listeners)) {
            listener.onConstraintsChanged(list);
        }
    }
}
