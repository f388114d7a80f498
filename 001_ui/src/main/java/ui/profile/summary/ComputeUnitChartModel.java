/*
 * Builds the bar chart data for compute unit utilization, one horizontal bar per report entry.
 * Each bar shows the unit's total time as a percentage of its device's time. The constructor reads
 * the owning panel's report and device, so both must be set before it runs. It adds one point and
 * one ChartCategory per entry, then fills categoryRange and the percentage labels in reverse. The
 * panel later reads getCategoryRange and getMaxPercent to build its axes.
 */
package ui.profile.summary;

import com.jidesoft.chart.annotation.ChartLabel;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.model.RealPosition;
import com.jidesoft.chart.style.LabelStyle;
import com.jidesoft.range.CategoryRange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.JLabel;

import ui.data.device.ComputeEntry;
import ui.frmwork.resources.Resource;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;

class ComputeUnitChartModel extends DefaultChartModel {


  private CategoryRange<CategoryEntry> categoryRange = new CategoryRange<>();
  /**
   * Starts at 1 rather than 0, so the x axis still spans more than just the margin when every bar
   * rounds to 0.
   */
  private int maxPercent = 1;
  final ComputeUnitChartPanel owner;


  public ComputeUnitChartModel(ComputeUnitChartPanel owner) {
    this.owner = owner;
    ArrayList<ChartCategory> categories = new ArrayList<>();
    for (ComputeEntry entry : owner.report.getEntriesList()) {
      float kernelExec = entry.getTotalTime().getValue();
      float deviceTime = ProfileSummaryReport.getDeviceTime(owner.device, entry.getDevice());
      // The unrounded value drives label color, while the rounded one positions the bar; for
      // example, 12.34 ms of 50 ms gives 24.68 and 25.
      double percent = 100f * kernelExec / deviceTime;

      int percentRounded = Math.round(100f * kernelExec / deviceTime);
      maxPercent = Math.max(percentRounded, maxPercent);
      CategoryEntry categoryEntry = new CategoryEntry(entry.getComputeUnit().getName(), percent);

      ChartCategory category = new ChartCategory(categoryEntry);
      CategoryRange<CategoryEntry> range = new CategoryRange<>(categoryEntry);
      category.setRange(range);
      categories.add(category);
      ChartPoint point = new ChartPoint(new RealPosition(percentRounded), category, categoryEntry.getHighlight());
      addPoint(point);
    }
    // categories are added in reverse order so the first entry is drawn at the top
    for (int i = categories.size() - 1; i >= 0; i--) {
      categoryRange.add(categories.get(i));
      CategoryEntry categoryEntry = (CategoryEntry) categories.get(i).getValue();
      // The label's y value counts 1, 2, 3 for i = 2, 1, 0 when there are three entries, following
      // the order in which the categories enter categoryRange.
      ChartLabel label = createLabel(categories.size() - i, categoryEntry);
      addAnnotation(label);
    }
  }

  /**
   * The throwaway label only supplies the platform default font, which is then made bold at 11
   * points. The label sits at the bar's end, shifted by scaled pixels, and turns red only when the
   * raw percent exceeds 100.
   */
  private ChartLabel createLabel(int indentation, CategoryEntry categoryEntry) {
    JLabel fontTest = new ResourceLabel("100%", (Resource) null);
    Font font = fontTest.getFont();
    font = BorderProvider.deriveFont(font, Font.BOLD, 11.0f);
    fontTest.setFont(font);
    ChartLabel label = new ChartLabel(new RealPosition(categoryEntry.getPercentRounded()), new RealPosition(indentation),
        categoryEntry.getPercentRounded() + "%");
    label.setPixelOffset(new Point(SwingUtils.scale(19.0f), SwingUtils.scale(6.0f)));
    LabelStyle style = new LabelStyle(categoryEntry.percent > 100? Color.RED:Color.GRAY, font, 0);
    label.setLabelStyle(style);
    return label;
  }

  public CategoryRange<CategoryEntry> getCategoryRange() {
    return categoryRange;
  }

  public int getMaxPercent() {
    return maxPercent;
  }

  /**
   * Does a linear search by display name and returns the first match, or null when no category has
   * that name.
   */
  public CategoryEntry findCategory(String name) {
    for (CategoryEntry entry : categoryRange.getPossibleValues()) {
      if (entry.toString().equals(name)) {
        return entry;
      }
    }
    return null;
  }
}
