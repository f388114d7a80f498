/*
 * Shows and edits power switching activity (signal rate, toggle rate and static probability) for
 * the selected cell, net or signal in a scrollable property panel. The constructor measures sample
 * labels to size the spinners and captions, then buildPanel lays out a status header and a main
 * form whose object-dependent sub-forms start hidden. Each setObject call reloads the PowerReader,
 * rejects objects that are not editable, rebuilds the sub-forms from the reader's values, marks
 * which power groups appeared in visibleRows and redraws the legend from those marks. isModified
 * compares the live spinners against fresh reader values, and runPowerLoad sets updatingFlag so
 * that setObject returns early while that flag stays set.
 */
package ui.power.properties;

import com.jidesoft.action.CommandBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.event.ChangeListener;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.Cell;
import ui.data.prefs.Netlist;
import ui.data.ahier.HierarchyNode;
import ui.data.common.AppMode;
import ui.data.netlist.Net;
import ui.data.power.PowerDetails;
import ui.data.power.PowerEntry;
import ui.data.power.PowerGroup;
import ui.data.power.PowerIterator;
import ui.data.power.PowerReader;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.utils.Clock;
import ui.utils.Formats;
import ui.utils.collections.tuples.Pair;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.diag.perf.Profiler;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitleBorder;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.Colors;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.spinner.NumberSpinner;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;

/**
 * Scrollable form panel whose inner FormBuilder holds the header and the main form. The extra
 * spinners are kept in the lists and maps below so the modification checks can compare them with
 * the reader later.
 */
public class PowerPropPanel extends ScrollablePanel {

  /**
   * Replaced each time buildToggleRows runs. setObject attaches valueChangeListener to whichever
   * instance is current after the rebuild.
   */
  NumberSpinner toggleRateSpinner;

  /**
   * One pair per data-output entry that has a net, linking the spinner to its entry so
   * isDataOutModified can re-read that net's static probability. Cleared at the start of every
   * buildDataOutRows.
   */
  ArrayList<Pair<NumberSpinner, PowerEntry>> dataOutSpinners = new ArrayList<Pair<NumberSpinner, PowerEntry>>();

  /**
   * Keyed by BRAM power kind ("bram_enable", "bram_wr_enable"). Each list holds the toggle-rate
   * spinner at index 0 and the static-probability spinner at index 1, the order isBramModified
   * reads them in.
   */
  HashMap<String, ArrayList<NumberSpinner>> bramSpinners = new HashMap<String, ArrayList<NumberSpinner>>();

  /**
   * Holds at most the "gt_rxdata" entry, toggle-rate spinner at index 0 and static-probability
   * spinner at index 1. An empty map makes isGtModified return false.
   */
  HashMap<String, ArrayList<NumberSpinner>> gtSpinners = new HashMap<String, ArrayList<NumberSpinner>>();

  /**
   * While true, setObject returns immediately without touching the display. runPowerLoad sets it
   * before queueing the load task.
   */
  boolean updatingFlag;

  /**
   * Either a ComponentWrapper or a FormBuilder, chosen by the look-and-feel check in buildPanel.
   * showStatusMessage casts it using the same check, so both places must agree on which type goes
   * with which branch.
   */
  private JPanel headerPanel;

  /**
   * Holds every editable sub-form; it is visible only when power data is loaded.
   */
  private FormBuilder mainPanel;

  private FormBuilder clockPanel;

  private FormBuilder outputsPanel;

  private FormBuilder togglePanel;

  private FormBuilder dataOutPanel;

  private FormBuilder bramPanel;

  private FormBuilder gtPanel;

  private NumberSpinner extraSpinner;

  private NumberSpinner signalRateSpinner;

  private ResourceLabel signalRateLabel;

  private ResourceLabel toggleRateLabel;

  private ResourceLabel toggleRateValueLabel;

  NumberSpinner staticProbSpinner;

  private ResourceLabel staticProbLabel;

  private ResourceLabel staticProbValueLabel;

  private FormBuilder clockDomainPanel;

  ResourceCheckBox hierarchyCheckBox;

  /**
   * Object last accepted by setObject. reset, the modification checks and the row builders all
   * read from it; it stays null until an editable object has been set.
   */
  Object m_obj;

  ProjectView project;

  Toolbar toolbar;

  /**
   * Preferred size shared by every spinner, taken from the measured size of a twelve-character
   * sample label in the constructor.
   */
  private Dimension spinnerSize;

  /**
   * Caption column size: the measured width of the static-probability caption plus 10 pixels, so
   * captions line up across all sub-forms.
   */
  private Dimension labelSize;

  private ResourceButton editPropsButton;

  ResourceButton resetButton;

  /**
   * One listener shared by the toggle, static-probability and data-output spinners and the
   * hierarchy checkbox. setObject removes it before setting values and adds it back afterwards, so
   * those programmatic setValue calls do not reach it.
   */
  private ChangeListener valueChangeListener;

  /**
   * Replaced on every setObject so reads always use the project's current power data source.
   */
  PowerReader powerData;

  /**
   * One flag per PowerGroup plus one spare slot, indexed by the row index the reader returns; true
   * means that group appeared for the current object.
   */
  private boolean[] visibleRows;

  /**
   * Only created in read-only mode; updateLegend does nothing while it is null.
   */
  private Toolbar legendBar;
  /**
   * In read-only mode values appear as coloured labels and the Edit Properties and Reset buttons
   * are added; otherwise spinners are shown for editing.
   */
  private boolean readOnly;

  /**
   * Order matters: powerData must exist before buildPanel reads its status, and both sizes must be
   * measured before any row is built, because every row builder uses them.
   */
  public PowerPropPanel(final ProjectView project, final Toolbar toolbar,
      final boolean readOnly) {

    this.project = project;
    this.toolbar = toolbar;
    this.readOnly = readOnly;

    powerData = new PowerReader(this.project.getContext().getPowerDataSource());

    // Only the preferred size of this sample is kept; the label itself is never added to the
    // panel.
    final JLabel sampleLabel = new ResourceLabel("XXXXXXXXXXXX", (Resource) null);
    spinnerSize = new Dimension(sampleLabel.getPreferredSize().width, sampleLabel.getPreferredSize().height);

    final JLabel labelSample = new ResourceLabel("Static probability: ", UiStrings.PowerPropPanel_STATIC_PROBABILITY);
    labelSize = new Dimension(labelSample.getPreferredSize().width + 10, labelSample.getPreferredSize().height);

    // Allocates the flag array before buildPanel so later marks have somewhere to go.
    initVisibleRows();

    buildPanel();
  }

  /**
   * Function to track which rows should display in the panel. Used for legend
   * label.
   */
  private void initVisibleRows() {

    // Length is the PowerGroup count plus one, so indices 0 up to that count are valid.
    // Reallocating clears every earlier mark.
    visibleRows = new boolean[PowerGroup.values().length + 1];
  }

  /**
   * True only when the design is synthesized or implemented, the reader supports the current mode,
   * the object is supported and it passes isLeaf. Objects that are neither Cell nor Net pass both
   * the support and leaf tests, so for them only the design state and mode decide.
   */
  public boolean isEditable(final Object object) {

    return (project.getContext().isSynthesized() || project.getContext().isImplemented())
        && powerData.supportsMode(project.getContext().getMode()) && isPowerSupported(object)
        && isLeaf(object);
  }

  /**
   * Fixed tab name, independent of the selected object.
   */
  @Override
	public String getName() {

    return "Power";
  }

  /**
   * Asks the reader whether the given power kind of this cell is overridden. In buildBramRows an
   * override swaps the spinner for a read-only label.
   */
  private boolean hasOverride(Cell cell, String value) {
    return powerData.hasOverride(cell, value);
  }

