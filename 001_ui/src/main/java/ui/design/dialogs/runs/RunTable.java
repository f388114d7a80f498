/*
 * Keeps one RunRow per run to create and shows the rows in a single-selection JTable through
 * RowModel, which reads them back through this panel's getRowCount and getRow. Each new row copies
 * the flow, report strategy, constraint set, part and design info of the source run. Its name is
 * made unique against the project's runs and the rows already listed. init must run once before
 * the table is used: it adds the first row and builds the table. After any change to rows, the
 * model must be told (a fire call) so the table stays in step with the list.
 */
package ui.design.dialogs.runs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import ui.data.experiment.Run;
import ui.views.ProjectView;

/**
 * The runs to make from a source run: one row per new run, with its name (editable) and the flow,
 * strategy, constraints and part it takes over from the source run. With multiple, rows can be
 * added and removed; with makeActive, the selected row's run becomes the current run.
 */
public class RunTable extends JPanel {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private final boolean synthesis;
    private final boolean multiple;
    private final boolean makeActive;
    private final Run source;
    private final ArrayList<RunRow> rows = new ArrayList<RunRow>();
    /**
     * RowModel only keeps the owner and reads rows when the table asks, so it can be built while
     * fields are still being set.
     */
    private final RowModel model = new RowModel(this);
    private JTable table;

    public RunTable(ProjectView view, boolean synthesis, boolean multiple, boolean makeActive, Run source) {
        super(new BorderLayout(0, 4));
        this.view = view;
        this.synthesis = synthesis;
        this.multiple = multiple;
        this.makeActive = makeActive;
        this.source = source;
    }

    /** Lays the table out with one row for the source run. */
    public void init() {
        // The row must exist before the table is made, since setRowSelectionInterval(0, 0) throws
        // on a table with no rows.
        addRow();
        table = new JTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setRowSelectionInterval(0, 0);
        add(new JScrollPane(table), BorderLayout.CENTER);
        if (multiple) {
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
            JButton add = new JButton("Add");
            add.addActionListener(e -> {
                addRow();
                // addRow does not notify the model, so the new last row (index size - 1) is
                // announced here.
                model.fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
            });
            JButton remove = new JButton("Remove");
            remove.addActionListener(e -> removeSelectedRow());
            buttons.add(add);
            buttons.add(remove);
            add(buttons, BorderLayout.SOUTH);
        }
    }

    public boolean isSynthesis() {
        return synthesis;
    }

    /** A row named after the source run ("<run>_copy_<n>", the first n not taken). */
    private void addRow() {
        RunRow row = new RunRow(nextName());
        if (source != null) {
            row.flow = source.getFlow();
            row.strategy = source.getReportStrategy();
            row.constraintSet = source.getConstraintSet();
            row.part = source.getPart();
            // parentInfo holds whatever getDesignInfo returns; the row does not check its type.
            row.parentInfo = source.getDesignInfo();
        }
        rows.add(row);
    }

    private String nextName() {
        Set<String> taken = new HashSet<String>();
        if (view != null && view.getProject() != null) {
            for (Run run : view.getProject().getAllRuns()) {
                taken.add(run.getName());
            }
        }
        for (RunRow row : rows) {
            taken.add(row.m_name);
        }
        // Example: source "impl_1" with "impl_1_copy_1" in the project and "impl_1_copy_2" as a
        // row gives "impl_1_copy_3". Edited row names count as taken too.
        String base = (source != null ? source.getName() : "run") + "_copy_";
        int n = 1;
        while (taken.contains(base + n)) {
            n++;
        }
        return base + n;
    }

    private void removeSelectedRow() {
        int index = table.getSelectedRow();
        // Index -1 means nothing is selected. The size check keeps at least one row, so
        // reselecting row 0 below stays valid.
        if (index >= 0 && rows.size() > 1) {
            // Ends any open edit while its row index still points at the row being edited, before
            // the list shifts.
            if (table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
            rows.remove(index);
            model.fireTableDataChanged();
            table.setRowSelectionInterval(0, 0);
        }
    }

    /** The runs to make, with their names as edited. */
    public ArrayList<RunRow> getRunRows() {
        if (table != null && table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        // The list is a copy, but it holds the same RunRow objects the table edits.
        return new ArrayList<RunRow>(rows);
    }

    /** The row whose run becomes the current run: the selected row, or none without makeActive. */
    public RunRow getCurrentRunRow() {
        if (!makeActive || table == null) {
            return null;
        }
        int index = table.getSelectedRow();
        // Guards against a stale selection index after rows change.
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    int getRowCount() {
        return rows.size();
    }

    RunRow getRow(int index) {
        return rows.get(index);
    }

    /** Name (editable), flow, strategy, constraints and part of each row. */
    static class RowModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;
        private static final String[] COLUMNS = {"Name", "Flow", "Strategy", "Constraints", "Part"};

        final RunTable owner;

        RowModel(RunTable owner) {
            this.owner = owner;
        }

        @Override
        public int getRowCount() {
            return owner.getRowCount();
        }

        @Override
        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return COLUMNS[column];
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the name can be edited; the other columns show what was copied from the source
            // run.
            return column == 0;
        }

        @Override
        public Object getValueAt(int rowIndex, int column) {
            RunRow row = owner.getRow(rowIndex);
            switch (column) {
            case 0:
                return row.m_name;
            case 1:
                return row.flow;
            case 2:
                return row.strategy;
            case 3:
                return row.constraintSet;
            default:
                // Column 4 (Part) falls to the default branch.
                return row.part;
            }
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int column) {
            if (column == 0 && value != null) {
                // A blank or duplicate name is accepted here as trimmed; nothing in this class
                // checks it.
                owner.getRow(rowIndex).m_name = value.toString().trim();
            }
        }
    }
}
