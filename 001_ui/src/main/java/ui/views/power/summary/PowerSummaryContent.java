package ui.views.power.summary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.PlanAhead;
import ui.boards.widgets.FormBuilder;
import ui.data.common.AppMode;
import ui.data.power.PowerColors;
import ui.data.power.PowerReader;
import ui.data.power.PowerType;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.project.Project;
import ui.strings.UiStrings;
import ui.text.tips.TipText;
import ui.utils.Formats;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.clickbutton.PopupButton;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitleBorder;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.analysis.power.chart.ChartItem;
import ui.views.analysis.power.chart.OnChipChart;
import ui.views.commands.ReportView;
import ui.views.workspace.DesignStage;
import ui.views.gadgetpane.BaseGadgetPane;
import ui.views.gadgetpane.power.data.PowerSummaryData;
import ui.views.ratio.UtilizationMath;

/**
 * Displays content in power summary view, such as dynamic and static on-chip power value, junction temperature,
 * thermal margin, estimated confidence and on-chip power chart.
 */
public class PowerSummaryContent extends LayoutPanel {
  private PowerSummaryData powerSummary;
  private NumberFormat numberFormat = (NumberFormat) Formats.DEFAULT_NUMBER_FORMAT.clone();
  /**
   * Package-private so OpenReportListener can reach the view's project.
   */
  PowerSummaryView view;
  /**
   * Holds the device name; only its validity matters, deciding whether the power report link is
   * added.
   */
  private String designName;

  /**
   * Creates a power summary panel with table and on-chip chart for the specified {@link PowerSummaryView}
   * and according parsed power file and device name.
   *
   * @param view       power summary view
   * @param powerFile  power file
   * @param deviceName name of device
   */
  public PowerSummaryContent( PowerSummaryView view, String powerFile, String deviceName ) {
    super( new BorderLayout( 0, 0 ) );
    this.view = view;
    this.designName = deviceName;
    loadPowerData( powerFile );
    setOpaque( false );
  }

  /**
   * Parses power summary from power report file.
   *
   * @param fileName power report name
   */
  private void loadPowerData( String fileName ) {
    // A null parse result leaves this panel empty; every create method below reads powerSummary,
    // so this check must come before createContent.
    this.powerSummary = PowerSummaryData.of( PowerReader.parsePowerSummary( fileName ) );
    if( this.powerSummary == null ) return;
    add( createContent(), BorderLayout.CENTER );
  }

