package ui.utils.lnf;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * The look of the split pane of the code area in the analyzer: the divider in the code area's
 * divider color.
 */
public class CodeAreaSplitPaneUI extends StandardSplitPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new CodeAreaSplitPaneUI();
	}

	@Override
	protected Color getDividerColor() {
		// The color comes from the look's defaults under this key, so a theme can change it
		// without code.
		return UIManager.getColor("HFrankCodeAreaSplitPane.dividerColor");
	}
}
