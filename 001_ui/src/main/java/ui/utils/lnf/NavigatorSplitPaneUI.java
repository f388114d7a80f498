package ui.utils.lnf;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * The look of the split panes beside the navigator in the analyzer: the divider in the
 * navigator's divider color, edged in its border color.
 */
public class NavigatorSplitPaneUI extends StandardSplitPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new NavigatorSplitPaneUI();
	}

	@Override
	protected Color getDividerColor() {
		// A missing key gives null, and the divider then takes its own background.
		return UIManager.getColor("HFrankNavigatorSplitPane.dividerColor");
	}

	@Override
	protected Color getDividerBorderColor() {
		// Null here leaves the divider without edge lines.
		return UIManager.getColor("HFrankNavigatorSplitPane.borderColor");
	}
}
