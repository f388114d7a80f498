/*
 * Shows one timing summary as a form with three tabs. Each tab holds two slack rows and two
 * endpoint counts. The constructor uses the design name when it is valid and the report name
 * otherwise, loads the encoded protobuf for that name and parses it into the report field. Tabs
 * are built only if that load succeeds, so a failed load leaves the panel empty. Each tab form is
 * built by createSlackPanel, which reads the shared report through addRow and addSlackRow. The
 * static openSummaryReport, reached through a link button on each tab, opens the full report or
 * first offers to open the needed design.
 */
package ui.views.timing.summary;

import com.google.protobuf.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.IOException;
import java.text.NumberFormat;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.PlanAhead;
import ui.boards.widgets.FormBuilder;
import ui.data.common.codec.ByteCodec;
import ui.data.timing.TimingUtil;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.project.Project;
import ui.strings.UiStrings;
import ui.utils.AppEnvironment;
import ui.utils.Formats;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.commands.ReportView;
import ui.views.workspace.DesignStage;
import ui.views.gadgetpane.BaseGadgetPane;
import ui.views.gadgetpane.timing.summary.proto.TimingSummaryReport;

public class ProjectSummaryTimingPanel extends JPanel {
   
   // Construction fields.
   TimingSummaryView view;
   /**
    * A null or invalid design name leaves the report link off every tab.
    */
   private String designName;
   /**
    * Stage handed to openSummaryReport and used to build the link label; OpenReportListener reads
    * it.
    */
   DesignStage stage;
   
   // Formatter for slack values.
   private NumberFormat numberFormat = Formats.getNumberFormat();
   
   // Report object.
   private TimingSummaryReport report;
   
   /**
    * Creates project summary timing panel
    * @param vw Report view.
    * @param reportName Report name.
    * @param designName Design name.
    * @param stg Stage for the panel.
    */
   public ProjectSummaryTimingPanel(TimingSummaryView vw, String reportName, String designName, DesignStage stg) {
      super(new BorderLayout());
      
      view = vw;
      this.designName = designName;
      stage = stg;
      
      // Create content.
      buildContent(StringUtils2.isValid(designName) ? designName : reportName);
      
      // Keep the panel transparent.
      setOpaque(false);
   }
   
   /**
    * The report field is filled before createTabs runs, because every slack panel reads it; when
    * the load gives null, nothing is added.
    */
   private void buildContent(String reportName) {
      report = loadTimingReport(reportName);
      if (report == null) {
         return;
      }
      
      // Create tabbed pane.
      add(createTabs(), BorderLayout.CENTER);
   }
   
   /**
    * Builds the same three tabs in one of two layouts. Under Synthetica, the tabs go on a card
    * panel, the tab strip is sized to fit its tabs and moved into the view's action area, and the
    * card panel is returned. Otherwise the tabbed pane gets a color provider and is returned
    * directly.
    */
   private Component createTabs() {
      // Instantiate the tabbed pane.
      String id = "Project Summary Timing Panel Tabbed Pane";
      Resource tooltipText = UiStrings.ProjectSummaryTimingPanel_PROJECT_SUMMARY_TIMING_PANEL_TABBED;
      TabbedPane tabbedPane = new TimingTabbedPane(this, tooltipText);
      
      tabbedPane.initialize();
      
      // These tags are both the tab keys and the switch labels in createSlackPanel; a tag that
      // matches no case gives a tab with only empty endpoint rows.
      String setupTab = "Setup";
      String holdTab = "Hold";
      String pulseWidthTab = "Pulse Width";
      
      if (LookAndFeelManager.isSynthetica()) {
         LayoutPanel tabCard = BaseGadgetPane.createTabCardPanel(tabbedPane);
         Resource SETUP = UiStrings.ProjectSummaryTimingPanel_SETUP;
         Resource HOLD = UiStrings.ProjectSummaryTimingPanel_HOLD;
         Resource PULSE_WIDTH = UiStrings.ProjectSummaryTimingPanel_PULSE_WIDTH;
         BaseGadgetPane.addTabCard(tabCard, tabbedPane, setupTab, createSlackPanel(setupTab), SETUP);
         BaseGadgetPane.addTabCard(tabCard, tabbedPane, holdTab, createSlackPanel(holdTab), HOLD);
         BaseGadgetPane.addTabCard(tabCard, tabbedPane, pulseWidthTab, createSlackPanel(pulseWidthTab), PULSE_WIDTH);
         tabbedPane.setPreferredSize(new Dimension(BaseGadgetPane.computeTabsWidth(tabbedPane), tabbedPane.getPreferredSize().height));
         // Cleared first because buildPanel can rebuild this panel on each refresh, and each build
         // adds the strip again.
         view.clearActions();
         view.addActionComponent(tabbedPane);
         return tabCard;
      } else {
         tabbedPane.setTabColorProvider(BaseGadgetPane.createTabColorProvider(tabbedPane));
         Resource SETUP = UiStrings.ProjectSummaryTimingPanel_SETUP;
         Resource HOLD = UiStrings.ProjectSummaryTimingPanel_HOLD;
         Resource PULSE_WIDTH = UiStrings.ProjectSummaryTimingPanel_PULSE_WIDTH;
         tabbedPane.addTab(setupTab, createSlackPanel(setupTab), SETUP);
         tabbedPane.addTab(holdTab, createSlackPanel(holdTab), HOLD);
         tabbedPane.addTab(pulseWidthTab, createSlackPanel(pulseWidthTab), PULSE_WIDTH);
         return tabbedPane;
      }
   }
   
