/*
 * Builds a resource-utilization pane showing how much of each resource kind a design uses on its
 * part, in up to three tabs for synthesis estimates, netlist estimates and implemented results.
 * buildPanel chooses between a single not-available message and the tab set. Each tab draws a
 * horizontal bar chart or a table, depending on one boolean preference shared through Preferences,
 * and falls back to a message, sometimes with a next action, when its data is missing. Static
 * helpers build the click-popup summaries and the percentages that charts and tables share. The
 * pane registers with the project on construction, rebuilds on two framework event types, and
 * unregisters in cleanup.
 */
package ui.views.utilization;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import ui.ProjectBaseTab;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.PartNames;
import ui.data.common.ResourceData;
import ui.data.device.part.Part;
import ui.data.experiment.Run;
import ui.data.stats.NetlistResourceData;
import ui.data.stats.RunResourceData;
import ui.data.stats.StatsResourceData;
import ui.frmwork.ActionKey;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.project.NetlistDesign;
import ui.project.Project;
import ui.utils.setup.popup.ClickPopupInstaller;
import ui.utils.table.BaseTable;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.color.Colors;
import ui.utils.swing.panels.LabeledList;
import ui.views.gadgetpane.BaseGadgetPane;
import ui.views.gadgetpane.GadgetTableHeaderRenderer;
import ui.views.gadgetpane.GadgetTask;
import ui.views.gadgetpane.ViewContext;
import ui.views.gadgetpane.ViewType;
import ui.views.gadgetpane.utilization.summary.proto.UtilizationSource;
import ui.views.ratio.UtilizationMath;

public class UtilizationReportView extends BaseGadgetPane implements ClusterEventListener, FrameworkListener {

   private static final String netlistEstimationLabel = "Netlist Estimation";
   private static final String synthesisEstimationLabel = "Synthesis Estimation";
   private static final String implementedUtilizationLabel = "Implemented Utilization";
   private static final String utilizationLabel = "Utilization";
   private static final String estimationLabel = "Estimation";
   private static final String availableLabel = "Available";
   private static final String cellTypesLabel = "Cell Types";
   private static final String utilizationPercentLabel = "Utilization %";

   /**
    * Both sizes are scaled once, when the class loads; barGap also sets the per-bar height of the
    * chart panel in addChartSection.
    */
   public static final int barGap = SwingUtils.scale(21.0F);
   public static final int barWidth = SwingUtils.scale(10.0F);
   /**
    * Every project lookup in this class goes through this view's parent tab.
    */
   ViewContext parentView;
   /**
    * Replaced on each buildTabs call; it still points at the previous TabPanel when buildPanel
    * shows the unavailable message instead.
    */
   TabPanel tabs;

   /**
    * Stays null until init runs, which is why buildPanel checks it before showing or hiding it.
    */
   HyperlinkButton linkButton = null;
   /** Exports the table of the selected tab; disabled on a tab whose information is not available. */
   HyperlinkButton exportButton = null;
   private static final String unavailableMessage = "Resource information is not available.";

   /**
    * Clears the inherited content pane and installs a white FormBuilder with a one-pixel top
    * divider; each later build writes into this contentPanel. The project listener added here is
    * removed in cleanup, so each constructed view needs cleanup to stop receiving project events.
    */
   public UtilizationReportView(ViewType viewType, ViewContext parentView) {
      super(viewType, parentView);
      this.parentView = parentView;
      getContentPane().removeAll();
      contentPanel = new FormBuilder(BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(1, 0, 0, 0, new Color (220, 220 ,220)), SwingUtils.createEmptyBorder()), SwingUtils.getDefaultInsets());
      contentPanel.setOpaque(true);
      contentPanel.setBackground(Color.white);

      getContentPane().add(contentPanel);

