/*
 * Implements the Update Registration ID command by starting a RegistrationLauncher update with the
 * force flag given at construction. The command can always run but is offered only when
 * AppEnvironment.isLabtools is false.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.PlanAheadBaseTab;
import ui.data.license.RegistrationLauncher;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;

/**
 * This class implements the Update Registration ID command.
 * 
 */
public class UpdateRegIdAction extends ReportView {

    private boolean forceUpdate;

    public UpdateRegIdAction(PlanAheadBaseTab ui, boolean force) {
        super(ui);
        forceUpdate = force;
    }

    @Override
    protected void run() {
        RegistrationLauncher regUtility = new RegistrationLauncher();
        // When launchUpdate returns false, the failure is reported in an error dialog. Otherwise
        // nothing further is shown.
        if (!regUtility.launchUpdate(forceUpdate)) {
            String errMsg = "Unable to launch the registration ID update utility.";
            CustomOptionPane.showTextDialog(baseTab.getDialogParent(), errMsg,
                    "Update Registration ID", JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    protected boolean canRun() {
        return true;
    }

    @Override
    public boolean isApplicable() {
        return !AppEnvironment.isLabtools();
    }

    @Override
    public String getId() {
        return "UpdateRegId";
    }
}
