/*
 * Dialog for choosing a debug probes file and refreshing a device with it. The probes field is
 * built in createInputPanel, and its key and file listeners are attached there. The Refresh button
 * is enabled only while the field names an existing file. applyChanges stores the path and
 * continues only for a valid path; callers then read getDevice and getProbesPath.
 */
package ui.programming;

import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.data.labtools.HwDevice;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;
import ui.views.actions.ProbeFilePaths;

@SuppressWarnings("serial")
public class RefreshDeviceDialog extends BaseProgramDialog {
	private ProjectView project;
	private HwDevice device = null;

	private FileChooserField probesField;

	private String probesPath = "";

	public RefreshDeviceDialog(ProjectView project, HwDevice device) {
		super(project.getFrame(), device.getDisplayName(), CommandId.REFRESH_DEVICE.getLabel(true));
		setup(project, device);
	}

	/**
	 * Sets up the dialog with the specified project and device.
	 * 
	 * @param project The selected project.
	 * @param device The selected device.
	 */
	protected void setup(ProjectView project, HwDevice device) {
		// The preferred size is set before init() so the layout built there uses the 600 by 250
		// size.
		setPreferredSize(SwingUtils.createDimension(600, 250));
		this.project = project;
		// Unlike ProgramFpgaDialog, a null device is kept as is, with no fallback to the current
		// device.
		this.device = device;
		init();
		initButtons();
	}

	private void initButtons() {
		String name = "Refresh device";

		// Initialize the "Refresh" button
		okAction.setLabel("Refresh", ResourceStrings.RefreshDeviceDialog_REFRESH_DEVICE);

		ArrayList buttonActions = new ArrayList(2);
		buttonActions.add(okAction);
		buttonActions.add(cancelAction);
		setButtonActions(buttonActions);

		// Reads probesField, so the field must already have been created when initButtons runs;
		// this sets the initial enabled state of Refresh.
		updateButtons();
	}


	@Override
	protected String getDescription() {
		return "Specify the probes (.ltx) file and refresh the device.";
	}

	@Override
	protected Resource getTitleKey() {
		return ResourceStrings.RefreshDeviceDialog_SPECIFY_PROBES;
	}

	@Override
	protected Component createInputPanel() {
		JPanel inputPanel = createBasePanel();

		FormBuilder fb = new FormBuilder(true, new Insets(3, 3, 3, 3));

		int row = 0;

		// The field starts at the project's stored probes path for this device, which may be
		// empty.
		String path = ProbeFilePaths.getProbesPath(project.getProject(), device);
		String title = "Specify debug probes file";
		probesField = new FileChooserField(this, title, path, "Debug Probes Files", false, 
				ResourceStrings.RefreshDeviceDialog_SPECIFY_DEBUG_PROBES_FILE, ProjectFileView.getLtxExts());
		probesField.setPath(path);

		title = "Debug probes File";
		JLabel probesLabel = fb.addLabel(0, row, "Debug probes file:", ResourceStrings.RefreshDeviceDialog_DEBUG_PROBES_FILE, 
				probesField.getTextField(), null);
		probesLabel.setDisplayedMnemonic('G');
		// The form has a single row, so row is never advanced.
		fb.addComponentRow(1, row, probesField, true);

		// Listeners are attached after the field exists and before the form is shown.
		addListeners();

		inputPanel.add(fb);

		return inputPanel;
	}
	
	private void addListeners() {
	    probesField.getTextField().addKeyListener(new RefreshProbesKeyListener(this)); 
	    probesField.addFileListener(new RefreshProbesFileListener(this));
	}

	@Override
	public void applyChanges() {
	    // The path is stored even when invalid, but super.applyChanges runs only for a valid path.
	    probesPath = probesField.getPath();
	    if (StringUtils2.isValid(probesPath)) {
	      super.applyChanges();
	    }
	 }
	
	/**
	 * Enables Refresh only if the path is valid and the file exists on disk; an empty path or a
	 * missing file disables it.
	 */
	final void updateButtons() {
	    boolean en = false;
	    String f = probesField.getPath();
	    if (StringUtils2.isValid(f)) {
	      File ltxFile = new File(f);
	      if (ltxFile.exists()) {
	        en = true;
	      }
	    }
		    
	    okAction.setEnabled(en);
	  }	

	public HwDevice getDevice() {
		return device;
	}

	public String getProbesPath() {
		return probesPath;
	}

}
