/*
 * Builds the QoR suggestions dialog: a generate check box with a path-count spinner, a
 * view-existing check box, and a SuggestionsPanel supplying the export box and file chooser. The
 * spinner's text hook and value listener both call validateInput, which colours the field and
 * enables or disables the generate button. The toggle listener enables the spinner. On OK a
 * QorSuggestionsTask copies the settings and runs on a TaskRunner.
 */
package ui.reports.qor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import ui.data.results.ResultsNames;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.boards.reports.SuggestionsPanel;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.strings.ResourceStrings;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.IntSpinner;
import ui.views.FloorplanView;
import ui.views.ViewType;

/**
 * Report Design and Tool Option Changes Dialog
 * 
 * Used to report QoR suggestions
 * 
 * This dialog shows QoR suggestions report options
*/
public class QorSuggestionsDialog extends BaseDialog {

    FloorplanView view;

    ResourceCheckBox generateCheck;
    IntSpinner pathCountSpinner;
    ResourceCheckBox viewExistingCheck;
    private SuggestionsPanel suggestionsPanel;
    private ResultsNames resultsStore;
    /**
     * Accepted path-count bounds, set in buildControlsPanel and read by validateInput for both the
     * check and the tooltip.
     */
    private int                minPaths;
    private int                maxPaths;
    ResourceCheckBox fileOutputCheck;
    FileChooserField fileChooser;
	private ResourceRadioButton statusPanel;

    public QorSuggestionsDialog(FloorplanView viewIn)
    {
        super(viewIn.getMainFrame(), CommandId.REPORT_QOR_SUGGESTIONS.getDialogTitle(true));

        view = viewIn;

        // Set before init so the store is ready, with the qor_suggestions_ prefix, when the panels
        // are built.
        resultsStore = ResultsNames.forDesign(view.getDesign(), ViewType.QOR_SUGGESTIONS_RESULTS.getName());
        resultsStore.setNamePrefix("qor_suggestions_");
        

        init();
    }

    @Override
    protected String getDescription()
    {
       return "Report design and tool option changes to improve the quality of results (QoR)";
    }

    @Override
    protected Resource getDescriptionResource()
    {
       return ResourceStrings.ReportQorSuggestionsDialog_REPORT_DESIGN_AND_TOOL_OPTION_CHANGES;
    }

    @Override
    protected Component createContentPanel()
    {
        LayoutPanel leftPanel = new LayoutPanel();
        leftPanel.setLayout(new BorderLayout());
        leftPanel.add(buildSettingsPanel());
        return leftPanel;
    }

    protected JPanel buildSettingsPanel()
    {
        JPanel settingsPanel = new JPanel();
        settingsPanel.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        settingsPanel.setLayout(new GridBagLayout());
        
        GridBagConstraints c = new GridBagConstraints();
        int rowId = 0;

        // One cell spanning every column with weights of 1.0 lets the content panel fill the
        // settings panel; rowId++ moves past it.
        SwingUtils.setGrid(c, 0, rowId++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
                    GridBagConstraints.BOTH);
        c.insets.set(4, 0, 0, 0);
        c.weightx = 1.0;
        c.weighty = 1.0;
        settingsPanel.add(buildContentPanel(), c);

        return settingsPanel;
    }


    @Override
    public void showDialog()
    {
        super.showDialog();
    }
    
    protected JPanel buildContentPanel() 
    {
        FormBuilder builder = new FormBuilder(false, new Insets(0, 0, 0, 0));

        int row = 0;
        builder.place(0, row++, buildControlsPanel(), true);

        return builder;
    }

