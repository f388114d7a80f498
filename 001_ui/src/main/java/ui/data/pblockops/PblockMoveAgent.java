/*
 * Drives an interactive move or resize of one or more pblocks through a native move agent created
 * for the design. Callers feed it pblocks and tile rectangles, start the move, and then ask
 * whether a step is allowed, why it failed, and for outlines. resolveMoveConflicts then goes
 * through each moving pblock and asks the native agent for its change request. It may show a
 * grid-type dialog and a location-constraint dialog, then packs the non-empty requests into a
 * MoveResizeTask that applies them in the background. Cancelling either dialog ends the operation
 * before any task is created.
 */
package ui.data.pblockops;

import java.awt.Component;
import java.util.ArrayList;

import ui.ConsoleView;
import ui.TclConsole;
import ui.boards.properties.ConstraintChoiceDialog;
import ui.boards.properties.GridConfirmDialog;
import ui.boards.properties.GridPropertySet;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DesignData;
import ui.data.prefs.Pblock;
import ui.data.common.DiagramDialog;
import ui.data.common.NativeHandle;
import ui.resources.MainMenuMgr;
import ui.utils.AppEnvironment;
import ui.views.fededitor.BaseEditor;

public class PblockMoveAgent extends NativeHandle
{
    /**
     * The design that owns the pblock(s) being moved.
     */
    DesignData design;


    /**
     * design is kept because MoveResizeTask reads agent.design to run the resize commands and to
     * refresh the properties view.
     */
    public PblockMoveAgent(DesignData d)
    {
        super(pblockopsi.new_MoveAgent(d.getNativePtr()), true);

        design = d;
    }


    @Override
    public void deleteNative()
    {
        pblockopsi.delete_MoveAgent(nativePtr);
    }


    public void addPblock(Pblock p)
    {
        pblockopsi.MoveAgent_addPblock(nativePtr, p.getNativePtr());
    }


    public void addTileRectangle(Pblock p,
                                 DiagramDialog tr)
    {
        pblockopsi.MoveAgent_addTileRectangle(nativePtr, tr.getNativePtr(), p.getNativePtr());
    }


    public void startMove()
    {
        pblockopsi.MoveAgent_startMove(nativePtr);
    }


    public void setLocCheckingMode(boolean b)
    {
        pblockopsi.MoveAgent_setLocCheckingMode(nativePtr, b);
    }


    public boolean canMove(short dirX,
                           short dirY,
                           short deltaX,
                           short deltaY)
    {
        return pblockopsi.MoveAgent_canMove(nativePtr, dirX, dirY, deltaX, deltaY);
    }


    public int getLocCount(Pblock b)
    {
        return pblockopsi.MoveAgent_getLocCount(nativePtr, b.getNativePtr());
    }


    public String getFailureReason()
    {
        return pblockopsi.MoveAgent_getFailureReason(nativePtr);
    }


    public void constructOutline(Outline outline,
                                 boolean fwd,
                                 boolean xRoom)
    {
        pblockopsi.MoveAgent_constructOutline(nativePtr, outline.getNativePtr(), fwd,
                xRoom);
    }


    public void constructOutlineOfPblock(Pblock fp,
                                         Outline outline)
    {
        pblockopsi.MoveAgent_constructOutlineOfPblock(nativePtr, fp.getNativePtr(),
                outline.getNativePtr());
    }


    public int getMovingPblockCount()
    {
        return pblockopsi.MoveAgent_getMovingPblockCount(nativePtr);
    }


    /**
     * A zero native pointer means there is no pblock at that index and is returned as null;
     * otherwise each call creates a new Pblock wrapper.
     */
    public Pblock getMovingPblockAt(int i)
    {
        long res = pblockopsi.MoveAgent_getMovingPblockAt(nativePtr, i);
        if (res == 0)
            return null;

        return new Pblock(res);
    }


    /**
     * Fills r in place. resolveMoveConflicts passes minimize as true when specific placement is
     * off or isSelected holds, and again after the grid dialog chose a clock region or changed the
     * mask.
     */
    private void getChangeRequests(Pblock p,
                                   PblockChangeRequest r,
                                   boolean minimize)
    {
        pblockopsi.MoveAgent_getChangeRequests(nativePtr, p.getNativePtr(), r.getNativePtr(),
                minimize);
    }


    public long getEnclosedGridTypeMask(Pblock p)
    {
        return pblockopsi.MoveAgent_getEnclosedGridTypeMask(nativePtr, p.getNativePtr());
    }


