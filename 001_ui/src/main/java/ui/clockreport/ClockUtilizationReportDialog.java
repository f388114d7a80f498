/*
 * Builds the clock utilization dialog, keeps a command preview in step with its widgets, checks
 * the input and then hands off to ClockUtilizationReportTask. Widget edits reach changeHandler,
 * and updateCommandArea copies the widgets into a ClockUtilizationOptions and writes its toString
 * into commandField. generateReport validates the command, the result name and both output files,
 * and stores the open-in-new-tab choice. Only then does it start the task. The task reads
 * resultNameField, resultStore, commandField and view directly through package access, and the two
 * listener classes toggle widgets through the same access.
 */
package ui.clockreport;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.cells.types.CellTypes;
import ui.boards.reports.CellSelector;
import ui.boards.reports.DigitDefaults;
import ui.boards.reports.SuggestionsPanel;
import ui.boards.widgets.BaseDialog;
import ui.memcfg.panel.CommandField;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.PreferenceStore;
import ui.boards.widgets.ReportDialogListener;
import ui.boards.widgets.ReportDialogOwner;
import ui.boards.widgets.TaskRunner;
import ui.data.Design;
import ui.data.results.ResultStore;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.FloorplanView;
import ui.views.ViewType;

/**
 * Report Clock Utilization dialog.
 */
public class ClockUtilizationReportDialog extends BaseDialog implements ReportDialogOwner
{
//============================== VARIABLES ==============================

   FloorplanView view;
   /**
    * Package-private so WriteConstraintsListener can read the check box and enable
    * constraintsFileChooser.
    */
   ResourceCheckBox writeConstraintsCheck;
   FileChooserField constraintsFileChooser;
private ResourceCheckBox clockRootsOnlyCheck;
private SuggestionsPanel exportPanel;

/**
 * Created on the first fillOptions call and then reused, so fields that a later fill skips keep
 * their last values.
 */
private ClockUtilizationOptions options;
   CommandField commandField;
   private ReportDialogListener changeHandler;
   /**
    * The task asks this store whether a result name is taken before it picks a free one.
    */
   ResultStore resultStore;
   /**
    * The task may overwrite this text with a suffixed name such as name(1).
    */
   ResourceTextField resultNameField;
   protected ResourceCheckBox miscCheckBox1;
   protected ResourceCheckBox miscCheckBox2;

   /**
    * Read by ReportFromCellsListener together with reportFromCellsCheck to enable or disable the
    * selector.
    */
   CellSelector cellSelector;
   ResourceCheckBox reportFromCellsCheck;
   private ResourceCheckBox openInNewTabCheckBox;

//============================== INIT ==============================

   /**
    * @param view Floorplan view where the result is to be generated
    */
   public ClockUtilizationReportDialog(FloorplanView view)
   {
      // The title given here is also the source of getSettingsKey, so the stored open-in-new-tab
      // preference follows this label.
      super(view.getMainFrame(), CommandId.REPORT_CLOCK_UTILIZATION.getLabel(true)); 

      this.view = view;
      // The store is bound to this design and to the clock utilization results view; its prefix is
      // set before init(), whose panels call nextResultName.
      this.resultStore = ResultStore.forView(this.view.getDesign(), ViewType.CLOCK_UTILIZATION_RESULTS.getName());
      this.resultStore.setNamePrefix("clock_utilization_");
      // Built before init() because the panel builders register it on their widgets.
      this.changeHandler = new ReportDialogListener(this);
      init();
   }

   /**
    * Method to get the command description
    * @return A string that contains the command description
    */
   
   @Override
   protected String getDescription()
   {
      return "Report information about clock nets in design";
   }

   
   @Override
   protected Resource getTitleResource()
   {
      return ResourceStrings.ReportClockUtilizationDialog_REPORT_INFORMATION_ABOUT_CLOCK_NETS;
   }
   
   
   @Override
   protected Component createContentPanel()
   {
      final LayoutPanel panel = new LayoutPanel();
      // BorderLayout lets the single main panel take all of the content area.
      panel.setLayout(new BorderLayout());
   
      panel.add(createMainPanel());
      
      return panel;
   }

//============================== PROTECTED METHODS ==============================