    private JPanel buildControlsPanel() 
    {
        // The bounds are set before the spinner exists so validateInput, reachable from its
        // listeners, sees real limits. The model starts at 100, steps by 1 and holds 1 to
        // 2,000,000,000, which fits in an int.
        minPaths = 1;
        maxPaths = 2000000000;
        pathCountSpinner = new PathCountSpinner(this, new SpinnerNumberModel(100, minPaths, maxPaths, 1), ResourceStrings.ReportQorSuggestionsDialog_NUMBER_OF_PATHS_FOR_SUGGESTION_ANALYSIS);
        pathCountSpinner.addValueListener(new PathCountListener(this));
        
        
        generateCheck = new ResourceCheckBox("Generate new suggestions", true, null);
        generateCheck.addActionListener(new SuggestionsToggleListener(this));
        
        ResourceLabel label = new ResourceLabel("Number of paths for suggestion analysis: ", ResourceStrings.ReportQorSuggestionsDialog_NUMBER_OF_PATHS_FOR_SUGGESTION_ANALYSIS);
        // The 20-pixel left border indents the label under the generate check box.
        label.setBorder(SwingUtils.createEmptyBorder(0, 20, 0, 0));
        viewExistingCheck = new ResourceCheckBox("View existing suggestions", false, null);
        
        FormBuilder builder = new FormBuilder(SwingUtils.createEmptyBorder());
        int row = 0;
        builder.place(0, row++, generateCheck, true);
        builder.place(0, row, label, false);
        builder.place(1, row++, pathCountSpinner, true);
        builder.place(0, row++, viewExistingCheck, true);

        suggestionsPanel = new SuggestionsPanel(view);
        suggestionsPanel.setBorder(SwingUtils.createEmptyBorder());
        builder.place(0, row++, suggestionsPanel, true);
        // Export box and chooser come from the suggestions panel; QorSuggestionsTask reads them
        // through these fields.
        fileOutputCheck = suggestionsPanel.getExportCheckBox();
        fileChooser = suggestionsPanel.getFileChooser();
        // The default output is qor_report.txt in the project directory, joined with the Unix
        // separator.
        fileChooser.setPath(view.getProject().getDirectoryName() + FileUtils2.unixSeparator + "qor_report.txt");
        fileChooser.setTitle("Select output file for methodology results");

        statusPanel = suggestionsPanel.getFormatButton();
        // The shared panel's format button and options panel are hidden in this dialog.
        statusPanel.setVisible(false);
        suggestionsPanel.getOptionsPanel().setVisible(false);

        
        
        return builder;
    }

    final boolean validateInput()
    {
    	boolean isValid = true;
    	Integer value;
    	
		try {
			// The raw text is parsed with the field's formatter, so typed text is checked. abc
			// throws ParseException, and a number too large for int makes Integer.valueOf throw
			// NumberFormatException; both mark the input invalid.
			value = Integer.valueOf(pathCountSpinner.getTextField().getFormatter().stringToValue(pathCountSpinner.getTextField().getText()).toString());
		}
		catch (NumberFormatException | ParseException e) {
			value = null;
			isValid = false;
		}
		
		// A parsed value such as 0 falls below minPaths and is marked invalid too.
		if (value != null && (value > maxPaths || value < minPaths)) {
			isValid = false;
		}

    	// Invalid input turns the text red and shows the allowed range as a tooltip; valid input
    	// restores black and drops the tooltip.
    	if (!isValid) {
        	pathCountSpinner.getTextField().setForeground(Color.RED);
        	pathCountSpinner.setToolTipText("Please enter a value between " + minPaths + " and " + maxPaths);
    	}
    	else {
        	pathCountSpinner.getTextField().setForeground(Color.black);
        	pathCountSpinner.setToolTipText(null);
    	}

    	// disable the dialog's generate button while the input is invalid
    	getGenerateButton().setEnabled(isValid);

        return isValid;
    }

    @Override
    public void onOk()
    {
        // The task is built and started before super.onOk, so its constructor copies the check
        // boxes, spinner value and file path first.
        QorSuggestionsTask task = new QorSuggestionsTask(this);
        TaskRunner taskRunner = new TaskRunner(view.getMainFrame(), task);
        taskRunner.start();
        super.onOk();
    }
}
