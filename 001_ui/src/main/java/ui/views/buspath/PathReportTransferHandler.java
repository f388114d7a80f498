/*
 * Copies the lead-selected cell of a report table as plain text and as HTML; copying is the only
 * source action offered.
 */
package ui.views.buspath;

import com.jidesoft.grid.ContextSensitiveTableTransferHandler;
import com.jidesoft.utils.BasicTransferable;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;

import javax.swing.JComponent;
import javax.swing.JTable;

import ui.data.timing.TimingDelay;
import ui.utils.StringUtils2;

class PathReportTransferHandler
    extends ContextSensitiveTableTransferHandler
{
    /**
     * A public entry to the protected createTransferable, for callers outside the table's transfer
     * machinery.
     */
    public Transferable createTransferableFromOutside(JComponent comp) {
        return createTransferable(comp);
    }

    @Override
    public int getSourceActions(JComponent file) {
        return DnDConstants.ACTION_COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent file) {
        Transferable transferable = null;

        if (file instanceof JTable) {
            JTable table = (JTable)file;
            // The lead selections of rows and of columns pick the single cell copied; leads out of
            // range give a null transferable.
            int rowIndex = table.getSelectionModel().getLeadSelectionIndex();
            int colIndex = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();

			if (rowIndex >= 0 && rowIndex < table.getRowCount()
					&& colIndex >= 0 && colIndex < table.getColumnCount()) {
                String text = null;
                Object tableValue = table.getValueAt(rowIndex, colIndex);

                // Logical_Resource cells hold the TimingDelay itself, so its name is copied. Other
                // cells go through the handler's string conversion, falling back to toString when
                // that yields no valid text.
                if (tableValue instanceof TimingDelay) {
                    TimingDelay delayData = (TimingDelay)tableValue;
                    text = delayData.getName();
                } else {
                    text = convertElementToString(table, rowIndex, colIndex,
                            tableValue);
                }

                if (!StringUtils2.isValid(text)) {
                    if (tableValue != null && StringUtils2.isValid(tableValue.toString())) {
                        text = tableValue.toString();
                    }
                }
                // Both flavours carry the same text, with the HTML flavour wrapped in html tags.
                transferable = new BasicTransferable(text, "<html>" + text +
                    "</html>");
            }
        }
        return transferable;
    }
}