      Project project = ((ProjectBaseTab)parentView.getParentTab()).getProject();
      project.addListener(this);
   }

   /**
    * Names the target view rather than the current one: in graph view the link offers the table.
    */
   final String getLinkText() {
      return isGraphView() ? "Show Table" : "Show Graph";
   }

   public String getToggleDescription() {
      return isGraphView()
            ? "Show resource utilizations in table format"
                  : "Show resource utilizations in graphs";
   }

   /**
    * Read from the Preferences singleton under a fixed key, so every view reading that key shares
    * the choice; it defaults to true, meaning graph, when unset.
    */
   final boolean isGraphView() {
      return Preferences.getInstance().getBooleanPreference("RESOURCE_SUMMARY_GRAPH_VIEW", true);
   }
   final void setGraphView(boolean isGraph) {
      Preferences.getInstance().setBooleanPreference("RESOURCE_SUMMARY_GRAPH_VIEW", isGraph);
   }

   @Override
   protected void init() {
      String shortMsg = "Show resource utilizations in table format";
      String longMsg = "Show resource utilizations in graphs";

      // The link is created without a listener; LinkToggleListener is attached right after, and
      // its tooltip, like the text, describes what the next click shows.
      linkButton = createButton(
            getLinkText(),
            isGraphView() ? ((ResourceStrings)null).ResourceUsageGadget_SHOW_RESOURCE_UTILIZATIONS_IN_TABLE_FORMAT : ((ResourceStrings)null).ResourceUsageGadget_SHOW_RESOURCE_UTILIZATIONS_IN_GRAPHS,
                  (ActionListener) null);
      linkButton.setBorder(SwingUtils.createEmptyBorder(0,0,0,5));
      linkButton.addActionListener(new LinkToggleListener(this));
      setTitleComponent(linkButton);

      exportButton = createButton("Export", (Resource) null, new ExportTabListener(this));
      exportButton.setBorder(SwingUtils.createEmptyBorder(0,0,0,5));
      addTitleButton(exportButton);
   }

   @Override
   protected void buildPanel() {
      // Clearing first makes repeated calls from update replace rows instead of stacking them.
      contentPanel.clearAll();

      // The tab set appears when any of the four result sources exists; only when all four are
      // null is one message shown and the graph/table link hidden, since there is nothing to
      // toggle.
      if (getElaborationResults() == null && getSynthesisResults() == null && getCompletedSynthesisExperiment() == null
            && getCompletedImplementationExperiment() == null) {
         if (linkButton != null) {
            linkButton.setVisible(false);
         }
         contentPanel.addComponentRow(0, 0, buildUnavailablePanel(), true);
      } else {
         if (linkButton!= null) {
            linkButton.setVisible(true);
         }
         TabPanel tabPanel = buildTabs();
         contentPanel.addComponentRow(0, 0, tabPanel, true);
      }
   }

   /**
    * The synthesis tab is added only for RTL projects, giving the order synthesis, netlist,
    * implemented, or just netlist, implemented. The name from getDefaultTabName is always an added
    * tab: the synthesis label is returned only on the RTL branch, where that tab exists.
    */
   private TabPanel buildTabs() {
      tabs = new TabPanel(this);
      if (((ProjectBaseTab)parentView.getParentTab()).getProject().isRtlProject()) {
         tabs.addTab(synthesisEstimationLabel, buildSynthesisPanel());
      }

      tabs.addTab(netlistEstimationLabel, buildNetlistPanel());
      tabs.addTab(implementedUtilizationLabel, buildImplementedPanel());
      tabs.setSelectedIndex(tabs.indexOfTab(getDefaultTabName()));
      return tabs;
   }

   /**
    * Selection priority for RTL projects: a completed synthesis experiment selects the implemented
    * tab. Otherwise synthesis results select the netlist tab. Otherwise the synthesis tab is
    * selected. Non-RTL projects choose between the implemented and netlist tabs only.
    */
   private String getDefaultTabName() {
      if (((ProjectBaseTab)parentView.getParentTab()).getProject().isRtlProject()) {
         if (getCompletedSynthesisExperiment() != null) {
            return implementedUtilizationLabel;
         }
         if (getSynthesisResults() != null) {
            return netlistEstimationLabel;
         }
         return synthesisEstimationLabel;
      }
      return getCompletedSynthesisExperiment() != null ? implementedUtilizationLabel : netlistEstimationLabel;
   }

   /**
    * Without synthesis results the tab shows a message for the project's part instead of empty
    * content.
    */
   private FormBuilder buildNetlistPanel() {
      NetlistDesign design = getSynthesisResults();
      if (design != null) {
         return buildProjectNetlistPanel(design);
      }
      return buildNetlistUnavailablePanel(((ProjectBaseTab)parentView.getParentTab()).getProject().getPart());
   }

   private FormBuilder buildProjectNetlistPanel(NetlistDesign design) {
      FormBuilder panel = createPanel();
      int row = 0;
      ResourceData netData = new NetlistResourceData(design.getHierarchy(), design.getPart());
      // The next-row value returned is not needed, since nothing follows the section on this
      // panel.
      addResourceSection(panel, design.getPart(), row, netData, netlistEstimationLabel);
      return panel;
   }

   private FormBuilder buildImplementedPanel() {
      // Fed by getCompletedSynthesisExperiment, the same source whose presence makes
      // getDefaultTabName select this tab.
      Run implementationRun = getCompletedSynthesisExperiment();
      if (implementationRun != null) {
         return buildStatsPanel(implementationRun, implementedUtilizationLabel);
      }
      return buildImplementedUnavailablePanel(((ProjectBaseTab)parentView.getParentTab()).getProject().getPart());
   }

   private FormBuilder buildSynthesisPanel() {
      // Fed by getCompletedImplementationExperiment; a null result gives the synthesis message
      // with its run-synthesis step.
      Run syn = getCompletedImplementationExperiment();
      if (syn != null) {
         return buildStatsPanel(syn, synthesisEstimationLabel);
      }
      return buildXstUnavailablePanel(((ProjectBaseTab)parentView.getParentTab()).getProject().getPart());

   }

   /**
    * Transparent so the white contentPanel shows through; each tab and message panel is created
    * here.
    */
   protected static FormBuilder createPanel() {
      FormBuilder panel =new FormBuilder(
            SwingUtils.createEmptyBorder(3, 5, 3, 3),
            new Insets(3, 3, 3, 3));
      panel.setOpaque(false);
      return panel;
   }

   private FormBuilder buildStatsPanel(Run syn, String label) {
      FormBuilder panel = createPanel();
      // Runs with statistics are read through StatsResourceData and others through
      // RunResourceData; both feed the same section at row 0.
      if (syn.hasStats()) {
         ResourceData rData = new StatsResourceData(syn);
         addResourceSection(panel, syn.getPart(), 0, rData, label);
      } else {
         ResourceData rData = new RunResourceData(syn);
         addResourceSection(panel, syn.getPart(), 0, rData, label);
      }
      return panel;
   }

   private void addNotAvailableMessage(FormBuilder panel, Part part) {
      int row = 0;
      String shortMsg = "Resource information is not available";
      panel.addLabel(0, row, "Resource information is not available for " + part.getName() + ".", ((ResourceStrings)null).ResourceUsageGadget_RESOURCE_INFORMATION_NOT_AVAILABLE, true);
   }

   /**
    * Returns the next free row, so callers can stack further rows below the section.
    */
   private int addResourceSection(FormBuilder panel, Part part, int row, ResourceData syn, String label) {
      if (isGraphView()) {
         return addChartSection(panel, part, row, syn, label);
      } else {
         return addTableSection(panel, part, row, syn, label);
      }
   }

   /**
    * Adds a part line, then the table, and returns row + 2: called with 0 it fills rows 0 and 1
    * and returns 2.
    */
   private int addTableSection(FormBuilder panel, Part part, int row, ResourceData syn, String label) {
      panel.addTextArea(0, row++, "Part:", PartNames.getPartLabel(part), ((ResourceStrings)null).ResourceUsageGadget_PART, true); //$NON-NLS-1$
      JPanel tablePanel = createTablePanel(new UtilizationTableModel(syn, part, label), ((ResourceStrings)null).ResourceUsageGadget_PART);
      panel.addComponentRow(0, row++, tablePanel, true);
      return row;
   }

   /**
    * With no categories a message replaces the chart. Otherwise a part line is followed by a
    * horizontal bar chart whose y axis lists categories and whose x axis is a percentage, plus a
    * click popup summarizing the clicked bar. Returns the next free row.
    */
   private int addChartSection(FormBuilder panel, Part part, int row, ResourceData syn, String label) {
      final Chart chart = new Chart();
      UtilizationChartModel chartModel = new UtilizationChartModel(syn, part);
      // No category means nothing to draw; the message then names every resource the data knows,
      // or reports nothing available when it knows none.
      if (chartModel.getCategories().size() == 0) {
         StringBuilder sb = new StringBuilder();
         for (int i = 0; i < syn.getResourceCount(); i++) {
            sb.append(syn.getResourceName(i)).append(", ");
         }
         String noEstimationMsg;
         // Each name appends itself plus a two-character separator, so a length above 2 means at
         // least one name: for FF and LUT the text "FF, LUT, " loses its trailing separator and
         // reads "FF, LUT have 0 estimated resources for …".
         if (sb.length() > 2) {
            noEstimationMsg = sb.substring(0, sb.length() - 2) + " have 0 estimated resources for " + part.getName() + "."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         } else {
            noEstimationMsg = "Resource information is not available for " + part.getName() + "."; //$NON-NLS-1$ //$NON-NLS-2$
         }
         String summary = "Some props have 0 estimated resources."; //$NON-NLS-1$
         String unavailableSummary = "Resource information is not available."; //$NON-NLS-1$
         LabeledList list = new LabeledList(noEstimationMsg, sb.length() > 2 ? ((ResourceStrings)null).ResourceUsageGadget_SOME_PROPS_HAVE_0_ESTIMATED_RESOURCES : ((ResourceStrings)null).ResourceUsageGadget_RESOURCE_INFORMATION_NOT_AVAILABLE);
         panel.addComponentRow(0, row++, list, true);
         return row;
      }

      panel.addTextArea(0, row++, "Part:", PartNames.getPartLabel(part), ((ResourceStrings)null).ResourceUsageGadget_PART, true);

      chart.setModel(chartModel);
      chart.setShadowVisible(false);
      chart.setChartBackground(Colors.getPanelBackground());
      chart.setAnimateOnShow(false);
      chart.setGridColor(Colors.getBorderColor());
      chart.setHorizontalGridLinesVisible(false);
      chart.setBarGap(barGap);
      chart.setOpaque(false);
      chart.setRolloverEnabled(false);

      // The category axis follows the model's category order; the empty label leaves that axis
      // without a title.
      Axis yAxis = new CategoryAxis(chartModel.getCategories());
      yAxis.setLabel(new AutoPositionedLabel(""));
      chart.setYAxis(yAxis);

      // leave some room to the right of the longest bar
      Axis slAxis = new Axis((Range) new NumericRange(0.0, chartModel.getMaxValue() + 25));
      String xAxisLabel;
      // Only the implemented tab shows measured use; the other labels are estimates, and the axis
      // title says so.
      if (label.equals(implementedUtilizationLabel)) {
         xAxisLabel = "Utilization (%)";
      } else {
         xAxisLabel = "Estimated Utilization (%)";
      }
      slAxis.setLabel(new AutoPositionedLabel(xAxisLabel));
      chart.setXAxis(slAxis);

      ChartStyle cs = new ChartStyle();
      cs.setLinesVisible(false);
      cs.setBarsVisible(true);
      cs.setPointsVisible(false);
      cs.setBarOrientation(Orientation.horizontal);
      cs.setBarWidth(barWidth);
      chart.setStyle(chartModel, cs);

      @SuppressWarnings({"unchecked", "rawtypes"})
      List<UtilizationEntry> values = (List<UtilizationEntry>)(List)chartModel.getCategories().getPossibleValues();
      for (UtilizationEntry entry : values) {
         chart.setHighlightStyle(entry.getHighlight(), new ChartStyle(entry.getColor(), false, false, true));
      }

      // The updater reads chart.getCurrentChartPoint() on each popup, so the summary follows the
      // bar that was clicked rather than a fixed one.
      ClickPopupInstaller ci = new ClickPopupInstaller(chart, new ChartComponentUpdater(this, chart, part, syn, label));
      ci.setActive(true);

      JPanel panel2 = new JPanel(new BorderLayout());
      panel2.setOpaque(false);
      // Height grows by 5 + barGap per bar, with one extra row of room and a floor of 90: at
      // barGap 21, three points give 4 × 26 = 104, while two give 78 and are raised to 90. The
      // panel adds another 15.
      int h = Math.max(90, (chartModel.getPointCount() + 1) * (5 + barGap));
      panel2.setPreferredSize(new Dimension(SwingUtils.scale(200.0F), h + 15));
      panel2.add(chart, BorderLayout.CENTER);
      panel.addComponentRow(0, row++, panel2, true);
      return row;
   }

   /**
    * Returns null when there is no current point or its category name is not a resource in rData.
    * The percentage uses rData's own round-up and round-down flags, whereas computePercent derives
    * them from limits.
    */
   protected static Component createChartSummary(Chartable c, Part part, ResourceData rData, String label) {
      if (c == null) {
         return null;
      }
      FormBuilder sum = new FormBuilder();
      sum.setOpaque(false);

      int row = 0;
      String name = ((ChartCategory)c.getY()).getName();
      int idx = rData.indexOfResource(name);
      if (idx == -1) {
         return null;
      }
      int estimate = rData.getEstimate(idx);
      int available = rData.getAvailable(part, idx);
      int utilization = computeUtilization(estimate, available, rData.isRoundUp(), rData.isRoundDown());

      JLabel label1 = sum.addLabel(0, row++, rData.getResourceName(idx)+ " Summary", ((ResourceStrings)null).ResourceUsageGadget_SUMMARY, true);
      label1.setFont(label1.getFont().deriveFont(Font.BOLD));

      String utilizationStr = "Utilization";
      String estimationStr = "Estimation";
      String availableStr = "Available";
      sum.addLabel(0, row, "Utilization:", ((ResourceStrings)null).ResourceUsageGadget_UTILIZATION);
      sum.addLabel(1, row++, utilization + "%", ((ResourceStrings)null).ResourceUsageGadget_UTILIZATION, true);
      // The implemented tab calls the count "Utilization", the estimation tabs "Estimation"; the
      // same test picks the matching resource string.
      sum.addLabel(0, row, ( label.equals(implementedUtilizationLabel) ? utilizationLabel : estimationLabel) + ":",
            label.equals(implementedUtilizationLabel) ? ((ResourceStrings)null).ResourceUsageGadget_UTILIZATION : ((ResourceStrings)null).ResourceUsageGadget_ESTIMATION);
      sum.addLabel(1, row++, String.valueOf(estimate),
            label.equals(implementedUtilizationLabel) ? ((ResourceStrings)null).ResourceUsageGadget_UTILIZATION : ((ResourceStrings)null).ResourceUsageGadget_ESTIMATION, true);
      sum.addLabel(0, row, "Available:", ((ResourceStrings)null).ResourceUsageGadget_AVAILABLE);
      sum.addLabel(1, row++, String.valueOf(available), ((ResourceStrings)null).ResourceUsageGadget_AVAILABLE, true);
      return sum;
   }

   /**
    * Same layout as createChartSummary, but it reads a UtilizationSource by fixed category name
    * and takes the percentage from the source instead of computing it. Returns null if either the
    * point or the source is null.
    */
   public static Component createSummaryPanel(Chartable c, UtilizationSource synthesisSource, boolean showUtilization) {

      if (c == null || synthesisSource == null)
         return null;

      FormBuilder sum = new FormBuilder();
      sum.setOpaque(false);

      int row = 0;
      String category = ((ChartCategory)c.getY()).getName();
      float estimate = 0;
      float availableFl = 0;
      float utilizationFl = 0;
      // This local hides the class constant of the same name; the empty string means no cell-types
      // row is added.
      String cellTypesLabel = "";

      // An unknown category leaves all three numbers at 0, so the panel still appears and reads
      // 0%, 0 and 0. Only BUFG and GT set cell types.
      switch(category){
      case "FF":
         estimate = synthesisSource.getFfEstimate();
         availableFl = synthesisSource.getFfAvailable();
         utilizationFl = synthesisSource.getFfUtilization();
         break;

      case "LUT":
         estimate = synthesisSource.getLutEstimate();
         availableFl = synthesisSource.getLutAvailable();
         utilizationFl = synthesisSource.getLutUtilization();
         break;

      case "LUTRAM":
         estimate = synthesisSource.getLutramEstimate();
         availableFl = synthesisSource.getLutramAvailable();
         utilizationFl = synthesisSource.getLutramUtilization();
         break;

      case "IO":
         estimate = synthesisSource.getIoEstimate();
         availableFl = synthesisSource.getIoAvailable();
         utilizationFl = synthesisSource.getIoUtilization();
         break;

      case "BRAM":
         estimate = synthesisSource.getBramEstimate();
         availableFl = synthesisSource.getBramAvailable();
         utilizationFl = synthesisSource.getBramUtilization();
         break;

      case "URAM":
         estimate = synthesisSource.getUramEstimate();
         availableFl = synthesisSource.getUramAvailable();
         utilizationFl = synthesisSource.getUramUtilization();
         break;

      case "DSP":
         estimate = synthesisSource.getDspEstimate();
         availableFl = synthesisSource.getDspAvailable();
         utilizationFl = synthesisSource.getDspUtilization();
         break;

      case "BUFG":
         estimate = synthesisSource.getBufgEstimate();
         availableFl = synthesisSource.getBufgAvailable();
         utilizationFl = synthesisSource.getBufgUtilization();
         cellTypesLabel = synthesisSource.getBufgCellTypes();
         break;

      case "MMCM":
         estimate = synthesisSource.getMmcmEstimate();
         availableFl = synthesisSource.getMmcmAvailable();
         utilizationFl = synthesisSource.getMmcmUtilization();
         break;

      case "PLL":
         estimate = synthesisSource.getPllEstimate();
         availableFl = synthesisSource.getPllAvailable();
         utilizationFl = synthesisSource.getPllUtilization();
         break;

      case "PCIe":
         estimate = synthesisSource.getPcieEstimate();
         availableFl = synthesisSource.getPcieAvailable();
         utilizationFl = synthesisSource.getPcieUtilization();
         break;

      case "GT":
         estimate = synthesisSource.getGtEstimate();
         availableFl = synthesisSource.getGtAvailable();
         utilizationFl = synthesisSource.getGtUtilization();
         cellTypesLabel = synthesisSource.getGtCellTypes();
         break;

      default:
         break;
      }

      JLabel label1 = sum.addLabel(0, row++, category + " Summary", ((ResourceStrings)null).ResourceUsageGadget_SUMMARY, true);
      label1.setFont(label1.getFont().deriveFont(Font.BOLD));

      String utilizationStr = "Utilization";
      String estimationStr = "Estimation";
      String availableStr = "Available";
      sum.addLabel(0, row, "Utilization:", ((ResourceStrings)null).ResourceUsageGadget_UTILIZATION);
      sum.addLabel(1, row++, UtilizationMath.toDisplayInt(utilizationFl, false) + "%", ((ResourceStrings)null).ResourceUsageGadget_UTILIZATION, true);
      sum.addLabel(0, row, ( showUtilization ? utilizationLabel : estimationLabel) + ":", 
            showUtilization ? ((ResourceStrings)null).ResourceUsageGadget_UTILIZATION : ((ResourceStrings)null).ResourceUsageGadget_ESTIMATION);
      sum.addLabel(1, row++, String.valueOf(UtilizationMath.toDisplayInt(estimate, false)),
            showUtilization ? ((ResourceStrings)null).ResourceUsageGadget_UTILIZATION : ((ResourceStrings)null).ResourceUsageGadget_ESTIMATION, true);
      sum.addLabel(0, row, "Available:", ((ResourceStrings)null).ResourceUsageGadget_AVAILABLE);
      sum.addLabel(1, row++, String.valueOf(UtilizationMath.toDisplayInt(availableFl, false)), ((ResourceStrings)null).ResourceUsageGadget_AVAILABLE, true);

      // Both cell-type labels share the current row.
      if (!cellTypesLabel.isEmpty()) {
         String cellStr = "Cell Type";
         sum.addLabel(0, row, "Cell Types:", ((ResourceStrings)null).ResourceUsageGadget_CELL_TYPE);
         sum.addLabel(1, row, cellTypesLabel, ((ResourceStrings)null).ResourceUsageGadget_CELL_TYPE, true);

      }
      return sum;

   }
   /**
    * The table is not inside a scroll pane, so its header is added separately at PAGE_START, or
    * the column titles would not appear. Columns 1 to 3 get UtilizationCellRenderer, so the model
    * needs at least four columns for getColumn to succeed.
    */
   public static JPanel createTablePanel(TableModel tableModel, Resource resourceName) {
      JPanel tablePanel = new JPanel(new BorderLayout());
      // One look-and-feel mode supplies its own table border; the others get a line border in the
      // standard border colour and, further down, GadgetTableHeaderRenderer.
      if (LookAndFeelManager.isSynthetica()) {
         tablePanel.setBorder(BorderProvider.getTableBorder());
      } else {
         tablePanel.setBorder(SwingUtils.createLineBorder(Colors.getBorderColor()));
      }
      tablePanel.setOpaque(false);
      BaseTable table = new BaseTable(tableModel, resourceName);
      table.setSortColumn(0);
      // Each table gets its own popup listener, bound to that table.
      table.addMouseListener(new TablePopupListener(table));
      if (!LookAndFeelManager.isSynthetica()) {
         table.getTableHeader().setDefaultRenderer(new GadgetTableHeaderRenderer());
      }

      table.setStripedRows(true);
      table.getColumnModel().getColumn(1).setCellRenderer(new UtilizationCellRenderer());
      table.getColumnModel().getColumn(2).setCellRenderer(new UtilizationCellRenderer());
      table.getColumnModel().getColumn(3).setCellRenderer(new UtilizationCellRenderer());

      table.setColumnResizeMode(2);
      tablePanel.add(table.getTableHeader(), BorderLayout.PAGE_START);
      tablePanel.add(table, BorderLayout.CENTER);
      return tablePanel;
   }

   /**
    * The percent of the available resources that are used, as the table and the chart show it: a
    * use rounded below the low limit is rounded up (a small use does not read as none), one
    * rounded above the high limit is rounded down (a nearly full resource does not read as full).
    */
   public static int computePercent(int used, int available, int limitLow, int limitHigh) {
      // With limitLow 1 and limitHigh 99, a rounded 0 takes the ceiling path and a rounded 100 the
      // floor path; any value from 1 to 99 keeps the rounded result.
      int percent = UtilizationMath.percentRounded(used, available);
      return computeUtilization(used, available, percent < limitLow, percent > limitHigh);
   }

   private static int computeUtilization(int estimate, int available, boolean roundUp, boolean roundDown) {
      // roundUp is tested first, so when both flags are true the ceiling wins.
      return roundUp ? UtilizationMath.percentCeil(estimate, available) : roundDown ? UtilizationMath.percentFloor(estimate, available) : UtilizationMath.percentRounded(estimate, available);
   }

   private Component buildUnavailablePanel() {
      FormBuilder panel = createPanel();
      int row = 0;
      String shortUnavailableMsg = unavailableMessage;
      panel.addLabel(0, row++, unavailableMessage, ((ResourceStrings)null).ResourceUsageGadget_RESOURCE_INFORMATION_NOT_AVAILABLE, true);

      return panel;
   }

   private FormBuilder buildRtlUnavailablePanel(Part part) {
      FormBuilder panel = createPanel();
      panel.addLabel(0, 0, "RTL Resource information is not available for " + part.getName() + ".", ((ResourceStrings)null).ResourceUsageGadget_RTL_RESOURCE_INFORMATION_NOT_AVAILABLE, true);
      return panel;
   }

   /**
    * Three outcomes: an RTL project whose active synthesis run is unfinished is pointed at running
    * synthesis; an RTL project with a finished run, or any non-RTL project, is offered the netlist
    * report task; an RTL project with no active synthesis run gets the message alone.
    */
   private FormBuilder buildNetlistUnavailablePanel(Part part) {
      FormBuilder panel = createPanel();
      int row = 0;
      String msg = "Netlist Resource information is not available for this specific part";
      panel.addLabel(0, row++, "Netlist Resource information is not available for " + part.getName() + ".", ((ResourceStrings)null).ResourceUsageGadget_NETLIST_RESOURCE_INFORMATION_NOT, true);
      Project project = ((ProjectBaseTab)parentView.getParentTab()).getProject();
      Run xst = project.getExperimentMgr().getActiveSynthesisRun();
      if (project.isRtlProject() && xst != null && !xst.isDone()) {
         panel.addLabel(0, row, "Next: ", ((ResourceStrings)null).ResourceUsageGadget_NEXT);
         ActionKey actionKey = ((CommandId)null).RUN_SYNTHESIS;
         panel.addComponentRow(1, row, createItemPanel(actionKey.getCaption(), actionKey), true);
      } else if ( (project.isRtlProject() && xst!=null && xst.isDone()) || (!project.isRtlProject()) ) {
         panel.addLabel(0, row, "Next: ", ((ResourceStrings)null).ResourceUsageGadget_NEXT);
         ResourceHelper.lastPath = "Open active Synthesized Design and show netlist resource estimation";
         panel.addComponentRow(1, row, createActionPanelWithTask("Run Netlist Utilization Report", ((ResourceStrings)null).ResourceUsageGadget_RUN_NETLIST_UTILIZATION_REPORT, new NetlistPlanningTask(this)), true);
      }
      return panel;
   }

   /**
    * The run-implementation step is offered only to netlist or RTL projects; any other project
    * type sees the message alone.
    */
   private FormBuilder buildImplementedUnavailablePanel(Part part) {
      FormBuilder panel = createPanel();
      int row = 0;
      panel.addLabel(0, row++, "Implemented Resource information is not available for " + part.getName() + ".", ((ResourceStrings)null).ResourceUsageGadget_IMPLEMENTED_RESOURCE_INFORMATION, true);
      Project project = ((ProjectBaseTab)parentView.getParentTab()).getProject();
      if(project.isNetlistProject() || project.isRtlProject()){
         panel.addLabel(0, row, "Next: ", ((ResourceStrings)null).ResourceUsageGadget_NEXT);
         ActionKey actionKey = ((CommandId)null).RUN_IMPLEMENTATION;
         panel.addComponentRow(1, row, createItemPanel(actionKey.getCaption(), actionKey), true);
      }

      return panel;
   }

   /**
    * Only RTL projects get the run-synthesis step under the message.
    */
   private FormBuilder buildXstUnavailablePanel(Part part) {
      FormBuilder panel = createPanel();
      int row = 0;
      String msg = "XST Resource information is not available";
      panel.addLabel(0, row++, "XST Resource information is not available for " + part.getName() + ".", ((ResourceStrings)null).ResourceUsageGadget_XST_RESOURCE_INFORMATION_NOT_AVAILABLE, true);
      Project project = ((ProjectBaseTab)parentView.getParentTab()).getProject();
      if (project.isRtlProject()) {
         panel.addLabel(0, row, "Next: ", ((ResourceStrings)null).ResourceUsageGadget_NEXT);
         ActionKey actionKey = ((CommandId)null).RUN_SYNTHESIS;
         panel.addComponentRow(1, row, createItemPanel(actionKey.getCaption(), actionKey), true);
      }
      return panel;
   }

   private GadgetTask createGadget(String msg) {
      return new SelectTabTask(this, msg);
   }

   @Override
   public void accepts(FrameworkEvent e) {
      // rebuild on these two event types
      switch (e.getType()) {
      case 270:
      case 275:
         update();
         break;
      default:
         break;
      }
   }

   @Override
   public void onEvent(ConfigNotification e) {
   }

   /**
    * Rebuilds the content and revalidates so Swing lays out the replaced components; the rebuild
    * selects the default tab, so a caller wanting to keep the current tab must restore it
    * afterward, as LinkToggleListener does.
    */
   final void update() {
      buildPanel();
      contentPanel.revalidate();
   }

   /**
    * Removes the project listener added in the constructor before the base cleanup runs.
    */
   @Override
   public void cleanup() {
      Project project = ((ProjectBaseTab)parentView.getParentTab()).getProject();
      project.removeListener(this);
      ConfigRegistry.getInstance().removeListener(this);
      super.cleanup();
   }
}
