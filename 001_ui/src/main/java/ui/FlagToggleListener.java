/*
 * Action listener fixed to one boolean at construction; each event passes that boolean to
 * ActionRunner.flushLog, along with false and true.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.str.ActionRunner;

 class FlagToggleListener implements ActionListener
{
    final boolean flag;
    final ProjectWindow owner;
    FlagToggleListener(ProjectWindow owner, boolean flag)
    {
        this.owner = owner;
        this.flag=flag;
    }
    public void actionPerformed(ActionEvent evt)
    {
        ActionRunner.flushLog(flag, false, true);
    }
}
