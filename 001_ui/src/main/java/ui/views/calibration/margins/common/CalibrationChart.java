package ui.views.calibration.margins.common;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.ToolTipManager;

import ui.ProjectWindow;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.views.calibration.margins.CalibrationModel;

/**
 * A chart of the margins of one channel of a calibration model. Each row of the value axis is a
 * byte or nibble; its segment runs along the position axis from the left margin through the center
 * point to the right margin. The row with the narrowest eye is drawn as the nearest one.
 * <p>
 * rebuild() builds the chart from the model: computeCenter and buildSegments measure the rows,
 * buildXAxis and buildAxis make the axes and draw the rows. The fields are read by the chart's tick
 * calculators.
 *
 * @param <T> the sample whose margins are shown
 */
public abstract class CalibrationChart<T> extends Chart {

  /** The distance of the value axis rows. */
  protected static final int ROW_UNIT = 10;

  public final ProjectWindow frame;
  public final CalibrationModel model;
  public final int channel;
  /** Whether every nibble has a row of its own (flat) or the bytes are drawn as rows. */
  public final boolean flat;
  /** The sample whose margins are shown; set by rebuild. */
  public T data;

  /** The length of the position axis and the position of its center point. */
  public int axisLength;
  public int center;
  /** The width of the narrowest eye found so far, and the row it is in. */
  public int minLeft = -1;
  public int nearestIndex;
  public int innerWidth = -1;
  /** The top of the value axis. */
  public int axisMax = ROW_UNIT;
  /** Half the height of a row on the value axis. */
  public int deltaY;
  /** The largest left distance and the smallest right end of the measured rows. */
  public int maxDistance;
  public int minRight;
  /** The labels of the rows, each with its margins entry (null for a heading). */
  public final ArrayList<Pair> labels = new ArrayList<>();
  /** The title of the position axis. */
  public String axisTitle;

  /** The styles of the parts of a segment: outside the eye, the margins, the center point. */
  public ChartStyle outerStyle;
  public ChartStyle sideStyle;
  public ChartStyle centerStyle;
  /** The style of the margins of the nearest row. */
  public ChartStyle nearestStyle;

  protected CalibrationChart(ProjectWindow frame, CalibrationModel model, int channel, boolean flat) {
    this.frame = frame;
    this.model = model;
    this.channel = channel;
    this.flat = flat;
    outerStyle = lineStyle(new Color(220, 220, 220));
    sideStyle = lineStyle(new Color(0, 160, 0));
    centerStyle = lineStyle(Color.black);
    nearestStyle = lineStyle(new Color(220, 120, 0));
    setChartBackground(Color.white);
    // Without registration with the tooltip manager, the chart shows no tooltips.
    ToolTipManager.sharedInstance().registerComponent(this);
  }

  private static ChartStyle lineStyle(Color color) {
    // Every style draws lines only, with no point markers.
    return new ChartStyle(color, false, true);
  }

  /**
   * Builds the chart again from the model's current margins.
   */
  @SuppressWarnings("unchecked")
  public void rebuild() {
    // Old segment models are removed first, or each rebuild would draw its rows over the previous
    // ones.
    removeModels();
    labels.clear();
    // minLeft -1, with maxDistance and minRight at 0, mark "nothing measured", so measure takes
    // the first row whatever its values.
    minLeft = -1;
    nearestIndex = 0;
    maxDistance = 0;
    minRight = 0;
    data = (T) model.getSample();
    // The title is set here because buildXAxis reads it.
    axisTitle = isSlotMode() ? "Picoseconds" : "Taps";
    // Order matters: buildSegments measures the rows and makes the labels that the axes and the
    // drawing then use.
    buildSegments();
    buildXAxis();
    buildAxis();
    repaint();
  }

  /** Whether the margins are shown in picoseconds (slots) rather than taps. */
  public boolean isSlotMode() {
    return model.isShowingMargins();
  }

  /** Computes the length of the position axis and its center. */
  protected void computeCenter() {
    axisLength = model.computeAxisLength(flat, isSlotMode());
    // Integer division: a length of 128 gives center 64, and 129 also gives 64.
    center = axisLength / 2;
  }

  /** Measures the rows and makes their labels. */
  protected abstract void buildSegments();

  /** Makes the value axis and draws the rows. */
  public abstract void buildAxis();

  /** Draws the row of one entry. */
  public abstract void drawEntry(PreferenceEntry entry, int pos, AxisLabel label, int level);

  /** Whether the rows show their labels. */
  public boolean hasLabels() {
    return true;
  }

