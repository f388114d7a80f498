/*
 * Task that runs the NoC design rule checks on the current design through the command interface,
 * reaching the design handle through the editor's dialog, main window and session. When progress
 * is reported, it marks the checks as run, recomputes all strategies in the QoS panel and repaints
 * its tree table.
 */
package ui.data.coregen.axinoc.qos;

import ui.compatibility.popup.CustomizeIpDialog;
import ui.frmwork.Task;
import ui.frmwork.rsbcmdi;

class RunDrcTask
    implements Task
{
    final RunDrcListener listener;

    RunDrcTask(RunDrcListener rundrclistener)
    {
        listener = rundrclistener;
    }

    @Override
    public boolean isAvailable()
    {
        return false;
    }

    @Override
    public String getTitle()
    {
        return "Run NoC DRCs";
    }

    @Override
    public String getMessage()
    {
        return "Run NoC DRCs";
    }

    @Override
    public void execute()
    {
        // The cast expects the editor's dialog to be a CustomizeIpDialog and fails otherwise.
        rsbcmdi.HRSBTcCommands_noc_runDrc(((CustomizeIpDialog)listener.editor.getContext().getDialog()).getMainWindow().getSession().getDesign().getHandle());
    }

    @Override
    public void setProgress(int i)
    {
        // Any progress call triggers this update, and the progress value itself is ignored.
        listener.editor.drcRun = true;
        listener.editor.qosPanel.recomputeAllStrategies();
        listener.editor.qosPanel.getTreeTable().repaint();
    }

    @Override
    public boolean isFinished()
    {
        return false;
    }

    @Override
    public boolean isIndeterminate()
    {
        return false;
    }
}
