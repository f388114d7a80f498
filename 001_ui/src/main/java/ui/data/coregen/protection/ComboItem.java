package ui.data.coregen.protection;

import ui.customizerjni.ParamDef;
import ui.utils.swing.combo.TreeNodeBase;

/**
 * A choice of a ComboParamEditor: one value of the parameter with its label. As a tree node of the
 * combo box it can be marked invalid.
 */
public class ComboItem extends TreeNodeBase {

    private final ParamDef def;

    public ComboItem(ParamDef def) {
        super(def, true);
        this.def = def;
    }

    /** The value and label of the choice. */
    public ParamDef getDef() {
        return def;
    }

    /** The label of the choice, else its value. */
    @Override
    public String toString() {
        String label = def.getLabel();
        // A null or empty label falls back to the value, so a choice is not shown blank while it
        // has a value.
        return (label == null || label.isEmpty()) ? def.getValue() : label;
    }
}
