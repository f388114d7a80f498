/*
 * Creates a new dashboard gadget or edits an existing one. It gathers name, report type, run type,
 * stage, view type, orientation, statistics, chosen reports and a hide-unused flag, then registers
 * the result as a NetworkRow block in the project. The form's listener classes share the dialog's
 * package-visible controls: a type change reloads the statistics list, switching run type swaps
 * the stage combo, and the view type gates orientation. In edit mode the stored gadget is copied
 * into the controls after the form is built. save() reads the controls, runs validateInput, and
 * then adds, replaces or leaves the block.
 */
package ui.gadget.config2;

import com.jidesoft.chart.Orientation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ui.PlanAheadBaseTab;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.common.iterators.ItemIterator;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.setup.lists.ResourceCheckBoxList;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.IpTreeRow;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ContentView;
import ui.data.design.BlockBif;
import ui.views.gadgetpane.model.DashboardModel;
import ui.views.gadgetpane.model.ImplementationType;
import ui.views.gadgetpane.model.NetworkRow;
import ui.views.gadgetpane.model.ReportConfig;
import ui.views.gadgetpane.model.ReportType;
import ui.views.gadgetpane.model.RunStep;
import ui.views.gadgetpane.model.StatisticsCatalog;
import ui.views.gadgetpane.ViewType;

/**
 * <p/>
 * GadgetConfigDialog is use to configure a dashboard gadget
 * <p/>
 * Name: This is gadget name. This field is Mandatory.
 * <p/>
 * Type: Choose the report type from Type Combo.
 * <p/>
 * Implementation - Synthesis: Radio buttons; synthesis can only be chosen if a synthesis run is available.
 * <p/>
 * stages: Selectable stages
 * <p/>
 * viewType: Table or graph view.
 * <p/>
 * orientation: Orientation of graph. This control is disabled/enabled with viewType.
 * <p/>
 * statistics: a check box list with the statistics of the selected type
 * <p/>
 * Edit gadget : In this case gadget name can't be updated.
 */

public class GadgetConfigDialog extends BaseDialog {

  //////////////////////////////////////////////////////////////////////
  //Constants
  //////////////////////////////////////////////////////////////////////

  private static final String[] stageNames = { 
    RunStep.ALL_STEPS.getName(), RunStep.DESIGN_INITIALIZATION.getName(),
    RunStep.OPT_DESIGN.getName(), RunStep.PLACE_DESIGN.getName(), RunStep.PHYS_OPT_DESIGN.getName(), RunStep.POST_ROUTE_PHYS_OPT_DESIGN.getName(), 
    RunStep.ROUTE_DESIGN.getName()};

  public static String separator = "#";

  //////////////////////////////////////////////////////////////////////
  //Class Members
  //////////////////////////////////////////////////////////////////////

  /*
   * Gadget class members
   */
  private String gadgetName;
  /**
   * Gadget being edited, null when creating; save compares the newly built row with it and
   * replaces the block only when they differ.
   */
  private NetworkRow gadget;
  private Project2 project;
  private DashboardModel dashboard;
  private ResourceTextField nameField;
  BlockDesignComboBoxBase gadgetTypeCombo;
  BlockDesignComboBoxBase stagesCombo;
  BlockDesignComboBoxBase synthStagesCombo;
  BlockDesignComboBoxBase viewTypeCombo;
  ResourceCheckBoxList statisticsList;
  DefaultListModel statisticsModel;
  private JScrollPane statisticsScroll;
  BlockDesignComboBoxBase orientationCombo;
  private ResourceCheckBox hideUnusedCheckBox;
  /**
   * Set only by the edit constructor before initialize runs; it skips name generation in
   * showDialog and the name checks in validateInput, and makes save replace instead of add.
   */
  private boolean editMode;
  private LayoutPanel statisticsPanel;

