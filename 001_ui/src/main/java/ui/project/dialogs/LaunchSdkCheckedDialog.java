/*
 * Asks for an exported hardware file location and an SDK workspace, checks the exported file, and
 * only then launches the SDK as a task. createContent builds two combo boxes. Each list starts
 * with the last custom path chosen, which is kept in static fields shared by all instances. onOk
 * maps the selections to launch arguments and looks up the exported file for the project's
 * secondary run. If the file is missing, it tells the user. If the file is out of date, it lets
 * the user back out. Otherwise it starts LaunchHardwareDebugTask.
 */
package ui.project.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.experiment.Run;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.ProjectView;

/**
 * Launch Sdk With HDF file Check
 */
public class LaunchSdkCheckedDialog extends BaseDialog {

    static String sdkTitle = "Launch SDK";

    private static final String LOCAL_TO_PROJECT = "<Local to Project>";
    private static final String CHOOSE_LOCATION = "Choose Location...";
    private static final String NO_LOCATION = "None";
    /**
     * The workspace list adds NO_LOCATION to these two options; the export list uses them as they
     * are.
     */
    private static final String[] LOCATION_OPTIONS = {LOCAL_TO_PROJECT, CHOOSE_LOCATION};

    ProjectView projectView;

    private BlockDesignComboBoxBase exportLocationBox;
    private BlockDesignComboBoxBase workspaceBox;

    /**
     * These are static, so a custom path picked in one dialog is offered first in the next one
     * built while the application runs.
     */
    private static String lastExportLocation;
    private static String lastWorkspace;

    public LaunchSdkCheckedDialog(ProjectView view) {
        super(view.getFrame(), sdkTitle);
        projectView = view;
        buildDialog();
    }

    @Override
    protected String getHeaderText() {
        return ("Launch software development tool.");
    }

    @Override
    protected Resource getHeaderHelp() {
        return MainMenuMgr.NewLaunchHardwareDialog_LAUNCH_SOFTWARE_DEVELOPMENT_TOOL;
    }

    @Override
    protected Component createContent() {
        int y = 0;

        FormBuilder fb = new FormBuilder(SwingUtils.createLineBorder(Color.gray), new Insets(3, 3, 3, 3));

        // hardware description file location
        List<String> locations = new ArrayList<String>(Arrays.asList(LOCATION_OPTIONS));
        // Only a valid earlier path is placed at the top. The box is still given LOCAL_TO_PROJECT
        // as its default.
        if (StringUtils2.isValid(lastExportLocation)) {
            locations.add(0, lastExportLocation);
        }
        FormBuilder fbHdFile = new FormBuilder();
        exportLocationBox =
            fbHdFile.addComboBox(0, 0, "Exported location:", MainMenuMgr.NewLaunchHardwareDialog_LOCATION_OF_HARDWARE_DESCRIPTION_FILE,
                locations.iterator(), LOCAL_TO_PROJECT, this, true);
        fbHdFile.getLastLabel().setDisplayedMnemonic('E');
        fb.addComponentRow(0, y++, fbHdFile, true);

        // workspace
        FormBuilder fbWorkspace = new FormBuilder();
        List<String> locationsWs = new ArrayList<String>(Arrays.asList(LOCATION_OPTIONS));
        locationsWs.add(NO_LOCATION);
        if (StringUtils2.isValid(lastWorkspace)) {
            locationsWs.add(0, lastWorkspace);
        }
        workspaceBox =
            fbWorkspace.addComboBox(0, 0, "Workspace:", MainMenuMgr.NewLaunchHardwareDialog_WORKSPACE, locationsWs.iterator(), LOCAL_TO_PROJECT, this,
                true);
        fbWorkspace.getLastLabel().setDisplayedMnemonic('W');
        fb.addComponentRow(0, y++, fbWorkspace, true);

        return fb;
    }

    @Override
    public void onOk() {

        // Both remembered paths are cleared first. Choosing a built-in option therefore forgets
        // the earlier custom path.
        lastWorkspace = null;
        lastExportLocation = null;

        // For example, <Local to Project> gives "default", None gives an empty string, and any
        // other entry is passed through unchanged and remembered for next time.
        String workspace;
        // workspace location
        if (workspaceBox.getSelectedItem().equals(LOCAL_TO_PROJECT)) {
            workspace = "default";
        } else if (workspaceBox.getSelectedItem().toString().equals(NO_LOCATION)) {
            workspace = "";
        } else {
            workspace = workspaceBox.getSelectedItem().toString();
            lastWorkspace = workspace;
        }

        String exportLocation;
        // hdf location
        if (exportLocationBox.getSelectedItem().equals(LOCAL_TO_PROJECT)) {
            exportLocation = "default";
        } else {
            exportLocation = exportLocationBox.getSelectedItem().toString();
            lastExportLocation = exportLocation;
        }
        // When the file is missing, only a message is shown and super.onOk is not called on that
        // path.
        File searchFile = locateExportFile(exportLocation);

        // Determine whether the file is found
        if (searchFile == null || !searchFile.exists()) {
            // Launch dialog box telling the user the file isn't found
            CustomOptionPane.showTextDialog(this,
                "An exported file for this module is not found at this location. Choose another export location or export design and launch SDK",
                "Exported System File Not Found", JOptionPane.INFORMATION_MESSAGE);            
        } else {
            Run run = projectView.getProject().getSecondaryRun();
            // The exported file path is looked up again, with the same run and location as
            // locateExportFile, to build the staleness message.
            String involvedFiles = DesignActions.getExportedHardwareDesignFile(run, exportLocation);

            // Check whether the exported file is current
            String message = DesignActions.getStaleExportFileMessage(run, involvedFiles);
            // An empty message means the export is current. showConfirmDialog returns 0 for Yes.
            // Any other answer closes the dialog through super.onOk without launching.
            if (!message.isEmpty()) {
                if (CustomOptionPane.showConfirmDialog(this, message + " Do you want to proceed?", "Exported hardware system out-of-date",
                    JOptionPane.YES_NO_OPTION) != 0) { // If the user chooses not to proceed
                    super.onOk();
                    return;
                }
            }

            // The dialog is closed before the launch task starts.
            super.onOk();
            launchSdk(exportLocation, workspace);
        }
    }

	/**
	 * Builds a File from the path DesignActions reports for the secondary run and location; the
	 * caller checks whether it exists.
	 */
	private File locateExportFile(String exportLocation) {
		Run run = projectView.getProject().getSecondaryRun();
		String involvedFiles = DesignActions.getExportedHardwareDesignFile(run, exportLocation);
		File searchFile = new File(involvedFiles);
		return searchFile;
	}

	private boolean isExportStale(String exportLocation) {
        Run run = projectView.getProject().getSecondaryRun();
        String involvedFiles = DesignActions.getExportedHardwareDesignFile(run, exportLocation);
        return DesignActions.isExportedSystemStale(run, involvedFiles);		
	}
	
    private void launchSdk(String exportLocation, String workspace) {
        LaunchHardwareDebugTask task = new LaunchHardwareDebugTask(this, exportLocation, workspace);
        new TaskRunner(projectView.getFrame(), task).start();
    }
}
