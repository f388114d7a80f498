package ui.data.coregen.config;

import javax.swing.JOptionPane;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

/**
 * Switches a mode parameter of the customizer (for example how the clocks are worked out: by the
 * tool or entered by hand) with one radio button for each value of its range. Switching asks for
 * confirmation when a warning is given for the new mode: the first value's warning, or the other's.
 */
public class ModeSwitchEditor extends ParamBaseEditor {

    private String toFirstWarning;
    private String toOtherWarning;

    public ModeSwitchEditor(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(model, param, resource);
    }

    /**
     * The warnings shown before the mode changes: to the first value of the range, and to any
     * other; null or "" for none.
     */
    public void setModeChangeWarnings(String toFirst, String toOther) {
        toFirstWarning = toFirst;
        toOtherWarning = toOther;
    }

    @Override
    protected boolean confirmChange(int index) {
        // Index 0 is the first value of the range; every other index uses the other warning.
        String warning = index == 0 ? toFirstWarning : toOtherWarning;
        // With no warning the change goes ahead without asking. Only OK confirms; Cancel or
        // closing the dialog refuses.
        return !StringUtils2.isValid(warning) || CustomOptionPane.showConfirm(this, warning,
                "Select an Option", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION; //$NON-NLS-1$
    }
}
