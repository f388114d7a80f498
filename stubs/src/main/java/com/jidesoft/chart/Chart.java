/*
 * Replaces JIDE's com.jidesoft.chart.Chart, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.chart;

import com.jidesoft.chart.annotation.Annotation;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.Range;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * A chart: its models drawn over an x and a y axis, each model in its style (points, lines, bars
 * horizontal or vertical), points of a highlight in the highlight's style, with the models'
 * annotations, grid lines at the ticks, and the axis labels. The point under the mouse is the
 * current chart point.
 */
public class Chart extends JPanel {

    private static final long serialVersionUID = 1L;

    private final List<ChartModel> _models = new ArrayList<>();
    private final Map<ChartModel, ChartStyle> _styles = new HashMap<>();
    private final Map<Highlight, ChartStyle> _highlightStyles = new LinkedHashMap<>();
    private Axis _xAxis;
    private Axis _yAxis;
    private Color _chartBackground = Color.WHITE;
    private Color _gridColor = new Color(0xDDDDDD);
    private boolean _horizontalGridLinesVisible = true;
    private boolean _verticalGridLinesVisible = true;
    private boolean _rolloverEnabled = true;
    private boolean _shadowVisible;
    private boolean _animateOnShow;
    /**
     * Painting in this stub never reads _barGap or _barGroupGap; they are only stored and
     * returned. Grouped bars step by their width plus one pixel, and nothing separates groups.
     * JIDE, by contrast, uses these gaps to space the bars it draws.
     */
    private int _barGap = 4;
    private int _barGroupGap = 10;
    private boolean _barsGrouped;
    private int _maxBarWidth = -1;
    private final List<Shape> _hitShapes = new ArrayList<>();
    private final List<Chartable> _hitPoints = new ArrayList<>();
    private Chartable _currentChartPoint;
    private Rectangle _plot = new Rectangle();

