package ui.utils.setup;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import javax.swing.JPanel;

import org.apache.batik.gvt.GraphicsNode;

import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;

/**
 * The side panel of wizards that shows the wizard graphic, scaled to the height of the panel and
 * kept in its proportions.
 */
public class WizardGraphicPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The width of the panel, before scaling. */
	private static final int WIDTH = 160;

	private final GraphicsNode graphic;

	/** @throws IOException when the graphic cannot be read */
	public WizardGraphicPanel() throws IOException {
		graphic = IconSet.WIZARD_GRAPHIC.getGraphicsNode();
		setOpaque(true);
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		return new Dimension(SwingUtils.scale(WIDTH), size.height);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Without a graphic or with empty bounds, only the background is painted.
		if (graphic == null) {
			return;
		}
		Rectangle2D bounds = graphic.getPrimitiveBounds();
		if (bounds == null || bounds.getWidth() <= 0 || bounds.getHeight() <= 0) {
			return;
		}
		// The graphics is a copy, so the hints and transform stay off other painting. It is
		// disposed even if painting fails.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// The smaller factor fits the whole graphic without distortion. A 100 by 400 graphic
			// in a 160 by 600 panel scales by 1.5.
			double scale = Math.min(getWidth() / bounds.getWidth(), getHeight() / bounds.getHeight());
			AffineTransform transform = AffineTransform.getScaleInstance(scale, scale);
			// The translation applies before the scale, so the graphic's top-left corner lands at
			// the panel's origin.
			transform.translate(-bounds.getX(), -bounds.getY());
			g2.transform(transform);
			graphic.paint(g2);
		} finally {
			g2.dispose();
		}
	}
}
