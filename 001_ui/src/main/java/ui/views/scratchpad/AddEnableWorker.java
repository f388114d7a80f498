/*
 * Checks off the event thread whether the current selection can be added, then updates the add and
 * remove actions. The constructor copies the selected objects and creates a cancel token.
 * doInBackground passes both to ScratchPadView.checkAddable, and done, which runs on the event
 * thread, applies the result. cancel signals the token before interrupting the worker.
 */
package ui.views.scratchpad;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.Action;
import javax.swing.SwingWorker;

import ui.data.prefs.CellSelection;
import ui.data.netlist.CancelToken;

class AddEnableWorker extends SwingWorker<Boolean, Void> {
    private Set<Object> nodes;
    private CancelToken cancelToken;
    final ScratchPadView owner;

    public AddEnableWorker(ScratchPadView owner, CellSelection sel) {
        this.owner = owner;
        // The copy fixes the set being checked, so selection changes made during the check don't
        // reach it.
        nodes = new HashSet<Object>(sel.getSelectedObjects());
        cancelToken = new CancelToken();
    }

    @Override
    protected Boolean doInBackground() throws InterruptedException {
        try {
            return ScratchPadView.checkAddable(owner, nodes, cancelToken);
        } finally {
            // wait until an interrupted task has finished
            while (cancelToken.isInterrupted() && !cancelToken.isFinished()) {
                Thread.sleep(200);
            }
        }
    }

    public void cancel() {
        cancelToken.requestCancel();
        cancel(true);
    }

    @Override
    public void done() {
        try {
            // After cancel, get throws CancellationException, and if checkAddable failed it throws
            // ExecutionException; both are caught below and leave both actions as they were.
            boolean enable = get();
            Action act = owner.getActionFactory().getActionSource("eco.add").getAction();
            act.setEnabled(enable);
            // The remove action follows the tree table's rows, not the background result.
            boolean removable = owner.treeTable.hasRemovableRows();
            act = owner.getActionFactory().getActionSource("eco.remove").getAction();
            act.setEnabled(removable);
        } catch (InterruptedException ex) {
            // ignored
        } catch (ExecutionException ex) {
            // ignored
        } catch (CancellationException ex) {
            // ignored
        }
    }
}
