package ui.data.coregen.protection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.customizerjni.GuiItem;
import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiItem;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamEntry;
import ui.customizerjni.ParamEntryIterator;
import ui.customizerjni.RangeType;

/**
 * The descriptions of the parameters of a customizer's model, as the protection editors bind them
 * (see ParamInfo): each parameter's name, display name, widget ("comboBox", "checkBox" or
 * "textEdit") and description, taken from the model's spec and the item of its GUI that edits the
 * parameter. It also tells which parameters a group or page of the GUI holds.
 */
public class Bif {

    private final HACGCJModel model;
    /**
     * Built on the first getParamMap call and then kept, so parameters added to the model later do
     * not appear in it.
     */
    private HashMap<String, ParamInfo> params;

    private Bif(HACGCJModel model) {
        this.model = model;
    }

    /** The descriptions of the parameters of the model. */
    public static Bif forModel(HACGCJModel model) {
        // Each call makes a new instance with its own cache, so callers that call this repeatedly
        // rebuild the map each time.
        return new Bif(model);
    }

    /** The descriptions of every parameter of the model, by name. */
    public HashMap<String, ParamInfo> getParamMap() {
        if (params == null) {
            params = new HashMap<String, ParamInfo>();
            ParamEntryIterator iterator = model.getCustomization().getParamTable().entryIterator();
            while (iterator.hasNext()) {
                ParamEntry entry = iterator.nextEntry();
                // A later entry with the same name replaces an earlier one.
                params.put(entry.getName(), describe(entry));
            }
        }
        return params;
    }

    /** The descriptions of every parameter of the model, by name (see getParamMap). */
    public HashMap<String, ParamInfo> paramMap() {
        return getParamMap();
    }

    /** The description of the parameter, its widget taken from the GUI item that edits it. */
    static ParamInfo describe(ParamEntry entry) {
        String widget;
        // The GUI item's type decides the widget. Without such an item, a "bool" value type gives
        // a check box and a discrete range a combo box.
        GuiItem item = HACGCJModel.resolveItem(entry.getName());
        if (item instanceof HACGCGuiParam) {
            GuiItemType type = ((HACGCGuiParam) item).getGuiType();
            // Radio groups and editable combo boxes are also shown as comboBox.
            if (type == GuiItemType.HACGC_GUI_COMBO_BOX || type == GuiItemType.HACGC_GUI_RADIO_GROUP
                    || type == GuiItemType.HACGC_GUI_EDIT_COMBO_BOX) {
                widget = "comboBox"; //$NON-NLS-1$
            } else if (type == GuiItemType.HACGC_GUI_CHECK_BOX
                    || type == GuiItemType.HACGC_GUI_CONFIRMATION_CHECK_BOX) {
                widget = "checkBox"; //$NON-NLS-1$
            } else {
                widget = "textEdit"; //$NON-NLS-1$
            }
        } else if ("bool".equals(entry.getValueType())) { //$NON-NLS-1$
            widget = "checkBox"; //$NON-NLS-1$
        } else if (entry.getKind() == RangeType.DISCRETE) {
            widget = "comboBox"; //$NON-NLS-1$
        } else {
            widget = "textEdit"; //$NON-NLS-1$
        }
        String description = entry.getDescription();
        // A null description becomes the empty string, so a ParamInfo never carries null for it.
        return new ParamInfo(entry.getName(), entry.getDisplayName(), widget,
                description == null ? "" : description); //$NON-NLS-1$
    }

    /**
     * The names of the parameters that the group or page of the GUI with the title (its display
     * name or name) holds, at any depth; null when the GUI has no such group.
     */
    public List<String> getGroupParams(String title) {
        HACGCGuiItem root = model.getCustomization().getRootItem();
        HACGCGuiItem group = root == null ? null : findGroup(root, title);
        // Null, not an empty list, when the GUI has no root or no matching group. A matching group
        // without parameters gives an empty list.
        if (group == null) {
            return null;
        }
        List<String> names = new ArrayList<String>();
        collectParams(group, names);
        return names;
    }

    private static HACGCGuiItem findGroup(HACGCGuiItem item, String title) {
        // Pre-order, depth-first search: a child is tested before its own descendants and before
        // later siblings, so the first match in GUI order wins. Parameters never match, and the
        // match ignores case.
        for (HACGCGuiItem child : item.getChildren()) {
            if (!(child instanceof HACGCGuiParam)
                    && (title.equalsIgnoreCase(child.getDisplayName()) || title.equalsIgnoreCase(child.getName()))) {
                return child;
            }
            HACGCGuiItem found = findGroup(child, title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectParams(HACGCGuiItem item, List<String> names) {
        for (HACGCGuiItem child : item.getChildren()) {
            // Parameters are treated as leaves: each is listed in GUI order and its children are
            // not visited.
            if (child instanceof HACGCGuiParam) {
                names.add(child.getName());
            } else {
                collectParams(child, names);
            }
        }
    }
}