  /*
   * Report Class members
   */
  private ResourceRadioButton implRadio, synthRadio;
  FormBuilder reportsPanel;
  IpTreeRow selectAllCheckBox;
  /**
   * Written by validateInput and read by save right after it: 0 together with a message shows an
   * error and aborts, -1 asks the user to confirm and then forces the table view.
   */
  private int validationState;
  ReportChooser reportChooser;
  private LayoutPanel reportsBorderPanel;
  ResourceLabel stagesLabel;

  //////////////////////////////////////////////////////////////////////
  //Constructors
  //////////////////////////////////////////////////////////////////////

  public GadgetConfigDialog(ContentView view, DashboardModel dashboard) {
    this(view, dashboard, "Configure Gadget");
    initialize();
  }

  public GadgetConfigDialog(ContentView view, DashboardModel dashboard, String gadgetName, NetworkRow gadget) {
    this(view, dashboard, "Edit Gadget");
    this.gadgetName = gadgetName;
    this.gadget = gadget;
    this.editMode = true;
    initialize();
    // Replaces the generated name that building the form put into nameField; the field is locked
    // so the gadget keeps its name, and black disabled text keeps it readable.
    nameField.setText(gadgetName);
    nameField.setEnabled(false);
    nameField.setDisabledTextColor(Color.BLACK);
  }

  private GadgetConfigDialog(ContentView view, DashboardModel dashboard, String title) {
    super(view.getWindow(), title);
    // The view must be a PlanAheadBaseTab; any other ContentView fails this cast with a
    // ClassCastException.
    this.project = ((PlanAheadBaseTab) view).getProject();
    this.dashboard = dashboard;
  }

  /**
   * Snapshot of the existing gadget names, rebuilt by loadGadgetNames on every nextGadgetName
   * call.
   */
  private ArrayList<String> gadgetNames;

  /**
   * Builds the dialog and, in edit mode, loads the gadget being edited
   */
  private void initialize() {
    // loadGadget runs only in edit mode and after init(); it reads this.gadget, which the edit
    // constructor assigns before calling initialize.
    init(); 
    if (editMode) {
      loadGadget();
    }
    // Minimum width is 400 scaled by SwingUtils.scale, and minimum height equals the preferred
    // height, so the dialog can't be shrunk below its laid-out form.
    setMinimumSize(new Dimension(SwingUtils.scale(400.0F), getPreferredSize().height));
  }

  private void loadGadgetNames() {
    gadgetNames = new ArrayList<String>();
    // Copies the manager's gadget array entry by entry; an empty dashboard gives an empty list, so
    // nextGadgetName returns gadget_1.
    for (int i = 0; i < dashboard.getGadgetManager().getGadgets().length; i++) {
      gadgetNames.add(dashboard.getGadgetManager().getGadgets()[i]);
    }
  }

  @Override
  protected JComponent createContentComponent() {
    return getFooterCheckBox();
  }

  @Override
  public void showDialog() {
    // If dialog invoked to create a new gadget then initialize default gadget name to a
    // unique name
    if (!editMode) {
      // The name is recomputed on each show, so gadgets added since the form was built are taken
      // into account.
      nameField.setText(nextGadgetName());
    }

    // The footer check box is disabled for read-only projects and always starts checked.
    getFooterCheckBox().setEnabled(!project.isReadOnly());
    getFooterCheckBox().setSelected(true);
    super.showDialog();
  }
  
  //////////////////////////////////////////////////////////////////////
  //Protected Methods
  //////////////////////////////////////////////////////////////////////
  
  @Override
  protected String getDescription() {
    return "Configure options to add/edit a new gadget to dashboard";
  }

  @Override
  protected Resource getDescriptionKey() {
    return UiStrings.ProjectDashboardGadgetConfigureDialog_CONFIGURE_OPTIONS_TO_ADD_EDIT_NEW;
  }

  @Override
  protected Component createBodyComponent() {
   
    LayoutPanel innerPanel = new LayoutPanel();

    innerPanel.setLayout(new BorderLayout());
    innerPanel.add(createOptionsPanel());
    return innerPanel;
  }

  
  //////////////////////////////////////////////////////////////////////
  //Private Methods
  //////////////////////////////////////////////////////////////////////
  