    public boolean anyNewRectCanBeClockRegion(Pblock p)
    {
        return pblockopsi.MoveAgent_anyNewRectCanBeClockRegion(nativePtr,
                p.getNativePtr());
    }


    public boolean anyNewRectCannotBeClockRegion(Pblock p)
    {
        return pblockopsi.MoveAgent_anyNewRectCannotBeClockRegion(nativePtr,
                p.getNativePtr());
    }


    public long siteGridSetForRectsThatCannotBeClockRegionRanges(Pblock p)
    {
        return pblockopsi
                .MoveAgent_siteGridSetForRectsThatCannotBeClockRegionRanges(
                        nativePtr, p.getNativePtr());
    }


    /**
     * @param originatingFrame The editor in which this move was initiated. Will
     *            be the parent dialog for any pop-ups etc.
     */
    public void resolveMoveConflicts(BaseEditor originatingFrame,
                                     boolean allowSpecificPlacement)
    {
        // Number of non-empty requests packed at the front of changeRequests; the array has
        // movingCount slots, but only the first count are filled.
        int count = 0;

        int movingCount = getMovingPblockCount();
        // Passed to MoveResizeTask, which groups the commands on it when more than one pblock
        // changes.
        ConsoleView sel = (ConsoleView) TclConsole.getInstance();
        String dialogTitle = "Move";

        PblockChangeRequest[] changeRequests =
                new PblockChangeRequest[movingCount];

        for (int i = 0; i < movingCount; ++i)
        {
            Pblock p = getMovingPblockAt(i);
            boolean handled = false;

            // isSelected holds only when the pblock has a clock region, has no SLR region, and no
            // new rectangle is unable to be a clock region; when it holds, the grid dialog is
            // skipped.
            boolean isSelected =
                    p.hasClockRegion() && !p.hasSlrRegion();
            boolean anyRectCanBeClockRegion =
                    anyNewRectCanBeClockRegion(p);
            boolean anyRectCannotBeClockRegion =
                    anyNewRectCannotBeClockRegion(p);
            if (anyRectCannotBeClockRegion)
                isSelected = false;

            PblockChangeRequest req =
                    new PblockChangeRequest(design, p);

            // Example: with allowSpecificPlacement false, minimize is true and the dialog block
            // below is skipped, so the allowed mask becomes the enabled mask.
            getChangeRequests(p, req, !allowSpecificPlacement || isSelected);

            long existingGridMask = p.getGridTypeMask(design);
            long wantedMask = req.getRequiredGridMask();
            long newMask =
                    p.getEnabledGridMask(design);

            // The dialog opens when specific placement is allowed, the pblock is not isSelected,
            // and either some wanted grid type is not enabled or a rectangle can be a clock
            // region. Example: wantedMask 0b1010 with newMask 0b0010 gives 0b1010 & ~0b0010 =
            // 0b1000, which is nonzero, so the dialog opens.
            if (allowSpecificPlacement && (((wantedMask & ~newMask) != 0)
                    || anyRectCanBeClockRegion)
                    && !isSelected)
            {
                GridPropertySet resolutionSet = new GridPropertySet();

                resolutionSet.setRequiredMask(wantedMask);
                long implied =
                        design.getImpliedGridMask(p);
                implied &= ~newMask;
                resolutionSet.setImpliedMask(implied);

                resolutionSet.setDesign(design);

                String msg;
                if (anyRectCanBeClockRegion)
                {
                    resolutionSet.addOption("CLOCKREGION", null);
                    msg = "Constrain pblock " + p.getName()
                            + " to clockregion";

                    // Example: with a clock-region rectangle, a nonzero wantedMask and no
                    // rectangle that cannot be a clock region, the question reads "Constrain
                    // pblock NAME to clockregion OR add additional resource types?"
                    if (wantedMask != 0)
                    {
                        msg += ((anyRectCannotBeClockRegion)
                                ? " where possible AND"
                                : " OR") + " add additional resource types";
                    }
                    msg += "?";

                    resolutionSet
                            .setNonClockRegionMask(siteGridSetForRectsThatCannotBeClockRegionRanges(
                                    p));
                }
                else
                {
                    msg = "New position of pblock " + p.getName()
                            + " encloses disabled resource types."
                            + " Which should be enabled?";
                }

                GridConfirmDialog confirmResolve =
                        new GridConfirmDialog(originatingFrame, dialogTitle,
                                msg, resolutionSet.createPanel("Grids", true));
                confirmResolve.showDialog();

                // Cancel returns at once and no task is built, so requests already packed for
                // earlier pblocks are dropped.
                if (!confirmResolve.isOK())
                    return;

                if (resolutionSet.isClockRegionChosen())
                {
                    req = new PblockChangeRequest(design, p);
                    getChangeRequests(p, req, true);
                }

                if (resolutionSet.isMaskChanged())
                {
                    req = new PblockChangeRequest(design, p);
                    getChangeRequests(p, req, true);
                }

                // The allowed mask adds the user's selection to the pblock's existing types, and
                // wanted types left unselected are disabled on the pblock. Example: wantedMask
                // 0b1010 with selection 0b1000 disables 0b0010.
                req.setAllowedGridMask(existingGridMask | resolutionSet.getSelectedMask());
                p.setDisabledGridMask(design, wantedMask & ~resolutionSet.getSelectedMask());

                handled = true;
            }

            if (!handled)
            {
                // Without the dialog, the allowed mask is the enabled mask.
                req.setAllowedGridMask(newMask);
            }

            // Requests with no additions, removals, moves or resizes are not packed, so
            // MoveResizeTask can take each request's pblock from the request itself.
            if (!((req.getAdditionCount() == 0) && (req.getRemovalCount() == 0)
                    && (req.getMoveCount() == 0) && (req.getResizeCount() == 0)))
            {
                boolean isFine = true;
                // The location dialog is only considered when the agent reports location
                // constraints on this pblock; a false result aborts the whole resolve.
                if (getLocCount(p) > 0)
                {
                    isFine = confirmLocationConstraints(originatingFrame, p,
                            req);
                }

                if (isFine)
                    changeRequests[count++] = req;
                else
                    return;
            }
        }

        int movCount = count;

        final MoveResizeTask t = new MoveResizeTask(this,
                originatingFrame, movCount, sel, changeRequests,
                new ArrayList());

        // The task starts only when warnIfBackgroundTaskRunning returns false; otherwise the
        // prepared requests are not applied.
        if (!AppEnvironment.warnIfBackgroundTaskRunning(originatingFrame))
            new TaskRunner(originatingFrame, t).start();
    }