   /**
    * Creates a main panel of the dialog.
    *
    * @return main panel
    */
   @SuppressWarnings("unchecked")
   protected JPanel createMainPanel()
   {
      JPanel mainPanel = new JPanel();
      mainPanel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
      mainPanel.setLayout(new GridBagLayout());

      GridBagConstraints gbc = new GridBagConstraints();
      int row = 0;

      // The result name takes row 0, and row++ moves the following widgets down.
      resultNameField = DigitDefaults.addResultNameField(mainPanel, gbc, row++, changeHandler);

      SwingUtils.setConstraints(gbc, 0, row++, 0, 1, 21, GridBagConstraints.BOTH);
      gbc.insets.set(4, 0, 0, 0);

      // options
      gbc.weightx = 1;
      // Both weights are 1, so the options wrapper takes any extra width and height when the
      // dialog is resized.
      gbc.weighty = 1;
      mainPanel.add(createWrapperPanel(), gbc);

      // The command field and the open-in-new-tab box take the next two rows, counting up from
      // row.
      addCommandAndOpenRow(mainPanel, gbc, row);

      // Fills the result name once the command and check box rows exist.
      resultNameField.setText(resultStore.nextResultName());
      
      return mainPanel;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void showDialog()
   {
      // Asks the store again on every showing, so the name reflects the results that exist when
      // the dialog opens, not those at construction.
      resultNameField.setText(resultStore.nextResultName());
      super.showDialog();
   }
   
   /** Creates the wrapper panel holding the options panel.
    * @return panel created
    */
   private JPanel createWrapperPanel()
   {
      FormBuilder builder = new FormBuilder(SwingUtils.createEmptyBorder());
      int row = 0;
      builder.addComponentRow(0, row++, createOptionsPanel(), true);
      return builder;
   }
   
   /**
    * Creates options panel.
    *
    * @return options panel
    */
   private JPanel createOptionsPanel()
   {
      ArrayList<CellTypes> cellTypes = new ArrayList<CellTypes>(1);
      // TIMING_CELL is the only type the selector may offer, and it is also the default type.
      cellTypes.add(CellTypes.TIMING_CELL);
      cellSelector = new CellSelector(view, cellTypes, CellTypes.TIMING_CELL, false,
         "Specify Cells", this, ResourceStrings.ReportClockUtilizationDialog_RUN_REPORT_FROM_LEVEL,
         "Run the report from the level of the specified cell instance",
         ResourceStrings.ReportClockUtilizationDialog_RUN_REPORT_FROM_LEVEL, true);
      // Typing in the cells field reaches changeHandler through its caret listener.
      cellSelector.getTextField().addCaretListener(changeHandler);
      
      String tooltip = "Check to enable running the report from the level of the specified cell instance";
      reportFromCellsCheck = new ResourceCheckBox("Report from cells: ", ResourceStrings.ReportClockUtilizationDialog_CHECK_TO_ENABLE_RUNNING_REPORT);
      // ReportFromCellsListener enables the selector whenever the box changes.
      reportFromCellsCheck.addChangeListener(new ReportFromCellsListener(this));
      reportFromCellsCheck.addItemListener(changeHandler);
      reportFromCellsCheck.setMnemonic('C');
      // The listener reacts only to changes, so the starting state is set here by hand.
      cellSelector.setEnabled(reportFromCellsCheck.isSelected());
      SwingUtils.setPreferredHeight(cellSelector, cellSelector.getBrowseButton().getPreferredSize().height);
      Box cellsPanel = Box.createHorizontalBox();
      cellsPanel.add(reportFromCellsCheck);
      cellsPanel.add(cellSelector);

      // Starts unselected, so the file chooser below starts disabled.
      writeConstraintsCheck = new ResourceCheckBox("Write clock constraints to file:", false, ResourceStrings.ReportClockUtilizationDialog_WRITE_CLOCK_CONSTRAINTS_TO_FILE);
      writeConstraintsCheck.setMnemonic('W');
      writeConstraintsCheck.addChangeListener(changeHandler);
      writeConstraintsCheck.addItemListener(new WriteConstraintsListener(this));
      boolean xdc = writeConstraintsCheck.isSelected();
      constraintsFileChooser = new FileChooserField(view.getMainFrame(), "Choose output file for clock constraints", "Text Files", true, ResourceStrings.ReportClockUtilizationDialog_TEXT_FILES, ProjectFileView.getTextFileFilter());
      constraintsFileChooser.setEnabled(xdc);

      // The default constraints path is the project directory followed by clock_constraints.xdc.
      constraintsFileChooser.setFileName(view.getProject().getDirectoryName()
         + FileUtils2.SEPARATOR
         + "clock_constraints.xdc");
      constraintsFileChooser.getTextField().addCaretListener(changeHandler);
      
      clockRootsOnlyCheck = new ResourceCheckBox("Show clock roots only", false, ResourceStrings.ReportClockUtilizationDialog_SHOW_CLOCK_ROOTS_ONLY);
      clockRootsOnlyCheck.addChangeListener(changeHandler);
      
      FormBuilder optionsForm = new FormBuilder(SwingUtils.createEmptyBorder());
      int optionsRow = 0;
      // The clock-roots row is shown only when the design settings report support for it.
      // Otherwise the box stays unselected and never sets the flag.
      boolean showClockRootsOnly  = false;

      Design design = view.getDesign();
      if(design != null &&  design.getSettings() != null)
         showClockRootsOnly = design.getSettings().supportsClockRootsOnly();
      optionsForm.addComponentRow(0, optionsRow++, cellsPanel, true);
      if(showClockRootsOnly)
         optionsForm.addComponentRow(0, optionsRow++, clockRootsOnlyCheck, true);
      
      
      // The check box and its file chooser share one row in columns 0 and 1, so optionsRow
      // advances only after the second.
      optionsForm.addComponentRow(0, optionsRow, writeConstraintsCheck, false);
      optionsForm.addComponentRow(1, optionsRow++, constraintsFileChooser, true);
      optionsForm.addComponentRow(0, optionsRow++, createExportPanel(), true);
      
      return optionsForm;
   }
   
   /** Creates bottom panel with the export panel.
    * @return bottom panel
    */
   @SuppressWarnings("unused")
   private JPanel createBottomPanel()
   {
      JPanel bottomPanel = new JPanel(new GridBagLayout());
      bottomPanel.setBorder(SwingUtils.createEmptyBorder());

      GridBagConstraints gbc = new GridBagConstraints();
      int row = 0;

      // The export panel spans two columns, and a filler row below pushes it to the top.
      SwingUtils.setConstraints(gbc, 0, row, 2, 1, 21, GridBagConstraints.HORIZONTAL);
      gbc.insets.set(4, 0, 0, 0);

      gbc.weightx = 2;
      bottomPanel.add(createExportPanel(), gbc);
      row++;
      SwingUtils.addFiller(bottomPanel, gbc, row);
      return bottomPanel;
   }

   /**
    * Creates miscellaneous panel.
    *
    * @return miscellaneous panel
    */
   @SuppressWarnings("unchecked")
   private LayoutPanel createMiscPanel()
   {
      LayoutPanel miscellaneousPanel = new LayoutPanel(new GridBagLayout());
      miscellaneousPanel.setBorder(new TitledLineBorder("Miscellaneous"));

      GridBagConstraints gbc = new GridBagConstraints();
      int row = 0;

      // Quiet takes row 0 and verbose takes row 1 of the bordered panel.
      miscCheckBox1 = DigitDefaults.addQuietCheckBox(miscellaneousPanel, gbc, row++, changeHandler);
      miscCheckBox2 = DigitDefaults.addVerboseCheckBox(miscellaneousPanel, gbc, row, changeHandler);

      return miscellaneousPanel;
   }

   /**
    * Creates export panel.
    *
    * @return export panel
    */
   @SuppressWarnings("unchecked")
   protected JPanel createExportPanel()
   {
      // Stored in a field because fillOptions and generateReport read its check box, file name and
      // append button.
      exportPanel = new SuggestionsPanel(view);
      exportPanel.setBorder(SwingUtils.createEmptyBorder());

      exportPanel.getExportCheckBox().setText("Export to file:");
      exportPanel.getExportCheckBox().addItemListener(changeHandler);
      exportPanel.getFileChooser().setTitle("Choose Output File For Report Clock Utilization");
      // The file name is set before the field is listened to: the command is built only once the
      // dialog's fields exist.
      exportPanel.getFileChooser().setFileName(view.getProject().getDirectoryName()
         + FileUtils2.SEPARATOR
         + "clock_utilization_report.txt");
      // Typing in the file field and switching between overwrite and append both reach
      // changeHandler.
      exportPanel.getFileChooser().getTextField().addCaretListener(changeHandler);
      exportPanel.getOverwriteButton().addItemListener(changeHandler);
      exportPanel.getAppendButton().addItemListener(changeHandler);

      return exportPanel;
   }

   /**
    * Adds the command field and the open-in-new-tab check box to the form
    */
   private void addCommandAndOpenRow(JPanel mainPanel, GridBagConstraints gbc, int row)
   {
      commandField = DigitDefaults.addCommandField(mainPanel, gbc, row++);

      String preferencesTag = getSettingsKey();
      // With no stored preference, results open in a new tab by default; generateReport writes the
      // user's choice back under the same key.
      boolean selected = Preferences.getInstance().getBooleanPreference(preferencesTag, true);
      openInNewTabCheckBox = PreferenceStore.addOpenInNewTabCheckBox(mainPanel, gbc, row++, selected);
   }


   /** Gets the settings key.
    * @return settings key
    */
   final String getSettingsKey()
   {
      return PreferenceStore.toSettingsKey(getTitle());
   }

   
   /**
    * Refreshes the options and the command line shown.
    */
   @Override
   public void updateCommandArea()
   {
      // The options must be refreshed before toString, or the preview would show the previous
      // state.
      fillOptions();
      final String command = options.toString();
      commandField.getTextField().setText(command);
      commandField.getTextField().setToolTipText(command);

      updateOkEnabled();
   }

   // The open-in-new-tab option is only enabled while a result name is given.
   private void updateOkEnabled()
   {
      // A name made only of spaces counts as empty and disables the open-in-new-tab box.
      boolean enable = !resultNameField.getText().trim().isEmpty();
      openInNewTabCheckBox.setEnabled(enable);
   }
   

   /**
    * Fills update options.
    */
   private void fillOptions()
   {
      if (options == null)
      {
         options = new ClockUtilizationOptions();
      }

      options.resultName = resultNameField.getText();
      // isEnabledAndSelected keeps a disabled box from adding its flag even if it is still ticked.
      options.clockRootsOnly = clockRootsOnlyCheck.isEnabledAndSelected();
      options.writeXdc = writeConstraintsCheck.isEnabledAndSelected();
      if (options.writeXdc)
      {
         // The path is read only while writeXdc is set; any older path left in options is ignored
         // by toString.
         options.xdcFileName = constraintsFileChooser.getFilePath(true);
      }
      options.writeToFile = exportPanel.getExportCheckBox().isSelected();
      if (options.writeToFile)
      {
         options.fileName = exportPanel.getFileName();
         // Append is only taken when a valid export file name exists, so -append never follows an
         // empty -file.
         options.append = StringUtils2.isValid(options.fileName) && exportPanel.getAppendButton().isSelected();
      }
      if(reportFromCellsCheck.isSelected() && StringUtils2.isValid(cellSelector.getText()))
      {
         options.cells = cellSelector.getText();
      }
      else
      {
         // Resets cells to empty so that unticking the box removes -cells from the preview.
         options.cells = "";
      }
   }

   /**
    * Starts the command.
    */
   @Override
   public void generateReport()
   {
      // The command text is checked first, so a bad command stops the report before any file is
      // examined.
      if (!DigitDefaults.checkCommand(commandField, getTitle(), view))
         return;
 
      // Whitespace-only names are rejected here; the task also skips execution when the name is
      // invalid.
      if (resultNameField.getText().trim().isEmpty())
      {
         CustomOptionPane.showMessage(view.getMainFrame(), "Please specify a valid results name.", 
            "No Results Name", JOptionPane.ERROR_MESSAGE);
         return;
      }
      
      if (writeConstraintsCheck.isEnabledAndSelected())
      {
         String errorTitle = null;
         
         String xdcFileName = constraintsFileChooser.getSelectedPath();
         String error = null;
         // For example, an empty path gives the message File name is invalid. under the title
         // Invalid File, and the report is not started.
         if(StringUtils2.isValid(xdcFileName))
         {
            if(!constraintsFileChooser.canWrite(new File(xdcFileName)))
               error = "File is not writable.";            
         }
         else
         {
            error = "File name is invalid.";
         }
         
         if(StringUtils2.isValid(error))
         {
            errorTitle = "Invalid File";
         }
         
         if(StringUtils2.isValid(errorTitle))
         {
            CustomOptionPane.showMessage(view.getMainFrame(), error, errorTitle, JOptionPane.ERROR_MESSAGE);
            return;
         }
      }
      
      // The null guard covers a dialog whose export panel was never built.
      if (exportPanel != null && !DigitDefaults.checkExportPanel(exportPanel, getTitle()))
         return;

      // This must run before the task is created, because the task constructor reads this
      // preference to decide whether to rename the result or keep the current selection.
      Preferences.getInstance().setBooleanPreference(getSettingsKey(), openInNewTabCheckBox.isSelected());
      
      // The task constructor may change resultNameField to a free name such as name(1) before
      // runCommand reads it.
      ClockUtilizationReportTask task = new ClockUtilizationReportTask(this);
      TaskRunner r = new TaskRunner(view.getMainFrame(), task);
      r.startTask();         
      
      // The base report step runs only after the task has started.
      super.generateReport();
   }

}
