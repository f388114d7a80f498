package ui.utils.lnf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * The look of the tabbed panes of the analyzer: the selected tab is marked by a bar in the group
 * highlight color along its bottom, inset from its ends.
 */
public class AnalyzerTabbedPaneUI extends HSyntheticaJideTabbedPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new AnalyzerTabbedPaneUI();
	}

	@Override
	protected void paintTabArea(Graphics g, int tabPlacement, int selectedIndex, Component c) {
		super.paintTabArea(g, tabPlacement, selectedIndex, c);
		// The index is -1 while no tab is selected; an index past the end also draws no bar.
		if (selectedIndex < 0 || selectedIndex >= _tabPane.getTabCount()) {
			return;
		}
		Color color = UIManager.getColor("HJideTabbedPane.groupHighlightColor");
		int height = UIManager.getInt("HJideTabbedPane.groupHighlightHeight");
		int inset = UIManager.getInt("HJideTabbedPane.groupHighlightInset");
		// UIManager.getInt gives 0 for a key that is not set, so a look without these keys draws
		// no bar.
		if (color == null || height <= 0) {
			return;
		}
		Rectangle tab = getTabBounds(_tabPane, selectedIndex);
		// A tab no wider than its two insets has no room for the bar.
		if (tab == null || tab.width <= 2 * inset) {
			return;
		}
		g.setColor(color);
		// For example, a tab at x 10, y 0, 100 wide and 24 high, with inset 4 and height 2, gets a
		// bar at x 14, y 22, 92 wide and 2 high.
		g.fillRect(tab.x + inset, tab.y + tab.height - height, tab.width - 2 * inset, height);
	}
}
