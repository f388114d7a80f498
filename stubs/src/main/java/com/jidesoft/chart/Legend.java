/*
 * Replaces JIDE's com.jidesoft.chart.Legend, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart;

import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.style.ChartStyle;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The legend of a chart: the name of each of its models beside a swatch of its color.
 */
public class Legend extends JPanel {

    private static final long serialVersionUID = 1L;

    private final Chart _chart;

    public Legend(Chart chart) {
        super(new FlowLayout(FlowLayout.LEADING, 8, 2));
        _chart = chart;
        refresh();
    }

    public Chart getChart() {
        return _chart;
    }

    /** Lists the chart's models again. */
    public void refresh() {
        removeAll();
        for (ChartModel model : _chart.getModels()) {
            ChartStyle style = _chart.getStyle(model);
            Color color = style == null ? Color.BLUE : style.isBarsVisible() ? style.getBarColor() : style.getLineColor();
            add(new JLabel(model.getName(), new Swatch(color), JLabel.LEADING));
        }
        revalidate();
        repaint();
    }

    /** A square of a color. */
    private static class Swatch implements Icon {
        private final Color _color;

        Swatch(Color color) {
            _color = color;
        }

        @Override
        public void paintIcon(java.awt.Component c, Graphics g, int x, int y) {
            g.setColor(_color);
            g.fillRect(x, y, 10, 10);
        }

        @Override
        public int getIconWidth() {
            return 10;
        }

        @Override
        public int getIconHeight() {
            return 10;
        }
    }
}
