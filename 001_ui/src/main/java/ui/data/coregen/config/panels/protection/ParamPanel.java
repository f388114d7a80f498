package ui.data.coregen.config.panels.protection;

import java.util.HashMap;
import java.util.function.Function;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.protection.ParamChangeEvent;
import ui.data.coregen.protection.ParamGroup;
import ui.data.coregen.protection.ParamInfo;
import ui.data.coregen.protection.SegmentConfig;

/**
 * A parameter group of a processing-system page whose parameters are described by the page's
 * parameter files: findParam gives the description of the files, bound to the model, and the rows
 * show the parameters of the group by name and value.
 */
public class ParamPanel extends ParamGroup {

    private final Function<String, ParamInfo> lookup;

    /**
     * A panel of the parameters (descriptions by name); lookup gives the bound description of a
     * name, null for a name the files do not describe.
     */
    public ParamPanel(HACGCJModel model, String title, HashMap<String, ParamInfo> params,
            Function<String, ParamInfo> lookup) {
        // The table has two columns by index: 0 for the name and 1 for the value.
        super(model, columns(), params, false, null);
        this.lookup = lookup;
        setTitle(title);
        // lookup is assigned before buildControls and configureTable, so any findParam they make
        // can use it.
        buildControls();
        configureTable();
    }

    private static HashMap<Integer, SegmentConfig> columns() {
        HashMap<Integer, SegmentConfig> columns = new HashMap<Integer, SegmentConfig>();
        columns.put(0, new SegmentConfig("Name", "Parameter", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        columns.put(1, new SegmentConfig("Value", "Value", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return columns;
    }

    /** The description of the files for the key, bound to the model; else the group's own. */
    @Override
    public ParamInfo findParam(String key) {
        // lookup is null while the super constructor runs, or when none is given. Either way the
        // group's own description is used.
        ParamInfo param = lookup != null ? lookup.apply(key) : null;
        return param != null ? param : super.findParam(key);
    }

    /** Sets the value of the event on the model (see apply). */
    public void applyState(ParamChangeEvent event) {
        // Applies the event exactly as apply does.
        apply(event);
    }
}
