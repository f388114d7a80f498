/*
 * A tree node wrapping one ConfigEntry; its display text serves as both the node label and
 * toString.
 */
package ui.data.coregen.config;

import ui.utils.swing.combo.TreeNodeBase;
import ui.xpeguajni.ConfigEntry;

public class ParamItem  extends TreeNodeBase {
    ConfigEntry wrapped;
    public ParamItem(ConfigEntry entry) {
        super(entry.getDisplayText());
        wrapped = entry;
    }

    public String toString() {
        return wrapped.getDisplayText();
    }
    
    public ConfigEntry getWrapped() {
        return wrapped;
    }
}
