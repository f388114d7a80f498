package ui.utils.lnf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * The look of the program's split panes: a flat divider in the background color of dividers, with
 * no border around the pane.
 */
public class StandardSplitPaneUI extends BasicSplitPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new StandardSplitPaneUI();
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		// Set after super.installDefaults, so it replaces the border the look installed.
		splitPane.setBorder(BorderFactory.createEmptyBorder());
	}

	@Override
	public BasicSplitPaneDivider createDefaultDivider() {
		return new FlatDivider(this);
	}

	/** The color of the divider; the key "JideSplitPaneDivider.background" of the look. */
	protected Color getDividerColor() {
		return UIManager.getColor("JideSplitPaneDivider.background");
	}

	/** The color of the line along the edges of the divider; none here. */
	protected Color getDividerBorderColor() {
		return null;
	}

	/** A divider filled in one color, with lines along its edges in another when there is one. */
	private static class FlatDivider extends BasicSplitPaneDivider {
		private static final long serialVersionUID = 1L;
		private final StandardSplitPaneUI ui;

		FlatDivider(StandardSplitPaneUI ui) {
			super(ui);
			this.ui = ui;
			// Takes off the border BasicSplitPaneDivider would otherwise draw around the divider.
			setBorder(BorderFactory.createEmptyBorder());
		}

		@Override
		public void paint(Graphics g) {
			// The colors come through ui, so a subclass such as NavigatorSplitPaneUI changes them
			// by overriding.
			Color fill = ui.getDividerColor();
			g.setColor(fill != null ? fill : getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
			Color line = ui.getDividerBorderColor();
			if (line != null) {
				g.setColor(line);
				// Taller than wide means panes side by side, so the lines run down the left and
				// right edges; otherwise along top and bottom.
				if (getWidth() < getHeight()) {
					g.drawLine(0, 0, 0, getHeight() - 1);
					g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1);
				} else {
					g.drawLine(0, 0, getWidth() - 1, 0);
					g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
				}
			}
			// Last, so the divider's child components, such as one-touch buttons, are drawn over
			// the fill.
			super.paint(g);
		}
	}
}