   /**
    * Lays out one tab: slack rows at y 0 and 1, failing and total endpoint rows at 2 and 3, and
    * the optional link at 4.
    */
   private FormBuilder createSlackPanel(String tabTag) {
      FormBuilder slackPanel = new FormBuilder(false, new Insets(3, 3, 3, 3));
      slackPanel.setOpaque(false);
      int y = 0;
      
      // Get all values
      boolean setupDataPresent = report.hasSetup();
      float WNS = report.getWns();
      float TNS = report.getTns();
      boolean holdDataPresent = report.hasHold();
      float WHS = report.getWhs();
      float THS = report.getThs();
      boolean pulseWidthDataPresent = report.hasPulseWidth();
      float WPWS = report.getWpws();
      float TPWS = report.getTpws();
      
      // Get endpoint values
      String setupFailingEndPoints = setupDataPresent ? Integer.toString(report.getSetupFailingEndpoints()) : "NA";
      // Counts read NA when their section is absent, whatever the getter would return.
      String setupTotalEndPoints = setupDataPresent ? Integer.toString(report.getSetupTotalEndpoints()) : "NA";
      String holdFailingEndPoints = holdDataPresent ? Integer.toString(report.getHoldFailingEndpoints()) : "NA";
      String holdTotalEndPoints = holdDataPresent ? Integer.toString(report.getHoldTotalEndpoints()) : "NA";
      String pulseWidthFailingEndPoints = pulseWidthDataPresent ? Integer.toString(report.getPulseFailingEndpoints()) : "NA";
      String pulseWidthTotalEndPoints = pulseWidthDataPresent ? Integer.toString(report.getPulseTotalEndpoints()) : "NA";
      
      String failingEndpoints = "";
      String totalEndpoints = "";
      switch (tabTag) {
         case "Setup":
            failingEndpoints = setupFailingEndPoints;
            totalEndpoints = setupTotalEndPoints;
            addSlackRow(slackPanel, "Worst Negative Slack (WNS): ", setupDataPresent, WNS, UiStrings.ProjectSummaryTimingPanel_WORST_NEGATIVE_SLACK, 0, y++, true);
            addSlackRow(slackPanel, "Total Negative Slack (TNS): ", setupDataPresent, TNS, UiStrings.ProjectSummaryTimingPanel_TOTAL_NEGATIVE_SLACK, 0, y++, true);
            break;
         case "Hold":
            failingEndpoints = holdFailingEndPoints;
            totalEndpoints = holdTotalEndPoints;
            addSlackRow(slackPanel, "Worst Hold Slack (WHS): ", holdDataPresent, WHS, UiStrings.ProjectSummaryTimingPanel_WORST_HOLD_SLACK, 0, y++, true);
            addSlackRow(slackPanel, "Total Hold Slack (THS): ", holdDataPresent, THS, UiStrings.ProjectSummaryTimingPanel_TOTAL_HOLD_SLACK, 0, y++, true);
            break;
         case "Pulse Width":
            failingEndpoints = pulseWidthFailingEndPoints;
            totalEndpoints = pulseWidthTotalEndPoints;
            addSlackRow(slackPanel, "Worst Pulse Width Slack (WPWS): ", pulseWidthDataPresent, WPWS, UiStrings.ProjectSummaryTimingPanel_WORST_PULSE_WIDTH_SLACK, 0, y++, true);
            addSlackRow(slackPanel, "Total Pulse Width Negative Slack (TPWS): ", pulseWidthDataPresent, TPWS,
                        UiStrings.ProjectSummaryTimingPanel_TOTAL_PULSE_WIDTH_NEGATIVE_SLACK, 0, y++, true);
            break;
         default:
            break;
      }
      
      addRow(slackPanel, "Number of Failing Endpoints: ", failingEndpoints, UiStrings.ProjectSummaryTimingPanel_NUMBER_OF_FAILING_ENDPOINTS, 0, y++, true);
      addRow(slackPanel, "Total Number of Endpoints: ", totalEndpoints, UiStrings.ProjectSummaryTimingPanel_TOTAL_NUMBER_OF_ENDPOINTS, 0, y++, true);
      
      // Add a link to the full timing summary report.
      if (AppEnvironment.isReportLinkEnabled() && StringUtils2.isValid(designName)) {
         // The link label drops " Design" from the stage name, so a display name of "X Design"
         // becomes "X Timing Report".
         String fullReportUrlName = "Open timing summary report";
         String fullReportUrlText = stage.getDisplayName().replace(" Design", "") + " Timing Report";
         // Not row-ending; the listener calls openSummaryReport with this panel's stage.
         slackPanel.addCell(0, y, view.createPlainButton(fullReportUrlText, UiStrings.ProjectSummaryTimingPanel_OPEN_TIMING_SUMMARY_REPORT, new OpenReportListener(this)), false);
      }
      
      return slackPanel;
   }
   
