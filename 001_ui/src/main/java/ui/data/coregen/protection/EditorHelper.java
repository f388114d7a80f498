package ui.data.coregen.protection;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.border.Border;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.ParamEntry;
import ui.data.coregen.config.ParamEditorUtils;
import ui.utils.swing.SwingUtils;

/**
 * What the protection editors share: the wrapping of their tooltips and the frame that marks a
 * value the user set.
 */
final class EditorHelper {

    private EditorHelper() {
    }

    /** The text wrapped into lines for a tooltip of the component (HTML with line breaks). */
    static String formatTooltip(Component component, String text) {
        // Null gives the empty string, so callers can put the result inside HTML without a check.
        if (text == null) {
            return ""; //$NON-NLS-1$
        }
        return ParamEditorUtils.wrapText(component, text);
    }

    /**
     * Frames the editor in blue while the user set the parameter's value, else gives it the border
     * it had.
     */
    static void applyParamState(JComponent editor, HACGCGuiParam param, Border border) {
        ParamEntry entry = param.getParamInfo(param.getName());
        // Each editor passes in its own original border, so one helper serves editors with
        // different borders. A missing entry counts as not user-set.
        if (entry != null && entry.isUserSet()) {
            editor.setBorder(SwingUtils.createLineBorder(Color.BLUE));
        } else {
            editor.setBorder(border);
        }
    }
}
