/*
 * Shared colors for margin results, each derived from a base AWT color by Colors.deriveColor
 * (factor 0.4 for green, 0.3 for the rest). setPassFail writes PASS in green or FAIL in red into a
 * field, and styleLabel bolds a field's font and gives it a zero-width border.
 */
package ui.views.calibration.margins;

import java.awt.Color;
import java.awt.Font;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.fields.ResourceTextField;

public class MarginStyles {

    public static final Color GREEN = Colors.deriveColor(Color.GREEN, 0.4f);
    public static final Color RED = Colors.deriveColor(Color.RED, 0.3f);
    public static final Color ORANGE = Colors.deriveColor(Color.ORANGE, 0.3f);
    public static final Color YELLOW = Colors.deriveColor(Color.YELLOW, 0.3f);
    public static final Color BLUE = Colors.deriveColor(Color.BLUE, 0.3f);

    public static void setPassFail(ResourceTextField target, boolean pass) {
        if (pass) {
            target.setTextWithResource("PASS", (Resource) null);
            target.setForeground(MarginStyles.GREEN);
        } else {
            target.setTextWithResource("FAIL", (Resource) null);
            target.setForeground(MarginStyles.RED);
        }
    }

    public static void styleLabel(ResourceTextField label) {
        label.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
        label.setFont(label.getFont().deriveFont(Font.BOLD));
    }
}
