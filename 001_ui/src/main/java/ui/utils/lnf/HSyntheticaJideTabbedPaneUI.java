package ui.utils.lnf;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

import com.jidesoft.plaf.basic.BasicJideTabbedPaneUI;

/**
 * The look of the tabbed panes of documents and views: the gap around the content is the tab
 * border thickness of the look.
 */
public class HSyntheticaJideTabbedPaneUI extends BasicJideTabbedPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new HSyntheticaJideTabbedPaneUI();
	}

	@Override
	protected Insets getContentBorderInsets(int tabPlacement) {
		// UIManager.getInt gives 0 for a missing key, so this check keeps the base insets instead
		// of none at all.
		if (!UIManager.getDefaults().containsKey("HJideTabbedPane.tabBorderThickness")) {
			return super.getContentBorderInsets(tabPlacement);
		}
		int thickness = UIManager.getInt("HJideTabbedPane.tabBorderThickness");
		// The same gap on all four sides: a thickness of 2 gives Insets(2, 2, 2, 2).
		return new Insets(thickness, thickness, thickness, thickness);
	}
}