  /**
   * Records the eye of the row: the narrowest eye so far makes the row the nearest one.
   */
  protected void measure(int pos, int leftMargin, int centerPoint, int rightMargin) {
    // Example: center 64, leftMargin 20, rightMargin 30 give left 44, right 94, width 50.
    // centerPoint is not used here.
    int left = Math.abs(center - leftMargin);
    int right = center + rightMargin;
    int width = right - left;
    // minLeft <= 0 covers the reset value, so the first row always becomes the nearest. A later
    // row replaces it only with a strictly smaller width, so on a tie the earlier row is kept.
    if (minLeft <= 0 || width < minLeft) {
      minLeft = width;
      nearestIndex = pos;
    }
    // 0 counts as unset, so the next row replaces it whatever its left.
    if (maxDistance == 0 || left > maxDistance) {
      maxDistance = left;
    }
    // 0 counts as unset here as well.
    if (minRight == 0 || right < minRight) {
      minRight = right;
    }
  }

  /** Makes the position axis, from 0 to the axis length. */
  protected void buildXAxis() {
    // At least 1, so a zero axis length still gives a non-empty range.
    Axis axis = new Axis(new NumericRange(0, Math.max(1, axisLength)));
    axis.setLabel(new AutoPositionedLabel(axisTitle));
    setXAxis(axis);
  }

  /** Half the height of a row on the value axis. */
  public int getDeltaY() {
    // With ROW_UNIT 10 this is 2 (integer division).
    return ROW_UNIT / 4;
  }

  /** The number of values of one row of the sample. */
  protected int getDataLength() {
    return 0;
  }

  /** The tick calculator of the value axis. */
  protected DefaultNumericTickCalculator createTickCalculator(boolean byteMode) {
    return new DefaultNumericTickCalculator();
  }

  /** The length of the position axis that the sample needs. */
  protected int getAxisLength() {
    return axisLength;
  }

  /** The scale of the chart's height against a chart of eight rows. */
  protected double getUnitScale() {
    return 1;
  }

  /**
   * Draws a row at the label's position: the margins around the center point.
   */
  protected void drawSegment(int leftMargin, int centerPoint, int rightMargin, AxisLabel label, boolean nearest) {
    // The row is drawn deltaY above the label's position: label y 20 with deltaY 2 draws at 22.
    drawSegment((double) label.getY() + deltaY, leftMargin, centerPoint, rightMargin, nearest);
  }

  /**
   * Draws a row at the value y: outside the eye, the left margin, the center point, the right
   * margin and outside again. A margin of -1 means the row was not measured.
   */
  protected void drawSegment(double y, int leftMargin, int centerPoint, int rightMargin, boolean nearest) {
    // Either margin being -1 draws nothing for the row.
    if (leftMargin == -1 || rightMargin == -1) {
      return;
    }
    // Example: center 64, axisLength 128, leftMargin 20 (or -20), centerPoint 5, rightMargin 100
    // give left 44, mid 69 and right 128 (clamped). mid is kept between left and right.
    int left = Math.max(0, center - Math.abs(leftMargin));
    int right = Math.min(axisLength, center + rightMargin);
    int mid = Math.max(left, Math.min(right, center + centerPoint));
    ChartStyle side = nearest ? nearestStyle : sideStyle;
    // The pieces are added in order along the axis. addSegment skips empty ones.
    addSegment(0, left, y, outerStyle);
    addSegment(left, mid, y, side);
    // The center mark runs from mid-1 to mid+1, so it can reach one unit past left or right.
    addSegment(mid - 1, mid + 1, y, centerStyle);
    addSegment(mid, right, y, side);
    addSegment(right, axisLength, y, outerStyle);
  }

  /** Draws a row at the label's position without a center point. */
  protected void drawSegment(int leftMargin, int rightMargin, AxisLabel label, boolean nearest) {
    drawSegment((double) label.getY() + deltaY, leftMargin, rightMargin, nearest);
  }

  /** Draws a row at the value y without a center point. */
  protected void drawSegment(double y, int leftMargin, int rightMargin, boolean nearest) {
    if (leftMargin == -1 || rightMargin == -1) {
      return;
    }
    int left = Math.max(0, center - Math.abs(leftMargin));
    int right = Math.min(axisLength, center + rightMargin);
    addSegment(0, left, y, outerStyle);
    addSegment(left, right, y, nearest ? nearestStyle : sideStyle);
    addSegment(right, axisLength, y, outerStyle);
  }

  private void addSegment(double from, double to, double y, ChartStyle style) {
    // Pieces of zero or negative length are skipped. For example, a right end at the axis length
    // adds no outer piece.
    if (to <= from) {
      return;
    }
    // Each piece is its own two-point model, so it can carry its own style.
    DefaultChartModel segment = new DefaultChartModel();
    segment.addPoint(from, y);
    segment.addPoint(to, y);
    addModel(segment, style);
  }
}
