package ui.actions3;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.data.experiment.Run;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;

/**
 * Makes the menu items of one run for the flow navigator: the items of the run's context menu,
 * which the navigator relabels for the step it shows, and deleting the run.
 */
public class RunMenuFactory {

    private final ProjectView view;
    private final Run run;
    private final RunContextMenu menu;

    public RunMenuFactory(ProjectView view, Run run) {
        this.view = view;
        this.run = run;
        // All items but Delete come from the run's context menu, built once here, and keep its
        // labels and states.
        this.menu = new RunContextMenu(view, run);
    }

    public MenuItem createLaunchItem() {
        return menu.createLaunchRunsItem();
    }

    public MenuItem createResetItem() {
        return menu.createResetRunsItem();
    }

    public MenuItem createViewLogItem() {
        return menu.createViewLogItem();
    }

    public MenuItem createSettingsItem() {
        return menu.createChangeSettingsItem();
    }

    /** Deletes the run (delete_runs) after asking; not while it runs. */
    public MenuItem createDeleteItem() {
        MenuItem item = new MenuItem("Delete", (Resource) null);
        // The enabled state is fixed when the item is made. It is off while the run is running or
        // the project is read-only.
        item.setEnabled(!run.isRunning() && !view.getProject().isReadOnly());
        item.addActionListener(e -> {
            if (CustomOptionPane.showTypedDialog(view.getOwnerWindow(), "Delete run '" + run.getName() + "' and its results?",
                    "Delete Run", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                // The view's project is made current first, so delete_runs acts on that project's
                // runs.
                ProjectActions.setCurrentProject(view.getProject());
                // The name is braced as one Tcl word, e.g. run r2 gives delete_runs {r2}.
                TclConsole.getInstance().execute("delete_runs {" + run.getName() + "}");
            }
        });
        return item;
    }
}