    public Chart() {
        setPreferredSize(new Dimension(400, 300));
        addMouseMotionListener(new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                Chartable point = pointAt(e.getX(), e.getY());
                if (point != _currentChartPoint) {
                    _currentChartPoint = point;
                    if (_rolloverEnabled) {
                        repaint();
                    }
                }
            }
        });
    }

    // ---- models and styles

    public void addModel(ChartModel model) {
        addModel(model, new ChartStyle());
    }

    public void addModel(ChartModel model, ChartStyle style) {
        if (!_models.contains(model)) {
            _models.add(model);
        }
        _styles.put(model, style);
        repaint();
    }

    /** Shows this model only. */
    public void setModel(ChartModel model) {
        setModel(model, _styles.getOrDefault(model, new ChartStyle()));
    }

    public void setModel(ChartModel model, ChartStyle style) {
        _models.clear();
        addModel(model, style);
    }

    public void removeModel(ChartModel model) {
        _models.remove(model);
        _styles.remove(model);
        repaint();
    }

    public void removeModels() {
        _models.clear();
        _styles.clear();
        repaint();
    }

    public List<ChartModel> getModels() {
        return new ArrayList<>(_models);
    }

    public ChartStyle getStyle(ChartModel model) {
        return _styles.get(model);
    }

    public void setStyle(ChartModel model, ChartStyle style) {
        _styles.put(model, style);
        repaint();
    }

    public void setHighlightStyle(Highlight highlight, ChartStyle style) {
        _highlightStyles.put(highlight, style);
        repaint();
    }

    public ChartStyle getHighlightStyle(Highlight highlight) {
        return _highlightStyles.get(highlight);
    }

    /** The number of points of all the models. */
    public int pointCount() {
        int count = 0;
        for (ChartModel model : _models) {
            count += model.getPointCount();
        }
        return count;
    }

    // ---- axes and look

    public Axis getXAxis() {
        return _xAxis;
    }

    public void setXAxis(Axis xAxis) {
        _xAxis = xAxis;
        repaint();
    }

    public Axis getYAxis() {
        return _yAxis;
    }

    public void setYAxis(Axis yAxis) {
        _yAxis = yAxis;
        repaint();
    }

    public Color getChartBackground() {
        return _chartBackground;
    }

    public void setChartBackground(Color chartBackground) {
        _chartBackground = chartBackground;
        repaint();
    }

    public Color getGridColor() {
        return _gridColor;
    }

    public void setGridColor(Color gridColor) {
        _gridColor = gridColor;
        repaint();
    }

    public void setHorizontalGridLinesVisible(boolean visible) {
        _horizontalGridLinesVisible = visible;
        repaint();
    }

    public void setVerticalGridLinesVisible(boolean visible) {
        _verticalGridLinesVisible = visible;
        repaint();
    }

    public boolean isRolloverEnabled() {
        return _rolloverEnabled;
    }

    public void setRolloverEnabled(boolean rolloverEnabled) {
        _rolloverEnabled = rolloverEnabled;
    }

    public void setShadowVisible(boolean shadowVisible) {
        _shadowVisible = shadowVisible;
        repaint();
    }

    public void setAnimateOnShow(boolean animateOnShow) {
        // The flag is only stored, and this stub paints the chart at once with no animation. JIDE,
        // by contrast, animates the chart in when it is first shown with this flag set.
        _animateOnShow = animateOnShow;
    }

    public boolean isAnimateOnShow() {
        return _animateOnShow;
    }

    public int getBarGap() {
        return _barGap;
    }

    public void setBarGap(int barGap) {
        _barGap = barGap;
        repaint();
    }

    public void setBarGroupGap(int barGroupGap) {
        _barGroupGap = barGroupGap;
        repaint();
    }

    /** Whether the bars of the models at one place stand side by side (rather than over each other). */
    public void setBarsGrouped(boolean barsGrouped) {
        _barsGrouped = barsGrouped;
        repaint();
    }

    public void setMaxBarWidth(int maxBarWidth) {
        _maxBarWidth = maxBarWidth;
        repaint();
    }

    /** The width the chart wants. */
    public int getChartWidth() {
        return getPreferredSize().width;
    }

    /** The point under the mouse, or null. */
    public Chartable getCurrentChartPoint() {
        return _currentChartPoint;
    }

    // ---- painting

    private double[] range(Axis axis, boolean x) {
        Range<?> range = axis == null ? null : axis.getRange();
        if (range != null && range.maximum() > range.minimum()) {
            return new double[] { range.minimum(), range.maximum() };
        }
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        for (ChartModel model : _models) {
            for (Chartable point : model) {
                if ((x ? point.getX() : point.getY()) != null) {
                    double value = (x ? point.getX() : point.getY()).position();
                    min = Math.min(min, value);
                    max = Math.max(max, value);
                }
            }
        }
        if (min > max) {
            return new double[] { 0, 1 };
        }
        return new double[] { Math.min(min, 0), max > min ? max : min + 1 };
    }

    private double xToPixel(double x, double[] xRange) {
        return _plot.x + (x - xRange[0]) / (xRange[1] - xRange[0]) * _plot.width;
    }

    private double yToPixel(double y, double[] yRange) {
        return _plot.y + _plot.height - (y - yRange[0]) / (yRange[1] - yRange[0]) * _plot.height;
    }

    /**
     * The user (data) coordinates of a pixel of the chart: the inverse of the mapping the chart
     * paints its points with, over the plot area of the last painting.
     */
    public java.awt.geom.Point2D calculateUserPoint(java.awt.Point pixel) {
        double[] xRange = range(getXAxis(), true);
        double[] yRange = range(getYAxis(), false);
        Rectangle plot = (_plot != null && _plot.width > 0 && _plot.height > 0) ? _plot : new Rectangle(0, 0, Math.max(1, getWidth()), Math.max(1, getHeight()));
        double x = xRange[0] + (pixel.getX() - plot.x) / plot.width * (xRange[1] - xRange[0]);
        double y = yRange[0] + (plot.y + plot.height - pixel.getY()) / plot.height * (yRange[1] - yRange[0]);
        return new java.awt.geom.Point2D.Double(x, y);
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            paintChart(g);
        }
        finally {
            g.dispose();
        }
    }

    private void paintChart(Graphics2D g) {
        FontMetrics metrics = g.getFontMetrics();
        double[] xRange = range(_xAxis, true);
        double[] yRange = range(_yAxis, false);
        Tick[] xTicks = _xAxis == null ? new Tick[0] : _xAxis.getTicks();
        Tick[] yTicks = _yAxis == null ? new Tick[0] : _yAxis.getTicks();
        int left = 8;
        for (Tick tick : yTicks) {
            if (tick.getLabel() != null) {
                left = Math.max(left, metrics.stringWidth(tick.getLabel()) + 10);
            }
        }
        if (_yAxis != null && _yAxis.getLabel() != null && _yAxis.getLabel().getLabel() != null
                && !_yAxis.getLabel().getLabel().isEmpty()) {
            left += metrics.getHeight() + 4;
        }
        int bottom = metrics.getHeight() + 8;
        if (_xAxis != null && _xAxis.getLabel() != null && _xAxis.getLabel().getLabel() != null
                && !_xAxis.getLabel().getLabel().isEmpty()) {
            bottom += metrics.getHeight() + 4;
        }
        _plot = new Rectangle(left, 8, Math.max(1, getWidth() - left - 12), Math.max(1, getHeight() - bottom - 8));

        if (_chartBackground != null) {
            g.setColor(_chartBackground);
            g.fill(_plot);
        }
        // grid lines and ticks
        for (Tick tick : xTicks) {
            int x = (int) xToPixel(tick.getPosition(), xRange);
            if (x < _plot.x || x > _plot.x + _plot.width) {
                continue;
            }
            if (_verticalGridLinesVisible && tick.isMajor()) {
                g.setColor(_gridColor);
                g.drawLine(x, _plot.y, x, _plot.y + _plot.height);
            }
            if (_xAxis.isTicksVisible()) {
                g.setColor(_xAxis.getAxisColor());
                g.drawLine(x, _plot.y + _plot.height, x, _plot.y + _plot.height + (tick.isMajor() ? 4 : 2));
                if (tick.getLabel() != null) {
                    g.drawString(tick.getLabel(), x - metrics.stringWidth(tick.getLabel()) / 2,
                            _plot.y + _plot.height + 4 + metrics.getAscent());
                }
            }
        }
        for (Tick tick : yTicks) {
            int y = (int) yToPixel(tick.getPosition(), yRange);
            if (y < _plot.y || y > _plot.y + _plot.height) {
                continue;
            }
            if (_horizontalGridLinesVisible && tick.isMajor()) {
                g.setColor(_gridColor);
                g.drawLine(_plot.x, y, _plot.x + _plot.width, y);
            }
            if (_yAxis.isTicksVisible()) {
                g.setColor(_yAxis.getAxisColor());
                g.drawLine(_plot.x - (tick.isMajor() ? 4 : 2), y, _plot.x, y);
                if (tick.getLabel() != null) {
                    g.drawString(tick.getLabel(), _plot.x - 6 - metrics.stringWidth(tick.getLabel()),
                            y + metrics.getAscent() / 2 - 1);
                }
            }
        }
        // axes and their labels
        g.setColor(_xAxis != null ? _xAxis.getAxisColor() : Color.GRAY);
        g.drawLine(_plot.x, _plot.y + _plot.height, _plot.x + _plot.width, _plot.y + _plot.height);
        g.setColor(_yAxis != null ? _yAxis.getAxisColor() : Color.GRAY);
        g.drawLine(_plot.x, _plot.y, _plot.x, _plot.y + _plot.height);
        if (_xAxis != null && _xAxis.getLabel() != null && _xAxis.getLabel().getLabel() != null) {
            String label = _xAxis.getLabel().getLabel();
            g.drawString(label, _plot.x + (_plot.width - metrics.stringWidth(label)) / 2, getHeight() - 4);
        }
        if (_yAxis != null && _yAxis.getLabel() != null && _yAxis.getLabel().getLabel() != null) {
            String label = _yAxis.getLabel().getLabel();
            Graphics2D rotated = (Graphics2D) g.create();
            rotated.translate(metrics.getAscent(), _plot.y + (_plot.height + metrics.stringWidth(label)) / 2);
            rotated.rotate(-Math.PI / 2);
            rotated.drawString(label, 0, 0);
            rotated.dispose();
        }
        paintModels(g, xRange, yRange);
    }

    private void paintModels(Graphics2D g, double[] xRange, double[] yRange) {
        _hitShapes.clear();
        _hitPoints.clear();
        List<ChartModel> barModels = new ArrayList<>();
        for (ChartModel model : _models) {
            ChartStyle style = _styles.get(model);
            if (style != null && style.isBarsVisible()) {
                barModels.add(model);
            }
        }
        Shape oldClip = g.getClip();
        g.clip(_plot);
        for (ChartModel model : _models) {
            ChartStyle style = _styles.getOrDefault(model, new ChartStyle());
            if (style.isBarsVisible()) {
                paintBars(g, model, style, barModels.indexOf(model), barModels.size(), xRange, yRange);
            }
            if (style.isLinesVisible() && model.getPointCount() > 1) {
                g.setStroke(new BasicStroke(Math.max(1, style.getLineWidth())));
                g.setColor(style.getLineColor());
                for (int i = 1; i < model.getPointCount(); i++) {
                    Chartable a = model.getPoint(i - 1);
                    Chartable b = model.getPoint(i);
                    if (a.getX() != null && a.getY() != null && b.getX() != null && b.getY() != null) {
                        g.drawLine((int) xToPixel(a.getX().position(), xRange), (int) yToPixel(a.getY().position(), yRange),
                                (int) xToPixel(b.getX().position(), xRange), (int) yToPixel(b.getY().position(), yRange));
                    }
                }
                g.setStroke(new BasicStroke(1));
            }
            if (style.isPointsVisible() || !style.isBarsVisible()) {
                for (Chartable point : model) {
                    if (point.getX() == null || point.getY() == null) {
                        continue;
                    }
                    double size = style.getPointSize();
                    Shape shape = new Ellipse2D.Double(xToPixel(point.getX().position(), xRange) - size / 2,
                            yToPixel(point.getY().position(), yRange) - size / 2, size, size);
                    if (style.isPointsVisible()) {
                        g.setColor(colorOf(point, style.getPointColor(), false));
                        g.fill(shape);
                    }
                    _hitShapes.add(shape);
                    _hitPoints.add(point);
                }
            }
            if (model instanceof DefaultChartModel) {
                Annotation.AnnotationPositioner positioner = new Annotation.AnnotationPositioner() {
                    @Override
                    public double xToPixel(double x) {
                        return Chart.this.xToPixel(x, xRange);
                    }

                    @Override
                    public double yToPixel(double y) {
                        return Chart.this.yToPixel(y, yRange);
                    }
                };
                g.setClip(oldClip);
                for (Annotation annotation : ((DefaultChartModel) model).getAnnotations()) {
                    annotation.draw(g, positioner);
                }
                g.clip(_plot);
            }
        }
        g.setClip(oldClip);
    }

    private void paintBars(Graphics2D g, ChartModel model, ChartStyle style, int index, int count, double[] xRange,
                           double[] yRange) {
        boolean horizontal = style.getBarOrientation() == Orientation.horizontal;
        int width = style.getBarWidth();
        if (_maxBarWidth > 0) {
            width = Math.min(width, _maxBarWidth);
        }
        double offset = _barsGrouped && count > 1 ? (index - (count - 1) / 2.0) * (width + 1) : 0;
        for (Chartable point : model) {
            if (point.getX() == null || point.getY() == null) {
                continue;
            }
            Rectangle bar;
            if (horizontal) {
                double y = yToPixel(point.getY().position(), yRange) + offset;
                double x0 = xToPixel(Math.max(xRange[0], 0), xRange);
                double x1 = xToPixel(point.getX().position(), xRange);
                bar = new Rectangle((int) Math.min(x0, x1), (int) (y - width / 2.0), (int) Math.abs(x1 - x0), width);
            }
            else {
                double x = xToPixel(point.getX().position(), xRange) + offset;
                double y0 = yToPixel(Math.max(yRange[0], 0), yRange);
                double y1 = yToPixel(point.getY().position(), yRange);
                bar = new Rectangle((int) (x - width / 2.0), (int) Math.min(y0, y1), width, (int) Math.abs(y1 - y0));
            }
            if (_shadowVisible) {
                g.setColor(new Color(0, 0, 0, 40));
                g.fillRect(bar.x + 2, bar.y + 2, bar.width, bar.height);
            }
            g.setColor(colorOf(point, style.getBarColor(), _rolloverEnabled && point == _currentChartPoint));
            g.fill(bar);
            _hitShapes.add(bar);
            _hitPoints.add(point);
        }
    }

    private Color colorOf(Chartable point, Color color, boolean rollover) {
        ChartStyle highlight = point.getHighlight() == null ? null : _highlightStyles.get(point.getHighlight());
        Color result = highlight != null ? highlight.getBarColor() : color;
        if (result == null) {
            result = Color.BLUE;
        }
        return rollover ? result.brighter() : result;
    }

    private Chartable pointAt(int x, int y) {
        for (int i = _hitShapes.size() - 1; i >= 0; i--) {
            Shape shape = _hitShapes.get(i);
            Rectangle near = shape.getBounds();
            near.grow(3, 3);
            if (shape.contains(x, y) || near.contains(x, y)) {
                return _hitPoints.get(i);
            }
        }
        return null;
    }
}
