package ui.data.coregen.protection;

import java.util.HashMap;
import java.util.List;

import ui.customizerjni.HACGCJModel;

/**
 * Makes the parameter groups of a customizer's model: a group shows the parameters of the GUI group
 * or page of its title, in rows of name and value; when the GUI has no group of that title it shows
 * every parameter of the model.
 */
public class ParamGroupFactory {

    private final HACGCJModel model;

    private ParamGroupFactory(HACGCJModel model) {
        this.model = model;
    }

    public static ParamGroupFactory of(HACGCJModel model) {
        return new ParamGroupFactory(model);
    }

    /** The group of the title, built and filled. */
    public ParamGroup create(String title) {
        // The cast makes otherwise itself null rather than an array holding one null, so the group
        // falls back to every parameter.
        return create(title, (String[]) null);
    }

    /**
     * The group of the title, built and filled; when the GUI has no group of that title it shows
     * the parameters of the names that the model has (every parameter when no names are given).
     */
    public ParamGroup create(String title, String... otherwise) {
        Bif bif = Bif.forModel(model);
        HashMap<String, ParamInfo> all = bif.getParamMap();
        HashMap<String, ParamInfo> params = new HashMap<String, ParamInfo>();
        List<String> names = bif.getGroupParams(title);
        // The GUI's group wins; the given names are used only when the GUI has no group of this
        // title.
        if (names == null && otherwise != null) {
            names = java.util.Arrays.asList(otherwise);
        }
        // Names the model lacks are skipped, and an empty list of names gives a group with no
        // rows.
        if (names == null) {
            params.putAll(all);
        } else {
            for (String name : names) {
                if (all.containsKey(name)) {
                    params.put(name, all.get(name));
                }
            }
        }
        HashMap<Integer, SegmentConfig> columns = new HashMap<Integer, SegmentConfig>();
        columns.put(0, new SegmentConfig("Name", "Parameter", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // ParamRow shows its value in column 1, which is why this column is needed.
        columns.put(1, new SegmentConfig("Value", "Value", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        ParamGroup group = new ParamGroup(model, columns, params, false, null);
        group.setTitle(title);
        // buildControls runs first, because configureTable needs the scroll pane to listen on its
        // viewport.
        group.buildControls();
        group.configureTable();
        return group;
    }
}
