/*
 * Dialog that, while its content is built, starts a ConstrainedClocksTab task through a TaskRunner
 * bound to the owning panel's window, so the constrained-clock table is loaded into the panel's
 * constrainedClocksPanel.
 */
package ui.power.dialog;

import java.awt.Component;

import ui.frmwork.resources.Resource;
import ui.boards.widgets.TaskRunner;
import ui.utils.swing.dialog.base.BaseDialog;

class ClockTableDialog extends BaseDialog
{
    final PowerSettingsPanel dialog;

    public ClockTableDialog( PowerSettingsPanel dialog, String title, Component parent, Resource parentTitle )
    {
        super( title, parent, false, parentTitle );
        this.dialog = dialog;
    }

    @Override
    protected void initContent()
    {
        ConstrainedClocksTab loadBar = new ConstrainedClocksTab( dialog );
        new TaskRunner( dialog.owner.getWindow(), loadBar ).run();
        super.initContent();
    }
}