  private String nextGadgetName() {
    loadGadgetNames();
    String prefix = namePrefix();

    String name = prefix + 1;
    int count = 2;
    // Tries gadget_1, gadget_2 and so on until a free name appears; with gadget_1 and gadget_2
    // taken, name goes gadget_1, gadget_2, gadget_3 while count goes 2, 3, 4, and gadget_3 is
    // returned.
    while (gadgetNames.contains(name)) {
      name = prefix + count;
      count++;
    }

    return name;
  }

  private String namePrefix() {
    return "gadget_"; //$NON-NLS-1$
  }

  /**
   *  Creates the options panel
   */
  private LayoutPanel createOptionsPanel() {

    final int mnemonicsOffset = 0;
    final int componentOffset = 1;

    // This panel will be nested in a border panel
    FormBuilder northPanel = new FormBuilder(false);

    // This panel will be nested in a border panel
    FormBuilder southPanel = new FormBuilder(false);

   
    FormBuilder optionsPanel = new FormBuilder(false);

    int row = 0;

    // Name input.
    String namePrompt = "Name:"; //$NON-NLS-1$
    // row++ moves each labelled control to the next form row; mnemonicsOffset is the label column
    // and componentOffset the control column.
    nameField = optionsPanel.addTextInput(mnemonicsOffset, row++, namePrompt, "", //$NON-NLS-1$
        'N', UiStrings.ProjectDashboardGadgetConfigureDialog_NAME, true, true);
    nameField.setText(nextGadgetName());

    // Type selector
    List reports = ReportType.getValues();
    gadgetTypeCombo = new BlockDesignComboBoxBase("Gadget Type", reports.toArray(), UiStrings.ProjectDashboardGadgetConfigureDialog_GADGET_TYPE);
    String typePrompt = "Type: "; //$NON-NLS-1$
    optionsPanel.addLabel(mnemonicsOffset, row, typePrompt, UiStrings.ProjectDashboardGadgetConfigureDialog_TYPE, gadgetTypeCombo,
        'T');

    optionsPanel.addComponentRow(componentOffset, row++, gadgetTypeCombo, true);
    // Changing the type reloads the statistics list and clears the chosen reports.
    gadgetTypeCombo.addItemListener(new GadgetTypeListener(this));

    // Implementation selector Radio buttons
    ButtonGroup group = new ButtonGroup();
    implRadio = new ResourceRadioButton("Implementation", group, true, UiStrings.ProjectDashboardGadgetConfigureDialog_IMPLEMENTATION);
    synthRadio = new ResourceRadioButton("Synthesis", group, false, UiStrings.ProjectDashboardGadgetConfigureDialog_SYNTHESIS);
    optionsPanel.addLabel(mnemonicsOffset, row, "Run Type: ", UiStrings.ProjectDashboardGadgetConfigureDialog_RUN_TYPE, false);
    optionsPanel.addComponentRow(componentOffset, row, implRadio, false);
    optionsPanel.addComponentRow(componentOffset+ 1, row++, synthRadio, true);
    // Without a synthesis run only Implementation can be chosen, since Synthesis is disabled and
    // Implementation starts selected.
    if(project.getSynthesisRun() == null){
      synthRadio.setEnabled(false);
    }

    // Stages            
    stagesCombo = new BlockDesignComboBoxBase("Stages", stageNames, UiStrings.ProjectDashboardGadgetConfigureDialog_STAGES);
    synthStagesCombo = new BlockDesignComboBoxBase(new String [] {RunStep.SYNTH_DESIGN.getName()}, UiStrings.ProjectDashboardGadgetConfigureDialog_STAGES);

    String stagesPrompt= "Stages: "; //$NON-NLS-1$
    stagesLabel = optionsPanel.addLabel(mnemonicsOffset, row, stagesPrompt, UiStrings.ProjectDashboardGadgetConfigureDialog_STAGES, stagesCombo,
        'g');
    optionsPanel.addComponentRow(componentOffset, row, stagesCombo, true);
    // Both stage combos share one form cell and only one is visible at a time; the run-type
    // listeners swap them and repoint the label's mnemonic target.
    optionsPanel.addComponentRow(componentOffset, row++, synthStagesCombo, true);
    synthStagesCombo.setVisible(false);

    // initialize and add reports panel        
    initReportsPanel();

    // View Type Selector
    viewTypeCombo = new BlockDesignComboBoxBase("View Type", ViewType.getValues().toArray(), UiStrings.ProjectDashboardGadgetConfigureDialog_VIEW_TYPE);
    String viewTypePrompt = "View Type: "; //$NON-NLS-1$
    optionsPanel.addLabel(mnemonicsOffset, row, viewTypePrompt, UiStrings.ProjectDashboardGadgetConfigureDialog_VIEW_TYPE, viewTypeCombo,
        'V');
    optionsPanel.addComponentRow(componentOffset, row++, viewTypeCombo, true);
    // ViewTypeListener enables orientation only while the graph view is selected.
    viewTypeCombo.addItemListener(new ViewTypeListener(this));

    // Orientation selector
    orientationCombo = new BlockDesignComboBoxBase("Orientation", new String [] {"Horizontal", "Vertical"}, UiStrings.ProjectDashboardGadgetConfigureDialog_ORIENTATION);
    String orientationPrompt = "Orientation: "; //$NON-NLS-1$
    optionsPanel.addLabel(mnemonicsOffset, row, orientationPrompt, UiStrings.ProjectDashboardGadgetConfigureDialog_ORIENTATION, orientationCombo,
        'O');
    optionsPanel.addComponentRow(componentOffset, row++, orientationCombo, true);

    // initialize and add statistics panel       
    initStatisticsPanel();

    // Hide unused data check box
    int gap1 = 8;
    int gap2 = 7; 
    hideUnusedCheckBox = new ResourceCheckBox("Hide unused data", UiStrings.ProjectDashboardGadgetConfigureDialog_HIDE_UNUSED_DATA);
    hideUnusedCheckBox.setMnemonic('H');
    hideUnusedCheckBox.setBorder(SwingUtils.createEmptyBorder(0, gap1, 0, gap2));
    // The Reports row reuses the current row index without incrementing it, so it is the last row
    // of the form.
    optionsPanel.addComponentRow(0, row, new ResourceLabel("Reports:",UiStrings.ProjectDashboardGadgetConfigureDialog_REPORTS), false);
    optionsPanel.addComponentRow(1, row,reportChooser, true);

    northPanel.addComponentRow(0, 0, optionsPanel, true);
    southPanel.addComponentRow(0, 0, hideUnusedCheckBox, true);
    LayoutPanel optionsPanelNested = new LayoutPanel(false);
    optionsPanelNested.setLayout(new BorderLayout());
    // Options sit north, the statistics panel in the center so it takes any extra height, and the
    // hide-unused check box south.
    optionsPanelNested.add(northPanel, BorderLayout.NORTH);
    optionsPanelNested.add(statisticsPanel, BorderLayout.CENTER);
    optionsPanelNested.add(southPanel, BorderLayout.SOUTH);

    // Apply initial state
    applyInitialState();

    return optionsPanelNested;
  }

