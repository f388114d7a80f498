/*
 * One chart bar, holding a resource name, its utilization percent and a JIDE Highlight named after
 * the resource, with fill and outline colors chosen by whether utilization exceeds 100.
 */
package ui.views.utilization;

import com.jidesoft.chart.model.Highlight;

import java.awt.Color;

import ui.utils.swing.color.Colors;
import ui.views.ratio.UtilizationMath;

public class UtilizationEntry {

	private String m_name;
	/**
	 * UtilizationChartModel.createLabel reads this field directly for its red-or-gray choice.
	 */
	double utilization;
	private Highlight highlight;

	protected UtilizationEntry(final String name, final double _utilization) {
		this.m_name = name;
		this.utilization = _utilization;

		this.highlight = new Highlight(name);
	}

	public Color getColor() {
		return utilization > 100 ? Colors.getHighlightColor() : Colors.getBaseColor();
	}

	public Color getOutlineColor() {
		return utilization > 100 ? new Color(127, 38, 32) : new Color(47, 138, 17);
	}

	public Highlight getHighlight() {
		return this.highlight;
	}

	/**
	 * Converts the stored value with UtilizationMath.toDisplayInt; the chart model uses the result
	 * for label text and position.
	 */
	public int getPercent() {
		return UtilizationMath.toDisplayInt(utilization, false);
	}

	@Override
	public String toString() {
		return m_name;
	}
}