  /**
   * Creates power side panel with static and dynamic on-chip power
   * and power chart. Outside the compact application mode the two parts are shown as tabs,
   * otherwise side by side.
   *
   * @return panel with tabs and sub-panels
   */
  private Component createContent() {
    if( !AppMode.isCompactMode() ) {
      String DESC_TABBED_PANE = "Tabbed Pane";
      TabbedPane tabbedPane = new PowerTabPane( this, UiStrings.ProjectSummaryPowerPanel_TABBED_PANE );
      tabbedPane.configureTabs();
      if( LookAndFeelManager.isSynthetica() ) {
        // With Synthetica the tab pane only switches cards: content goes into tabPanel and the
        // tabs go into the view's action area, cleared first so rebuilds do not add a second copy.
        LayoutPanel tabPanel = BaseGadgetPane.createTabCardPanel( tabbedPane );
        String DESC_SUMMARY = "Summary";
        String DESC_ON_CHIP = "On-Chip";
        BaseGadgetPane.addTabCard( tabPanel, tabbedPane, DESC_SUMMARY, createSummaryPanel(), UiStrings.ProjectSummaryPowerPanel_SUMMARY );
        BaseGadgetPane.addTabCard( tabPanel, tabbedPane, DESC_ON_CHIP, createOnChipChart(), UiStrings.ProjectSummaryPowerPanel_ON_CHIP );
        // Width comes from the tabs themselves; height stays the preferred height.
        tabbedPane.setPreferredSize( new Dimension( BaseGadgetPane.computeTabsWidth( tabbedPane ),
            tabbedPane.getPreferredSize().height ) );
        view.clearActions();
        view.addActionComponent( tabbedPane );
        return tabPanel;

      }
      // Without Synthetica the tabs carry the content directly and the pane itself is returned.
      tabbedPane.setBackground( Color.WHITE );
      tabbedPane.setTabColorProvider( BaseGadgetPane.createTabColorProvider( tabbedPane ) );
      String DESC_SUMMARY = "Summary";
      String DESC_ON_CHIP = "On-Chip";
      tabbedPane.addResourceTab( DESC_SUMMARY, createSummaryPanel(), UiStrings.ProjectSummaryPowerPanel_SUMMARY );
      tabbedPane.addResourceTab( DESC_ON_CHIP, createOnChipChart(), UiStrings.ProjectSummaryPowerPanel_ON_CHIP );
      return tabbedPane;
    }
    JPanel all = new JPanel();
    all.setLayout( new BoxLayout( all, BoxLayout.LINE_AXIS ) );
    all.setOpaque( false );

    FormBuilder column1 = createSummaryPanel();
    // Capping the width at the preferred width stops BoxLayout from stretching the summary column;
    // height keeps its own maximum.
    column1.setMaximumSize(
        new Dimension( column1.getPreferredSize().width, column1.getMaximumSize().height ) );
    all.add( column1 );

    // Fixed 41-pixel gap between summary and chart, not scaled.
    all.add( Box.createRigidArea( new Dimension( 41, 0 ) ) );

    // The second part of the content is the chart
    JPanel chartPanel = new JPanel( new BorderLayout() );
    chartPanel.setOpaque( false );

    TitleBorder b = new TitleBorder( "On-Chip Power" );
    b.setTitleColor( Color.black );
    chartPanel.setBorder( b );
    chartPanel.add( createOnChipChart() );
    // Maximum equals preferred so the chart is not stretched along the row.
    chartPanel.setMaximumSize( chartPanel.getPreferredSize() );

    all.add( chartPanel );

    return all;
  }

