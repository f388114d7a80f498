package ui.data.coregen.config;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.border.Border;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.utils.swing.SwingUtils;

/**
 * What the editors of the customizer share: the format of their tooltips, whether a parameter may
 * be edited, and the border that marks a value the user changed.
 */
public final class ActionFactory {

    /**
     * Only static helpers; no instances.
     */
    private ActionFactory() {
    }

    /** The text wrapped for a tooltip of the component (see TooltipFormatter.format). */
    public static String formatTooltip(Component component, String text) {
        return TooltipFormatter.format(component, text);
    }

    /**
     * Whether the parameter is locked in the model: the core is locked or read only, or the
     * parameter's value is fixed by the model.
     */
    public static boolean isParamLocked(HACGCJModel model, HACGCGuiParam param) {
        // A missing model or parameter counts as unlocked, so its editor is left enabled.
        if (model == null || param == null) {
            return false;
        }
        return model.isLocked() || model.isParamLocked(param.getName());
    }

    /**
     * Gives the editor a blue border while the user changed the value of its parameter from its
     * default, else the editor's default border.
     */
    public static void updateBorder(JComponent editor, HACGCGuiParam param, Border defaultBorder) {
        // A parameter without info counts as not set by the user and gets the default border.
        if (param != null && param.getParamInfo(param.getName()) != null
                && param.getParamInfo(param.getName()).isUserSet()) {
            editor.setBorder(SwingUtils.createLineBorder(Color.BLUE));
        } else {
            editor.setBorder(defaultBorder);
        }
    }
}
