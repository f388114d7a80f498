/*
 * Lets the user confirm and then delete partition objects of one kind from the view's selection.
 * The constructor keeps the selected objects the subclass accepts and lists their names under the
 * subclass's question. accept then builds a braced list of those names, which the subclass's
 * buildCommand turns into one Tcl command for the console. accepts runs inside this constructor,
 * before any subclass field is assigned, so it may judge only its argument.
 */
package ui.boards.partition;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.boards.widgets.HelpTitled;
import ui.data.prefs.DataObject;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;

/**
 * Asks before the partition objects of one kind that are selected in the view are deleted, and
 * deletes them with one Tcl command when the user agrees.
 */
abstract class DeletePartitionsDialogBase extends HelpTitled {

    private static final long serialVersionUID = 1L;

    protected final ProjectView view;
    protected final List<DataObject> targets = new ArrayList<DataObject>();

    DeletePartitionsDialogBase(ProjectView view, String title) {
        super(view != null ? view.getMainFrame() : null, title);
        this.view = view;
        if (view != null && view.getSelectionModel() != null) {
            for (Object object : view.getSelectionModel().getSelectedObjects()) {
                if (accepts(object)) {
                    // The cast holds only while accepts admits nothing but DataObject instances.
                    targets.add((DataObject) object);
                }
            }
        }
        JPanel content = new JPanel(new BorderLayout(0, 6));
        content.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        content.add(new JLabel(getQuestion()), BorderLayout.NORTH);
        List<String> names = new ArrayList<String>();
        for (DataObject target : targets) {
            names.add(target.getName());
        }
        JList<String> list = new JList<String>(names.toArray(new String[0]));
        // The visible rows are clamped to 3 to 8: one name shows 3 rows, five show 5, and twenty
        // show 8 with a scroll bar.
        list.setVisibleRowCount(Math.min(8, Math.max(3, names.size())));
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        content.add(createButtonPanel(), BorderLayout.SOUTH);
        setContentPane(content);
    }

    /** Whether the selected object is one this dialog deletes. */
    protected abstract boolean accepts(Object object);

    protected abstract String getQuestion();

    /** The command that deletes the named objects ("{a} {b}"). */
    protected abstract String buildCommand(String names);

    @Override
    public void accept() {
        super.accept();
        // When the selection held nothing of the accepted kind, no command is run.
        if (targets.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (DataObject target : targets) {
            if (names.length() > 0) {
                names.append(' ');
            }
            // Each name is braced so that a name with spaces or brackets stays one Tcl word;
            // targets a and b give "{a} {b}".
            names.append('{').append(target.getName()).append('}');
        }
        if (view != null && view.getProject() != null) {
            // Makes the view's project current so that the command acts on that project.
            ProjectActions.setCurrentProject(view.getProject());
        }
        TclConsole.getInstance().execute(buildCommand(names.toString()));
    }
}
