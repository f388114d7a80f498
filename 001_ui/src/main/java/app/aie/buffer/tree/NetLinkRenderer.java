/*
 * JIDE calls both the create and the configure hooks for each row it paints or edits, and each
 * refreshes the single shared selectedObject field. A click therefore acts on the row that was
 * processed last, which is the edited cell when the link is clicked.
 */
package app.aie.buffer.tree;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import app.connection.AieBuffer;
import ui.data.prefs.DataObject;
import ui.utils.clickbutton.ClickDelayButton;

/**
 * Hyperlink-style renderer/editor used for the {@code Net} column.
 * Remembers the net of the buffer in the rendered row so that clicking the
 * link selects that net in the session.
 */
public class NetLinkRenderer extends HyperlinkTableCellEditorRenderer {
    /**
     * Written only by updateSelection and read by NetLinkAction. It is not cleared for rows that
     * are not port rows, so it keeps the previous value.
     */
    public DataObject selectedObject;
    final BufferTablePanel2 outer;

    public NetLinkRenderer(BufferTablePanel2 bufferTablePanel) {
        outer = bufferTablePanel;
        this.setActionListener(new NetLinkAction(this,bufferTablePanel));
    }

    /**
     * Only PortTreeRow rows in model column 3 update the field. The cast holds because
     * PortTreeRow's source row is its AieBuffer.
     */
    private void updateSelection(int row, int column) {
        if (outer.treeTable.getRowAt(row) instanceof PortTreeRow) {
            AieBuffer net = (AieBuffer) ((PortTreeRow) outer.treeTable.getRowAt(row)).getSourceRow();
            // The view column is converted to the model column, so the match still holds after the
            // user reorders columns.
            if (outer.treeTable.convertColumnIndexToModel(column) == 3) {
                selectedObject = net.getConnection();
            }
        }
    }

    @Override
    public Component createTableCellEditorRendererComponent(JTable table,
                                                            int row, int column) {
        updateSelection(row, column);
        // A new left-aligned ClickDelayButton is returned for each create call.
        return new ClickDelayButton(SwingConstants.LEFT);
    }

    @Override
    public void configureTableCellEditorRendererComponent(JTable table,
                                                          Component component, boolean isSelected, Object value,
                                                          boolean hasFocus, boolean isEditing, int row, int column) {
        // The selection is updated before delegating to the base configuration.
        updateSelection(row, column);
        super.configureTableCellEditorRendererComponent(table, component,
                isSelected, value, hasFocus, isEditing, row, column);
    }
}
