package ui.boards;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.TclConsole;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.ListEditor;
import ui.frmwork.resources.Resource;
import ui.utils.TclList;

/**
 * Edits the directories where board files are looked for (the board.repoPaths parameter); the
 * boards found there are offered when a board is chosen.
 */
public class BoardRepositoryDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private static final String PARAMETER = "board.repoPaths";

    private final Object project;
    private ListEditor pathsEditor;

    /** @param project the project the boards are chosen for, or null */
    public BoardRepositoryDialog(Component parent, Object project) {
        super(parent, "Board Repositories");
        this.project = project;
        initDialog();
    }

    /** The directories set now (get_param board.repoPaths). */
    static List<String> readPaths() {
        List<String> paths = new ArrayList<String>();
        TclConsole console = TclConsole.getInstance();
        // A failed get_param leaves the list empty.
        if (console.execute("get_param " + PARAMETER) == 0) {
            String result = console.getTclResult();
            if (result != null) {
                try {
                    for (String path : TclList.parseList(result)) {
                        if (!path.isEmpty()) {
                            // Empty items are skipped, and braces left in an item are dropped.
                            paths.add(path.replace("{", "").replace("}", ""));
                        }
                    }
                } catch (Exception e) {
                    // an unmatched brace: the directories read so far are kept
                }
            }
        }
        return paths;
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(new JLabel("Directories searched for board files:"), BorderLayout.NORTH);
        pathsEditor = new ListEditor(this, "Choose Board Repository Directories", (Resource) null, null, true);
        pathsEditor.setItems(readPaths());
        panel.add(pathsEditor, BorderLayout.CENTER);
        return panel;
    }

    @Override
    protected void onOk() {
        super.onOk();
        StringBuilder list = new StringBuilder();
        for (String path : pathsEditor.getItems()) {
            // Each path is braced so that spaces stay in one item, with backslashes turned to "/":
            // C:\b d becomes {C:/b d}. With no items the command sets [list], an empty list.
            list.append(" {").append(path.replace('\\', '/')).append('}');
        }
        TclConsole.getInstance().execute("set_param " + PARAMETER + " [list" + list + "]");
    }
}
