package ui.data.pblockops;

import java.awt.Component;

import ui.TclConsole;
import ui.actions.PblockCommands2;
import ui.boards.widgets.TaskRunner;
import ui.data.Design;
import ui.data.prefs.Pblock;
import ui.utils.AppEnvironment;
import ui.frmwork.BackgroundTask;

/**
 * A background task to resize a Pblock.
 */
public class PblockResizeTask
        extends BackgroundTask
{
    private Design design;
    private Pblock pblock;
    private PblockChangeRequest changeRequest;
    private Runnable onDone;
    private Component parent;


    /**
     * This method is preferred to the constructor because it confirms that no
     * other background task is active via a dialog if it is needed.
     */
    public static void showResize(Component parent,
                                  Design design,
                                  Pblock p,
                                  PblockChangeRequest req)
    {
        // Same as the five-argument form with no completion callback.
        showResize(parent, design, p, req, null);
    }


    /**
     * This method is preferred to the constructor because it confirms that no
     * other background task is active via a dialog if it is needed.
     */
    public static void showResize(Component parent,
                                  Design design,
                                  Pblock p,
                                  PblockChangeRequest req,
                                  Runnable onDone)
    {
        // If another background task is running, the user is warned and no resize is started, so
        // onDone never runs.
        if (!AppEnvironment.warnIfBackgroundTaskRunning(parent))
        {
            PblockResizeTask task = new PblockResizeTask(parent,
                            design, p, req);
            task.onDone = onDone;
            new TaskRunner(parent, task).start();
        }
    }


    public PblockResizeTask(Component parent,
                            Design design,
                            Pblock p,
                            PblockChangeRequest r)
    {
        this.design = design;
        this.pblock = p;
        this.changeRequest = r;
        this.parent = parent;
    }


    @Override
    public String getTitle()
    {
        return "Resize Pblock";
    }


    @Override
    public String getStatusText()
    {
        return "Resizing pblock";
    }


    @Override
    public void execute()
    {
        super.execute();
        // Tags console output with the parent component while the resize runs; finished resets it
        // to null.
        TclConsole.getInstance().setSource(parent);
        PblockCommands2.resizePblock(design, pblock, changeRequest);
    }


    @Override
    public void finished(int row)
    {
        TclConsole.getInstance().setSource(null);
        super.finished(row);
        // onDone runs after the base class finish, whatever the result code.
        if (onDone != null)
            onDone.run();
    }
}
