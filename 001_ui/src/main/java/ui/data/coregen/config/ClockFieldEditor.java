package ui.data.coregen.config;

import java.awt.BorderLayout;
import java.awt.Color;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.label.ResourceLabel;

/**
 * Edits the frequency of a clock of the customizer in MHz: the unit is shown beside the field, and
 * a text that is not a positive number is shown red and not written to the model.
 */
public class ClockFieldEditor extends ParamTextEditor {

    public ClockFieldEditor(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(model, param, resource);
        ParamInfo info = param.getParamInfo(param.getName());
        // MHz is used when there is no info or the unit is not valid.
        String unit = info != null && StringUtils2.isValid(info.getUnit()) ? info.getUnit() : "MHz";
        add(new ResourceLabel(" " + unit, (Resource) null), BorderLayout.EAST);
    }

    /** Whether the text is a frequency: a positive number. */
    static boolean isFrequency(String text) {
        try {
            // Zero, negative values and "NaN" are rejected, while "1e3" and "Infinity" pass.
            return Double.parseDouble(text.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void commitText() {
        if (isFrequency(getText())) {
            super.commitText();
        } else {
            // Nothing is written, and the red colour is not reset here.
            getTextField().setForeground(Color.red);
        }
    }
}