  /**
   * Creates a panel with a tabular summary of power-related information. Table has a row with total on-chip power,
   * junction temperature, thermal margin, power supply to external devices, confidence level.
   *
   * @return FormBuilder panel containing summary with filled in power data
   */
  private FormBuilder createSummaryPanel() {
    FormBuilder summary = new FormBuilder( false, new Insets( 3, 3, 3, 3 ) );
    summary.setOpaque( false );
    int setLabelRow = 0;
    String DEGREES_C = " \u00b0C";
    String THETA = " \u03d1";

    float margin = powerSummary.getThermalMargin();
    float dynamicSub = powerSummary.getDynamicSubtotal();
    float totalOnChip = powerSummary.getTotalOnChipPower();
    // The formatter depends on whether the unit starts with "m"; the chart uses the same test.
    NumberFormat formatter = UtilizationMath.numberFormat( !powerSummary.getPowerUnit().startsWith( "m" ) );
    String dynamicOnChip;
    // dynamicOnChip is built from totalOnChip and the unit, with a note appended when the junction
    // temperature is exceeded.
    dynamicOnChip = formatter.format( totalOnChip ) + " " + powerSummary.getPowerUnit();
    boolean isExceed = powerSummary.isJunctionTempExceeded();
    if( isExceed ) {
      dynamicOnChip = dynamicOnChip + " (Junction temp exceeded!)";
    }
    String TAB_DYNAMIC_ON_CHIP_TIPS = "Maximum allowable junction temperature exceeded.<br>To lower junction temperature, reduce dynamic power with<br>power optimization, lower ambient temperature and/or<br>use heat sinks. Refer to UG907 for additional techniques.";
    String TAB_TOTAL_ON_CHIP_POWER_TIPS = "<html><b>Total On-Chip Power = Static + Design Dynamic</b><br>Also referred to as 'Thermal power'. Includes power dissipate<br>on-chip from any supply source.<br><br><b>Static = Device Static + Design Static</b><br><br><b>Device Static</b><br>Transistor Leakage Power when the device is powered and not<br>configured.<br><br><b>Design Static</b><br>Power when the device is configured and there is no switching<br>activity. Includes static power in I/O DCI terminations.<br><br><b>Design Dynamic</b><br>Average power from user logic utilization and switching activity.";
    // When the junction temperature is exceeded, the row's tip resource switches to the
    // maximum-temperature message. setLabelRow++ gives every summary row its own row index.
    ResourceTextField tField = addSummaryRow( summary, "<html><b>Total On-Chip Power: </b></html>", dynamicOnChip,
        isExceed ? UiStrings.ProjectSummaryPowerPanel_MAXIMUM_ALLOWABLE_JUNCTION_TEMPERATURE
            : UiStrings.ProjectSummaryPowerPanel_TOTAL_ON_CHIP_POWER_STATIC, 0, setLabelRow++, true );
    tField.setFont( tField.getFont().deriveFont( Font.BOLD ) );
    // From here on, temperatures and margins show at least one fraction digit, e.g. 85 prints as
    // "85.0".
    numberFormat.setMinimumFractionDigits( 1 );
    float estimatedTemperature = powerSummary.getJunctionTemperature();
    // TipText.current is assigned just before the row it describes; keep each assignment directly
    // ahead of its row when reordering.
    TipText.current = "Estimated junction temperature.\n\nHighlighted with orange when the estimated junction temperature\nexceeds the maximum value for the selected grade.\n\nEstimates are calculated up to the absolute maximum temperature\nafter which point 125+ is shown in red and the power and thermal\nestimates are no longer valid.\n\nThe background is blue when the user values is used.";
    ResourceTextField estimatedTemperatureField = addSummaryRow( summary, "<html><b>Junction Temperature: </b></html>", numberFormat.format( estimatedTemperature ) + DEGREES_C,
        UiStrings.ProjectSummaryPowerPanel_JUNCTION_TEMPERATURE, 0, setLabelRow++, true );
    estimatedTemperatureField.setFont( estimatedTemperatureField.getFont().deriveFont( Font.BOLD ) );
    // For example, margin 12.5 and margin power 1.5 give "12.5 °C (1.5 W)"; the power part is
    // always labeled W.
    String marginText = numberFormat.format( margin ) + DEGREES_C + " (" + numberFormat.format( powerSummary.getThermalMarginPower() ) + " W)";
    TipText.current = "Temperature and power margin to or in excess of the maximum\naccepted range for this device grade.\n\nThermal margin is negative when estimated junction temperature\nexceeds the maximum specified value. In this case, use this\ninformation to decide how best to address the excess power\nconsumed on-chip.";
    ResourceTextField textField = addSummaryRow( summary, "Thermal Margin: ", marginText, UiStrings.ProjectSummaryPowerPanel_THERMAL_MARGIN, 0, setLabelRow++, true );
    TipText.current = "Effective thermal resistance. User selected package, airflow, heatsink and board characteristics are used with characterization and simulation to calculate.";

    ResourceTextField thetaPackage = addSummaryRow( summary, "Effective" + THETA + "JA: ", numberFormat.format( powerSummary.getEffectiveThetaJA() ) + DEGREES_C + "/W",
        UiStrings.ProjectSummaryPowerPanel_EFFECTIVE_JA, 0, setLabelRow++, true );

    // Color precedence: error when the dynamic subtotal is zero or negative or the junction
    // temperature is exceeded, warning when the margin is zero or negative, otherwise a user-set
    // highlight.
    if( dynamicSub <= 0 || isExceed ) {
      Color messageColor = PowerColors.getInstance().getErrorColor();
      tField.setForeground( messageColor );
      estimatedTemperatureField.setForeground( messageColor );
      textField.setForeground( messageColor );
    }
    else {
      if( margin <= 0 ) {
        Color warningColor = PowerColors.getInstance().getWarningColor();
        tField.setForeground( warningColor );
        estimatedTemperatureField.setForeground( warningColor );
        textField.setForeground( warningColor );
      }
      else {
        // Only one user-set value is highlighted; a user junction temperature hides a user theta
        // JA.
        if( powerSummary.isJunctionTempUserSet() ) {
          estimatedTemperatureField.setForeground( PowerColors.getInstance().getUserValueColor() );
        }
        else if( powerSummary.isThetaJAUserSet() ) {
          thetaPackage.setForeground( PowerColors.getInstance().getUserValueColor() );
        }
      }
    }

    String powerSupplyText = formatter.format( powerSummary.getOffChipPower() );
    // A small negative value formats to "-0", which is shown as "0" instead.
    if( powerSupplyText.equals( "-0" ) ) {
      powerSupplyText = "0";
    }
    TipText.current = "Power supplied to off-chip devices";
    addSummaryRow( summary, "Power supplied to off-chip devices: ", powerSupplyText + " " + powerSummary.getPowerUnit(),
        UiStrings.ProjectSummaryPowerPanel_POWER_SUPPLIED_TO_OFF_CHIP_DEVICES, 0, setLabelRow++, true );

    TipText.current = "Confidence level";
    // Label and link share one row; the row index advances only after the link is placed.
    summary.addLabel(
        0, setLabelRow, "Confidence level: ", UiStrings.ProjectSummaryPowerPanel_CONFIDENCE_LEVEL, false );
    summary.addComponentRow( 1, setLabelRow++, createDetailsLink(), false );

    // The report link goes on the next free row without advancing the counter, so it must stay the
    // last row added.
    if( StringUtils2.isValid( designName ) ) {
      String TAB_OPEN_POWER_REPORT_TIP = "Open power report";
      DesignStage designStage = DesignStage.RESULTS_ANALYSIS;
      // The label is the stage display name with " Design" removed, plus " Power Report".
      String REPORT_TYPE = designStage.getDisplayName().replace( " Design", "" ) + " Power Report";
      HyperlinkButton jHyperlinkPower =
          new HyperlinkButton( REPORT_TYPE, new OpenReportListener( this, designStage ),
              UiStrings.ProjectSummaryPowerPanel_OPEN_POWER_REPORT );
      jHyperlinkPower.setHorizontalAlignment( SwingConstants.LEFT );
      jHyperlinkPower.setBorder( SwingUtils.createEmptyBorder( 0, 0, 5, 0 ) );
      summary.addComponentRow( 0, setLabelRow, jHyperlinkPower, false );
    }
    return summary;
  }

