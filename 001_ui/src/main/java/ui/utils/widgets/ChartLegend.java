package ui.utils.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.style.ChartStyle;

import ui.utils.swing.SwingUtils;

/**
 * The legend of a chart laid out in a grid: each of the chart's models by name, beside a swatch of
 * the color it is drawn in, so many to a row.
 */
public class ChartLegend extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The side of a swatch, before scaling. */
	private static final int SWATCH_SIZE = 10;

	private final Chart chart;

	/**
	 * @param chart
	 *            the chart whose models are listed
	 * @param columns
	 *            the number of entries on a row (at least one)
	 */
	public ChartLegend(Chart chart, int columns) {
		// Zero rows means as many rows as needed; GridLayout rejects zero rows with zero columns,
		// so columns is at least one.
		super(new GridLayout(0, Math.max(1, columns), SwingUtils.scale(8), SwingUtils.scale(2)));
		this.chart = chart;
		setOpaque(false);
		refresh();
	}

	/** Lists the chart's models again, after models were added or removed. */
	private void refresh() {
		// Cleared first, so a second run lists no model twice.
		removeAll();
		for (ChartModel model : chart.getModels()) {
			JLabel label = new JLabel(model.getName(), new Swatch(getModelColor(model)), JLabel.LEADING);
			label.setOpaque(false);
			if (model instanceof ResourceItem) {
				label.setToolTipText(((ResourceItem) model).getDescription());
			}
			add(label);
		}
		// The children changed after layout: the panel is laid out and painted again.
		revalidate();
		repaint();
	}

	/** The color that the chart draws a model in: its bars where they show, else its line. */
	private Color getModelColor(ChartModel model) {
		ChartStyle style = chart.getStyle(model);
		if (style == null) {
			// A model without a style gets the legend's own foreground.
			return getForeground();
		}
		return style.isBarsVisible() ? style.getBarColor() : style.getLineColor();
	}

	/** A square of one color. */
	private static class Swatch implements Icon {
		private final Color color;
		/**
		 * Scaled once, when the swatch is made.
		 */
		private final int size = SwingUtils.scale(SWATCH_SIZE);

		Swatch(Color color) {
			this.color = color;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(color);
			g.fillRect(x, y, size, size);
			g.setColor(color.darker());
			// size - 1 keeps the outline inside the square: size 10 draws from x to x + 9.
			g.drawRect(x, y, size - 1, size - 1);
		}

		@Override
		public int getIconWidth() {
			return size;
		}

		@Override
		public int getIconHeight() {
			return size;
		}
	}
}
