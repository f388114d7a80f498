/*
 * Background task that performs the deletion behind the unmap address segment command. It holds
 * the address paths and segments chosen by the action. Following
 * AppEnvironment.isAddressEditorNew, execute deletes either the master segments of the assigned
 * paths or the segments themselves. Progress is reported as indeterminate, and onFinished does
 * nothing.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.actions.BlockDesignCommands;
import ui.data.addr.Connection2;
import ui.frmwork.Task;
import ui.utils.AppEnvironment;

class UnmapAddressSegmentTask implements Task {

    final UnmapAddressSegmentAction owner;
    final Collection segmentPaths, segments;

    UnmapAddressSegmentTask(UnmapAddressSegmentAction owner, Collection paths, Collection segments) {
        this.owner = owner;
        segmentPaths = paths;
        this.segments = segments;
    }

    @Override
    public String getTitle() {
        return "Unmap Address Segment";
    }

    @Override
    public String getMessage() {
        return "Unmapping address segment...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        if (AppEnvironment.isAddressEditorNew()) {
            Collection contents = new ArrayList();
            // Only assigned paths contribute their master segment. For example, if two paths are
            // selected and one is assigned, one segment is deleted.
            for (Iterator it = segmentPaths.iterator(); it.hasNext();) {
                Connection2 segPath = (Connection2) it.next();
                if (segPath.isAssigned()) {
                    contents.add(segPath.getMasterSegment());
                }
            }
            BlockDesignCommands.deleteObjects(owner.designView.getProject(), owner.designView.getBlockDesign(),
                    contents);
        } else {
            // Otherwise the selected segments are deleted as given.
            BlockDesignCommands.deleteObjects(owner.designView.getProject(), owner.designView.getBlockDesign(),
                    segments);
        }
    }

    @Override
    public void onFinished(int status) {
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}