  /**
   * Loads comonents of the panel with its default values
   */
  private void applyInitialState() {
    hideUnusedCheckBox.setSelected(true);
    // Loads the statistics for whatever type the combo shows first and checks them all.
    loadStatistics(gadgetTypeCombo.getSelectedItem().toString());
    setAllStatisticsSelected(true);
  }

  /**
   * Initializes report related panel
   */
  private void initReportsPanel() {
    // Neither run-type listener checks the event's state change, so each one also runs when its
    // button is deselected; both clear the chosen reports.
    synthRadio.addItemListener(new SynthesisSelectionListener(this));
    implRadio.addItemListener(new ImplementationSelectionListener(this));

    reportsPanel = new FormBuilder(false);
    reportsBorderPanel = new LayoutPanel(false);
    reportsBorderPanel.setLayout(new BorderLayout());

    reportsBorderPanel.setBorder(SwingUtils.titledBorder("Reports", true));
    // The chooser opens its report dialog with the run type, gadget type and stage read back from
    // this dialog.
    reportChooser = new ReportChooser(project, this);
    reportChooser.setPreferredWidth(200);

    //add to the Panel
    reportsPanel.addComponentRow(0, 0, new ResourceLabel("Reports:",UiStrings.ProjectDashboardGadgetConfigureDialog_REPORTS), false);
    reportsPanel.addComponentRow(1, 0,reportChooser, true);
  }


