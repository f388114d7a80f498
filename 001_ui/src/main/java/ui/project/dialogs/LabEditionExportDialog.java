/*
 * Dialog that builds a hardware container (.hwx) file from the files of an implementation run. One
 * checkbox and one file field are made per LabFileType, held in two arrays in enum order; the
 * checkboxes start from saved preferences and enable or disable their fields, and each type's
 * FileLocator fills its field from the selected run. okPressed checks the container path and the
 * enabled files, saves the checkbox states and starts a LabEditionExportTask, which reads the same
 * arrays to build a Tcl write_hwx command.
 */
package ui.project.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.experiment.Run;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.ElfStrings;
import ui.resources.ResourceHelper;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ProjectView;

/**
 * Export hardware edition dialog
 */
public class LabEditionExportDialog extends BaseDialog {

	/**
	 * Also the title of LabEditionExportTask.
	 */
	static String dialogTitle =  "Export Hardware Edition";

	Project2 project;
	private BlockDesignComboBoxBase runBox; 
	private FileChooserField containerFileField;
	/**
	 * Indexed in LabFileType.values() order, parallel to fileCheckBoxes; the export task reads
	 * both arrays.
	 */
	FileChooserField[] fileFields;
	ResourceCheckBox[] fileCheckBoxes;
	private TabbedPane tabbedPane;
	ProjectView host;
	
	/**
	 * Create the dialog.
	 */
	public LabEditionExportDialog (ProjectView host) {
		
		super(host.getMainFrame(), dialogTitle);
		this.host = host;
		this.project = host.getProject();
		
		initDialog();
		
		int sz = fileFields.length;
		// Height grows by 25 per file row: with the eight LabFileType values it is 180 + 8 * 25 =
		// 380 before scaling.
		getContentPane().setPreferredSize(SwingUtils.scaledDimension(600, 180 + sz* 25));
	}

	@Override
	protected String getHeaderText() {

		return "Export hardware container file (hwx) with programming/debugging files for Vivado Lab Edition.";
	}

	@Override
	protected Resource getHeaderResource() {

		return ElfStrings.ExportLabEditionDialog_EXPORT_HARDWARE_CONTAINER_FILE;
	}
	
    private JPanel buildIncludeFilesPanel () { 
	
    	int row = 0;
    	
    	// Both arrays are sized to the enum, so index i always matches the i-th value.
    	fileCheckBoxes = new ResourceCheckBox[LabFileType.values().length];
    	fileFields = new FileChooserField[LabFileType.values().length];
    	
        FormBuilder builder = new FormBuilder();
        builder.setBorder(new TitledLineBorder("Include files"));
        
        int index = 0;
        for (LabFileType type : LabFileType.values()) {
        	
    		String name = "EXPORT_LAB_EDITION_FILE_" + type.settingKey;
    		// The key is the prefix plus settingKey, e.g. EXPORT_LAB_EDITION_FILE_BIT; with no
    		// stored value the type's required flag decides, so only the encryption key file
    		// starts unchecked.
    		boolean defaultVal = Preferences.getInstance().getBooleanPreference(name, type.required); 
    		
    		fileCheckBoxes[index] = builder.addCheckBox(0, row, type.m_name + " (." + type.extension + ")", 
    				defaultVal, null, true, false);
    		
    		ResourceHelper.lastPath = "Select file name";
    		String[] filter = {type.extension};
    		// The filter holds just the type's own extension.
    		fileFields[index] = new FileChooserField(this, "Specify file", type.m_name + "s", false, ElfStrings.ExportLabEditionDialog_SPECIFY_FILE, filter);
    		builder.addComponentRow(1, row++, fileFields[index], true);
    	    fileFields[index].getTextField().setPreferredSize(new Dimension(200, 20));
    	    
    	    // Each toggle re-runs updateFileFields, which updates every field at once.
    	    fileCheckBoxes[index].addActionListener(new IncludeFilesListener(this));
    	    
    	    index++;
        }
        
        return builder;
        
    }
    

    @Override
    protected Component createContent() { 
	
    	int row = 0;
    	FormBuilder builder = new FormBuilder();
        
		ResourceHelper.lastPath = "Select file name";
		String[] filter = {"hwx"};
    	containerFileField = new FileChooserField(this, "Hardware Container File:", "Hardware Container Files", true, ElfStrings.ExportLabEditionDialog_HARDWARE_CONTAINER_FILE, filter);
        builder.addLabel(0, row, "Location: ", ElfStrings.ExportLabEditionDialog_LOCATION, containerFileField, null);
        builder.addComponentRow(1, row++, containerFileField, true);
        // The default container is hardwarelab.hwx in the project directory.
        String defaultName = project.getDirectoryName() + FileUtils2.unixSeparator + "hardwarelab.hwx";
        containerFileField.setPath(defaultName);
        
        runBox = new RunComboBox(this, "Implementation Run", ElfStrings.ExportLabEditionDialog_IMPLEMENTATION_RUN);
        
        // Only implementation runs are offered.
        for (Run run : project.getExperimentMgr().getRuns()) {
        	if (run.isImplementationRun()) {
        		runBox.addItem(run);
        	}
        }
        
        // The run selector is laid out, set to the active run and listened to only when there is a
        // choice; the listener is added after the selection is set, so that setting does not reach
        // it.
        if (runBox.getItemCount() > 1) {
            builder.addLabel(0, row, "Select Run:", ElfStrings.ExportLabEditionDialog_SELECT_RUN);
            builder.addComponentRow(1, row++, runBox, false);
        	runBox.setSelectedItem(project.getActiveRun());
        	runBox.addActionListener(new RunSelectionListener(this));
        }
        
        builder.addComponentRow(0, row, buildIncludeFilesPanel(), true);

        // Both calls index the arrays, so they must follow buildIncludeFilesPanel.
        updateFileFields();
        
        // -- now set defaults
        refreshFileDefaults();

        return builder;
    }
    