  /**
   * Creates a hyperlink for launching a popup describing the confidence levels of different
   * components.
   *
   * @return a hyperlink button used as link to confidence details popup panel
   */
  private HyperlinkButton createDetailsLink() {
    final String fullText = "Click for more details";
    // The popup content comes from ConfidenceDetailsSource, which calls createActivityPanel.
    return new PopupButton( powerSummary.getConfidenceLevel(), UiStrings.ProjectSummaryPowerPanel_CLICK_FOR_MORE_DETAILS, new ConfidenceDetailsSource( this ) );
  }

  /**
   * Creates a panel describing the activity per different components.
   *
   * @return a panel describing the activity per components
   */
  final Component createActivityPanel() {

    String DESC_DESIGN_STATE = "Design State";
    String DESC_CLOCK_ACTIVITY = "Clock Activity";
    String DESC_IO_ACTIVITY = "I/O Activity";
    String DESC_INTERNAL_ACTIVITY = "Internal Activity";
    String DESC_CHARACTERIZATION_DATA = "Characterization Data";

    FormBuilder fb = new FormBuilder( false, new Insets( 0, 3, 0, 3 ) );
    fb.setOpaque( false );
    fb.setBorder( SwingUtils.createEmptyBorder( 0, 3, 5, 3 ) );

    // Each entry uses its start row for label and value and the next row for details. Start rows
    // are 0, 4, 7, 10 and 13, because the first call advances row by one before the first += 3.
    int row = 0;
    addActivityRow( fb, row++, DESC_DESIGN_STATE, UiStrings.ProjectSummaryPowerPanel_DESIGN_STATE, powerSummary.getDesignStateLevel(), powerSummary.getDesignStateDetails() );
    row += 3;
    addActivityRow( fb, row, DESC_CLOCK_ACTIVITY, UiStrings.ProjectSummaryPowerPanel_CLOCK_ACTIVITY, powerSummary.getClockActivityLevel(), powerSummary.getClockActivityDetails() );
    row += 3;
    addActivityRow( fb, row, DESC_IO_ACTIVITY, UiStrings.ProjectSummaryPowerPanel_IO_ACTIVITY, powerSummary.getIoActivityLevel(), powerSummary.getIoActivityDetails() );
    row += 3;
    addActivityRow( fb, row, DESC_INTERNAL_ACTIVITY, UiStrings.ProjectSummaryPowerPanel_INTERNAL_ACTIVITY, powerSummary.getInternalActivityLevel(), powerSummary.getInternalActivityDetails() );
    row += 3;
    addActivityRow( fb, row, DESC_CHARACTERIZATION_DATA, UiStrings.ProjectSummaryPowerPanel_CHARACTERIZATION_DATA, powerSummary.getCharacterizationLevel(), powerSummary.getCharacterizationDetails() );
    return fb;
  }