  public ReportType getGadgetType() {
    // Maps the combo's displayed name back to a ReportType.
    return ReportType.byName(gadgetTypeCombo.getSelectedItem().toString());
  }

  public String getStageName() {
    // The stage comes from the combo that matches the selected run type: the full step list for
    // Implementation, the single synthesis step otherwise.
    if(implRadio.isSelected()){
      return stagesCombo.getSelectedText();
    }
    else {
      // Synthesis radio button is selected
      return synthStagesCombo.getSelectedText();
    }
  }

  /**
   * Initialize and create statistics panel
   */
  private void initStatisticsPanel() {

    // Tri-state Select All row, 1 all, 2 some, 0 none; SelectAllListener, StatisticsMouseListener
    // and updateSelectAllState keep it in step with the list.
    selectAllCheckBox = new IpTreeRow("Select All", UiStrings.ProjectDashboardGadgetConfigureDialog_SELECT_ALL); 

    selectAllCheckBox.addActionListener(new SelectAllListener(this));

    statisticsPanel = new LayoutPanel(false);
    statisticsPanel.setLayout(new BorderLayout());

    String description = "Statistics";
    statisticsPanel.setBorder(SwingUtils.titledBorder(description, true));

    statisticsModel = new DefaultListModel();

    String statisticsTableTitle = "Statistics CheckBox List";    
    statisticsList = new ResourceCheckBoxList(statisticsModel, UiStrings.ProjectDashboardGadgetConfigureDialog_STATISTICS_CHECKBOX_LIST);
    statisticsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    statisticsList.setClickInCheckBoxOnly(false);
    // Four rows stay visible; the scroll pane handles longer lists.
    statisticsList.setVisibleRowCount(4);
    statisticsScroll = new JScrollPane(statisticsList);

    // Mouse clicks on the list recompute the Select All state.
    statisticsList.addMouseListener(new StatisticsMouseListener(this));

    statisticsPanel.add(selectAllCheckBox, BorderLayout.NORTH);
    statisticsPanel.add(statisticsScroll, BorderLayout.CENTER);

  }

  /**
   * Based on the selected ReportType loads the associated statstics int its CheckboxList
   * @param reportType name type string
   */
  final void loadStatistics(String reportType){

    // Called at start, by GadgetTypeListener and by loadGadget; the model is cleared and refilled,
    // so earlier checks are lost and every statistic of the new type ends up checked.
    List statistics = StatisticsCatalog.statisticsFor(ReportType.byName(reportType));
    statisticsModel.clear();
    for (Iterator iter = statistics.iterator(); iter.hasNext();) {
      // Each catalog entry is cast to String, so the list has to hold names only or a
      // ClassCastException follows.
      String element = (String) iter.next();
      statisticsModel.addElement(element);
    }
    statisticsList.selectAll();
    statisticsList.revalidate();
    updateSelectAllState();
  }


  /**
   * Updates "Select All" state based on the contents of stastics Checkboxlist
   */
  private void updateSelectAllState(){
    // states: 1 = all selected, 2 = partially selected, 0 = none selected
    if(selectAllCheckBox != null){
      // The surrounding null check covers calls made before initStatisticsPanel creates the row.
      // Example: 5 statistics with 3 checked gives state 2; an empty list counts as all selected
      // because 0 equals 0.
      if(statisticsList.getCheckedItems().size() == statisticsModel.size()){
        selectAllCheckBox.setState(1);
      }
      else if (statisticsList.getCheckedItems().size() > 0){
        selectAllCheckBox.setState(2) ;
      }
      else{
        selectAllCheckBox.setState(0); 
      } 
    }
  }