    final void updateFileFields () {
    	
    	int i=0;
    	for (LabFileType type : LabFileType.values()) {
    		fileFields[i].setEnabled(fileCheckBoxes[i].isSelected());
    		i++;
    	}
    }
    
    final void refreshFileDefaults () {
    	
       	Run curRun = (Run) runBox.getSelectedItem();
    	
       	// The warning does not stop the defaults from being applied; BitFileLocator then clears
       	// the bit field.
       	if (!curRun.getBitstreamInfo().isAvailable()) {
       		String msg = curRun.getName() + ": Bitstream file not available. Please generate bitstream and try again.";
       		CustomOptionPane.showTextDialog(this, msg, "Missing Bitstream file", JOptionPane.WARNING_MESSAGE);
       	}
       	
       	int i=0;
    	for (LabFileType type : LabFileType.values()) {
    		// Each type's locator sets its own field from the run, in enum order matching
    		// fileFields.
    		type.exporter.applyDefault(curRun, fileFields[i]);
    		i++;
    	}
    }
    
    private String getContainerPath () {
    	
    	// Null when the field holds no acceptable path; okPressed then leaves the dialog open.
    	String s = containerFileField.getValidatedPath(false);
    	
    	if (s == null)
    		return null;
    	
    	// The extension check ignores case: "top.HWX" is kept, while "top" becomes "top.hwx".
    	if (!s.toLowerCase(Locale.ENGLISH).endsWith(".hwx")) {
    		s += ".hwx";
        }
        File f = new File(s);

        if (!FileUtils2.validateFileName(this, "Export Lab Edition", f.getAbsolutePath()))
            return null;

        // Returns the path as typed plus the extension, not the absolute form that was validated.
        return s;
    }
    
    /**
     * Checks every enabled field: a non-empty path must exist, the first field (the bit file) must
     * not be empty, and at least one file must be given. Each failure shows a warning and returns
     * false.
     */
    private boolean validateFiles () {
    	
    	int count = 0;
    	
    	for (FileChooserField text : fileFields) {
    		if (text.getTextField().isEnabled()) {
	    		String path = text.getTextField().getText().trim();
	    		if (path.length() > 0) {
	    			if (!new File(path).exists()) {
	    				String msg = "'" + path + "'" + " file does not exist.";
	    				CustomOptionPane.showTextDialog(this, msg, "Invalid File", JOptionPane.WARNING_MESSAGE);
	    				// Switches to the second tab only when a tabbed pane is present.
	    				if (tabbedPane != null) {
	    					tabbedPane.setSelectedIndex(1);
	    				}
	    				text.getTextField().selectAll();
	    				text.getTextField().requestFocus();
	    				return false;
	    			}
	    			count++;
	    		} else if (fileFields[0] == text) {
					CustomOptionPane.showTextDialog(this, "Bit file is missing. Please generate bitstream and try again.", "Missing File", JOptionPane.WARNING_MESSAGE);
    				if (tabbedPane != null) {
    					tabbedPane.setSelectedIndex(1);
    				}
    				return false;
	    		}
    		}
    	}
    		
    	// For example, with the bit field disabled and only an empty mask field enabled, nothing
    	// is counted and the export is refused.
    	if (count == 0) {
			CustomOptionPane.showTextDialog(this, "There are no valid hardware files to generate hwx file.", "Missing Files", JOptionPane.WARNING_MESSAGE);
			if (tabbedPane != null) {
				tabbedPane.setSelectedIndex(1);
			}
			return false;
    	}
  
   		return true;
    }
    
    /**
     * Stores each checkbox under the same key buildIncludeFilesPanel reads, so the next dialog
     * starts with these choices.
     */
    private void savePreferences () {

    	int i=0;
    	
    	for (LabFileType type : LabFileType.values()) {
    		String name = "EXPORT_LAB_EDITION_FILE_" + type.settingKey;
    		Preferences.getInstance().setBooleanPreference(name, fileCheckBoxes[i++].isSelected()); 
    	}
    }

    @Override
    public void okPressed () { 
	
    	// Nothing is closed or saved until both the container path and the files pass their
    	// checks.
    	String containerPath = getContainerPath();
  
    	if (containerPath == null) {
    		return;
    	}
    	
    	if (!validateFiles()) {
    		return;
    	}
    	
    	super.okPressed();

    	// Preferences are saved only after a successful check.
    	savePreferences();
    	
        LabEditionExportTask t = new LabEditionExportTask(this, containerPath);
        new TaskRunner(host.getMainFrame(), t).startTask();
    }
    
}
