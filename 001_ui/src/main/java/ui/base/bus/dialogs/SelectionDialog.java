package ui.base.bus.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import ui.data.coregen.IpRepository;
import ui.frmwork.resources.Resource;
import ui.views.ContentView;

/**
 * A modal dialog that lists objects in a table, one row each, and lets the user pick one. Made
 * with a view only, it lists the interface definitions of the IP repositories; subclasses say
 * what the choice is for (the message) and act on it in onOk.
 */
public class SelectionDialog extends JDialog {

    /** The table of the rows the dialog offers. */
    public static class SelectionTable extends JTable {

        private final List<SelectionRow> rows;

        SelectionTable(final List<SelectionRow> rows) {
            // The model reads the given list on every call and makes no copy of it; it has one
            // column, the row's text.
            super(new AbstractTableModel() {
                @Override
                public int getRowCount() {
                    return rows.size();
                }

                @Override
                public int getColumnCount() {
                    return 1;
                }

                @Override
                public String getColumnName(int column) {
                    return "Name";
                }

                @Override
                public Object getValueAt(int row, int column) {
                    // Each row shows its toString, which is the name for a DataObject.
                    return rows.get(row).toString();
                }
            });
            this.rows = rows;
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }

        /** The row at the index of the table's view. */
        public SelectionRow getRowAt(int row) {
            // The view index is converted first, so the right row comes back when the table is
            // sorted or filtered.
            return rows.get(convertRowIndexToModel(row));
        }
    }

    /** The panel of the table, scrolled. */
    public static class TablePanel extends JPanel {

        private final SelectionTable table;

        TablePanel(List<SelectionRow> rows) {
            super(new BorderLayout());
            table = new SelectionTable(rows);
            add(new JScrollPane(table), BorderLayout.CENTER);
        }

        public SelectionTable getTable() {
            return table;
        }
    }

    protected final ContentView view;

    protected final TablePanel tablePanel;

    private boolean accepted;

    /** A dialog that offers the interface definitions of the IP repositories. */
    public SelectionDialog(ContentView view) {
        // Offers the interface definitions as the repository gives them at construction.
        this(view, IpRepository.getInterfaceDefinitions());
    }

    /** A dialog that offers the given objects. */
    public SelectionDialog(ContentView view, Collection<?> items) {
        // Application modal, so showDialog blocks until the dialog closes; with no view, the
        // dialog has no owner window.
        super(ownerOf(view), "Select", ModalityType.APPLICATION_MODAL);
        this.view = view;
        List<SelectionRow> rows = new ArrayList<SelectionRow>();
        // A null collection gives an empty table.
        if (items != null) {
            for (Object item : items) {
                rows.add(new SelectionRow(item));
            }
        }
        tablePanel = new TablePanel(rows);
        // Runs inside the constructor, so a subclass's getMessage runs before the subclass's own
        // fields are set and must not rely on them.
        buildContent();
    }

    private static Window ownerOf(ContentView view) {
        return view == null ? null : view.getWindow();
    }

    private void buildContent() {
        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(new JLabel(getMessage()), BorderLayout.NORTH);
        content.add(tablePanel, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> onOk());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> onCancel());
        buttons.add(ok);
        buttons.add(cancel);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        // Enter presses OK.
        getRootPane().setDefaultButton(ok);
        // This fixed size stays unless setPreferredWidth gave a width.
        setSize(420, 360);
    }

    /** The text above the table, saying what the choice is for. */
    protected String getMessage() {
        return "Select an item.";
    }

    /** The help resource of the message, or null. */
    protected Resource getMessageResource() {
        return null;
    }

    /** The width the dialog is shown with (its height as its content needs); 0 for its own width. */
    private int preferredWidth;

    /** Gives the dialog the width (its height stays as its content needs). */
    public void setPreferredWidth(int width) {
        preferredWidth = width;
    }

    /** Shows the dialog and returns when it is closed. */
    public void showDialog() {
        // With a width set, pack first gives the height the content needs, and then the width is
        // forced; otherwise the size from buildContent stays.
        if (preferredWidth > 0) {
            pack();
            setSize(preferredWidth, getHeight());
        }
        // Centred on the owner; with no owner, on the screen.
        setLocationRelativeTo(getOwner());
        // Modal: returns only once the dialog is hidden or disposed.
        setVisible(true);
    }

    /** Closes the dialog, the choice accepted; subclasses act on the chosen row first. */
    public void onOk() {
        // Set before dispose, so the caller sees it once showDialog returns.
        accepted = true;
        dispose();
    }

    public void onCancel() {
        // accepted starts false, so a dialog closed in any way other than onOk also reads as not
        // accepted.
        accepted = false;
        dispose();
    }

    public boolean isAccepted() {
        return accepted;
    }
}
