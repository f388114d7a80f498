/*
 * Runs the block copy for SystemPasteAction as a framework task. execute copies the target objects
 * into the container of the current design, and setProgress performs the follow-up. The follow-up
 * reads the list that PasteResultHandler filled from copy notifications, positions pasted blocks,
 * refreshes the clipboard and selects the results.
 */
package ui.views.delete;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.views.tabs.ViewManager;
import ui.actions.BlockDesignCommands;
import ui.data.prefs.DataObject;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockObject;
import ui.data.Design;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Task;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project;
import ui.views.ReportView;
import ui.views.schematic.SchematicView;

class PasteTask
        implements Task {

    @Override
    public String getTitle() {
        return "Paste";
    }

    @Override
    public String getMessage() {
        return "Pasting block design objects...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        BlockDesignCommands.copyObjects(owner.host.getProject(), blockType, container, ViewManager.getInstance().getProject().getCurrentDesign(), targets);
    }

    @Override
    public void setProgress(int progress) {
        // The listener is removed before the shared list is read, so no later notification can
        // change it during iteration.
        ConfigRegistry.getInstance().removeListener(resultHandler);
        ReportView activeView = owner.getActiveView();
        // pastePoint stays null when the schematic had no popup point and was 50 pixels or less in
        // a dimension; pasted blocks then keep their positions.
        if (activeView instanceof SchematicView && owner.pastePoint != null) {
            Iterator pastedIt = pastedObjects.iterator();
            do {
                if (!pastedIt.hasNext()) {
                    break;
                }
                DataObject pastedObject = (DataObject) pastedIt.next();
                // Only BlockObject entries are moved, and every one goes to the same point.
                if (pastedObject instanceof BlockObject) {
                    ((SchematicView) activeView).moveInstance((BlockObject) pastedObject, owner.pastePoint);
                }
            } while (true);
        }
        // Cleared so a later paste computes its own point.
        owner.pastePoint = null;
        ViewManager.getInstance().copyToClipboard(targetProject, targets);
        // The task itself is passed as the source of the selection change.
        owner.view.getSelectionModel().setSelection(pastedObjects.iterator(), this);
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    final Design blockType;
    final BlockContainer container;
    final Collection targets;
    final FrameworkListener resultHandler;
    final ArrayList pastedObjects;
    final Project targetProject;
    final SystemPasteAction owner;

    PasteTask(SystemPasteAction action, Design design, BlockContainer blockContainer, Collection objects, FrameworkListener listener, ArrayList results, Project project) {
        owner = action;
        blockType = design;
        container = blockContainer;
        targets = objects;
        resultHandler = listener;
        pastedObjects = results;
        targetProject = project;
    }
}