  /**
   * Builds the clock-frequency row: caption, value label and MHz unit. The spinner is kept as a
   * field and receives values in setObject, while the form itself shows signalRateLabel.
   */
  private void buildClockRow() {

    clockPanel = new FormBuilder(false);
    int row = 0;

    String value = "Clock Frequency: ";
    String tooltip = "Signal rate is the number of times an element changes state (high-to-low and low-to-high) per second. Acme tools express this as millions of transitions per seconds (Mtr/s)";
    clockPanel.add(0, row, value,
          UiStrings.PowerPropPanel_SIGNAL_RATE_NUMBER_OF_TIMES_AN, false).setPreferredSize(labelSize);

    // Range 0 to Float.MAX_VALUE with step 1, starting at 0.
    signalRateSpinner = new RateSpinner(this, 0f, 0f, Float.MAX_VALUE, 1f,
          UiStrings.PowerPropPanel_SIGNAL_RATE_NUMBER_OF_TIMES_AN);
    signalRateSpinner
        .setEditor(createNumberEditor(signalRateSpinner));
    signalRateSpinner.setPreferredSize(this.spinnerSize);
    signalRateSpinner.setEnabled(!readOnly);
    signalRateLabel = new ResourceLabel("", 0, UiStrings.PowerPropPanel_SIGNAL_RATE_NUMBER_OF_TIMES_AN);

    signalRateSpinner.setUI(new RateSpinnerUI());
    clockPanel.add(1, row, signalRateLabel, false);

    clockPanel.add(2, row, "MHz", UiStrings.PowerPropPanel_MHZ, true);
  }

  /**
   * Creates fresh toggle-rate and static-probability spinners and labels on every call, so callers
   * must re-add togglePanel and restore caption texts afterwards, as setObject does. In read-only
   * mode, or when displayValues is true, value labels take the spinners' place.
   */
  private void buildToggleRows(boolean displayValues) {

    togglePanel = new FormBuilder(false);
    int row = 0;

    String value = "  Toggle rate: ";
    String tooltip = "Toggle rate";
    toggleRateLabel = new ResourceLabel(value, UiStrings.PowerPropPanel_TOGGLE_RATE);
    toggleRateLabel.setPreferredSize(labelSize);
    togglePanel.add(0, row, toggleRateLabel, false);

    // Toggle rate is a percentage: range 0 to 100, step 1.
    toggleRateSpinner = new RateSpinner(this, 0f, 0f, 100f, 1f, UiStrings.PowerPropPanel_TOGGLE_RATE);
    toggleRateSpinner.setEditor(createNumberEditor(toggleRateSpinner));
    toggleRateSpinner.setPreferredSize(this.spinnerSize);
    toggleRateSpinner.setEnabled(!readOnly);
    toggleRateValueLabel = new ResourceLabel("", 0, (Resource) null);

    // Example: an editable panel with displayValues false shows the spinner; with displayValues
    // true, for a sentinel value, the label is shown even though the panel is editable.
    if (!readOnly && !displayValues) {
      togglePanel.add(1, row, toggleRateSpinner, false);
    }
    else {
      toggleRateSpinner.setUI(new RateSpinnerUI());
      togglePanel.add(1, row, toggleRateValueLabel, false);
    }

    // row++ here moves the static-probability line to row 1. The unit column is blank when values
    // are only displayed and "%" otherwise.
    if (displayValues)
      togglePanel.add(2, row++, "", (Resource) null, true);
    else
      togglePanel.add(2, row++, "%", (Resource) null, true);

    value = "  Static probability: ";
    tooltip = "Static probability";
    staticProbLabel = new ResourceLabel(value, UiStrings.PowerPropPanel_STATIC_PROBABILITY);
    staticProbLabel.setPreferredSize(labelSize);
    togglePanel.add(0, row, staticProbLabel, false);

    // Probability range 0 to 1 with step 0.01.
    staticProbSpinner = new RateSpinner(this, 0f, 0f, 1.0f, 0.01f, UiStrings.PowerPropPanel_STATIC_PROBABILITY);
    staticProbSpinner.setEditor(createNumberEditor(staticProbSpinner));
    staticProbSpinner.setPreferredSize(this.spinnerSize);
    staticProbSpinner.setEnabled(!readOnly);
    staticProbValueLabel = new ResourceLabel("", 0, (Resource) null);

    // The spinner row also gets a filler in column 2; the label row puts nothing there.
    if (!readOnly && !displayValues) {
      togglePanel.add(1, row, staticProbSpinner, false);
      final ResourceLabel createFiller = SwingUtils.createFiller(0.0D, 1.0D);
      togglePanel.add(2, row, createFiller, true);
    }
    else {
      togglePanel.add(1, row, staticProbValueLabel, false);
    }

  }

