/*
 * Lists runs side by side in a table inside a dialog that has only an OK button, one row per run
 * under the five headings of COLUMNS. The runs are copied into a new list when the dialog is
 * built, so the rows follow the list as it was then.
 */
package ui.experiment.table;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.data.experiment.Run;
import ui.views.ProjectView;

/**
 * Shows the details of runs side by side, one row a run: name, status, part, constraints and run
 * directory.
 */
public class RunDetailsDialog extends BaseDialog {

    private static final String[] COLUMNS = { "Name", "Status", "Part", "Constraints", "Run Directory" };

    private final List<Run> runs;

    public RunDetailsDialog(ProjectView view, List<Run> runs) {
        super(view.getMainFrame(), "Run Details", DialogOption.OK_OPTION);
        this.runs = new ArrayList<>(runs);
        init();
    }

    @Override
    protected Component createContentPanel() {
        DefaultTableModel model = new DefaultTableModel(COLUMNS, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // No cell can be edited, so the table only displays the runs.
                return false;
            }
        };
        for (Run run : runs) {
            // A run with no state or no part gets empty text in that cell; the constraint set name
            // and run directory go in as they are.
            model.addRow(new Object[] {
                run.getName(),
                run.getState() != null ? String.valueOf(run.getState()) : "",
                run.getPart() != null ? run.getPart().getName() : "",
                run.getConstraintSetName(),
                run.getRunDirectory()
            });
        }
        JTable table = new JTable(model);
        JScrollPane scroll = new JScrollPane(table);
        // The width is fixed at 600 and the height grows 20 pixels per run from 60, capped at 400:
        // 5 runs give 160, 17 runs reach 400, and 20 runs would give 460 but stay at 400, so the
        // table scrolls.
        scroll.setPreferredSize(new Dimension(600, Math.min(400, 60 + 20 * runs.size())));
        return scroll;
    }
}
