/*
 * Copies the cells selected in the listener's table to the system clipboard as tab-separated text,
 * one line for each row that has at least one selected cell.
 */
package ui.views.utilization2;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopySelectionAction implements ActionListener {

    final TableContextMenuListener listener;

    CopySelectionAction(TableContextMenuListener lst) {
        listener = lst;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Every row and column of the table is scanned, so any selection shape works: selected
        // cells in a row are joined with tabs, rows with no selected cell are skipped, and a null
        // cell becomes a single space.
        StringBuilder lines = new StringBuilder();
        StringBuilder line = null;

        int startRow = 0;
        int endRow = listener.table.getRowCount();
        int startCol = 0;
        int endCol = listener.table.getColumnCount();

        // fetch data from the JTable
        boolean firstLine = true;
        for (int i = startRow; i < endRow; i++) {
            line = null;
            for (int j = startCol; j < endCol; j++) {
                if (listener.table.isCellSelected(i, j)) {
                    Object value = listener.table.getValueAt(i, j);
                    if (line == null) {
                        line = new StringBuilder("");
                    } else {
                        line.append('\t');
                    }
                    line.append(value != null ? value.toString() : " ");
                }
            }
            if (line != null) {
                if (!firstLine) {
                    lines.append('\n');
                } else {
                    firstLine = false;
                }
                lines.append(line.toString());
            }
        }
        // Trimming removes leading and trailing whitespace. For example, selected cells (0,0)=a,
        // (0,1)=null and (2,1)=b give a, tab, space, newline, b, while a space from a null first
        // cell would be trimmed away.
        String selection = lines.toString().trim();

        // copy data to the clipboard
        if (selection != null) {
            Clipboard clp = listener.table.getToolkit().getSystemClipboard();
            StringSelection clpText = new StringSelection(selection);
            clp.setContents(clpText, null);
        }
    }
}