  /**
   * Adds a line to the given panel describing components activity.
   *
   * @param parent  parent panel
   * @param rowIdx  index of row
   * @param desc    description of component
   * @param res     description of row
   * @param value   value of component activity
   * @param details tips of activity row
   */
  private void addActivityRow( FormBuilder parent, int rowIdx, String desc, Resource res, String value, String details ) {
    parent.addLabel( 0, rowIdx, desc + ":", res, (Component) null, (Character) null ).setBorder( SwingUtils.createEmptyBorder( 7, 0, 0, 0 ) );
    JLabel build = parent.addLabel( 1, rowIdx++, value, res, (Component) null, (Character) null );
    // Low is red, medium orange; any other level keeps the default color, and all levels are bold.
    if( value.equalsIgnoreCase( "low" ) ) build.setForeground( Color.red );
    else if( value.equalsIgnoreCase( "medium" ) ) build.setForeground( new Color( 235, 159, 1 ) );
    build.setFont( build.getFont().deriveFont( Font.BOLD ) );
    build.setBorder( SwingUtils.createEmptyBorder( 7, 0, 0, 0 ) );
    LabeledList descPane = new LabeledList( details, res );
    parent.addComponentRow( 1, rowIdx++, descPane, true );
  }

  /**
   * Creates a cell with the given text and tips. Adds the cells to the panel.
   *
   * @return description cell
   */
  protected ResourceTextField addSummaryRow( FormBuilder panel, String title, String label, Resource res,
                                             int topRow, int row, boolean isHeader ) {
    // The view builds the cell; this only removes its border.
    ResourceTextField textfield = view.createTabCell( panel, topRow, row, title, label, res, isHeader );
    textfield.setBorder( SwingUtils.createEmptyBorder() );
    return textfield;

  }

  /**
   * Creates a panel containing the on-chip power chart
   *
   * @return panel with on-chip power chart
   */
  private JPanel createOnChipChart() {
    final ArrayList<ChartItem> onChipItems = buildChartData();
    // useCelsius is true when the unit does not start with "m", the same test as the summary
    // formatter.
    final boolean useCelsius = !powerSummary.getPowerUnit().startsWith( "m" );
    return new OnChipChart( onChipItems, useCelsius, powerSummary.getPowerUnit(), null );
  }

