package ui.data.pblockops;

import java.util.ArrayList;
import java.util.Iterator;

import ui.ConsoleView;
import ui.TclConsole;
import ui.actions.PblockCommands2;
import ui.data.prefs.Pblock;
import ui.views.fededitor.BaseEditor;
import ui.frmwork.BackgroundTask;

/**
 * Background task that applies the move agent's change requests, one resize per pblock, then shows
 * the changed pblocks in the properties view.
 */
class MoveResizeTask extends BackgroundTask
{
    /**
     * The pblock movement agent initiating this task.
     */
    final PblockMoveAgent agent;


    /**
     * The originating editor from which the move / resize was started.
     */
    final BaseEditor sourceView;


    /**
     * The number of pblocks in {@link #changeRequests}.
     */
    final int changeCount;


    final ConsoleView selection;


    /**
     * The change requests defined by the user.
     */
    final PblockChangeRequest[] changeRequests;


    /**
     * The names of pblocks that need to be resized. This list is assembled as
     * the move / resize initiates. It is then used to update the properties
     * view.
     */
    final ArrayList changedNames;


    MoveResizeTask(PblockMoveAgent a,
                   BaseEditor view,
                   int changeCount,
                   ConsoleView select,
                   PblockChangeRequest[] changeRequests,
                   ArrayList changedNames)
    {
        super();

        agent = a;
        sourceView = view;
        this.changeCount = changeCount;
        selection = select;
        this.changeRequests = changeRequests;
        this.changedNames = changedNames;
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

        TclConsole.getInstance().setSource(sourceView);
        // Two or more changes are grouped so they run as one command group; a single change runs
        // without a group.
        if (changeCount > 1)
        {
            selection.beginGroup(agent.design.getDisplayName(),
                    agent.design.getProject());
        }

        for (int k = 0; k < changeCount; ++k)
        {
            // Entries were packed by skipping empty requests, so each request names its own pblock.
            Pblock p = changeRequests[k].getPblock();
            PblockChangeRequest req = changeRequests[k];

            if ((req.getAdditionCount() != 0) || (req.getRemovalCount() != 0)
                    || (req.getMoveCount() != 0)
                    || (req.getResizeCount() != 0))
            {
                changedNames.add(p.getName());
                PblockCommands2.resizePblock(agent
                        .design,
                        p, req);
            }
        }

        if (changeCount > 1)
            selection.endGroup();
    }


    @Override
    public void finished(int successful)
    {
        ArrayList toProps = new ArrayList();
        // Pblocks are looked up again by name, since a resize may have replaced or removed them;
        // names with no match are left out.
        Iterator it = changedNames.iterator();
        while (it.hasNext())
        {
            String name = (String) it.next();
            Pblock p = agent.design.findPblock(name);
            if (p != null)
                toProps.add(p);
        }

        if (toProps.size() > 0)
        {
            agent.design.getProject()
                    .getPropertiesView()
                    .setObjects(toProps.iterator(), this);
        }

        // Clears the console source set in execute, before the base class finishes.
        TclConsole.getInstance().setSource(null);
        super.finished(successful);
    }
}
