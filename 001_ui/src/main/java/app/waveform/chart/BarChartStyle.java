/*
 * Sets up a JIDE chart with the same spacing and look as BarChart, applied by initChart from the
 * constructor, and gives a model a horizontal bar style. Unlike BarChart.applyBarStyle, this
 * version never sets a bar colour.
 */
package app.waveform.chart;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.style.ChartStyle;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

public class BarChartStyle extends Chart {

    /**
     * Scaled from base values of 21 and 10 by SwingUtils.scale, the same values BarChart uses.
     */
    private static final int barGap = SwingUtils.scale(21.0F);
    private static final int barWidth = SwingUtils.scale(10.0F);

    public BarChartStyle() {
        initChart();
    }

    public void applyBarStyle(ChartModel model) {
        ChartStyle barStyle = new ChartStyle();
        barStyle.setLinesVisible(false);
        barStyle.setBarsVisible(true);
        barStyle.setPointsVisible(false);
        barStyle.setBarOrientation(Orientation.horizontal);
        barStyle.setBarWidth(barWidth);
        setStyle(model, barStyle);
    }

    private void initChart() {
        setBarGap(barGap);
        setShadowVisible(false);
        setChartBackground(((Colors) null).getChartBackground());
        setAnimateOnShow(false);
        setGridColor(((Colors) null).getGridColor());
        setHorizontalGridLinesVisible(false);
        setOpaque(false);
        setRolloverEnabled(false);
    }
}