  /**
   * Build power data to show in the chart based on power information reported. Power data items
   * from power summary file are used to calculate the percentage of power in each category and added to
   * the power data to show in the chart. The percentage shown for an item is capped so that the running total
   * does not exceed 100%.
   *
   * @return array list of data items
   */
  private ArrayList<ChartItem> buildChartData() {
    ArrayList<ChartItem> onChipItem = new ArrayList<>();

    float totalDynamic = powerSummary.getDynamicPower();
    float percentDynamic = powerSummary.getDynamicPercent();
    float totalClock = powerSummary.getClockPower();
    float percentPwrClocks = powerSummary.getClockPercent();
    float totalSignal = powerSummary.getSignalPower();
    float percentPwrSignals = powerSummary.getSignalPercent();
    float totalLogic = powerSummary.getLogicPower();
    float percentPwrLogics = powerSummary.getLogicPercent();
    float totalIO = powerSummary.getIoPower();
    float percentPwrIO = powerSummary.getIoPercent();
    float totalBram = powerSummary.getBramPower();
    float percentPwrBrams = powerSummary.getBramPercent();
    float totalDsp = powerSummary.getDspPower();
    float percentPwrDsps = powerSummary.getDspPercent();
    float totalTransceiver = powerSummary.getTransceiverPower();
    float percentPwrTransceivers = powerSummary.getTransceiverPercent();
    float totalStatic = powerSummary.getStaticPower();
    float percentStatic = powerSummary.getStaticPercent();
    float totalPLStatic = powerSummary.getPlStaticPower();
    float percentPLStatic = powerSummary.getPlStaticPercent();
    float totalPSStatic = powerSummary.getPsStaticPower();
    float percentPSStatic = powerSummary.getPsStaticPercent();
    float totalPcie = powerSummary.getPciePower();
    float percentPwrPcie = powerSummary.getPciePercent();
    float totalXadc = powerSummary.getXadcPower();
    float percentPwrXadcs = powerSummary.getXadcPercent();
    float totalPs7 = powerSummary.getPs7Power();
    float percentPwrPs7s = powerSummary.getPs7Percent();
    float totalPs = powerSummary.getPsPower();
    float percentPwrPs = powerSummary.getPsPercent();
    float totalPll = powerSummary.getPllPower();
    float percentPwrPlls = powerSummary.getPllPercent();
    float totalMmcm = powerSummary.getMmcmPower();
    float percentPwrMmcms = powerSummary.getMmcmPercent();
    float totalPhaser = powerSummary.getPhaserPower();
    float percentPwrPhasers = powerSummary.getPhaserPercent();
    float totalGtx = powerSummary.getGtxPower();
    float percentGtx = powerSummary.getGtxPercent();
    float totalGth = powerSummary.getGthPower();
    float percentGth = powerSummary.getGthPercent();
    float totalGtp = powerSummary.getGtpPower();
    float percentGtp = powerSummary.getGtpPercent();
    float totalGtz = powerSummary.getGtzPower();
    float percentGtz = powerSummary.getGtzPercent();
    // total on chip
    float totalOnChip = powerSummary.getTotalOnChipPower();

    // Transceivers
    float added = 0;
    // added is the running top-level percentage, carried through the transceivers into Dynamic and
    // then Static, so the 100% cap covers the whole top level.
    added = addChartItem( onChipItem, "GTX", totalGtx, percentGtx, totalOnChip, added, PowerType.GTXE2 );
    added = addChartItem( onChipItem, "GTH", totalGth, percentGth, totalOnChip, added, PowerType.GTHE2 );
    added = addChartItem( onChipItem, "GTP", totalGtp, percentGtp, totalOnChip, added, PowerType.GTPE2 );
    added = addChartItem( onChipItem, "GTZ", totalGtz, percentGtz, totalOnChip, added, PowerType.GTZE2 );

    // Dynamic
    ArrayList<ChartItem> dynamicChilds = new ArrayList<>();
    float dynamicAdded = 0;

    // Dynamic children are measured against totalDynamic with their own running total, starting at
    // zero.
    dynamicAdded = addChartItem( dynamicChilds, "Clocks", totalClock, percentPwrClocks, totalDynamic, dynamicAdded, PowerType.CLOCK );
    dynamicAdded = addChartItem( dynamicChilds, "Signals", totalSignal, percentPwrSignals, totalDynamic, dynamicAdded, PowerType.SIGNAL );
    dynamicAdded = addChartItem( dynamicChilds, "Logic", totalLogic, percentPwrLogics, totalDynamic, dynamicAdded, PowerType.LOGIC );
    dynamicAdded = addChartItem( dynamicChilds, "BRAM", totalBram, percentPwrBrams, totalDynamic, dynamicAdded, PowerType.BRAMS );
    dynamicAdded = addChartItem( dynamicChilds, "DSP", totalDsp, percentPwrDsps, totalDynamic, dynamicAdded, PowerType.DSPS );
    dynamicAdded = addChartItem( dynamicChilds, "PLL", totalPll, percentPwrPlls, totalDynamic, dynamicAdded, PowerType.PLL );
    dynamicAdded = addChartItem( dynamicChilds, "MMCM", totalMmcm, percentPwrMmcms, totalDynamic, dynamicAdded, PowerType.MMCM );
    dynamicAdded = addChartItem( dynamicChilds, "PHASER", totalPhaser, percentPwrPhasers, totalDynamic, dynamicAdded, PowerType.PHASER );
    dynamicAdded = addChartItem( dynamicChilds, "I/O", totalIO, percentPwrIO, totalDynamic, dynamicAdded, PowerType.IO );
    dynamicAdded = addChartItem( dynamicChilds, "PCIE", totalPcie, percentPwrPcie, totalDynamic, dynamicAdded, PowerType.PCIE_IP );
    dynamicAdded = addChartItem( dynamicChilds, "XADC", totalXadc, percentPwrXadcs, totalDynamic, dynamicAdded, PowerType.XADC );
    dynamicAdded = addChartItem( dynamicChilds, "PS7", totalPs7, percentPwrPs7s, totalDynamic, dynamicAdded, PowerType.PS7 );
    dynamicAdded = addChartItem( dynamicChilds, "PS", totalPs, percentPwrPs, totalDynamic, dynamicAdded, PowerType.PS8 );
    // The returned total is dropped because no dynamic child follows.
    addChartItem( dynamicChilds, "Transceiver", totalTransceiver, percentPwrTransceivers, totalDynamic, dynamicAdded, PowerType.TRANSCEIVER );

    // This overload measures Dynamic against total on-chip power, not totalDynamic, and returns
    // the running total that Static starts from.
    float staticAdded = addChartItem( onChipItem, "Dynamic", totalDynamic, percentDynamic, dynamicChilds, added, PowerType.MAX );

    // Static
    ArrayList<ChartItem> staticChilds = new ArrayList<>();

    // Static children are measured against totalStatic, starting from zero.
    float staticChildAdded = addChartItem( staticChilds, "PL Static", totalPLStatic, percentPLStatic, totalStatic, 0, PowerType.QUIESCENT_PL );
    addChartItem( staticChilds, "PS Static", totalPSStatic, percentPSStatic, totalStatic, staticChildAdded, PowerType.QUIESCENT_PS );

    // Static gets children only when PL or PS static power is positive; otherwise one Device
    // Static leaf is measured against total on-chip power.
    if( totalPLStatic > 0 || totalPSStatic > 0 ) {
      addChartItem( onChipItem, "Static", totalStatic, percentStatic, staticChilds, staticAdded, PowerType.QUIESCENT );
    }
    else {
      addChartItem( onChipItem, "Device Static", totalStatic, percentStatic, totalOnChip, staticAdded, PowerType.QUIESCENT );
    }
    return onChipItem;
  }

