/*
 * Action for a design context that opens CreateVsiContextDialog on the parent window. It is
 * offered and enabled under one condition: the application is in system view and the host diagram
 * is not already a system context.
 */
package ui.views.commands;

import ui.utils.AppEnvironment;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.CreateVsiContextDialog;
import ui.views.schematic.DesignContext;

public class CreateVsiContextAction extends ViewAction
{
    private DesignContext hostDesign;

    public CreateVsiContextAction(DesignContext hostDesign)
    {
        super(hostDesign);
        this.hostDesign = hostDesign;
    }

    /*--- from ViewAction ---*/

    @Override
    protected boolean isEnabledState()
    {
        // Enablement simply returns availability, so the two cannot differ.
        return isAvailable();
    }

    @Override
    public boolean isAvailable()
    {
        // Check flag for AppEnvironment.isSystemView && !hostDesign.getDiagram().isSystemContext()
        return AppEnvironment.isSystemView() && !hostDesign.getDiagram().isSystemContext();
    }

    @Override
    public String getActionName()
    {
        return "CreateVsiContext";
    }

    @Override
    protected void run()
    {
        new CreateVsiContextDialog(parentWindow, hostDesign).showDialog();
    }
}
