/*
 * Builds the panel that holds a chart's labels, and the gray value labels drawn on a chart. The
 * panel puts a centred title above a scroll pane whose content panel callers fill. createLabel is
 * static and makes one annotation from a bar's interval and value.
 */
package app.waveform.chart;

import com.jidesoft.chart.annotation.ChartLabel;
import com.jidesoft.chart.model.RealPosition;
import com.jidesoft.chart.style.LabelStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import ui.utils.StringUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.frmwork.resources.Resource;

public class ChartLabels extends LayoutPanel {

    protected JLabel titleLabel;
    protected JScrollPane scrollPane;
    protected LayoutPanel contentPanel;

    public ChartLabels() {
        super(new BorderLayout());

        setOpaque(false);
        setBorder(SwingUtils.createEmptyBorder(10, 5, 20, 0));

        titleLabel = new JLabel("", JLabel.CENTER);
        titleLabel.setBorder(SwingUtils.createEmptyBorder(5, 5, 7, 5));
        add(titleLabel, BorderLayout.NORTH);

        contentPanel = new LayoutPanel(new BorderLayout(0, 0));

        scrollPane = new JScrollPane(contentPanel);
        scrollPane.setAutoscrolls(true);
        // Only vertical scrolling is allowed; wide content never gets a horizontal scroll bar.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        SwingUtils.styleScrollPane(scrollPane);
        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * The two positions are passed to ChartLabel as (end, start): when vertical is true the
     * interval comes first and the value second, otherwise the value comes first. The text is the
     * value formatted by BarChart.valueFormat, followed by the unit when StringUtils2.isValid
     * accepts it, so 3.14 with unit "ms" gives "3.1 ms".
     */
    public static ChartLabel createLabel(int interval, float value, boolean vertical, String unit) {
        // The font is a bold 11-point form of a ResourceLabel's own font.
        Font font = BorderProvider.deriveFont(
                new ResourceLabel("my hovercraft is full of eels", (Resource) null).getFont(),
                Font.BOLD, 11.0F);

        RealPosition start = vertical ? new RealPosition(value) : new RealPosition(interval);
        RealPosition end = vertical ? new RealPosition(interval) : new RealPosition(value);
        String label = BarChart.valueFormat.format(value);
        if (StringUtils2.isValid(unit)) {
            label += " " + unit;
        }
        ChartLabel chartLabel = new ChartLabel(end, start, label);
        // The pixel offsets are scaled: (6, 19) when vertical, (26, 6) otherwise.
        chartLabel.setPixelOffset(vertical
                ? new Point(SwingUtils.scale(6.0F), SwingUtils.scale(19.0F))
                : new Point(SwingUtils.scale(26.0F), SwingUtils.scale(6.0F)));
        chartLabel.setLabelStyle(new LabelStyle(Color.GRAY, font, 0.0));

        return chartLabel;
    }
}
