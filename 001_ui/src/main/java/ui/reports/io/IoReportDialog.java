/*
 * Builds the Report I/O dialog. It holds a results name prefilled from the design's I/O results
 * store, an export check box gating a file chooser and a TXT/XML format choice, and a remember
 * check box backed by preferences. Listener classes in this package hold the dialog and read or
 * toggle its package-visible controls. On OK the remember setting is saved first, then an
 * IoReportTask reads the same controls and runs on a TaskRunner.
 */
package ui.reports.io;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.results.ResultsNames;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.PreferenceStore;
import ui.boards.widgets.TaskRunner;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.PaddingBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.FloorplanView;
import ui.views.ViewType;

/**
 * Report IO Dialog
 * 
 * Used to report I/O results
 * 
 * Dialog will have fields for Results Name, Export to file, File and Output file format
 * 
 */
public class IoReportDialog extends BaseDialog {

    ResourceTextField nameField;
    ResourceCheckBox   exportCheck;
    FileChooserField   fileChooser;
    private ResourceCheckBox rememberCheck;
    JLabel formatLabel;
    ResourceRadioButton txtButton;
    ResourceRadioButton xmlButton;
    FloorplanView view;

    /**
     * Results names for this design's I/O results view; it gives the default name here and the
     * name-in-use check in IoReportTask.
     */
    ResultsNames resultsStore;

    public IoReportDialog(FloorplanView view)
    {
        super(view.getMainFrame(), CommandId.REPORT_IO.getDialogTitle(true));

        this.view = view;

        this.resultsStore = ResultsNames.forDesign(this.view.getDesign(),
         ViewType.IO_GEN_RESULTS.getName());
        // The store is fully set up before init, and createContentPanel reads it for the default
        // results name.
        this.resultsStore.setNamePrefix("io_");

        init();
    }

    @Override
    protected void init()
    {
    	super.init();

        getContentPane();
    	setHeaderVisible(true);	
    }
    
    @Override
    protected String getDescription()
    {
       return "Report I/O.";
    }
    
    @Override
    protected Resource getDescriptionResource()
    {
        return ResourceStrings.ReportIODialog_REPORT_IO;
    }

    @Override
    protected Component createHeaderPanel()
    {
    	JPanel headerPanel = new JPanel(new BorderLayout());
    	Resource res = ResourceStrings.ReportIODialog_REPORT_IO;
    	headerPanel.add(new LabeledList("Report IO", res));
    	return headerPanel;
    }
    
