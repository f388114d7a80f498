/*
 * Table model listing compute units, each with its measured or estimated resource use shown as a
 * percentage of the platform's available resources. When profile data is loaded, it adds call
 * counts and times. The constructor captures the profile report once, if present and available,
 * and loads the units from the diagram; setRows can replace them later. Each cell lookup finds the
 * unit's profile entry by name and prefers measured resources over estimates, so getColumnCount
 * and the switch in getValueAt must stay aligned.
 */
package app.galmevel;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.fpga.memory.ComputeUnit;
import ui.data.device.ComputeEntry;
import ui.data.device.ComputeReport;
import ui.data.device.ProfileData2;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.estimatedResources;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.xsaAvailableResources;
import ui.profile.summary.ReportColumn;

class ResourceTableModel extends AbstractTableModel
{
   /**
    * Holds only units that have a kernel estimate, as filtered by setRows;
    * ComputeUnitResourceTable reads it directly.
    */
   ArrayList<ComputeUnit> rows = new ArrayList<ComputeUnit>();

   /**
    * Stays null when there is no profile data or it is not available, which hides the four profile
    * columns.
    */
   private ComputeReport profile;

   final ComputeUnitResourceTable table;
   ResourceTableModel(ComputeUnitResourceTable table)
   {
      this.table = table;
      ProfileData2 data = table.diagramModel.getDiagram().getProfileData();
      if (data != null && data.isAvailable()) {
         profile = data.getReport();
      }
      setRows(table.diagramModel.getDiagram().getComputeUnits().iterator());
   }

   public void setRows(Iterator iterator)
   {
      rows.clear();
      while (iterator.hasNext()) {
         ComputeUnit cu = (ComputeUnit) iterator.next();
         // Units without an estimate are dropped, so an iterator of five units in which two lack
         // estimates leaves three rows.
         if (cu.getKernelInfo().getEstimate() == null) {
            continue;
         }
         rows.add(cu);
      }

      // Listeners are told only after the whole list is rebuilt, so the table picks up the new
      // rows in one update.
      fireTableDataChanged();
   }

   @Override
   public int getRowCount()
   {
      return rows.size();
   }

   @Override
   public int getColumnCount()
   {
      // Profile columns are only shown when profile data is available
      return (profile != null) ? 10 : 6;
   }

   @Override
   public String getColumnName(int column)
   {
      switch (column)
      {
         case 0:
            return "Name";
         case 1:
            return "Kernel";
         case 2:
            return "LUT (% Used)";
         case 3:
            return "Register (% Used)";
         case 4:
            return "BRAM (% Used)";
         case 5:
            return "DSP (% Used)";
         case 6:
            return ReportColumn.CALLS_COL.getTitle();
         case 7:
            return ReportColumn.UTILIZATION_COL.getTitle();
         case 8:
            return ReportColumn.TOTAL_TIME_COL.getTitle();
         case 9:
            return ReportColumn.AVG_TIME_COL.getTitle();
      }

      return super.getColumnName(column);
   }

   @Override
   public Object getValueAt(int row, int column)
   {
      ComputeUnit cu = rows.get(row);
      ComputeEntry entry = null;
      if (profile != null) {
         // Takes the first entry whose descriptor name equals the unit name; the scan repeats for
         // every cell, so its cost grows with the number of entries.
         for (ComputeEntry p : profile.getEntriesList()) {
            if (p.getDescriptor().getName().equals(cu.getName())) {
               entry = p;
               break;
            }
         }
      }

      ProfileAnalyzerSystemDiagram.actualResources ucResources = null;
      // When several measured snapshots exist, the last one is used; with three snapshots, index 2
      // is read.
      if (cu.getRuntime().getActualResourcesCount() > 0) {
         ucResources = cu.getRuntime().getActualResources(cu.getRuntime().getActualResourcesCount() - 1);
      }

      if (cu.getKernelInfo().getEstimate() == null) {
         return "N/A";
      }

      ProfileAnalyzerSystemDiagram.estimatedResources kerResources = cu.getKernelInfo().getEstimate().getEstimatedResources();
      // A unit with neither measured nor estimated resources shows N/A in every column, including
      // its name.
      if (ucResources == null && kerResources == null) {
         return "N/A";
      }

      ProfileAnalyzerSystemDiagram.xsaAvailableResources availRes = table.diagramModel.getDiagram().getPlatformInfo().getXsa().getAvailableResources();

      switch (column)
      {
         case 0:
            return cu.getName();
         case 1:
            return cu.getKernelInfo().getName();
         case 2:
            // The measured value wins over the estimate for each unit, and each resource column
            // passes the chosen count with the platform's available count to formatPercent.
            return ComputeUnit.formatPercent(ucResources != null ? ucResources.getLUT() : kerResources.getLUT(),
                  availRes.getLUT());
         case 3:
            return ComputeUnit.formatPercent(ucResources != null ? ucResources.getREG() : kerResources.getREG(),
                  availRes.getREG());
         case 4:
            return ComputeUnit.formatPercent(ucResources != null ? ucResources.getBRAM() : kerResources.getBRAM(),
                  availRes.getBRAM());
         case 5:
            return ComputeUnit.formatPercent(ucResources != null ? ucResources.getDSP() : kerResources.getDSP(),
                  availRes.getDSP());
         case 6:
            // Profile columns show N/A for units with no entry matching by name.
            return entry != null ? entry.getCalls() : "N/A";
         case 7:
            return entry != null ? table.diagramModel.getDiagram().describeEntry(entry) : "N/A";
         case 8:
            return entry != null ? entry.getTotalTime().getValue() : "N/A";
         case 9:
            return entry != null ? entry.getAvgTime().getValue() : "N/A";
         default:
            return "<N/A>";
      }
   }

   @Override
   public Class getColumnClass(int columnIndex)
   {
      switch (columnIndex)
      {
         case 0:
         case 1:
            return String.class;
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
            return Integer.class;
         case 7:
         case 8:
         case 9:
            return Double.class;
      }

      return String.class;
   }
}
