/*
 * Dialog that exports the active run's hardware platform, with or without the bitstream, to the
 * project's default location or to a chosen one. createContent builds a bitstream checkbox and a
 * location combo, seeded from two static fields that remember the last confirmed choices for later
 * dialogs. okPressed warns when the bitstream step is unfinished or stale, stores the choices,
 * asks before overwriting an existing export, then gives a HardwareExportTask to an ExitPrompt,
 * which runs it through HardwareExportLauncher. The task reads includeBitstreamBox when it
 * executes and the launcher reads project, so both fields are package-visible.
 */
package ui.project.dialogs;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.experiment.ClusterManager;
import ui.data.experiment.ExperimentStep;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.ProjectView;
import ui.views.workspace.ExitPrompt;

public class HardwareExportDialog2 extends BaseDialog {

    /**
     * Also used as the task title by HardwareExportTask.
     */
    static String dialogTitle = "Export Hardware";

    ProjectView project;
    ResourceCheckBox includeBitstreamBox;
    /**
     * "true" or "false" from the last confirmed export, or null before any; it is static, so it
     * outlives this dialog instance.
     */
    private static String includeBitstreamValue = null;
    private static final String LOCAL_PROJECT_OPTION = "<Local to Project>";
    private static final String CHOOSE_LOCATION_OPTION = "Choose Location...";
    private static final String[] exportToOptions = {"<Local to Project>", "Choose Location..."};
    private BlockDesignComboBoxBase exportToBox;
    /**
     * Last non-default location chosen; createContent puts it at the top of the combo list. It is
     * reset to null when the local option is confirmed.
     */
    private static String customLocation = null;

    public HardwareExportDialog2(ProjectView host) {
        super(host.getDialogParent(), dialogTitle);
        this.project = host;
        initDialog();
    }

    @Override
    public void okPressed() {

        // "default" makes the export use the project-local location; it stays that unless another
        // combo item is selected.
        String exportLocation = "default";

        // Staleness matters only when the bitstream is part of the export.
        if (includeBitstreamBox.isSelected() && isExportStale()) {

            int staleAction = CustomOptionPane.showTitledDialog(this, 
                    "Implementation run is out of date. Exported hardware information may be " +
                    "inconsistent with respect to the current state of the design. It is recommended " +
                    "that you re-run implementation and re-generate bitstream before doing hardware " +
                    "export. Do you want to proceed?",
                    "Bitstream out-of-date", JOptionPane.YES_NO_OPTION);
            
            // Declining calls the base okPressed but skips the export and leaves the remembered
            // choices unchanged.
            if (staleAction != JOptionPane.YES_OPTION) {
                // do not export
                super.okPressed();
                return;
            }
        } 
        
        // Saved before the overwrite prompt, so these are remembered even if the user then
        // declines to overwrite.
        includeBitstreamValue = Boolean.toString(includeBitstreamBox.isSelected());
        customLocation = null;
        
        if (exportToBox.getSelectedItem().equals(LOCAL_PROJECT_OPTION)) {
            exportLocation = "default";
        }
        else {
            // Any item other than the local option is used as the location string and remembered,
            // e.g. a path added earlier from customLocation.
            customLocation = exportLocation = exportToBox.getSelectedItem().toString();
        }
        
        // Null when the project has no valid directory name, which skips the overwrite prompt.
        File outputFile = getOutputFile();
 
        if (outputFile != null && outputFile.exists()) {

            int action = CustomOptionPane.showOptionDialog(this, 
                    "An exported file for this module was found at this location. Do you want to overwrite it?",
                    "Module Already Exported",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);

            // Declining returns without the base okPressed, so the dialog stays up for another
            // choice.
            if (action != JOptionPane.YES_OPTION)
                return;
        }

        super.okPressed();

        // The task keeps this dialog so it can read the bitstream checkbox when it runs, after the
        // base okPressed has been called.
        Task task = new HardwareExportTask(this, exportLocation);
        // ExitPrompt gets the workspace and the label "exporting"; the launcher it receives starts
        // the task.
        new ExitPrompt(project.getWorkspace()).promptAndRun("exporting", new HardwareExportLauncher(this, task));
    }

    @Override
    protected String getHeaderText() {

        return "Export hardware platform for software development tools.";
    }

    @Override
    protected Resource getHeaderResource() {

        return ElfStrings.ExportHardwareDialog_EXPORT_HARDWARE_PLATFORM_FOR_SOFTWARE;
    }

    @Override
    protected Component createContent() {

        int row = 0;
        FormBuilder builder = createFormBuilder();
        
        // The bitstream option is offered only when the active run has a sysdef file.
        boolean enabled = project.getProject().getActiveRun().hasSysdefFile();
        
        boolean selected = enabled;
        // A remembered value can only turn the default off: with no sysdef the box stays unchecked
        // and disabled whatever was stored; with a sysdef and a stored "false" it starts
        // unchecked.
        if (selected && StringUtils2.isValid(includeBitstreamValue)) {
            // Boolean.valueOf returns the shared TRUE or FALSE instance, so the identity test
            // works.
            selected = Boolean.TRUE == Boolean.valueOf(includeBitstreamValue);
        }
        
        includeBitstreamBox = builder.addCheckBox(0, row++, "Include bitstream", enabled && selected, 
                ElfStrings.ExportHardwareDialog_INCLUDE_BITSTREAM, true, true);
        includeBitstreamBox.setEnabled(enabled);
        
        if (!enabled) {
            String reason = "<top>.sysdef file not found. Please ensure that bitstream has " +
                    "been generated and is up to date.";
            // The disabled box explains itself through the resource's description.
            includeBitstreamBox.setToolTipText(ElfStrings.ExportHardwareDialog_SYSDEF_FILE_NOT_FOUND.getDescription());
        }

        // Copied into an ArrayList because Arrays.asList gives a fixed-size list that cannot take
        // the insertion below.
        List<String> exportLocationList = new ArrayList<String>(Arrays.asList(exportToOptions));

        if (StringUtils2.isValid(customLocation)) {
            // For example, after an export to out/hw the list reads out/hw, <Local to Project>,
            // Choose Location....
            exportLocationList.add(0, customLocation);
        }

        // The combo sits in its own nested form so its label and box occupy a single row of the
        // main form.
        FormBuilder fb = new FormBuilder();
        String labTxt = "Export to";
        exportToBox = fb.addComboBox(0, 0, "Export to:", ElfStrings.ExportHardwareDialog_EXPORT_TO, exportLocationList.iterator(), 
                LOCAL_PROJECT_OPTION, this, true);
        fb.getLastLabel().setDisplayedMnemonic('E');
        
        builder.addComponentRow(0, row++, fb, true);

        return builder;
    }

    /**
     * Builds the path the export would write, for the overwrite check; the local option maps to an
     * empty location string for DesignActions.
     */
    private File getOutputFile () {

        String projectDir = project.getProject().getDirectoryName();
        File outputFile = null;
        
        if (StringUtils2.isValid(projectDir)) {
            Object selectedItem = exportToBox.getSelectedItem();
            String location = LOCAL_PROJECT_OPTION.equals(selectedItem)? "" : selectedItem.toString();
            outputFile = new File(DesignActions.getExportedHardwareSystemFile(projectDir, location));
        }
        
        return outputFile;
        
    }

    private boolean isExportStale () {

        ExperimentStep bg = ClusterManager.getBitgenRunStep(project.getProject().getActiveRun());
        // Stale when the active run's bitgen step has not finished or is marked stale.
        return (!bg.isDone() || bg.isStale());
    }
}