  /**
   * Lays out the whole panel once, from the constructor: header, main form with clock and output
   * forms, hidden data-output, BRAM and GT forms, hierarchy checkbox and hidden clock-domain form,
   * then buttons and legend in read-only mode. setObject later shows and fills the hidden parts.
   */
  private void buildPanel() {

    FormBuilder rootPanel = getInnerPanel();
    rootPanel.setBorder(SwingUtils.createEmptyBorder());

    int row = 0;

    // create a header panel
    if (LookAndFeelManager.isSynthetica()) {
      // In this branch the header goes straight into this container's center, not into the inner
      // form.
      headerPanel = new ComponentWrapper(new JPanel());
      add(headerPanel, BorderLayout.CENTER);
    } else {
      // Otherwise the header is a bordered FormBuilder placed at row 0 of the inner form.
      headerPanel = new FormBuilder(false, new Insets(0, 0, 0, 0));
      headerPanel.setBackground(Colors.getPanelBackground());
      headerPanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils
          .createLineBorder(Colors.getBorderColor()), SwingUtils
          .createEmptyBorder(7, 9, 7, 9)));
      rootPanel.add(0, 0, headerPanel, true);
    }
    // Fills the header for status 0 or 1; any other status leaves it empty.
    showStatusMessage(powerData.getStatus());

    // The header is shown only while power data is missing, the reverse of the main form below.
    headerPanel.setVisible(!powerData.isAvailable());

    // create the main panel
    mainPanel = new FormBuilder(false);

    // These two builders create clockPanel and togglePanel, which the following lines add to the
    // main form.
    buildClockRow();
    buildToggleRows(false);
    mainPanel.add(0, row, clockPanel, true);

    // Titled form; updateOutputBorder changes its title per cell type when its border is a
    // TitleBorder.
    outputsPanel = new FormBuilder("Output");
    outputsPanel.add(0, row, togglePanel, true);
    mainPanel.add(0, row++, outputsPanel, true);
    // The extra increment leaves one empty row before the data-output form.
    row++;

    dataOutPanel = new FormBuilder(false, new Insets(3, 0, 3, 3));
    mainPanel.add(0, row++, dataOutPanel, true);
    dataOutPanel.setVisible(false);

    bramPanel = new FormBuilder(false);
    mainPanel.add(0, row++, bramPanel, true);
    bramPanel.setVisible(false);

    gtPanel = new FormBuilder(false);
    mainPanel.add(0, row++, gtPanel, true);
    gtPanel.setVisible(false);

    ResourceHelper.lastPath = "Specifies that switching activity should be applied to signals at all levels of a hierarchical cell. Without -hier, the switching activity is applied to the specified <objects> at the current level of the hierarchy.";
    hierarchyCheckBox = mainPanel.add(0, row++, "Hierarchy", false,
        UiStrings.PowerPropPanel_HIERARCHY, true, false);
    // The checkbox is only meant for editable mode; read-only mode disables and hides it.
    hierarchyCheckBox.setEnabled(!readOnly);
    hierarchyCheckBox.setVisible(!readOnly);

    clockDomainPanel =  new FormBuilder(false, new Insets(3, 0, 3, 3));
    mainPanel.add(0, row++, clockDomainPanel, true);
    clockDomainPanel.setVisible(false);

    // create the value change listener
    valueChangeListener = new PowerChangeListener(this);

    // legendRow stays 0, so the legend goes in column 0 of the row after the clock-domain form.
    int legendRow = 0;
    if (readOnly) {
      // Buttons exist only in read-only mode, where values cannot be edited inline.
      final EditPropsListener editPropsClickListener = new EditPropsListener(this);

      editPropsButton = new ResourceButton("Edit Properties...", UiStrings.PowerPropPanel_EDIT_PROPERTIES);
      // Edit Properties is disabled when the design is read-only; Reset is always enabled.
      editPropsButton.setEnabled(!project.getDesign().isReadOnly());
      editPropsButton.addActionListener(editPropsClickListener);

      JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
      buttonsPanel.add(editPropsButton);

      resetButton = new ResourceButton("Reset", UiStrings.PowerPropPanel_RESET);
      // Reset is handled by ResetListener, which is given this panel.
      resetButton.addActionListener(new ResetListener(this));
      resetButton.setEnabled(true);
      buttonsPanel.add(resetButton);

      add(buttonsPanel, BorderLayout.SOUTH);

      // Both buttons stay hidden until power data is available; setObject later re-shows Edit
      // Properties once data is loaded.
      resetButton.setVisible(powerData.isAvailable());
      editPropsButton.setVisible(powerData.isAvailable());
    }

    // create a legend panel
    if (readOnly) {
      // The legend starts empty; updateLegend fills it after each successful setObject.
      Component legendPanel = buildLegendPanel();
      mainPanel.add(legendRow, row, legendPanel, true);
    }

    // control the visibility of the main panel
    mainPanel.setVisible(powerData.isAvailable());

    // add the panels to the container

    if (LookAndFeelManager.isSynthetica())
      add(mainPanel, BorderLayout.NORTH);
    else
      rootPanel.add(0, 0, mainPanel, true);
  }

  /**
   * Negative indices, which the index lookups return by default when nothing matches, are ignored.
   * Callers must pass at most the PowerGroup count, the last valid slot.
   */
  private void markRowVisible(final int row) {

    if (row < 0) {
      return;
    }
    visibleRows[row] = true;
  }

  /**
   * Converts the flags back to groups in index order, so each group appears at most once. Example:
   * flags set at 0 and 3 give a list of byIndex(0) then byIndex(3).
   */
  public ArrayList<PowerGroup> getVisibleRows() {

    final ArrayList<PowerGroup> rowList = new ArrayList<PowerGroup>();
    for (int i = 0; i < visibleRows.length; i++) {
      if (visibleRows[i]) {
        rowList.add(PowerGroup.byIndex(i));
      }
    }
    return rowList;
  }


  /**
   * Wraps a transparent Toolbar with small margins in a BorderLayout panel so its command bar can
   * be refilled per object.
   */
  private Component buildLegendPanel() {

    final JPanel legendPanel = new LayoutPanel(new BorderLayout());

    legendBar = new Toolbar("power_property_legend", null, project);
    legendBar.setBorder(SwingUtils.createEmptyBorder(3, 4, 3, 4));
    legendBar.setOpaque(false);
    legendBar.setPaintBackground(false);
    legendPanel.add(legendBar);

    return legendPanel;
  }

  /**
   * Clears the first command bar and rebuilds it with a "Legend: " caption followed by one
   * coloured-icon label per group. A label whose text matches one already present is skipped, so
   * two groups with the same name appear once.
   */
  private void updateLegend(final ArrayList<PowerGroup> rowList) {

    if (legendBar == null)
      return;

    CommandBar legendCommandBar = legendBar.getCommandBar(0);

    // Dropping everything first removes entries left from the previous object.
    legendCommandBar.removeAll();

    ResourceLabel label = new ResourceLabel("Legend: ", UiStrings.PowerPropPanel_LEGEND);
    label.setBorder(SwingUtils.createEmptyBorder(5, 0, 3, 0));
    legendCommandBar.add(label);

    for (final PowerGroup group : rowList) {
      final ResourceLabel legendLabel = new ResourceLabel(group.getName(), IconSet.getIcon(group
          .getColor()), 10, group.getResource());
      if (containsLabel(legendLabel, legendCommandBar)) {
        continue;
      }
      legendLabel.setBorder(SwingUtils.createEmptyBorder(5, 7, 3, 10));
      legendCommandBar.add(legendLabel);
    }
  }

  /**
   * Linear scan that compares label text only; icon and colour are ignored, and the "Legend: "
   * caption takes part in the comparison too.
   */
  private boolean containsLabel(final ResourceLabel label, final CommandBar commandBar) {

    final int componentCount = commandBar.getComponentCount();
    for (int i = 0; i < componentCount; i++) {
      Component component = commandBar.getComponent(i);
      if (component instanceof ResourceLabel && ((ResourceLabel) component).getText().equals(label.getText())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Maps the cell type name to a power kind by substring, first match wins, so the order of tests
   * matters: a name containing "RAMB" becomes "bram" before the later "RAM" test can give
   * "lut_ram". Returns an empty string when nothing matches, which sends setObject to getRowIndex.
   */
  private String getPrimitiveKind(final Cell cell) {

    String primitiveKind = "";
    if (cell.getTypeName().contains("RAMB"))
      primitiveKind = "bram";
    else if (cell.getTypeName().contains("DSP"))
      primitiveKind = "dsp";
    else if (cell.getTypeName().contains("FD"))
      primitiveKind = "register";
    else if (cell.getTypeName().contains("SRL"))
      primitiveKind = "shift_register";
    else if (cell.getTypeName().contains("LUT"))
      primitiveKind = "lut";
    else if (cell.getTypeName().contains("OBUF"))
      primitiveKind = "io_output";
    else if (cell.getTypeName().contains("IOBUF"))
      primitiveKind = "io_bidir_enable";
    else if (cell.getTypeName().contains("GT"))
      primitiveKind = "gt_txdata";
    else if (cell.getTypeName().contains("RAM"))
      primitiveKind = "lut_ram";

    return primitiveKind;
  }

  /**
   * Same first-match idea: "RAM", then "DSP", then "GT"; any other cell gets "Outputs". Nothing
   * changes when the border is not a TitleBorder.
   */
  private void updateOutputBorder(final Cell cell) {

    if (outputsPanel.getBorder() instanceof TitleBorder) {
      TitleBorder titleBorder = (TitleBorder) outputsPanel.getBorder();

      if (cell.getTypeName().contains("RAM"))
        titleBorder.setTitleAndResource("Read Data Outputs", UiStrings.PowerPropPanel_READ_DATA_OUTPUTS);
      else if (cell.getTypeName().contains("DSP"))
        titleBorder.setTitleAndResource("Data Outputs", UiStrings.PowerPropPanel_DATA_OUTPUTS);
      else if (cell.getTypeName().contains("GT"))
        titleBorder.setTitleAndResource("TX Data Out", UiStrings.PowerPropPanel_TX_DATA_OUT);
      else
        titleBorder.setTitleAndResource("Outputs", UiStrings.PowerPropPanel_OUTPUTS);
    }
  }

  /**
   * Main refresh path, used for each selection and by reset and refresh. Order: reload the reader,
   * apply the updatingFlag and isEditable guards, switch between header and main form by status,
   * rebuild toggle rows, set values with the listener detached, rebuild data-output, BRAM, GT and
   * clock-domain forms, then redraw the legend from the marks collected along the way. A rejected
   * object leaves m_obj and the display unchanged.
   */
  public void setObject(final Object obj) {

    // make sure we are getting the latest data source
    powerData = new PowerReader(project.getContext().getPowerDataSource());

    // Checked after the reader reload so isEditable sees current data.
    if (updatingFlag || !isEditable(obj)) {
      return;
    }
    m_obj = obj;
    final int status = powerData.getStatus();
    // status 2 means the power data is loaded
    final boolean isVisible = (status == 2);

    // Rewrites the header text for the new status before deciding what is visible.
    showStatusMessage(status);

    headerPanel.setVisible(!isVisible);
    mainPanel.setVisible(isVisible);
    if (!isVisible) {
      return;
    }

    // Clears marks left by the previous object before the builders below set new ones.
    initVisibleRows();

    String primitiveKind = "";
    if (m_obj instanceof Cell)
{
      updateOutputBorder((Cell) m_obj);
      primitiveKind = getPrimitiveKind((Cell) m_obj);
      // Cell captions are indented by two spaces; net captions are not.
      toggleRateLabel.setText("  Toggle rate: ");
      staticProbLabel.setText("  Static probability: ");
    } else if (m_obj instanceof Net)
{
      toggleRateLabel.setText("Toggle rate: ");
      staticProbLabel.setText("Static probability: ");
    }

    // Display a signal rate field if this is a clock signal only
    boolean isClockNet = false;
    if (m_obj instanceof Net) {
      Net net = (Net) m_obj;
      if (powerData.isClockNet(net)) {
        isClockNet = true;
      }
    }
    // A clock net shows only the clock row, and the value shown is half the reader's signal rate.
    // Example: a signal rate of 200 gives 100 in both label and spinner, the label rounded to
    // three places.
    if (isClockNet) {
      clockPanel.setVisible(true);
      outputsPanel.setVisible(false);
      togglePanel.setVisible(false);

      // The clock row colour comes from getVisibleRowIndex, while the toggle rows below use
      // getRowIndex or lookupIndex.
      int row = getVisibleRowIndex(obj);
      signalRateLabel.setText(" " + Formats.round(getSignalRate(m_obj) / 2f, 3) + " ");
      styleLabel(signalRateLabel, row);
      signalRateSpinner.setValue(getSignalRate(m_obj) / 2f);
      bindRow(signalRateSpinner, row);
      markRowVisible(row);
    } else {
      outputsPanel.setVisible(true);
      togglePanel.setVisible(true);

      boolean displayValues = false;
      if (m_obj instanceof Cell) {
        float toggleRate = getToggleRate(m_obj);
        float staticProb = getStaticProbability(m_obj);
        // -1 and Float.MIN_VALUE are sentinels from the reader: -1 means not connected and
        // MIN_VALUE means no value. If either rate or probability is a sentinel, the toggle rows
        // are rebuilt in display-only mode, so labels replace the spinners and the unit column is
        // blank. Otherwise they are rebuilt in the normal mode.
        displayValues = toggleRate == -1 || toggleRate == Float.MIN_VALUE || staticProb == -1
            || staticProb == Float.MIN_VALUE;
      }
      // Caption texts set above are saved because buildToggleRows creates new labels with default
      // text; they are restored just after togglePanel is re-added.
      String toggleText = toggleRateLabel.getText();
      String staticText = staticProbLabel.getText();
      // outputsPanel still holds the old togglePanel, so it is emptied before the new one is added
      // at row 0.
      outputsPanel.clearAll();
      buildToggleRows(displayValues);
      outputsPanel.add(0, 0, togglePanel, true);
      toggleRateLabel.setText(toggleText);
      staticProbLabel.setText(staticText);

      clockPanel.setVisible(false);
    }
    // Detached so the setValue below is not taken for a user edit; it is added back once the value
    // is set.
    toggleRateSpinner.removeChangeListener(valueChangeListener);

    // Cells with a known primitive kind get their colour row from lookupIndex with isStaticProb
    // false; everything else uses getRowIndex, which gives -1 for unknown types.
    int row = -1;
    if (m_obj instanceof Cell && !primitiveKind.isEmpty()) {
      row = getPowerRowIndex((Cell) m_obj, primitiveKind, false);
    } else {
      row = getRowIndex(m_obj);
    }

    float toggleRate = getToggleRate(m_obj);
    float staticProb = getStaticProbability(m_obj);
    // For -1 or Float.MIN_VALUE only the label text changes: the spinner keeps its default 0, no
    // colour is applied and no group is marked.
    if (toggleRate == -1) {
      toggleRateValueLabel.setTextAndResource("Not connected", UiStrings.PowerPropPanel_NOT_CONNECTED);
    } else if (toggleRate == Float.MIN_VALUE) {
      toggleRateValueLabel.setText("");
    } else {
    toggleRateValueLabel.setText(" " + Formats.round(getToggleRate(m_obj), 3) + " ");
    toggleRateSpinner.setValue(getToggleRate(m_obj));
    styleLabel(toggleRateValueLabel, row);
    bindRow(toggleRateSpinner, row);
    markRowVisible(row);
    }

    toggleRateSpinner.addChangeListener(valueChangeListener);

    staticProbSpinner.removeChangeListener(valueChangeListener);

    // Same lookup as for the toggle rate, but asking for the static-probability row.
    row = -1;
    if (m_obj instanceof Cell && !primitiveKind.isEmpty())
    {
      row = getPowerRowIndex((Cell) m_obj, primitiveKind, true);
    }
    else
    {
      row = getRowIndex(m_obj);
    }

    if (staticProb == -1) {
      staticProbValueLabel.setText("Not connected");
    } else if (staticProb == Float.MIN_VALUE) {
      staticProbValueLabel.setText("");
    } else {
    // Static probability is shown with Float.toString, unrounded, unlike the toggle rate's
    // three-place rounding.
    staticProbValueLabel.setText(" " + Float.toString(getStaticProbability(m_obj)) + " ");
    staticProbSpinner.setValue(getStaticProbability(m_obj));
    styleLabel(staticProbValueLabel, row);
    bindRow(staticProbSpinner, row);
    markRowVisible(row);
    }

    staticProbSpinner.addChangeListener(valueChangeListener);

    // The flag enables the data-output spinners, so they are editable only outside read-only mode.
    buildDataOutRows(!readOnly);

    // build the BRAM and GT panels
    long startTimestamp = Clock.now();
    // BRAM rows are built only for type names containing RAMB36 or RAMB18, and GT rows only for
    // names containing GT; other cells get both forms cleared.
    if (m_obj instanceof Cell) {
      if (((Cell) m_obj).getTypeName().contains("RAMB36")
          || ((Cell) m_obj).getTypeName().contains("RAMB18")) {
        buildBramRows(!readOnly, true);
      } else {
        buildBramRows(!readOnly, false);
      }
      if (((Cell) m_obj).getTypeName().contains("GT")) {
        buildGtRows(!readOnly, true);
      } else {
        buildGtRows(!readOnly, false);
      }
    }
    // Records the time of both the BRAM and GT builds under one profiler key.
    Profiler.record("PowerPropPanel.updateBRAMPanel", startTimestamp, 1f);

    //update the clock domain panel
    buildClockDomainRows(!readOnly);
    // Shown only for non-black-box cells in editable mode. isSelectedHierarchy always returns
    // false, so the checkbox starts unchecked for every object.
    hierarchyCheckBox.removeChangeListener(valueChangeListener);
    hierarchyCheckBox.setVisible((m_obj instanceof Cell && !((Cell) m_obj)
        .isBlackBox())
        && !readOnly);
    hierarchyCheckBox.setSelected(isSelectedHierarchy(m_obj));
    hierarchyCheckBox.addChangeListener(valueChangeListener);

    // editPropsButton exists only in read-only mode; isVisible is always true by this point
    // because the unloaded case returned earlier.
    if (editPropsButton != null) {
      editPropsButton.setVisible(isVisible);
    }

    // The afterUpdate hook runs before the legend is rebuilt from all marks set above.
    afterUpdate();
    updateLegend(getVisibleRows());
  }

  /**
   * Delegates to the reader's lookupIndex, which picks the static-probability or toggle-rate row
   * according to the flag.
   */
  private int getPowerRowIndex(Cell cell, String primitiveKind,
      boolean isStaticProb) {
    return powerData.lookupIndex(cell, primitiveKind, isStaticProb);
  }

  private void bindRow(NumberSpinner spinner, int row) {
    // nothing to bind
  }

  /**
   * Colours the label background and border with the group for this index, made opaque so the
   * background paints. Callers pass the same index they give markRowVisible, so coloured labels
   * match legend entries.
   */
  private void styleLabel(final ResourceLabel label, final int visibleRow) {

    final PowerGroup group = PowerGroup.byIndex(visibleRow);
    label.setBackground(group.getColor());
    label.setBorder(SwingUtils.createLineBorder(group.getColor()));
    label.setOpaque(true);
  }

  /**
   * Rebuilds the data-output form from the reader's iterator; entries without a net are skipped
   * and get no spinner. Each spinner starts at the net's static probability and its pair is stored
   * for isDataOutModified. The form stays hidden when there are no outputs.
   */
  private void buildDataOutRows(final boolean displayValues) {

    dataOutPanel.setVisible(false);
    dataOutPanel.clearAll();
    dataOutSpinners.clear();

    PowerIterator iterator = getDataOutputs(m_obj);
    // getDataOutputs returns null for anything other than a PortSignal, so only port signals get
    // rows.
    if (iterator == null || !iterator.hasNext()) {
      return;
    }

    int row = 0;
    while (iterator.hasNext()) {
      PowerEntry entry = iterator.next();
      final String outputName = entry.getName();
      Net net = entry.getNet();

      if (net != null) {
    	dataOutPanel.add(0, row, outputName + ": ", (Resource) null, false).setPreferredSize(labelSize);
        float value = getStaticProbability(net);
        NumberSpinner spinner = new RateSpinner(this, 0f, 0f, 100f, 1f, (Resource) null);
        spinner.setEditor(createNumberEditor(spinner));
        spinner.setValue(value);
        spinner.setPreferredSize(spinnerSize);
        // The listener is added after setValue so the initial value does not reach it.
        spinner.addChangeListener(valueChangeListener);
        spinner.setEnabled(displayValues);

        int visibleIndex = getRowIndex(net);
        bindRow(spinner, visibleIndex);
        markRowVisible(visibleIndex);

        dataOutPanel.add(1, row, spinner, false);
        // Blank unit column; row advances only when an entry produced a row.
        dataOutPanel.add(2, row++, "", (Resource) null, true);

        dataOutSpinners.add(new Pair<NumberSpinner, PowerEntry>(spinner, entry));
      }
    }
    dataOutPanel.setVisible(true);
  }

  /**
   * Always clears the BRAM form and map first, so a non-BRAM cell leaves them empty. For BRAM
   * primitives it builds two sections, port enable and write enable, each with toggle-rate and
   * static-probability rows read by power kind. Read-only mode, or an override on that kind, shows
   * coloured labels in place of spinners.
   */
  private void buildBramRows(final boolean displayValues, boolean isBramPrim) {

    bramPanel.setVisible(false);
    bramPanel.clearAll();
    bramSpinners.clear();

    if (isBramPrim)
    {
      int row = 0;
      int index;
      NumberSpinner spinner;
      ArrayList<NumberSpinner> spinners = new ArrayList<NumberSpinner>();

      ResourceLabel bramHeaderLabel = new ResourceLabel("BRAM Port Enable", UiStrings.PowerPropPanel_BRAM_PORT_ENABLE);
      bramPanel.add(0, row++, bramHeaderLabel, true);

      String value = "  Toggle rate: ";
      String tooltip = "Toggle rate";
      bramPanel.add(0, row, value, UiStrings.PowerPropPanel_TOGGLE_RATE, false).setPreferredSize(
          labelSize);

      spinner = new RateSpinner(this, 0f, 0f, 100f, 1f, UiStrings.PowerPropPanel_TOGGLE_RATE);
      spinners.add(spinner);
      spinner.setEditor(createNumberEditor(spinner));
      spinner.setPreferredSize(spinnerSize);
      spinner.setEnabled(!readOnly);
      ResourceLabel spinnerValueLabel = new ResourceLabel("", 0,
          (Resource) null);
      // The toggle rate is read once for the label text and again for the spinner value.
      spinnerValueLabel.setText(" "
          + Formats.round(powerData.readToggleRate((Cell) m_obj, "bram_enable"), 3) + " ");
      spinner.setValue(powerData.readToggleRate((Cell) m_obj, "bram_enable"));

      if (m_obj instanceof Cell)
{
        index = getPowerRowIndex((Cell) m_obj, "bram_enable", false);
      }
    else
{
        index = getRowIndex(m_obj);
      }

      styleLabel(spinnerValueLabel, index);
      bindRow(spinner, index);
      markRowVisible(index);

      // When the label replaces the spinner, the spinner still goes into the list, so
      // isBramModified compares its value all the same.
      if (readOnly || hasOverride((Cell)m_obj, "bram_enable")) {
        spinner.setUI(new RateSpinnerUI());
        bramPanel.add(1, row, spinnerValueLabel, false);
      }
      else{
      bramPanel.add(1, row, spinner, false);
      }

      // row++ moves on to the static-probability line of this section.
      bramPanel.add(2, row++, "%", (Resource) null, true);

      value = "  Static probability: ";
      tooltip = "Static probability";
      bramPanel.add(0, row, value, UiStrings.PowerPropPanel_STATIC_PROBABILITY, false)
          .setPreferredSize(labelSize);

      spinner = new RateSpinner(this, 0f, 0f, 1.0f, 0.01f, UiStrings.PowerPropPanel_STATIC_PROBABILITY);
      spinners.add(spinner);
      spinner.setEditor(createNumberEditor(spinner));
      spinner.setPreferredSize(spinnerSize);
      spinner.setEnabled(!readOnly);
      spinnerValueLabel = new ResourceLabel("", 0, (Resource) null);
      spinnerValueLabel.setText(" "
          + Float.toString(powerData.readStaticProbability((Cell) m_obj, "bram_enable")) + " ");
      spinner.setValue(powerData.readStaticProbability((Cell) m_obj, "bram_enable"));

      if (m_obj instanceof Cell)
{
        index = getPowerRowIndex((Cell) m_obj, "bram_enable", true);
      }
    else
{
        index = getRowIndex(m_obj);
      }

      styleLabel(spinnerValueLabel, index);
      bindRow(spinner, index);
      markRowVisible(index);
      if (readOnly || hasOverride((Cell)m_obj, "bram_enable")) {
        bramPanel.add(1, row, spinnerValueLabel, false);
      } else {
        bramPanel.add(1, row, spinner, false);
        final ResourceLabel createFiller = SwingUtils.createFiller(0.0D, 1.0D);
        bramPanel.add(2, row, createFiller, true);
      }

      // The list order, toggle rate then static probability, is what isBramModified reads with
      // get(0) and get(1).
      bramSpinners.put("bram_enable", spinners);

      // Moves past the static-probability row before the write-enable header.
      row++;

      spinners = new ArrayList<NumberSpinner>();
      bramHeaderLabel = new ResourceLabel("BRAM Write Enable", UiStrings.PowerPropPanel_BRAM_WRITE_ENABLE);
      bramPanel.add(0, row++, bramHeaderLabel, true);

      value = "  Toggle rate: ";
      tooltip = "Toggle rate";
      bramPanel.add(0, row, value, UiStrings.PowerPropPanel_TOGGLE_RATE, false).setPreferredSize(
          labelSize);

      spinner = new RateSpinner(this, 0f, 0f, 100f, 1f, UiStrings.PowerPropPanel_TOGGLE_RATE);
      spinners.add(spinner);
      spinner.setEditor(createNumberEditor(spinner));
      spinner.setPreferredSize(spinnerSize);
      spinner.setEnabled(!readOnly);
      spinnerValueLabel = new ResourceLabel("", 0, (Resource) null);
      spinnerValueLabel.setText(" "
          + Formats.round(powerData.readToggleRate((Cell) m_obj, "bram_wr_enable"), 3)
          + " ");
      spinner.setValue(powerData.readToggleRate((Cell) m_obj, "bram_wr_enable"));

      if (m_obj instanceof Cell)
      {
        index = getPowerRowIndex((Cell) m_obj, "bram_wr_enable", false);
      }
      else
      {
        index = getRowIndex(m_obj);
      }

      styleLabel(spinnerValueLabel, index);
      bindRow(spinner, index);
      markRowVisible(index);

      if (readOnly || hasOverride((Cell)m_obj, "bram_wr_enable")) {
        spinner.setUI(new RateSpinnerUI());
        bramPanel.add(1, row, spinnerValueLabel, false);
      }
      else{
        bramPanel.add(1, row, spinner, false);
      }

      bramPanel.add(2, row++, "%", (Resource) null, true);

      value = "  Static probability: ";
      tooltip = "Static probability";
      bramPanel.add(0, row, value, (Resource) null, false).setPreferredSize(labelSize);

      spinner = new RateSpinner(this, 0f, 0f, 1.0f, 0.01f, (Resource) null);
      spinners.add(spinner);
      spinner.setEditor(createNumberEditor(spinner));
      spinner.setPreferredSize(spinnerSize);
      spinner.setEnabled(!readOnly);
      spinnerValueLabel = new ResourceLabel("", 0, (Resource) null);
      spinnerValueLabel.setText(" "
          + Float.toString(powerData.readStaticProbability((Cell) m_obj, "bram_wr_enable")) + " ");
      spinner.setValue(powerData.readStaticProbability((Cell) m_obj, "bram_wr_enable"));

      if (m_obj instanceof Cell)
{
        index = getPowerRowIndex((Cell) m_obj, "bram_wr_enable", true);
      }
    else
{
        index = getRowIndex(m_obj);
      }

      styleLabel(spinnerValueLabel, index);
      bindRow(spinner, index);
      markRowVisible(index);

      if (readOnly || hasOverride((Cell)m_obj, "bram_wr_enable")) {
        bramPanel.add(1, row, spinnerValueLabel, false);
      }
    else
{
        bramPanel.add(1, row, spinner, false);
        final ResourceLabel createFiller = SwingUtils.createFiller(0.0D, 1.0D);
        bramPanel.add(2, row, createFiller, true);
      }

      // Storing both keys together keeps the invariant isBramModified relies on: either both lists
      // exist or the map is empty.
      bramSpinners.put("bram_wr_enable", spinners);

      // Shown only after both sections are complete.
      bramPanel.setVisible(true);

    }
  }

  /**
   * Same pattern as buildBramRows for the single "gt_rxdata" kind, without override checks: only
   * read-only mode switches to labels.
   */
  private void buildGtRows(final boolean displayValues, boolean isGtPrim) {

    gtPanel.setVisible(false);
    gtPanel.clearAll();
    gtSpinners.clear();

    if (isGtPrim)
    {
      int row = 0;

      NumberSpinner spinner;
      int visibleIndex = getRowIndex(m_obj);

      ArrayList<NumberSpinner> spinners = new ArrayList<NumberSpinner>();

      ResourceLabel headerLabel = new ResourceLabel("RX Data Out", UiStrings.PowerPropPanel_RX_DATA_OUT);
      gtPanel.add(0, row++, headerLabel, true);

      String value = "  Toggle rate: ";
      String tooltip = "Toggle rate";
      gtPanel.add(0, row, value, UiStrings.PowerPropPanel_TOGGLE_RATE, false).setPreferredSize(
          labelSize);
      spinner = new RateSpinner(this, 0f, 0f, 100f, 1f, UiStrings.PowerPropPanel_TOGGLE_RATE);
      spinners.add(spinner);
      spinner.setEditor(createNumberEditor(spinner));
      spinner.setPreferredSize(spinnerSize);
      spinner.setEnabled(!readOnly);
      ResourceLabel spinnerValueLabel = new ResourceLabel("", 0,
          (Resource) null);
      spinnerValueLabel.setText(" "
          + Formats.round(powerData.readToggleRate((Cell) m_obj, "gt_rxdata"), 3) + " ");
      spinner.setValue(powerData.readToggleRate((Cell) m_obj, "gt_rxdata"));

      visibleIndex = -1;
      if (m_obj instanceof Cell)
      {
        visibleIndex = getPowerRowIndex((Cell) m_obj, "gt_rxdata", false);
      }
      else
      {
        visibleIndex = getRowIndex(m_obj);
      }

      styleLabel(spinnerValueLabel, visibleIndex);
      bindRow(spinner, visibleIndex);
      markRowVisible(visibleIndex);

      if (readOnly) {
        spinner.setUI(new RateSpinnerUI());
        gtPanel.add(1, row, spinnerValueLabel, false);
      } else{
      gtPanel.add(1, row, spinner, false);
      }

      gtPanel.add(2, row++, "%", (Resource) null, true);

      value = "  Static probability: ";
      tooltip = "Static probability";
      gtPanel.add(0, row, value, UiStrings.PowerPropPanel_STATIC_PROBABILITY, false).setPreferredSize(
          labelSize);
      spinner = new RateSpinner(this, 0f, 0f, 1.0f, 0.01f, UiStrings.PowerPropPanel_STATIC_PROBABILITY);
      spinners.add(spinner);
      spinner.setEditor(createNumberEditor(spinner));
      spinner.setPreferredSize(spinnerSize);
      spinner.setEnabled(!readOnly);
      spinnerValueLabel = new ResourceLabel("", 0, (Resource) null);
      spinnerValueLabel.setText(" "
          + Float.toString(powerData.readStaticProbability((Cell) m_obj, "gt_rxdata")) + " ");
      spinner.setValue(powerData.readStaticProbability((Cell) m_obj, "gt_rxdata"));

      visibleIndex = -1;
      if (m_obj instanceof Cell)
{
        visibleIndex = getPowerRowIndex((Cell) m_obj, "gt_rxdata", false);
      }
	  else
{
        visibleIndex = getRowIndex(m_obj);
      }

      styleLabel(spinnerValueLabel, visibleIndex);
      bindRow(spinner, visibleIndex);
      markRowVisible(visibleIndex);

      if (readOnly) {
        gtPanel.add(1, row, spinnerValueLabel, false);
      }
	  else
{
        gtPanel.add(1, row, spinner, false);
        final ResourceLabel createFiller = SwingUtils.createFiller(0.0D, 1.0D);
        gtPanel.add(2, row, createFiller, true);
      }

      // Toggle-rate spinner at index 0, static-probability spinner at index 1, as isGtModified
      // expects.
      gtSpinners.put("gt_rxdata", spinners);

      gtPanel.setVisible(true);

    }
  }

  /**
   * Lists clock-domain names and then clock-load names for a selected net, only when the config
   * flag power.enableClockDisplay is set. The form is cleared and hidden first, and shown again
   * only if at least one row was added.
   */
  private void buildClockDomainRows(final boolean displayValues) {

	  clockDomainPanel.setVisible(false);

	  clockDomainPanel.clearAll();

	  boolean enableClockDomain = AppMode.getConfig().getBoolean("power.enableClockDisplay");
	  if (!enableClockDomain) {
		  return;
	  }

  	  ArrayList<String> nextRow = null;

  	  // Only nets have clock domains; for any other object the form stays empty and hidden.
  	  if (! (m_obj instanceof Net)) {
  		  return;
  	  }

  	  Net net = (Net) m_obj;

  	  int row = 0;
  	  row = addSignalNames(powerData.getClockDomains(net).getNames(), row);

  	  nextRow = powerData.getClockLoads(net).getNames();
  	  row = addSignalNames(nextRow, row);

  	  if (row > 0) {
  		  clockDomainPanel.setVisible(true);
  	  }
	}

	/**
	 * Treats the first name as a heading and the rest as values: the heading plus ": " captions
	 * the first value row and later rows get an empty caption. Example: [A, b, c] starting at row
	 * 0 adds rows "A: " b and "" c and returns 2; a one-element list adds just that name; an empty
	 * list adds nothing.
	 */
	private int addSignalNames(ArrayList<String> nameList, int row) {
		String signalNameLabel;
		if (nameList.size() > 0) {
			signalNameLabel = nameList.get(0);
			if (nameList.size() > 1) {
				for (int i = 1; i < nameList.size(); i++) {
					signalNameLabel = (i == 1) ? (signalNameLabel + ": ") : "";
			  	  	clockDomainPanel.add(0, row++, signalNameLabel, nameList.get(i), (Resource) null, true);

				}
			  	} else {
			  	  clockDomainPanel.add(0, row++, signalNameLabel, (Resource) null, true);
			}

		}
		return row;
	}

  /**
   * Every spinner editor shows three decimal places; 0.5 is displayed as 0.500.
   */
  private JSpinner.NumberEditor createNumberEditor(final NumberSpinner spinner) {

    return new JSpinner.NumberEditor(spinner, "0.000");
  }

  /**
   * Re-runs setObject on the current object, discarding spinner edits by reloading from the
   * reader; setObject's guards still apply.
   */
  final void reset() {

    setObject(m_obj);
  }

  /**
   * Objects that are neither Cell nor Net count as supported.
   */
  private boolean isPowerSupported(final Object object) {

    boolean supported = true;
    if (object instanceof Cell) {
      supported = powerData.isSupportedCell((Cell) object);
    } else if (object instanceof Net) {
      supported = powerData.isSupportedNet((Net) object);
    }
    return supported;
  }

  /**
   * Non-Cell objects count as leaves; a cell must be a leaf cell and an activity cell.
   */
  private boolean isLeaf(final Object object) {

    boolean leaf = true;
    if (object instanceof Cell) {
      final Cell cell = (Cell) object;
      leaf = cell.isLeafCell() && isActivityCell(cell);
    }
    return leaf;
  }

  /**
   * Substring match on the type name: any listed family makes it an activity cell, but a name
   * containing "URAM" is excluded afterwards. Example: URAM288 first matches "RAM", then is set
   * back to false.
   */
  private boolean isActivityCell(final Cell cell) {

    boolean activityCell = false;
    if (cell.getTypeName().contains("FD")) {
      activityCell = true;
    }
    else if (cell.getTypeName().contains("LUT")) {
      activityCell = true;
    }
    else if (cell.getTypeName().contains("SRL")) {
      activityCell = true;
    }
    else if (cell.getTypeName().contains("Ram")) {
      activityCell = true;
    }
    else if (cell.getTypeName().contains("RAM")) {
      activityCell = true;
    }
    else if (cell.getTypeName().contains("SRL")) {
      activityCell = true;
    }
    else if (cell.getTypeName().contains("DSP")) {
      activityCell = true;
    }
    else if (cell.getTypeName().contains("GT")) {
      activityCell = true;
    }
    if (cell.getTypeName().contains("URAM")) {
      activityCell = false;
    }
    return activityCell;
  }

  /**
   * Dispatches on object type: a PortSignal is read through its net and a BusSignal by finding its
   * name from the netlist's top scope. Returns 0 for other types or when the bus node is not
   * found.
   */
  private float getSignalRate(final Object object) {

    float value = 0;
    if (object instanceof Cell) {
      value = powerData.getCellSignalRate((Cell) object);
    } else if (object instanceof Net) {
      value = powerData.getNetSignalRate((Net) object);
    } else if (object instanceof PortSignal) {
      value = powerData.getPortSignalRate(((PortSignal) object).getNet());
    } else if (object instanceof BusSignal) {
      Netlist netlist = project.getNetlist();
      HierarchyNode node = netlist.findNode(((BusSignal) object).getName(), netlist
          .getTopScope());
      if (node != null)
        value = powerData.getHierSignalRate(node);
    }

    return value;
  }

  /**
   * Same dispatch as getSignalRate; the reader's -1 and Float.MIN_VALUE sentinels pass through
   * unchanged for setObject to test.
   */
  final float getToggleRate(final Object object) {

    float value = 0;
    if (object instanceof Cell) {
      value = powerData.getCellToggleRate((Cell) object);
    } else if (object instanceof Net) {
      value = powerData.getNetToggleRate((Net) object);
    } else if (object instanceof PortSignal) {
      value = powerData.getPortToggleRate(((PortSignal) object).getNet());
    } else if (object instanceof BusSignal) {
      Netlist netlist = project.getNetlist();
      HierarchyNode node = netlist.findNode(((BusSignal) object).getName(), netlist
          .getTopScope());
      if (node != null) {
        value = powerData.getHierToggleRate(node);
      }
    }

    return value;
  }

  /**
   * Cells return the reader value directly; the other types share the final return, defaulting to
   * 0.
   */
  final float getStaticProbability(final Object object) {

    float value = 0;
    if (object instanceof Cell) {
      return powerData.getCellStaticProbability((Cell) object);
    } else if (object instanceof Net) {
      value = powerData.getNetStaticProbability((Net) object);
    } else if (object instanceof PortSignal) {
      value = powerData.getPortStaticProbability(((PortSignal) object).getNet());
    } else if (object instanceof BusSignal) {
      Netlist netlist = project.getNetlist();
      HierarchyNode node = netlist.findNode(((BusSignal) object).getName(), netlist
          .getTopScope());
      if (node != null)
        value = powerData.getHierStaticProbability(node);
    }

    return value;
  }

  /**
   * Same dispatch as the value getters but for the visible-row index, -1 when the type is unknown
   * or the bus node is not found.
   */
  private int getVisibleRowIndex(final Object object) {

    int value = -1;
    if (object instanceof Cell) {
      value = powerData.getCellVisibleIndex((Cell) object);
    } else if (object instanceof Net) {
      value = powerData.getNetVisibleIndex((Net) object);
    } else if (object instanceof PortSignal) {
      value = powerData.getPortVisibleIndex(((PortSignal) object).getNet());
    } else if (object instanceof BusSignal) {
      Netlist netlist = project.getNetlist();
      HierarchyNode node = netlist.findNode(((BusSignal) object).getName(), netlist
          .getTopScope());
      if (node != null)
        value = powerData.getHierVisibleIndex(node);
    }
    return value;
  }

  /**
   * Row index used for legend colours and marks; -1 when nothing matches, which markRowVisible
   * ignores.
   */
  private int getRowIndex(final Object object) {

    int value = -1;
    if (object instanceof Cell) {
      value = powerData.getCellRowIndex((Cell) object);
    } else if (object instanceof Net) {
      value = powerData.getNetRowIndex((Net) object);
    } else if (object instanceof PortSignal) {
      value = powerData.getPortRowIndex(((PortSignal) object).getNet());
    } else if (object instanceof BusSignal) {
      Netlist netlist = project.getNetlist();
      HierarchyNode node = netlist.findNode(((BusSignal) object).getName(), netlist
          .getTopScope());
      if (node != null)
        value = powerData.getHierRowIndex(node);
    }
    return value;
  }

  /**
   * Cells and nets use their netlist display name; anything else falls back to toString, so the
   * argument must not be null.
   */
  final String getObjectName(final Object m_obj) {

    String m_objName;
    if (m_obj instanceof Cell)
{
      m_objName = ((Cell) m_obj).getDisplayName(project.getNetlist());
    }
    else if (m_obj instanceof Net)
{
      m_objName = ((Net) m_obj).getDisplayName(project.getNetlist());
    }
    else
{
      m_objName = m_obj.toString();
    }
    return m_objName;
  }

  /**
   * Only port signals have data outputs; null for everything else.
   */
  private PowerIterator getDataOutputs(final Object object) {

    if (object instanceof PortSignal) {
      return powerData.getDataOutputs(((PortSignal) object).getNet());
    }
    return null;
  }

  /**
   * Reader details are only fetched for cells; any other object gives null.
   */
  private PowerDetails getPowerDetails(final Object object) {

    if (object instanceof Cell) {
      return powerData.getDetails((Cell) object);
    }
    return null;
  }

  /**
   * Always false, so isHierarchyModified reports a change exactly when the visible checkbox is
   * checked.
   */
  private boolean isSelectedHierarchy(@SuppressWarnings("unused") final Object object) {

    return false;
  }

  /**
   * False when no power data is loaded. Otherwise the object must still be editable and any one of
   * toggle rate, static probability, hierarchy, data outputs, BRAM or GT differing from fresh
   * reader values counts as modified.
   */
  public boolean isModified() {

    if (!powerData.isAvailable()) {
      return false;
    }
    return isEditable(m_obj) &&
        (isToggleRateModified() || valueDiffers(staticProbSpinner.getFloatValue(), m_obj) ||
        isHierarchyModified() || isDataOutModified() ||
        (isBramModified() || isGtModified()));
  }

  /**
   * Re-reads each stored net's static probability; the first difference is enough.
   */
  final boolean isDataOutModified() {

    for (Pair<NumberSpinner, PowerEntry> a : dataOutSpinners) {
      if (valueDiffers(a.getFirst().getFloatValue(), a.getSecond().getNet())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Assumes both BRAM lists exist with two spinners each whenever the map is non-empty, which
   * buildBramRows guarantees by storing both keys or neither.
   */
  final boolean isBramModified() {

    if (!bramSpinners.isEmpty()) {
      ArrayList<NumberSpinner> spinners = bramSpinners.get("bram_enable");
      if (Formats.compare(spinners.get(0).getFloatValue(), powerData
          .readToggleRate((Cell) m_obj, "bram_enable")) != 0) {
        return true;
      }

      if (Formats.compare(spinners.get(1).getFloatValue(), powerData
          .readStaticProbability((Cell) m_obj, "bram_enable")) != 0) {
        return true;
      }
      spinners = bramSpinners.get("bram_wr_enable");
      if (Formats.compare(spinners.get(0).getFloatValue(), powerData
          .readToggleRate((Cell) m_obj, "bram_wr_enable")) != 0) {
        return true;
      }
      if (Formats.compare(spinners.get(1).getFloatValue(), powerData
          .readStaticProbability((Cell) m_obj, "bram_wr_enable")) != 0) {
        return true;
      }

    }
    return false;
  }

  /**
   * Like isBramModified for the single GT kind, comparing index 0 with the toggle rate and index 1
   * with the static probability.
   */
  final boolean isGtModified() {

    if (!gtSpinners.isEmpty()) {
      ArrayList<NumberSpinner> spinners = gtSpinners.get("gt_rxdata");
      if (Formats.compare(spinners.get(0).getFloatValue(), powerData
          .readToggleRate((Cell) m_obj, "gt_rxdata")) != 0) {
        return true;
      }

      if (Formats.compare(spinners.get(1).getFloatValue(), powerData
          .readStaticProbability((Cell) m_obj, "gt_rxdata")) != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * A hidden checkbox never counts as a change, whatever its selected state.
   */
  final boolean isHierarchyModified() {

    return hierarchyCheckBox.isVisible() &&
        hierarchyCheckBox.isSelected() != isSelectedHierarchy(m_obj);
  }

  /**
   * A null object never differs; any non-zero result from Formats.compare counts as a change.
   */
  private boolean valueDiffers(final Float staticProbValue, final Object obj)
  {

    return (obj != null && Formats.compare(staticProbValue, getStaticProbability(obj)) != 0);
  }

  /**
   * Compares the signal-rate spinner with the reader's rate as it stands.
   */
  private boolean isSignalRateModified() {

    return Formats.compare(signalRateSpinner.getFloatValue(), getSignalRate(m_obj)) != 0;
  }

  /**
   * Compares the live toggle spinner with the reader's current value for m_obj.
   */
  final boolean isToggleRateModified() {

    return Formats.compare(toggleRateSpinner.getFloatValue(), getToggleRate(m_obj)) != 0;
  }

  /**
   * Same as reset: reloads the panel for the current object.
   */
  public void refresh() {

    reset();
  }

  /**
   * Does nothing unless the project can load power and the current object is editable.
   * updatingFlag is set before the task is queued, so setObject ignores selections while it stays
   * set.
   */
  public void runPowerLoad() {

    if (!project.isPowerLoadable() || !isEditable(m_obj)) {
      return;
    }

    updatingFlag = true;
    PowerLoadTask task = new PowerLoadTask(this, project);
    new TaskRunner(project.getTaskQueue(), task).execute();
  }

  /**
   * Hook called at the end of each setObject that reaches the display; empty here.
   */
  public void afterUpdate() {
	  // do nothing
  }

  /**
   * Nulls all three collections, so any later setObject or isModified on this panel would throw
   * NullPointerException; call it only when the panel is being discarded.
   */
  public void cleanup() {

    dataOutSpinners.clear();
    dataOutSpinners = null;
    bramSpinners.clear();
    bramSpinners = null;
    gtSpinners.clear();
    gtSpinners = null;
  }

  /**
   * Rebuilds the header for status 0 and 1 only; other values leave it as it was. The
   * look-and-feel check picks the layout, an overlay with label and button or a FormBuilder with
   * text in column 0 and an action in column 1, and must match the header type created in
   * buildPanel.
   */
  public void showStatusMessage(final int status) {
    // One listener handles both the load and the refresh button.
    final LoadListener loadListener = new LoadListener(this);

    // status 0: no power data, status 1: power data out of date
    if (status == 0) {

      final String text = "Power information is unavailable. Load power properties to see switching activities.";
      final String shortText = "Power information is unavailable.";

      if (LookAndFeelManager.isSynthetica()) {
        // show compact text and a button

        final JPanel headerPanelBody = ComponentWrapper.createOverlayPanel();

        headerPanelBody.add(ComponentWrapper.createLabel(shortText, 
            UiStrings.PowerPropPanel_POWER_INFORMATION_UNAVAILABLE_LOAD));
        headerPanelBody.add(ComponentWrapper.createButton("Load Power Properties",UiStrings.PowerPropPanel_LOAD_POWER_PROPERTIES,
            loadListener));
        ((ComponentWrapper) headerPanel).setContent(headerPanelBody);
        ((ComponentWrapper) headerPanel).setOverlayVisible(true);
      } else {
        // show the short text and an action
        ((FormBuilder) headerPanel).clearAll();

        ((FormBuilder) headerPanel).add(0, 0, shortText, UiStrings.PowerPropPanel_POWER_INFORMATION_UNAVAILABLE_LOAD, false);

        ((FormBuilder) headerPanel).add(1, 0, "Load Power Properties", UiStrings.PowerPropPanel_LOAD_POWER_PROPERTIES,
            loadListener);
      }
    } else if (status == 1) {
      final String longText = "Power information is out-of-date. Reload power properties to see switching activities.";
      final String shortText = "Power information is out-of-date.";

      if (LookAndFeelManager.isSynthetica()) {
        // show compact text and a button
        JPanel headerPanelBody = ComponentWrapper.createOverlayPanel();

        headerPanelBody.add(ComponentWrapper.createLabel(shortText,
            UiStrings.PowerPropPanel_POWER_INFORMATION_OUT_OF_DATE_RELOAD));
        headerPanelBody.add(ComponentWrapper.createButton("Refresh Power Properties",UiStrings.PowerPropPanel_REFRESH_POWER_PROPERTIES,
            loadListener));
        ((ComponentWrapper) headerPanel).setContent(headerPanelBody);
        ((ComponentWrapper) headerPanel).setOverlayVisible(true);


      } else {
        // show the short text and an action
        ((FormBuilder) headerPanel).clearAll();
        ((FormBuilder) headerPanel).add(0, 0, shortText, UiStrings.PowerPropPanel_POWER_INFORMATION_OUT_OF_DATE_RELOAD, false);
        ((FormBuilder) headerPanel).add(1, 0, "Refresh Power Properties", UiStrings.PowerPropPanel_REFRESH_POWER_PROPERTIES,
              loadListener);
      }
    }
  }
}
