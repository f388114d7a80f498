package ui.data.coregen.config.pages.clockconfig.panel;

import javax.swing.JComponent;

import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * A row of the clock configuration table: a group of clocks, or one clock.
 */
public class AddrSpace extends ExpandableTableRow<AddrSpace> {

    private final ParamTableModelImpl group;
    private final AddrSpaceCollection clock;

    /**
     * Exactly one of group and clock is non-null: this constructor makes a group row, the other a
     * clock row.
     */
    public AddrSpace(ParamTableModelImpl group, TableModelBase model) {
        super(model);
        this.group = group;
        this.clock = null;
    }

    public AddrSpace(AddrSpaceCollection clock, TableModelBase model) {
        super(model);
        this.group = null;
        this.clock = clock;
    }

    public boolean isGroup() {
        return group != null;
    }

    /** The clock of the row; null for a group. */
    public AddrSpaceCollection getClock() {
        return clock;
    }

    @Override
    public String getLabel(boolean full) {
        // full is not used. The label is always the group's or the clock's name.
        return isGroup() ? group.getName() : clock.getName();
    }

    /** A group, and the component column of a clock, give the row itself. */
    @Override
    public Object getCellValue(int column) {
        // For example, in the COMP column a clock row gives itself; the other columns give the
        // clock's value.
        if (isGroup() || column == ValueCache.COMP.getIndex()) {
            return this;
        }
        return clock.getValue(column);
    }

    @Override
    public boolean isCellEditable(int column) {
        // A clock cell is editable only when its column has an editor.
        return !isGroup() && getEditorComponent(column) != null;
    }

    /** The editor of the column; null for a group or a column without editor. */
    public JComponent getEditorComponent(int column) {
        if (isGroup()) {
            return null;
        }
        ConfigEntry entry = clock.getEntry(column);
        // A column without an entry has no editor.
        return entry == null ? null : entry.getEditor();
    }
}