    protected boolean confirmLocationConstraints(Component topDialog,
                                                 Pblock p,
                                                 PblockChangeRequest req)
    {
        // With no affected location constraints, the default action is set without asking.
        if (req.getAffectedLocCount() == 0)
        {
            req.setLocAction(PblockChangeRequest.DEFAULT_LOC_ACTION);
            return true;
        }

        // When every constraint can move, the dialog offers moving all, moving only unfixed ones,
        // or leaving them; otherwise it offers leaving or clearing them, and null texts are passed
        // for the options that do not apply. moveUnfixed is always true here, so the unfixed
        // option depends on allSucceed alone.
        boolean allSucceed = req.getFailureCount() == 0;

        boolean moveUnfixed = true;

        String msg1 =
                (allSucceed ? "There are "
                        : "Cannot move some of the ")
                                + "location constraints within moving site ranges of "
                                + p.getName() + ". What should happen to them?";
        String msg2 = "Move location constraints with the pblock site ranges";
        String msg3 =
                "Move unfixed location constraints with the pblock site ranges"
                        + " and leave user-placed (fixed) logic";
        String msg4 = "Leave all location constraints in their current position";
        String msg5 = "Clear all location constraints";

        ConstraintChoiceDialog ccd =
                new ConstraintChoiceDialog(topDialog, msg1,
                        (allSucceed ? msg2
                                : null),
                        MainMenuMgr.MoveAgent_MOVE_LOCATION_CONSTRAINTS_WITH_PBLOCK,
                        (allSucceed && moveUnfixed ? msg3
                                : null),
                        MainMenuMgr.MoveAgent_MOVE_UNFIXED_LOCATION_CONSTRAINTS_WITH,
                        msg4,
                        MainMenuMgr.MoveAgent_LEAVE_ALL_LOCATION_CONSTRAINTS_IN_THEIR,
                        null, null, null, null, null, null,
                        (allSucceed ? null
                                : msg5),
                        MainMenuMgr.MoveAgent_CLEAR_ALL_LOCATION_CONSTRAINTS);

        ccd.showDialog();

        // The selection is stored on req even if the dialog is cancelled; in that case the caller
        // discards the request, since it returns on false.
        req.setLocAction(ccd.getSelection());

        return ccd.isOK();
    }
}
