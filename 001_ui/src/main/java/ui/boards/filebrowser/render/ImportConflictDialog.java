package ui.boards.filebrowser.render;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.boards.widgets.BaseDialog;
import ui.data.design.SourceSet;

/**
 * Warns that some of the sources being imported conflict with files already in the project (the
 * imported copies would overwrite them), lists the sources, and lets the user go on or stop.
 */
public class ImportConflictDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final SourceSet sources;

    public ImportConflictDialog(Component parent, SourceSet sources) {
        super(parent, "Import Conflicts");
        this.sources = sources;
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(new JLabel("<html>Some of the sources being imported conflict with files already in the project.<br>"
                + "Importing them will overwrite those files. Do you want to continue?</html>"), BorderLayout.NORTH);
        List<String> names = new ArrayList<String>();
        // No sources, or a set without files, gives an empty list instead of failing.
        if (sources != null && sources.getFiles() != null) {
            for (Object file : sources.getFiles()) {
                // Each file is shown in its string form, whatever its type.
                names.add(String.valueOf(file));
            }
        }
        JList<String> list = new JList<String>(names.toArray(new String[0]));
        // Between 3 and 10 rows are visible: 1 file still takes 3 rows, and 25 files take 10 and
        // scroll.
        list.setVisibleRowCount(Math.min(10, Math.max(3, names.size())));
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        return panel;
    }
}
