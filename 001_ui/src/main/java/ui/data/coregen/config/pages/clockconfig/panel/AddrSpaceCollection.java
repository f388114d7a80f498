package ui.data.coregen.config.pages.clockconfig.panel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;

/**
 * The data of a clock row of the clock configuration table: the clock's name and the parameters of
 * its source, requested frequency, enable and mode (each may be null). The actual frequency is the
 * parameter given, else that of the requested one with "PCW_ACT_" for "PCW_"; the range is that of
 * the requested one.
 */
public class AddrSpaceCollection {

    private final HACGCJModel model;
    private final ConfigEntries entries;
    private final String name;
    private final String source;
    private final String requested;
    private final String enable;
    private final String mode;
    private final String actual;
    /**
     * This is never null, because setGroupName stores "" in place of null.
     */
    private String groupName = ""; //$NON-NLS-1$

    public AddrSpaceCollection(HACGCJModel model, ConfigEntries entries, String name, String source,
            String requested, String enable, String mode) {
        this.model = model;
        this.entries = entries;
        this.name = name;
        this.source = source;
        this.requested = requested;
        this.enable = enable;
        this.mode = mode;
        // With actual left null, getActualParam always derives the parameter from the requested
        // one.
        this.actual = null;
    }

    /**
     * A clock that is enabled by its own parameter (a fabric clock): the enable comes first, and the
     * parameter of the actual frequency may be given (null to derive it from the requested one).
     */
    public AddrSpaceCollection(HACGCJModel model, ConfigEntries entries, String enable, String name,
            String source, String requested, String mode, String actual) {
        this.model = model;
        this.entries = entries;
        this.name = name;
        this.source = source;
        this.requested = requested;
        this.enable = enable;
        this.mode = mode;
        this.actual = actual;
    }

    public String getName() {
        return name == null ? "" : name; //$NON-NLS-1$
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName == null ? "" : groupName; //$NON-NLS-1$
    }

    public String getEnable() {
        return enable;
    }

    public String getMode() {
        return mode;
    }

    /** The parameter of the actual frequency; null when there is no requested one. */
    public String getActualParam() {
        if (actual != null) {
            return actual;
        }
        if (requested == null) {
            return null;
        }
        // substring(4) drops the four characters of "PCW_". For example,
        // "PCW_SDIO_PERIPHERAL_FREQMHZ" becomes "PCW_ACT_SDIO_PERIPHERAL_FREQMHZ". A name without
        // the prefix is used as is.
        return requested.startsWith("PCW_") ? "PCW_ACT_" + requested.substring(4) : requested; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The value of the column: the name (COMP), the parameter of the source or the requested
     * frequency (CLKSRC, REQFREQ), the actual frequency, the range of the requested frequency and
     * the group (ACTFREQ, RANGE, CLASS as text).
     */
    public Object getValue(int column) {
        // The index is the model index, in the order of ValueCache. An index outside 0 to 5 makes
        // List.get throw IndexOutOfBoundsException.
        switch (ValueCache.getColumns().get(column)) {
        case COMP:
            return getName();
        case CLKSRC:
            return source;
        case REQFREQ:
            return requested;
        case ACTFREQ: {
            String actual = getActualParam();
            String value = actual == null ? null : model.getParamValue(actual);
            // A missing parameter or value shows as an empty cell rather than null.
            return value == null ? "" : value; //$NON-NLS-1$
        }
        case RANGE: {
            ParamInfo info = requested == null ? null : model.getIpCore().getParamTable().findParam(requested, false);
            // The range is blank only when both bounds are empty. A single empty bound still
            // shows, for example "10 - ".
            if (info == null || (info.getMinValue().isEmpty() && info.getMaxValue().isEmpty())) {
                return ""; //$NON-NLS-1$
            }
            return info.getMinValue() + " - " + info.getMaxValue(); //$NON-NLS-1$
        }
        case CLASS:
            return groupName;
        default:
            return null;
        }
    }

    /** The parameter that a value of a cell names. */
    public String toParamName(String value) {
        return value == null ? null : value.trim();
    }

    /** The entry of the parameter in the column; null when the column names none. */
    public ConfigEntry getEntry(int column) {
        if (column == ValueCache.COMP.getIndex()) {
            // The component cell edits the clock's enable, so a clock without one has no entry
            // here.
            return enable == null ? null : entries.get(enable);
        }
        if (column != ValueCache.CLKSRC.getIndex() && column != ValueCache.REQFREQ.getIndex()) {
            return null;
        }
        Object value = getValue(column);
        // These cells hold parameter names. A null name yields no entry.
        return value instanceof String ? entries.get(toParamName((String) value)) : null;
    }

    /** Whether the clock is enabled: it has no enable, or its enable is set. */
    public boolean isEnabled() {
        if (enable == null) {
            return true;
        }
        String value = model.getParamValue(enable);
        // Only "1" or "true" (in any case) count as set. A missing value, "0" or any other text
        // means disabled.
        return value != null && (value.equals("1") || value.equalsIgnoreCase("true")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public String toString() {
        return getName();
    }
}
