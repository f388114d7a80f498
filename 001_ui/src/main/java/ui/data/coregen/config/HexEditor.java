package ui.data.coregen.config;

import ui.frmwork.resources.Resource;
import ui.xpeguajni.XPG_GuiParam;
import ui.xpeguajni.XPG_JModel;

/**
 * Edits a parameter of a generated IP view as a hexadecimal number: the field shows the value with
 * a "0x" prefix, and a typed number without the prefix is taken as hexadecimal.
 */
public class HexEditor extends TextEditor {

    public HexEditor(XPG_JModel model, XPG_GuiParam param, Resource resource) {
        super(model, param, resource);
    }

    @Override
    protected String toText(String value) {
        return HexValues.toHexText(value);
    }

    @Override
    protected String toValue(String text) {
        return HexValues.toHexValue(text);
    }
}