    @Override
    protected Component createContentPanel()
    {
        JPanel contents = new JPanel(new GridBagLayout());
        contents.setBorder(new PaddingBorder(4, 9, 4, 9));

        // One GridBagConstraints is reused for every add, so any field not reset by the next
        // setGrid call, such as weightx, carries over unless set again.
        GridBagConstraints constraints = new GridBagConstraints();

        int row = 0;
        JLabel label;

        // Rows: 0 holds the name label and field, 1 the export box and chooser, 2 the format
        // label, radio buttons and column-0 glue, 3 the remember box.
        SwingUtils.setGrid(constraints, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(0, 0, 0, 0);

        contents.add(label = new ResourceLabel("Results name:", 10, ResourceStrings.ReportIODialog_RESULTS_NAME), constraints);
        String resultsName = resultsStore.getNextName();
        nameField = new ResourceTextField(resultsName, ResourceStrings.ReportIODialog_RESULTS_NAME);
        SwingUtils.setGrid(constraints, 1, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        constraints.insets.set(0, 6, 0, 0);
        constraints.weightx = 1.0;
        label.setLabelFor(nameField);
        label.setDisplayedMnemonic('N');
        contents.add(nameField, constraints);
        row += 1;

        // "Export to file" checkbox
    	ResourceHelper.lastPath = "Export I/O to a file";
        exportCheck = new ResourceCheckBox("Export to file: ", false, ResourceStrings.ReportIODialog_EXPORT_TO_FILE);
        exportCheck.setMnemonic('E');
        SwingUtils.setGrid(constraints, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(4, 0, 0, 0);
        contents.add(exportCheck, constraints);

        
        // FileChooserField for file output
    	ResourceHelper.lastPath = "Select output file for I/O results";
        // The chooser opens with a text-file filter; FormatChangeListener replaces its extensions
        // once a format button is picked.
        fileChooser = new FileChooserField(this,
                                           this.getTitle(),
                                           "Text Files", true, ResourceStrings.ReportIODialog_TEXT_FILES, ProjectFileView.txtListAltExts());
        // Clicks go to updateExportEnabled for the chooser; the item listener added below handles
        // the format controls.
        exportCheck.addActionListener(new ExportButtonListener(this));
        SwingUtils.setGrid(constraints, 1, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        constraints.insets.set(4, 6, 0, 0);
        constraints.weightx = 1.0;
        contents.add(fileChooser, constraints);

        // "Output file format:" label
        row += 1;
        SwingUtils.setGrid(constraints, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.insets.set(0, 6, 0, 0);
    	ResourceHelper.lastPath = "Select one of the output file formats";
        formatLabel = new ResourceLabel("Output file format:", 10, ResourceStrings.ReportIODialog_OUTPUT_FILE_FORMAT);
        contents.add(formatLabel, constraints);
        // Format controls start disabled because export starts unchecked, and they follow it
        // afterwards through FormatChangeListener.
        formatLabel.setEnabled(exportCheck.isSelected());

        // text or xml select 
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        String tooltip = "Text file (.txt)";
        buttonPanel.add(txtButton = new ResourceRadioButton("TXT", true, ResourceStrings.ReportIODialog_TEXT_FILE));
        tooltip = "Extensible Markup Language (.xml)";
        buttonPanel.add(xmlButton = new ResourceRadioButton("XML", false, ResourceStrings.ReportIODialog_EXTENSIBLE_MARKUP_LANGUAGE));
        // Grouping makes TXT and XML exclusive; TXT starts selected, matching the initial text
        // filter.
        ButtonGroup bGroup = new ButtonGroup();
        bGroup.add(txtButton);
        bGroup.add(xmlButton);
        txtButton.setEnabled(exportCheck.isSelected());
        xmlButton.setEnabled(exportCheck.isSelected());
        // One listener serves both radio buttons and the export box, and itemStateChanged tells
        // them apart by event source.
        FormatChangeListener formatChangeListener = new FormatChangeListener(this);
        txtButton.addItemListener(formatChangeListener);
        xmlButton.addItemListener(formatChangeListener);
        exportCheck.addItemListener(formatChangeListener);
        SwingUtils.setGrid(constraints, 2, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        constraints.insets.set(0, 6, 0, 0);
        constraints.weightx = 1.0;
        contents.add(buttonPanel, constraints);

        // glue
        SwingUtils.setGridPosition(constraints, 0, row, 0, 1);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets.set(0, 0, 0, 0);
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        contents.add(Box.createVerticalGlue(), constraints);

        row += 1;

        // The remember box starts from the stored preference for this dialog's title, with true
        // passed as the default.
        rememberCheck = PreferenceStore.addRememberCheck(contents, constraints, row, Preferences.getInstance()
            .getBoolean(getPreferenceKey(), true));

        updateExportEnabled();
        return contents;
    }

    @Override
    public void onOk()
    {
        // Written before the task is built because IoReportTask's constructor reads this same key
        // to decide whether a taken name gets a (1), (2) suffix, e.g. io_1 becoming io_1(1).
        Preferences.getInstance().setBoolean(getPreferenceKey(), rememberCheck.isSelected());
    	super.onOk();

    	// The task reads the name in its constructor but the export, file and format controls only
    	// later, in execute.
    	IoReportTask task = new IoReportTask(this);
        TaskRunner taskRunner = new TaskRunner(view.getMainFrame(), task);
        taskRunner.start();
    }

    /**
     * The null check covers calls made before the chooser has been created.
     */
    final void updateExportEnabled()
    {
        if(fileChooser != null) {
            fileChooser.setEnabled(exportCheck.isSelected());
        }
    }

    /**
     * Keyed by the dialog title; IoReportTask reads the remember setting through the same key.
     */
    protected String getPreferenceKey()
    {
        return PreferenceStore.keyFor(getTitle());
    }
}