  /**
   * Selects all or deselects the items on Statistics Pane
   */
  private void setAllStatisticsSelected(boolean selectAll) {
    if(selectAll){
      statisticsList.selectAll();
    }
    else{
      statisticsList.clearCheckBoxListSelection();
    }

    updateSelectAllState();
  }

  /**
   *  Loads existing gadget in edit mode
   */
  private void loadGadget() {

    // Starts from an unchecked list; the later loadStatistics call checks everything again, so
    // only the gadget's own statistics stay checked when it stores some.
    setAllStatisticsSelected(false);

    // Selection is by display name; any type-change event this raises reloads statistics and
    // clears the reports, which is why reports and statistics are applied further down.
    gadgetTypeCombo.setSelectedItem(gadget.getReportType().getName());
    viewTypeCombo.setSelectedItem(gadget.getViewType().getName());

    // A null orientation leaves the combo's current index unchanged.
    if(gadget.getOrientation() != null){
      if(gadget.getOrientation() == Orientation.horizontal){
        orientationCombo.setSelectedIndex(0);
      }else{
        orientationCombo.setSelectedIndex(1);
      }
    }


    // Only the implementation stage combo is set here; the synthesis combo holds a single step.
    stagesCombo.setSelectedItem(gadget.getStageName());

    ReportConfig reportConfig = gadget.getReportConfig();

    // Radio changes clear the chosen reports through their listeners, so the run type is set
    // before the stored reports are restored.
    if (reportConfig.getImplementation() != null ){
      if (reportConfig.getImplementation().equals(ImplementationType.IMPL)){
        implRadio.setSelected(true);
      }
      else {
        synthRadio.setSelected(true);
      }
    }

    // Stored reports are restored only when the saved string is valid; otherwise the chooser keeps
    // its current text.
    if(StringUtils2.isValid(reportConfig.getSelectedReports())){
      reportChooser.setSelectedReports(reportConfig.getSelectedReports());
    }
    reportChooser.setReportsVisible(reportConfig.isReportsVisible());
    reportChooser.setReportsEnabled(reportConfig.isReportsEnabled());

    loadStatistics(gadget.getReportType().getName());
    // With no stored statistics all statistics stay checked; otherwise the list is cleared and
    // each stored statistic is checked by its index in the model.
    if(gadget.getStatistics().size() > 0 ){
      //Deselects all selected statistics
      statisticsList.clearCheckBoxListSelection();
      // Selects statistics to gadget statistics.
      Iterator iterator = gadget.getStatistics().iterator();
      while(iterator.hasNext()){
        Object object = iterator.next();
        statisticsList.select(statisticsModel.indexOf(object));
      }
      updateSelectAllState();
    }


    hideUnusedCheckBox.setSelected(gadget.isHideUnusedData());
  }

  /**
   * @return Returns IMPL if implementation radio button is selected, otherwise SYNTH
   */
  public ImplementationType getImplementation() {
    return implRadio.isSelected() ? ImplementationType.IMPL : ImplementationType.SYNTH;
  }

  // Public methods

