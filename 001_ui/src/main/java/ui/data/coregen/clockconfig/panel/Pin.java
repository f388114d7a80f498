package ui.data.coregen.clockconfig.panel;

import java.util.Map;

import javax.swing.JComponent;

import ui.customizerjni.HACGCJModel;

/**
 * One clock of the clock tree table: the parameter of its frequency, its divisors, its source, the
 * parameter that enables it, the parameter of its range and of its fabric frequency (each may be
 * null). The component column shows the enable, the other columns the parameters of theirs.
 */
public class Pin extends ParamEntry {

    private final HACGCJModel model;
    private final String clock;
    private final String divisor0;
    private final String divisor1;
    private final String source;
    private final String enable;
    private final String range;
    private final String frequency;
    /**
     * Never null: it is "" until a group is set, so the CLASS column shows a blank.
     */
    private String parentName = ""; //$NON-NLS-1$

    public Pin(HACGCJModel model, Map<String, ParamCell> cells, String clock, String divisor0,
            String divisor1, String source, String enable, String range, String frequency) {
        super(cells);
        this.model = model;
        this.clock = clock;
        this.divisor0 = divisor0;
        this.divisor1 = divisor1;
        this.source = source;
        this.enable = enable;
        this.range = range;
        this.frequency = frequency;
    }

    /** The display name of the clock's parameter, else the parameter's name. */
    @Override
    public String getName() {
        ParamCell cell = clock == null ? null : cells.get(clock);
        String name = cell != null ? cell.getDescriptor().getName() : null;
        // Falls back to the parameter's name; a null clock gives the text "null".
        return name != null && !name.isEmpty() ? name : String.valueOf(clock);
    }

    /** The group of the clock. */
    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName == null ? "" : parentName; //$NON-NLS-1$
    }

    /** The parameter of the clock's frequency. */
    public String getClock() {
        return clock;
    }

    /** The parameter that enables the clock; null for a clock that is always on. */
    public String getEnable() {
        return enable;
    }

    /** The parameter of the fabric frequency; null for none. */
    public String getFrequency() {
        return frequency;
    }

    @Override
    public Object getValue(int column) {
        // The column is looked up by its position in ClockColumn.getColumns().
        switch (ClockColumn.getColumns().get(column)) {
        case COMP:
            return clock;
        case CLKSRC:
            return source;
        case DIVISOR0:
            return divisor0;
        case DIVISOR1:
            return divisor1;
        case RANGE:
            // Without a range parameter, the range column shows the range of the clock's own
            // parameter.
            return range != null ? range : clock;
        case CLASS:
            // The group name is shown as plain text; ValueCellRenderer looks up no parameter in
            // the CLASS column.
            return parentName;
        default:
            return null;
        }
    }

    /** The component column is edited by the clock's enable. */
    @Override
    public JComponent getEditorComponent(int column) {
        // A clock without an enable, or whose enable has no cell, has no editor in the component
        // column.
        if (column == ClockColumn.COMP.getIndex()) {
            ParamCell cell = enable == null ? null : cells.get(enable);
            return cell == null ? null : cell.getEditor();
        }
        return super.getEditorComponent(column);
    }

    /** Whether the clock is enabled: it has no enable, or its enable is set. */
    public boolean isEnabled() {
        if (enable == null) {
            return true;
        }
        String value = model.getParamValue(enable);
        // Only "1", or "true" in any case, counts as on; null, "0" and any other value count as
        // off.
        return value != null && (value.equals("1") || value.equalsIgnoreCase("true")); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
