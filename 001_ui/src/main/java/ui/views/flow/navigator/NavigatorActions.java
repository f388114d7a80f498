package ui.views.flow.navigator;

import java.util.ArrayList;

import ui.actions3.ActionMenuItem;
import ui.project.Project;
import ui.views.ProjectView;
import ui.views.design.StageEntry;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * The items of the window's "Open Results" menu: one for each analysis design that the window
 * has open (elaborated, synthesized and implemented designs), checked for the one in front; an
 * item brings its design to the front.
 */
public final class NavigatorActions {

    /**
     * The menu lists stages in this order.
     */
    private static final DesignStage[] RESULT_STAGES = {
        DesignStage.RTL_PLANNING, DesignStage.NETLIST_PLANNING, DesignStage.RESULTS_ANALYSIS
    };

    private NavigatorActions() {
    }

    public static ArrayList<ActionMenuItem> collectItems(DialogOwner workspace) {
        ArrayList<ActionMenuItem> items = new ArrayList<>();
        // A null workspace gives an empty list, never null.
        if (workspace == null) {
            return items;
        }
        // The check mark compares by identity with the view in front when the list is built.
        ProjectView current = workspace.getCurrentView();
        for (DesignStage stage : RESULT_STAGES) {
            StageEntry entry = workspace.getStageInfo(stage);
            if (entry == null) {
                continue;
            }
            for (ProjectView view : entry.getViews()) {
                Project design = view.getProjectHolder();
                // Views without a project are left out of the menu.
                if (design == null) {
                    continue;
                }
                ActionMenuItem item = new ActionMenuItem(stage.getDisplayName() + " - " + design.getName(),
                        view == current, null);
                // Each item holds its own view and activates that view when clicked.
                item.addActionListener(e -> workspace.activateView(view));
                items.add(item);
            }
        }
        return items;
    }
}
