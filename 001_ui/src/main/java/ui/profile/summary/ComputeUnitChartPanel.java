/*
 * Panel showing a horizontal bar chart of each compute unit's share of device execution time, with
 * a detail popup on click. The constructor stores the report and device before building the model,
 * because the model reads both from this panel. setupChart then creates the chart and sizes the
 * axes from the model. Only after that can the content panel be sized from the chart's width.
 * Clicking a bar looks up the matching report entry by category name and lays out its statistics
 * in a two-column form.
 */
package ui.profile.summary;

import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.util.List;

import javax.swing.JLabel;

import ui.boards.widgets.FormBuilder;
import ui.data.device.ComputeEntry;
import ui.data.device.ComputeReport;
import ui.data.device.ProfileData2;
import ui.frmwork.resources.Resource;
import app.waveform.chart.BarChart;
import app.waveform.chart.ChartLabels;
import ui.utils.setup.popup.ClickPopupInstaller;
import ui.utils.swing.SwingUtils;

class ComputeUnitChartPanel extends ChartLabels {
  ComputeReport report;
  ProfileData2 device;

  public ComputeUnitChartPanel(ProfileData2 device, ComputeReport report) {
    this.report = report;
    this.device = device;
    ComputeUnitChartModel model = new ComputeUnitChartModel(this);
    setupChart(model);

    // Gives each bar about 50 units of height with a floor of 175, so 2 entries get 175 and 5 get
    // 250.
    int height = Math.max(175, this.report.getEntriesList().size() * 50);
    contentPanel.setPreferredSize(SwingUtils.scaledDimension(chart.getChartWidth(), height));
    contentPanel.add(chart, BorderLayout.CENTER);
    titleLabel.setText("CU total time as percentage of device execution time");
  }

  /**
   * Returns the first entry whose compute unit name matches, or null when there is no report or no
   * match.
   */
  private ComputeEntry findEntryByName(String name) {
    if (report == null) {
      return null;
    }
    List<ComputeEntry> entries = report.getEntriesList();
    for (ComputeEntry entry : entries) {
      if (entry.getComputeUnit().getName().equals(name)) {
        return entry;
      }
    }
    return null;
  }

  private BarChart chart;

  private void setupChart(ComputeUnitChartModel model) {
    chart = new BarChart();
    chart.setModel(model);
    Axis yaxis = new CategoryAxis(model.getCategoryRange());
    yaxis.setLabel(new AutoPositionedLabel(""));
    chart.setYAxis(yaxis);
    // leave a small margin to the right of the longest bar
    Axis xaxis = new Axis(new NumericRange(0.0, model.getMaxPercent() + 5));
    xaxis.setLabel(new AutoPositionedLabel("Time (%)"));
    chart.setXAxis(xaxis);
    chart.applyBarStyle(model);

    // Every category gets a style keyed by its own Highlight, which the model attached to that
    // category's point.
    for (CategoryEntry category : model.getCategoryRange().getPossibleValues()) {
      chart.setHighlightStyle(category.getHighlight(), new ChartStyle(category.getColor(), false, false, true));
    }
    // The supplier builds the popup content lazily from whichever point the chart reports as
    // current at click time.
    ClickPopupInstaller installer = new ClickPopupInstaller(chart, () -> {
      return createTooltipPanel(chart.getCurrentChartPoint());
    });
    installer.install(true);
  }


  /**
   * Returns null when no point is under the click or its category name matches no report entry.
   * Otherwise it builds rows with y advancing per row: a bold title in row 0, then label and value
   * pairs in columns 0 and 1.
   */
  private Component createTooltipPanel(Chartable chartable) {
    if (chartable == null) {
      return null;
    }
    String categoryName = ((ChartCategory) chartable.getY()).getName();
    ComputeEntry entry = findEntryByName(categoryName);
    if (entry == null) {
      return null;
    }

    FormBuilder gb = new FormBuilder(false, new Insets(2, 2, 2, 2));
    gb.setOpaque(false);

    int y = 0;

    JLabel title = gb.addLabel(0, y++, categoryName, (Resource) null, true);
    Font boldFont = title.getFont().deriveFont(Font.BOLD);
    title.setFont(boldFont);

    String deviceLabel = "Percent device time";
    gb.addLabel(0, y, "CU utilization:", (Resource) null);
    // This shows the point's x position, which is the rounded percent used for the bar, not the
    // raw ratio.
    gb.addLabel(1, y++, ProfileTableView.shortFormat.format(chartable.getX().position()) + " %", (Resource) null, true);
    String kernelLabel = ReportColumn.KERNEL_COL.getLabel();
    gb.addLabel(0, y, kernelLabel, (Resource) null);
    gb.addLabel(1, y++, entry.getComputeUnit().getKernel().getName(), (Resource) null, true);
    String cuLabel = ReportColumn.DEVICE_COL.getLabel();
    gb.addLabel(0, y, cuLabel, (Resource) null);
    gb.addLabel(1, y++, entry.getDevice().getName(), (Resource) null, true);
    String runLabel = ReportColumn.CALLS_COL.getLabel();
    gb.addLabel(0, y, runLabel, (Resource) null);
    gb.addLabel(1, y++, Integer.toString(entry.getCalls()), (Resource) null, true);

    String dataflowLabel = ReportColumn.DATAFLOW_EXE_COL.getLabel();
    gb.addLabel(0, y, dataflowLabel, (Resource) null);
    gb.addLabel(1, y++, entry.isDataflowExecution()? "Yes":"No", (Resource) null, true);

    String maxParallelLabel = ReportColumn.MAX_PARALLEL_COL.getLabel();
    gb.addLabel(0, y, maxParallelLabel, (Resource) null);
    gb.addLabel(1, y++, ProfileTableView.preciseFormat.format(entry.getMaxParallel()), (Resource) null, true);

    String dataflowAccLabel = ReportColumn.DATAFLOW_ACC_COL.getLabel();
    gb.addLabel(0, y, dataflowAccLabel, (Resource) null);
    gb.addLabel(1, y++, entry.getDataflowAcceleration(), (Resource) null, true);

    String totalLabel = ReportColumn.TOTAL_TIME_COL.getLabel();
    gb.addLabel(0, y, totalLabel, (Resource) null);
    gb.addLabel(1, y++, ProfileTableView.preciseFormat.format(entry.getTotalTime().getValue()) + " ms", (Resource) null, true);

    String minLabel = ReportColumn.MIN_TIME_COL.getLabel();
    gb.addLabel(0, y, minLabel, (Resource) null);
    gb.addLabel(1, y++, ProfileTableView.preciseFormat.format(entry.getMinTime().getValue()) + " ms", (Resource) null, true);

    String avgLabel = ReportColumn.AVG_TIME_COL.getLabel();
    gb.addLabel(0, y, avgLabel, (Resource) null);
    gb.addLabel(1, y++, ProfileTableView.preciseFormat.format(entry.getAvgTime().getValue()) + " ms", (Resource) null, true);

    String maxLabel = ReportColumn.MAX_TIME_COL.getLabel();
    gb.addLabel(0, y, maxLabel, (Resource) null);
    gb.addLabel(1, y++, ProfileTableView.preciseFormat.format(entry.getMaxTime().getValue()) + " ms", (Resource) null, true);

    String clockFreqLabel = ReportColumn.CLOCK_FREQ_COL.getLabel();
    gb.addLabel(0, y, clockFreqLabel, (Resource) null);
    // As the last row, y is not advanced here.
    gb.addLabel(1, y, ProfileTableView.preciseFormat.format(entry.getClockFrequency().getValue()) + " MHz", (Resource) null, true);

    return gb;
  }
}
