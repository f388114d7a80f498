/*
 * Action that opens GenerateSystemDialog for the view; it is offered and enabled only in system
 * view. When the project's design manager lists no systems, it shows a warning instead and opens
 * no dialog.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.GenerateSystemDialog;

public class GenerateVsiSystemAction extends ViewAction
{
    public GenerateVsiSystemAction(ProjectView view)
    {
        super(view);
    }

    /*--- from Action ---*/

    @Override
    protected boolean isEnabledState()
    {
        // Enablement returns availability, so there is no selection-based condition.
        return isAvailable();
    }

    @Override
    public boolean isAvailable()
    {
        return AppEnvironment.isSystemView();
    }

    @Override
    public String getActionName()
    {
        return "GenerateVsiSystem";
    }

    @Override
    protected void run()
    {
        if (view.getProject().getDesignMgr().getSystems().size() == 0)
        {
            CustomOptionPane.showTextDialog(view.getParentWindow(), "There are no systems in this project", "Generate System",
                JOptionPane.WARNING_MESSAGE);
            return;
        }

        new GenerateSystemDialog(parentWindow, view).showDialog();
    }
}
