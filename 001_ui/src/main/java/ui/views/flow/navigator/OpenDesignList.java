package ui.views.flow.navigator;

import java.util.ArrayList;

import ui.actions3.MenuItem;
import ui.data.experiment.Run;
import ui.project.Project;
import ui.project.Project2;
import ui.views.workspace.DialogOwner;

/**
 * The items of the "Open Implemented Design" menu of the flow navigator: one for each
 * implementation run of the project that completed, which opens (or brings to the front) the
 * implemented design of the run.
 */
final class OpenDesignList {

    private OpenDesignList() {
    }

    static ArrayList<MenuItem> listOpenDesigns(DialogOwner workspace) {
        ArrayList<MenuItem> items = new ArrayList<>();
        // The workspace must not be null. With no project, the list is empty.
        Project2 project = workspace.getCurrentProject();
        if (project == null) {
            return items;
        }
        for (Run run : project.getAllRuns()) {
            // Only implementation runs that are done get an item.
            if (!run.isImplementation() || !run.isDone()) {
                continue;
            }
            // The cast chooses the MenuItem constructor that takes a Resource.
            MenuItem item = new MenuItem(run.getName(), (ui.frmwork.resources.Resource) null);
            item.addActionListener(e -> {
                // The design is looked up on click, not when the menu is built. If none is found,
                // the click does nothing.
                Project design = project.findDesignForRun(run);
                if (design != null) {
                    workspace.setActiveDesign(design);
                }
            });
            items.add(item);
        }
        return items;
    }
}
