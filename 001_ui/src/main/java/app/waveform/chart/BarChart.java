/*
 * Sets up a JIDE chart with a fixed look for this view: the constructor sets the bar gap and chart
 * colours and turns off shadow, animation, rollover and horizontal grid lines. The two apply
 * methods give a model either horizontal bars or plain lines. The highlighted flag and the
 * threshold are only stored and returned here.
 */
package app.waveform.chart;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.style.ChartStyle;

import java.text.DecimalFormat;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

public class BarChart extends Chart {

    /**
     * Gap and bar width come from base values of 21 and 10 passed through SwingUtils.scale, so
     * they follow the display scaling.
     */
    private static final int barGap = SwingUtils.scale(21.0F);
    public static final int DEFAULT_BAR_COUNT = 50;
    private static final int barWidth = SwingUtils.scale(10.0F);

    public static final int DEFAULT_BAR_HEIGHT = 175;

    /**
     * Shared with ChartLabels for value text; it keeps at most one decimal, so 12.34 prints as
     * "12.3" and 12.0 as "12".
     */
    public static DecimalFormat valueFormat = new DecimalFormat("#.#");

    private boolean highlighted = false;
    private int threshold = 300;

    public BarChart() {
        setBarGap(barGap);
        setShadowVisible(false);
        setChartBackground(((Colors) null).getChartBackground());
        setAnimateOnShow(false);
        setGridColor(((Colors) null).getGridColor());
        setHorizontalGridLinesVisible(false);
        setOpaque(false);
        setRolloverEnabled(false);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getThreshold() {
        return threshold;
    }

    /**
     * Bars lie horizontally, with lines and points hidden, and take their colour from Colors; the
     * style is registered for the given model through setStyle.
     */
    public void applyBarStyle(ChartModel model) {
        ChartStyle barStyle = new ChartStyle();
        barStyle.setLinesVisible(false);
        barStyle.setBarsVisible(true);
        barStyle.setPointsVisible(false);
        barStyle.setBarOrientation(Orientation.horizontal);
        barStyle.setBarWidth(barWidth);
        barStyle.setBarColor(((Colors) null).getBarColor());
        setStyle(model, barStyle);
    }

    /**
     * Only lines are shown, with no bars or points.
     */
    public void applyLineStyle(ChartModel model) {
        ChartStyle lineStyle = new ChartStyle();
        lineStyle.setLinesVisible(true);
        lineStyle.setBarsVisible(false);
        lineStyle.setPointsVisible(false);
        setStyle(model, lineStyle);
    }
}
