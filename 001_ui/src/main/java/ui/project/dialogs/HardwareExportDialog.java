/*
 * Collects the options for exporting a block design's hardware for SDK, then runs the export as a
 * task. createContent builds the source, export-to and workspace combos and three checkboxes. The
 * package-private fields are read by BitstreamToggleListener, ExportTask and SourceCellRenderer.
 * okPressed turns the combo selections into location and workspace strings, checks the source and
 * a possible overwrite, then closes the dialog. After that it passes an ExportTask to ExitPrompt
 * through ExportRunnable. The last custom export location and workspace are kept in static fields,
 * so any later instance offers them first.
 */
package ui.project.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Box;
import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.DataObject;
import ui.data.design.BlockDesign;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.ProjectView;
import ui.views.workspace.ExitPrompt;

@Deprecated
public class HardwareExportDialog extends BaseDialog {
    /**
     * Also returned by ExportTask.getTitle, so the dialog and its task share one title.
     */
    static String exportTitle = "Export Hardware for SDK";

    ProjectView project;
    ResourceCheckBox bitstreamCheckBox;
    ResourceCheckBox launchSdkCheckBox;
    ResourceCheckBox exportHardwareCheckBox;

    private static final String LOCAL_TO_PROJECT = "<Local to Project>";
    private static final String CHOOSE_LOCATION = "Choose Location...";

    private BlockDesignComboBoxBase exportToCombo;
    private BlockDesignComboBoxBase sourceCombo;
    private BlockDesignComboBoxBase workspaceCombo;

    /**
     * Static, so the remembered paths outlive a single dialog and every instance shares them.
     */
    private static String lastExportLocation = null;
    private static String lastWorkspace = null;

    public HardwareExportDialog(ProjectView project) {
        super(project.getFrame(), exportTitle);
        this.project = project;
        initDialog();
    }

    @Override
    protected String getDescription() {
       return "Export hardware platform for SDK.";
    }

    @Override
    protected Resource getDescriptionResource() {
        return UiStrings.OldExportHardwareDialog_EXPORT_HARDWARE_PLATFORM_FOR_SDK;
    }

    @Override
    protected Component createContent() {
        FormBuilder containerPane = createTitledPanel("Options");

        int row = 0;
        FormBuilder fb;
      // Holds the two fixed choices, local-to-project and choose-location. Each path combo copies
      // this list before adding its own first entry.
      LocationOptions locs = new LocationOptions(this, 3);

        {//source/export/workspace selection
            fb = new FormBuilder(false, new Insets(0, 3, 0, 3));

            Collection<BlockDesign> designs = project.getProject().getDesignMgr().getDesigns();
            // Prefers the primary selection when it is one of this project's block designs, then
            // the first selected block design. Null leaves the combo's selection untouched.
            BlockDesign preselected = findDefaultSource();
            sourceCombo = fb.addComboBox(0, row++, "Source:", UiStrings.OldExportHardwareDialog_SOURCE, designs.iterator(), false, true);
            sourceCombo.setRenderer(new SourceCellRenderer(this));
            if (preselected != null) {
                sourceCombo.setSelectedItem(preselected);
            }
            fb.addComponent(0, row++, Box.createVerticalStrut(3), true);

            ArrayList<String> exportToLocs = new ArrayList<>(locs);
            // A remembered location goes to index 0, giving for example [/work/hw, <Local to
            // Project>, Choose Location...].
            if (StringUtils2.isValid(lastExportLocation)) exportToLocs.add(0, lastExportLocation);
            exportToCombo = fb.addPathComboBox(0, row++, "Export to:", UiStrings.OldExportHardwareDialog_EXPORT_TO, exportToLocs.iterator(), LOCAL_TO_PROJECT, this, true);
            fb.getLastLabel().setDisplayedMnemonic('E');
            fb.addComponent(0, row++, Box.createVerticalStrut(3), true);
            ArrayList<String> workspaceLocs = new ArrayList<>(locs);
            if (StringUtils2.isValid(lastWorkspace)) workspaceLocs.add(0, lastWorkspace);
            workspaceCombo = fb.addPathComboBox(0, row, "Workspace:", UiStrings.OldExportHardwareDialog_WORKSPACE, workspaceLocs.iterator(), LOCAL_TO_PROJECT, this, true);
            // "None" is appended last, and okPressed maps it, in any letter case, to an empty
            // workspace string.
            workspaceCombo.addItem("None");
            fb.getLastLabel().setDisplayedMnemonic('W');
            // row was not incremented on the workspace line, so the nested builder goes into
            // containerPane at row 4 and the checkboxes follow from row 5.
            containerPane.addComponent(0, row++, fb, true);
        }

        {//export/bitstream/launch selection
            exportHardwareCheckBox = containerPane.addCheckBox(0, row++, "Export Hardware", true, UiStrings.OldExportHardwareDialog_EXPORT_HARDWARE, true, false);

            // The bitstream is offered only when the active run is implemented and the current
            // design is not empty. BitstreamToggleListener re-evaluates the same rule when Export
            // Hardware is clicked.
            final boolean enableBitstream = project.getProject().getActiveRun().isImplemented() && !project.getProject().getCurrentDesign().isEmpty();
            bitstreamCheckBox = containerPane.addCheckBox(0, row++, "Include bitstream (Note: an implemented design must be loaded)", enableBitstream, UiStrings.OldExportHardwareDialog_INCLUDE_BITSTREAM, true, false);
            // Usable only while the run condition holds and Export Hardware is ticked.
            bitstreamCheckBox.setEnabled(enableBitstream && exportHardwareCheckBox.isSelected());

            launchSdkCheckBox = containerPane.addCheckBox(0, row, "Launch SDK", false, UiStrings.OldExportHardwareDialog_LAUNCH_SDK, true, false);

            exportHardwareCheckBox.addActionListener(new BitstreamToggleListener(this));
        }
        return containerPane;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Width is fixed at 450 scaled pixels whatever the content asks for. The height stays the
        // computed one.
        d.width = SwingUtils.scale(450.0F);
        return d;
    }

