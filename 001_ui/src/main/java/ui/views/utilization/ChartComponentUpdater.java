/*
 * Supplies the click-popup content for a utilization chart by rebuilding a summary of the chart's
 * current point each time the popup asks.
 */
package ui.views.utilization;

import com.jidesoft.chart.Chart;

import java.awt.Component;

import ui.data.common.ResourceData;
import ui.data.device.part.Part;
import ui.utils.components.popup.PopupContentProvider;

class ChartComponentUpdater implements PopupContentProvider {

   final UtilizationReportView owner;
   final Chart chart;
   final Part part;
   final ResourceData syn;
   final String label;
   ChartComponentUpdater(UtilizationReportView owner, Chart chart, Part part, ResourceData syn, String label) {
      this.owner = owner;
      this.chart = chart;
      this.part = part;
      this.syn = syn;
      this.label = label;
   }
   @Override
   public Component getUpdatedComponent() {
      // Returns null when no point is current or when its category name is not a resource in syn.
      return UtilizationReportView.createChartSummary(chart.getCurrentChartPoint(), part, syn, label);
   }
}
