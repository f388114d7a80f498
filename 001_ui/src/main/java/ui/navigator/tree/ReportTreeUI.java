/*
 * Tree UI delegate for the report tree. The only change from the animated base UI is DPI-scaled
 * child indents, set after the base defaults.
 */
package ui.navigator.tree;

import javax.swing.JComponent;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.BaseAnimatedTreeUI;

class ReportTreeUI extends BaseAnimatedTreeUI {

    /**
     * The component argument is ignored, and each call makes a new delegate.
     */
    public static BaseAnimatedTreeUI createReportTreeUI(JComponent c) {
        return new ReportTreeUI();
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
        // scaled left and right child indents
        setRightChildIndent(SwingUtils.scale(15.0F));
        setLeftChildIndent(SwingUtils.scale(11.0F));
    }

}