   /**
    * Delegates to the view's tab-cell factory, which places the header and the value at (x, y).
    */
   private ResourceTextField addRow(FormBuilder slackPanel, String fieldHeaderName, String fieldValueName, Resource tooltip, int x, int y, boolean endRow) {
      return view.createTabCell(slackPanel, x, y, fieldHeaderName, fieldValueName, tooltip, endRow);
   }
   
   /**
    * Formats present values with numberFormat plus " ns", and absent ones as NA. Only present
    * negative values turn red: -0.12 shows as "-0.12 ns" in red if numberFormat keeps two
    * decimals, 0 keeps the default color, and NA is never colored.
    */
   private ResourceTextField addSlackRow(FormBuilder slackPanel, String fieldHeaderName, boolean dataPresent, float slackValue, Resource tooltip, int x, int y, boolean endRow) {
      ResourceTextField field = addRow(slackPanel, fieldHeaderName, dataPresent ? numberFormat.format(slackValue) + " ns" : "NA", tooltip, x, y, endRow);
      if (dataPresent && slackValue < 0) {
         field.setForeground(Color.RED);
      }
      
      return field;
   }
   
   /**
    * Does nothing unless modDoc is a ProjectView. The design counts as open only for netlist
    * planning with a netlist design, or results analysis with an implemented design. With the
    * command available and the design open, the report opens directly.
    */
   public static void openSummaryReport(DesignStage stage, ContentView modDoc) {
      if (!(modDoc instanceof ProjectView)) {
         return;
      }
      
      ReportView cmd = (ReportView) modDoc.findHandler(CommandId.OPEN_TIMING_SUMMARY);
      // Design state comes from the active frame's project, not from modDoc.
      Project project = PlanAhead.getInstance().getCanvasOfActiveFrame().getActiveProject();
      boolean netlistOpen = project.hasNetlistDesign();
      boolean implOpen = project.hasImplementedDesign();
      boolean designOpen = false;
      
      // Verify that required design is open
      if ((stage.equals(DesignStage.NETLIST_PLANNING) && netlistOpen) || (stage.equals(DesignStage.RESULTS_ANALYSIS) && implOpen)) {
         designOpen = true;
      }
      
      if (cmd.isAvailable() && designOpen) {
         cmd.open();
      } else if (cmd.requiresDesignFor(stage)) {
         
         // Otherwise, if the command needs a design for this stage, the user is asked whether to
         // open it.
         String msg;
         String title = "Open " + stage.getDisplayName();
         
         msg = "A design must be open to view the timing summary report. OK to open the design?";
         msg = stage.getDisplayName() + " must be open to view the timing summary report. OK to open the design?";
         
         // A dialog result of 2 stops here without opening anything.
         if (CustomOptionPane.showTitledDialog(modDoc.getApplication(), msg, title, JOptionPane.OK_CANCEL_OPTION) == 2) {
            return;
         }
         // Netlist planning maps to the netlist design command and any other stage to the
         // implemented one; only the design opens, and the report command is not run again here.
         CommandId commandId = stage.equals(DesignStage.NETLIST_PLANNING) ? CommandId.GOTO_NETLIST_DESIGN : CommandId.GOTO_IMPLEMENTED_DESIGN;
         cmd = (ReportView) modDoc.findHandler(commandId);
         if (cmd.isAvailable()) {
            cmd.open();
         }
      }
   }
   
   /**
    * Returns null for an invalid stored string, or after logging an IOException from parsing;
    * otherwise ByteCodec turns the string into bytes that are merged into a fresh builder.
    */
   private TimingSummaryReport loadTimingReport(String reportName) {
      String protoBuffer = TimingUtil.getTimingProtobuf(reportName);
      
      if (!StringUtils2.isValid(protoBuffer)) {
         return null;
      }
      
      Message.Builder protoBuilder = TimingSummaryReport.newBuilder();
      final byte[] binaryData = ByteCodec.decode(protoBuffer);
      try {
         return (TimingSummaryReport) protoBuilder.mergeFrom(binaryData, 0, binaryData.length - 1).build();
      } catch (IOException e) {
         AppEnvironment.logError(e);
      }
      
      return null;
   }
   
   /**
    * Fixed default insets replace those Swing would derive from the border.
    */
   @Override
   public Insets getInsets() {
      return SwingUtils.getDefaultInsets();
   }
}