  /**
   * Builds individual chart item for on-chip power chart, if value is not 0
   *
   * @param items       array list of items (chart rows to chart)
   * @param name        item title for row in on-chip chart (US locale)
   * @param value       power value
   * @param percent     power percentage of total power
   * @param totalOnChip total power value the percentage refers to
   * @param curTotal    total on chip percentage
   * @param type        power type
   * @return new total on chip percentage = curTotal + percent
   */
  private float addChartItem( ArrayList<ChartItem> items, String name, float value, float percent, float totalOnChip, float curTotal, PowerType type ) {
    // Zero values add no item and leave the running total unchanged; negative values are still
    // added.
    if( value != 0 ) {
      String percentToAdd = UtilizationMath.percentText( value, totalOnChip );
      percent = curTotal + parsePercent( percentToAdd );
      // Caps the displayed share so the column totals 100: with curTotal 95 and an item text of 8,
      // the item shows the formatted 5.
      if( percent > 100 ) {
        percentToAdd = UtilizationMath.formatPercentDefault( 100 - curTotal );
      }
      items.add( new ChartItem( name, -1, value, totalOnChip, percentToAdd, type.getColor(), type.getResource() ) );
      return percent;
    }
    return curTotal;
  }

  /**
   * Builds individual chart item for on-chip power chart, if value is not 0
   *
   * @param items    array list of items (chart rows to chart)
   * @param name     item title for row in on-chip chart (US locale)
   * @param value    power value
   * @param percent  power percentage of total power
   * @param subItems array list of children for current item
   * @param curTotal total on chip percentage
   * @param type     power type
   * @return new total on chip percentage = curTotal + percent
   */
  private float addChartItem( ArrayList<ChartItem> items, String name, float value, float percent, ArrayList<ChartItem> subItems, float curTotal, PowerType type ) {
    if( value != 0 ) {
      // The base is always total on-chip power, whatever the children were measured against.
      float totalOnChip = powerSummary.getTotalOnChipPower();
      String percentToAdd = UtilizationMath.percentText( value, totalOnChip );
      percent = curTotal + parsePercent( percentToAdd );
      if( percent > 100 ) {
        percentToAdd = UtilizationMath.formatPercentDefault( 100 - curTotal );
      }
      items.add( new ChartItem( name, -1, value, totalOnChip, percentToAdd, type.getColor(), subItems, type.getResource() ) );
      return percent;
    }
    return curTotal;
  }

