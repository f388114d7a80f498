package ui.data.coregen.config;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;

/**
 * Edits a parameter of the customizer as a hexadecimal number: the field shows the value with a
 * "0x" prefix, and a number typed without the prefix is taken as hexadecimal.
 */
public class HexEditor3 extends ParamTextEditor {

    public HexEditor3(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(model, param, resource);
    }

    @Override
    public void refreshState(HACGCJModel model) {
        super.refreshState(model);
        // The model value is shown with the "0x" prefix; the text is set only when it differs, so
        // an unchanged field is left alone.
        String text = HexValues.toHexText(getText());
        if (!text.equals(getText())) {
            setText(text);
        }
    }

    @Override
    protected void commitText() {
        // The text is normalized before the base writes it, so the model receives the prefixed
        // form.
        setText(HexValues.toHexValue(getText()));
        super.commitText();
    }
}
