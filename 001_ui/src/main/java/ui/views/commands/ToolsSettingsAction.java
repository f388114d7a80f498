package ui.views.commands;

import java.awt.Component;
import java.awt.Dialog;

import javax.swing.JOptionPane;

import ui.PlanAheadBaseTab;
import ui.boards.settings.SettingsContext;
import ui.frmwork.ActionKey;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.views.workspace.DesignStage;

/**
 * Opens the settings dialog, optionally on a given tab.
 */
public class ToolsSettingsAction extends ReportView implements SettingsHandler, SettingsView, IpSettingsCommand {
    /**
     * One dialog is shared by every instance of this action through this static field. Null means
     * none has been created or it was cleared.
     */
    private static SettingsContext settingsDialog = null;
    /**
     * Tab to select when the dialog is shown. Null leaves the current tab alone.
     */
    private String tabName = null;

    public ToolsSettingsAction(PlanAheadBaseTab ui, String tab) {
        this(ui);
        tabName = tab;
    }

    public ToolsSettingsAction(PlanAheadBaseTab ui) {
        super(ui);
    }

    /**
     * Runs cleanup on the shared dialog before dropping it, so a replaced dialog is always
     * released first. Does nothing harmful when no dialog exists.
     */
    public static void clearDialog() {
        if (settingsDialog != null) {
            settingsDialog.cleanup();
        }
        settingsDialog = null;
    }

    @Override
    public boolean canRun() {
        return true;
    }

    /**
     * The "Synthesis" and "Elaboration" tabs are offered only when the project is ready; any other
     * tab, or no tab, is always applicable. The dialog's own project, while it is open, takes
     * precedence over this action's project (a dialog of a closed project is replaced when the
     * settings open), and with neither the action is applicable.
     */
    @Override
    public boolean isApplicable() {
        if (settingsDialog != null && settingsDialog.getProject() != null && settingsDialog.getProject().isOpen()) {
            return (tabName == null || !tabName.equals("Synthesis") || settingsDialog.getProject()
                    .isReady()) && (tabName == null || !tabName.equals("Elaboration")
                            || settingsDialog.getProject().isReady());
        } else if (project != null) {
            return (tabName == null || !tabName.equals("Synthesis") || project.isReady())
                    && (tabName == null || !tabName.equals("Elaboration") || project.isReady());
        } else {
            return true;
        }
    }

    /**
     * Ignores the key and stage, and runs only when canRunNow allows it.
     */
    @Override
    public void onEvent(ActionKey key, DesignStage stage) {
        if (canRunNow()) {
            runWithHandling();
        }
    }

    /**
     * Reuses a settings dialog already owned by this frame and only switches its tab, so edits
     * pending in it are kept.
     */
    @Override
    public void run() {
        // See if a settings dialog is already open.
        for (Dialog dlg : SwingUtils.getOwnedDialogs(parentWindow.getFrame())) {
            if (dlg instanceof SettingsContext) {
                if (tabName != null) {
                    ((SettingsContext) dlg).selectTab(tabName);
                }
                dlg.toFront();
                return;
            }
        }
        // reopenSettings always leaves settingsDialog non-null, which the showDialog call relies
        // on.
        reopenSettings();
        settingsDialog.showDialog();
        if (tabName != null) {
            settingsDialog.selectTab(tabName);
        }
    }

    private void reopenSettings() {
        // In Tcl script mode the dialog is always rebuilt rather than refreshed.
        if (settingsDialog == null || AppEnvironment.isTclScriptMode()) {
            openSettingsDialog(parentWindow);
        } else if (settingsDialog.getParentWindow() != parentWindow || settingsDialog.getProject() != project) {
            // The dialog belongs to another window (or to a project that the window closed), so replace it,
            // offering to save pending changes first.
            if (settingsDialog.isVisible() && settingsDialog.getApplyButton().isEnabled()) {
                // Brought to front so the save prompt appears over the dialog it concerns.
                settingsDialog.toFront();
                String msg = "There are unsaved changes.\n Do you want to save your changes?";
                int result = CustomOptionPane.showTypedDialog(settingsDialog, msg, "Save Settings",
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (result == JOptionPane.YES_OPTION) { // Yes
                    settingsDialog.getOkButton().doClick();
                } else { // No, or dialog closing without a choice
                    settingsDialog.getCancelButton().doClick();
                }
            }
            // The old dialog is closed whether or not changes were saved. openSettingsDialog then
            // cleans it up through clearDialog.
            settingsDialog.closeDialog();
            openSettingsDialog(parentWindow);
        } else {
            // a previous dialog is still valid, just refresh it
            settingsDialog.refresh();
        }
    }

    /**
     * mainParent becomes the component parent, while parentWindow is always passed as the owning
     * window and the source of preferences.
     */
    public void openSettingsDialog(Component mainParent) {
        clearDialog();
        settingsDialog = new SettingsContext(mainParent, parentWindow, "Settings",
                parentWindow.getPreferences());
    }

    /**
     * Returns the settings dialog.
     * 
     * @param needOpen
     *            If true, a new settings dialog will be opened (if necessary).
     * @return The SettingsContext object, or <code>null</code> if one cannot be found, and <code>needOpen</code>
     *         is false.
     */
    public SettingsContext findOrOpenDialog(boolean needOpen) {
        // In Tcl script mode each request starts from a newly built dialog.
        if (needOpen) {
            if (AppEnvironment.isTclScriptMode()) {
                clearDialog();
            }
            if (settingsDialog == null) {
                openSettingsDialog(parentWindow);
            }
        } else if (settingsDialog == null) {
            // Fall back to a settings dialog that is already open.
            for (Dialog dlg : SwingUtils.getOwnedDialogs(parentWindow.getFrame())) {
                // A dialog found this way is returned but not stored in settingsDialog.
                if (dlg instanceof SettingsContext) {
                    return (SettingsContext) dlg;
                }
            }
        }
        return settingsDialog;
    }

    /**
     * Always replaces the shared dialog, even when one is already open.
     */
    public SettingsContext openDialogFor(Component comp) {
        openSettingsDialog(comp);
        return settingsDialog;
    }

    @Override
    public boolean allowsMultiple() {
        return false;
    }

    @Override
    public String getId() {
        return "ToolsSettings";
    }

    /**
     * The shared dialog is cleared here only when AppEnvironment.isFlagD() holds. Otherwise it
     * outlives this action and stays available to other instances.
     */
    @Override
    public void cleanup() {
        if (AppEnvironment.isFlagD()) {
            clearDialog();
        }
        super.cleanup();
    }

    @Override
    public SettingsContext getDialog(boolean needOpen) {
        return findOrOpenDialog(needOpen);
    }

    @Override
    public SettingsContext getSettingsDialog(boolean needOpen) {
        return findOrOpenDialog(needOpen);
    }

    @Override
    public SettingsContext createSettingsContext(boolean needOpen) {
        return findOrOpenDialog(needOpen);
    }

    /** The settings can be opened while the command can run. */
    @Override
    public boolean isReady() {
        return canRunNow();
    }

    @Override
    public void openSettings() {
        runWithHandling();
    }
}
