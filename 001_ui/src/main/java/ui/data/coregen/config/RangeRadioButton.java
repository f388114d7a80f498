package ui.data.coregen.config;

import ui.frmwork.resources.Resource;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.xpeguajni.ConfigEntry;

/**
 * A radio button of an entry of a parameter's range: it shows the entry's display text and keeps
 * the entry, whose value is written when the button is chosen.
 */
public class RangeRadioButton extends ResourceRadioButton {

    private final ParamItem item;

    public RangeRadioButton(ParamItem item, Resource resource) {
        // The button shows the item's toString.
        super(item.toString(), resource);
        this.item = item;
    }

    /** The entry of the range that the button stands for. */
    public ConfigEntry getItem() {
        // This is the wrapped entry, not the ParamItem.
        return item.getWrapped();
    }
}
