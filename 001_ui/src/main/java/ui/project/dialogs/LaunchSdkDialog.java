/*
 * Asks for an exported hardware file location and an SDK workspace and launches the SDK as a
 * LaunchSdkTask, without checking the exported file. The last custom paths chosen are kept in
 * static fields and offered first the next time the dialog is built.
 */
package ui.project.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.ProjectView;

/**
 * Launch Sdk
 */
public class LaunchSdkDialog extends BaseDialog {

    static String sdkTitle = "Launch SDK";

    private static final String LOCAL_TO_PROJECT = "<Local to Project>";
    private static final String CHOOSE_LOCATION = "Choose Location...";
    private static final String NO_LOCATION = "None";
    /**
     * The workspace list adds NO_LOCATION to these, so only the workspace can be set to none.
     */
    private static final String[] LOCATION_OPTIONS = {LOCAL_TO_PROJECT, CHOOSE_LOCATION};

    /**
     * Package-visible so that LaunchSdkTask can reach the project through the dialog.
     */
    ProjectView projectView;

    private BlockDesignComboBoxBase exportLocationBox;
    private BlockDesignComboBoxBase workspaceBox;

    /**
     * These are private to this class, so they are kept apart from the checked dialog's fields and
     * each dialog remembers its own paths.
     */
    private static String lastExportLocation;
    private static String lastWorkspace;

    public LaunchSdkDialog(ProjectView view) {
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
        return MainMenuMgr.LaunchHardwareDialog_LAUNCH_SOFTWARE_DEVELOPMENT_TOOL;
    }

    @Override
    protected Component createContent() {
        int y = 0;

        FormBuilder fb = new FormBuilder(SwingUtils.createLineBorder(Color.gray), new Insets(3, 3, 3, 3));

        // hardware description file location
        List<String> locations = new ArrayList<String>(Arrays.asList(LOCATION_OPTIONS));
        if (StringUtils2.isValid(lastExportLocation)) {
            locations.add(0, lastExportLocation);
        }
        FormBuilder fbHdFile = new FormBuilder();
        exportLocationBox =
            fbHdFile.addComboBox(0, 0, "Exported location:", MainMenuMgr.LaunchHardwareDialog_LOCATION_OF_HARDWARE_DESCRIPTION_FILE,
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
            fbWorkspace.addComboBox(0, 0, "Workspace:", MainMenuMgr.LaunchHardwareDialog_WORKSPACE, locationsWs.iterator(), LOCAL_TO_PROJECT, this,
                true);
        fbWorkspace.getLastLabel().setDisplayedMnemonic('W');
        fb.addComponentRow(0, y++, fbWorkspace, true);

        return fb;
    }

    @Override
    public void onOk() {

        // Cleared first so that picking a built-in option forgets the earlier custom path.
        lastWorkspace = null;
        lastExportLocation = null;

        // For example, <Local to Project> in both boxes gives "default" for both values, and None
        // for the workspace gives an empty string.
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

        // The dialog closes before the task starts. The task gets the resolved strings and does
        // not read the combo boxes.
        super.onOk();

        LaunchSdkTask task = new LaunchSdkTask(this, exportLocation, workspace);
        new TaskRunner(projectView.getFrame(), task).start();
    }
}
