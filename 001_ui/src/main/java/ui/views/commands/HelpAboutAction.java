/*
 * Action, always enabled and not undoable, that asks the parent window to show its about dialog.
 */
package ui.views.commands;

import ui.PlanAheadBaseTab;

public class HelpAboutAction extends ReportView
{
    public HelpAboutAction(PlanAheadBaseTab parentWindow)
    {
        super(parentWindow);
    }

    /* ---- From Action ---------------------- */

    @Override
    public boolean isEnabledState()
    {
        return true;
    }

    @Override
    public void run()
    {
        // The dialog belongs to the parent window; this action only triggers it.
        parentWindow.showAboutDialog();
    }

    @Override
    public boolean isUndoable()
    {
        return false;
    }

    @Override
    public String getActionName()
    {
        return "HelpAbout";
    }
}
