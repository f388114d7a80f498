/*
 * Asks the user to confirm a RunAction on the given runs, listing them by name. On OK it makes the
 * view's project current and runs the action's Tcl command once per run.
 */
package ui.boards.runs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.boards.widgets.BaseDialog;
import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * Lists the selected runs and, once the user confirms, applies the action to each of them through
 * the Tcl console (e.g. delete_runs), in the project of the view.
 */
public class RunActionDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private final RunAction action;
    private final List<String> runNames = new ArrayList<>();

    public RunActionDialog(ProjectView view, RunAction action, Collection<?> runs) {
        super(view.getOwnerWindow(), action.getTitle());
        this.view = view;
        this.action = action;
        for (Object run : runs) {
            // A DataObject is listed by its name; anything else by its string form.
            runNames.add(run instanceof DataObject ? ((DataObject) run).getName() : String.valueOf(run));
        }
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(new JLabel(action.getQuestion()), BorderLayout.NORTH);
        JList<String> list = new JList<>(runNames.toArray(new String[0]));
        // The list shows between 3 and 8 rows: 2 runs get 3 rows, and 20 runs get 8 rows and a
        // scroll bar.
        list.setVisibleRowCount(Math.min(8, Math.max(3, runNames.size())));
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        return panel;
    }

    @Override
    protected void onOk() {
        super.onOk();
        // The project is set first so that the commands act on the view's project.
        ProjectActions.setCurrentProject(view.getProject());
        for (String name : runNames) {
            // The name is wrapped in braces, so a name with spaces reaches the command as one
            // argument.
            TclConsole.getInstance().execute(action.getCommand() + " {" + name + "}");
        }
    }
}
