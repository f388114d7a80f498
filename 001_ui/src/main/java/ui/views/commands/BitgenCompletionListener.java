/*
 * Progress callback that starts the owning RunBitgen's generation task once reported progress
 * equals TaskStatus.DONE; every other value is ignored.
 */
package ui.views.commands;

import ui.data.common.TaskStatus;
import ui.frmwork.ProgressListener;

class BitgenCompletionListener
        implements ProgressListener
{
    final RunBitgen action;
    
    BitgenCompletionListener(RunBitgen bitgen)
    {
        this.action = bitgen;
    }
    
    @Override
    public void progressChanged(int d)
    {
        if (d == TaskStatus.DONE) {
            action.startGenerateTask();
        }
    }
}