    /**
     * Returns null unless a BlockDesign with a valid name is selected. The local-to-project entry
     * is passed to DesignActions as an empty location string.
     */
    private File getExportFile() {
        File exportedFile = null;
        Object item = sourceCombo.getSelectedItem();
        BlockDesign source = (item instanceof BlockDesign) ? ((BlockDesign) item) : null;
        String designName = source != null ? source.getDesignName() : null;

        if (StringUtils2.isValid(designName)) {

            //if project local combo selected, display as an empty string
            Object selectedItem = exportToCombo.getSelectedItem();
            String location = LOCAL_TO_PROJECT.equals(selectedItem) ? "" : selectedItem.toString();

            exportedFile = new File(DesignActions.getExportedHardwareSystemFile(designName, location));
        }

        return exportedFile;
    }

    @Override
    public void okPressed() {
        // Both remembered paths are cleared first and set again only for custom choices, so
        // picking the local entry or None forgets the earlier value.
        lastExportLocation = null;
        lastWorkspace = null;
        String workspace;
        // Workspace mapping: the local entry becomes "default", "None" becomes an empty string,
        // and any other entry is used as typed and remembered.
        if (workspaceCombo.getSelectedItem().equals(LOCAL_TO_PROJECT)) {
            workspace = "default";
        }
        else if (workspaceCombo.getSelectedItem().toString().toLowerCase().equals("none")) {
            workspace = "";
        }
        else {
            workspace = workspaceCombo.getSelectedItem().toString();
            lastWorkspace = workspace;
        }

        String exportLocation = "";
        // The export location stays empty for the local entry. Otherwise the selected text is used
        // and remembered.
        if (!exportToCombo.getSelectedItem().equals(LOCAL_TO_PROJECT)) {
            exportLocation = exportToCombo.getSelectedItem().toString();
            lastExportLocation = exportLocation;
        }
        final String fExportLocation = exportLocation;

        Object item = sourceCombo.getSelectedItem();
        BlockDesign design = (item instanceof BlockDesign) ? ((BlockDesign) item) : null;
        String designName = null;
        if (design != null) {
            designName = design.getDesignName();
        }
        else {
            // A source that is not a BlockDesign stops here with a warning, and the dialog stays
            // open.
            CustomOptionPane.showTextDialog(this, "Please choose another source", "Cannot export source", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // The overwrite prompt appears only when hardware is being exported and the target file
        // already exists. Any answer other than Yes keeps the dialog open.
        if (exportHardwareCheckBox.isSelected()) {
            final File exportedFile = getExportFile();
            if ((exportedFile != null) && exportedFile.exists()) {
                final int overwrite = CustomOptionPane.showOptionDialog(this, "An exported file for this module was found at this location. Do you want to overwrite it?",
                        "Module Already Exported", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
                if (overwrite != JOptionPane.YES_OPTION) {
                    return;
                }
            }
        }
        // The base OK handling runs before the task is built. ExportTask reads the checkboxes when
        // it executes, not at this point.
        super.okPressed();
        Task exportTask = new ExportTask(this, designName, fExportLocation, workspace);
        ExitPrompt exitPrompt = new ExitPrompt(this.project.getWorkspace());
        // ExitPrompt is bound to the project view's workspace and gets the ExportRunnable, which
        // starts the TaskRunner.
        exitPrompt.runTask("exporting", new ExportRunnable(this, exportTask));
    }

    private BlockDesign findDefaultSource() {
        // Each candidate must be one of this project's designs, checked with contains. The primary
        // selection wins over the wider selection list.
        Collection<BlockDesign> bds = project.getProject().getDesignMgr().getDesigns();
        if (!bds.isEmpty()) {
            DataObject object = project.getDesignFlags().getPrimarySelection();
            if (bds.contains(object)) {
                return (BlockDesign) object;
            }
            for (BlockDesign design : project.getDesignFlags().getSelection(BlockDesign.class)) {
                if (bds.contains(design)) {
                    return design;
                }
            }
        }
        return null;
    }
}
