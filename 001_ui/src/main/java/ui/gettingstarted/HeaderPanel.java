package ui.gettingstarted;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.RenderingHints;

import javax.swing.JPanel;

import ui.utils.AppUtils;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;

/**
 * The header of the button side of the page: the name of the application in large letters of the
 * accent colour, over a thin rule of the same colour.
 */
class HeaderPanel extends JPanel {
	final GettingStartedPage page;

	HeaderPanel(GettingStartedPage page, LayoutManager layout) {
		super(layout);
		this.page = page;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// A copy of the graphics, so the hints, colour and font set here do not reach other
		// painting; disposed in finally.
		Graphics2D g2d = (Graphics2D) g.create();
		try {
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2d.setColor(GettingStartedPage.ACCENT_COLOR);
			Font font = BorderProvider.getFont(Font.BOLD, 24f);
			g2d.setFont(font);
			FontMetrics metrics = g2d.getFontMetrics();
			int x = page.getContentInset();
			// The baseline sits a scaled 20 pixels below the top plus the font's ascent, so the
			// tops of the letters start at that gap.
			int y = SwingUtils.scaled(20.0F) + metrics.getAscent();
			g2d.drawString(AppUtils.getAppName(), x, y);
			// The rule starts a scaled 6 pixels below the lowest descender.
			int ruleY = y + metrics.getDescent() + SwingUtils.scaled(6.0F);
			// The rule is 2 pixels high and spans the width less the inset on both sides, never
			// below 0.
			g2d.fillRect(x, ruleY, Math.max(0, getWidth() - 2 * x), 2);
		} finally {
			g2d.dispose();
		}
	}

	@Override
	public Dimension getPreferredSize() {
		// 300 by 70, scaled like the gaps above.
		return SwingUtils.scaledDimension(new Dimension(300, 70));
	}
}