  /**
   * Create a NetworkRow with all configuration information and saves within dashboard.
   */
  @Override
  public void save() {

    ReportType type = null;

    type = ReportType.byName(gadgetTypeCombo.getSelectedItem().toString());



    // Type, run type and checked statistics are read before validation because validateInput needs
    // the statistics list.
    ImplementationType impl = implRadio.isSelected() ? ImplementationType.IMPL : ImplementationType.SYNTH;

    List<String> statistics = new ArrayList<String>();
    // Checked items are stored as their toString names.
    Iterator iterator = statisticsList.getCheckedItems().iterator();
    while(iterator.hasNext()){
      Object obj = iterator.next();
      statistics.add(obj.toString());
    }
    
    
    // validateInput returns an empty message when every check passes; a failure returns here
    // before any gadget is built, so super.save() is not reached.
    String message = validateInput(statistics);
    if(StringUtils2.isValid(message) && validationState == 0) {
      CustomOptionPane.showTextDialog(this, message, "Configuration error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    if(validationState == -1) {
      // Answer 0 is YES in a YES/NO option pane; any other answer, including closing the pane,
      // aborts. On yes the view is forced to table before it is read below.
      int answer = CustomOptionPane.showTitledDialog(this, message, "Confirm", JOptionPane.YES_NO_OPTION);

      if(answer != 0) {
        return;
      }
      viewTypeCombo.setSelectedItem(ViewType.TABLE.getName());
    }

    // View Type
    ViewType viewType = ViewType.byName(viewTypeCombo.getSelectedItem().toString());

    // orientation
    Orientation orientation = orientationCombo.getSelectedIndex() == 0 ? Orientation.horizontal : Orientation.vertical;

    // stage name
    String stageName = (stagesCombo.isVisible()?stagesCombo.getSelectedText():synthStagesCombo.getSelectedText());
    
    // Reports text and the visible and enabled flags come from the chooser, filled by loadGadget
    // or by its report dialog.
    ReportConfig reportConfig = new ReportConfig(project, impl, reportChooser.getText() ,reportChooser.isReportsVisible());
    reportConfig.setReportsEnabled(reportChooser.isReportsEnabled());
    
    // A name whose text isn't valid falls back to the field's paint label.
    String gadgetName = StringUtils2.isValid(nameField.getText()) ? nameField.getText():nameField.getPaintLabel();
    
    // This local gadget shadows the field; this.gadget below is the row being edited.
    NetworkRow gadget = new NetworkRow( project,type, viewType, reportConfig, stageName, statistics, orientation, hideUnusedCheckBox.isSelected());

    // Any block already registered under this name for the type's block name is removed before the
    // new one is added.
    if(!editMode){
      // Removes an existing gadget with same name as that of new gadget.
      BlockBif.removeBlock(project, gadgetName, gadget.getReportType().getBlockName());

      // Registers the new gadget
      BlockBif.addBlock(project, gadgetName, gadget);
    }
    else{ // isEditMode
      // Edit mode keeps the original name and writes only when isSameAs reports a change.
      if (!gadget.isSameAs(this.gadget))
      {
        BlockBif.replaceBlock(project, this.gadgetName, this.gadget, gadget);
      }
    }

    super.save();
  }

  private String validateInput(List<String> statistics) {
    String message = "";

    // Same name fallback as in save, so both see the same name.
    String gadgetName = StringUtils2.isValid(nameField.getText()) ? nameField.getText():nameField.getPaintLabel();
    // Name checks apply only when creating, since edit mode locks the name.
    if(!editMode){
      if(!StringUtils2.isValid(gadgetName)) {
        message = "Please enter gadget name.";
        validationState = 0;
        nameField.requestFocusInWindow();
        return message;
      }
      else{

        // If new gadget's name matches with an existing gadget name then
        // User should be warned and advised to choose a different gadget
        // name.
        ItemIterator iter = project.getDashboardMgr().getDashboard().getGadgetManager().getGadgetNames();
        // Exact, case-sensitive match against every gadget name in the project's dashboard.
        while(iter.hasNext()){
          String name = iter.next();
          if(name.equals(gadgetName)){
            message = "Gadget with name " + name + " already exists. Please specify different gadget name.";
            validationState = 0;
            nameField.requestFocusInWindow();
            return message;
          }
        }
      }
    }

    // Checks run in the order name, duplicate, statistics, reports; the first failure moves focus
    // to the control at fault and returns its message.
    if(statistics.size() == 0 ){
      message = "Please choose at least one statistic.";
      statisticsScroll.requestFocusInWindow();
      validationState = 0;
      return message;
    }

    if(!StringUtils2.isValid(reportChooser.getText())){
      message = "To configure the gadget please choose at least one report at Reports.";
      validationState = 0;
      reportChooser.requestFocusInWindow();
      return message;
    }

    // Every failure path above and this success path leave the state at 0.
    validationState = 0;
    return message;
  }

}
