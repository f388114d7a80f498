/*
 * A Run-menu entry bound to one run configuration that starts that configuration when chosen.
 */
package ui.report.menu;

import java.awt.event.ActionEvent;

import ui.actions3.MenuItem;
import ui.executable.handlers.RunExecutableHandler;
import ui.runconfig.model.RunConfiguration;
import ui.frmwork.resources.Resource;
import ui.utils.UiActions;

public class ReportActionItem extends MenuItem {

    private final RunConfiguration kind;

    public ReportActionItem(RunConfiguration action) {
        this(action, false);
    }

    public ReportActionItem(RunConfiguration action, boolean isActive) {
        // The label is the configuration name, plus " (active)" when isActive; for example "Debug"
        // becomes "Debug (active)".
        super(String.format("%s"+ (isActive ? " (active)" : ""), action.getName()), (Resource) null);
        kind = action;
    }

    @Override
    public void onAction(ActionEvent e) {
        // Each click builds a fresh handler for this configuration.
        new RunExecutableHandler(UiActions.getWindowManager(), kind).execute();
    }
}