  /**
   * Parse percentage text as float.
   *
   * @param entry power entry.
   * @return power percentage parsed
   */
  public static float parsePercent( String entry ) {
    // The below-one and above-100 texts count as 1 and 100; any other text must parse as a float,
    // or Float.valueOf throws NumberFormatException.
    if( entry.equals( UtilizationMath.lessThanOneDefault() ) )
      entry = "1.0";
    else if( entry.equals( UtilizationMath.moreThan100Default() ) )
      entry = "100.0";
    return Float.valueOf( entry );
  }

  /**
   * Sets up an insets for the panel.
   *
   * @return default insets
   */
  @Override
  public Insets getInsets() {
    return SwingUtils.defaultInsets();
  }

  /**
   * Opens the power report. When the design of the given stage has to be opened first,
   * the user is asked before it is opened.
   *
   * @param reportType which report
   * @param projectView project view
   */
  public static void openPowerReport( DesignStage reportType, ContentView projectView ) {
    // Only a ProjectView can open the report; other views are ignored.
    if( !(projectView instanceof ProjectView) ) return;
    ReportView powerView = (ReportView) projectView.findHandler( CommandId.OPEN_REPORT_POWER );

    final Project project = PlanAhead.getInstance().getCanvasOfActiveFrame().getActiveProject();
    final boolean IS_SYNTH_READY = project.isSynthesized();
    final boolean IS_IMPL_READY = project.isImplemented();

    boolean isOkay = false;
    // Direct opening is allowed only for netlist planning once synthesized, or results analysis
    // once implemented; any other stage is never opened directly.
    if( (reportType.equals( DesignStage.NETLIST_PLANNING ) && IS_SYNTH_READY) || (reportType.equals( DesignStage.RESULTS_ANALYSIS ) && IS_IMPL_READY) ) {
      isOkay = true;
    }

    if( powerView != null ) {
      if( powerView.isAvailable() && isOkay )
        powerView.perform();
      else if( powerView.needsDesign( reportType ) ) {
        // Reached when the report cannot open yet and the stage's design must be opened first; the
        // user confirms before that.
        String popupMsg = reportType.getDisplayName() + " must be open to view the power report. OK to open the design?";
        int retValue =
            CustomOptionPane.showTitledDialog( projectView.getFrame(), popupMsg, "Open " + reportType.getDisplayName(), JOptionPane.OK_CANCEL_OPTION );
        if( retValue == JOptionPane.CANCEL_OPTION ) return;

        // Open the design first
        ReportView reportView = (ReportView) projectView.findHandler( reportType.equals( DesignStage.NETLIST_PLANNING ) ? CommandId.GOTO_NETLIST_DESIGN : CommandId.GOTO_IMPLEMENTED_DESIGN );
        if( reportView.isAvailable() )
          reportView.perform();

        // Then open the power report in the active canvas
        ProjectView activeProjectCanvas = PlanAhead.getInstance().getCanvasOfActiveFrame();
        // The canvas is looked up again after the design opens, so the report opens in whichever
        // canvas is then active.
        if( activeProjectCanvas != null ) {
          ReportView pvView = (ReportView) activeProjectCanvas.findHandler( CommandId.OPEN_REPORT_POWER );
          if( pvView.isAvailable() )
            pvView.perform();
        }
      }
    }
  }
}
