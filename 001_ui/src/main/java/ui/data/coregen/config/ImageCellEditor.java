/*
 * Shows one image parameter as a table cell. A single ImagePanel, built from the model and the
 * image parameter, is returned both as the renderer component and as the cell value. No editor
 * component is offered. The minimum cell size follows the pixel size of the panel's image.
 */
package ui.data.coregen.config;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.xpeguajni.XPG_GuiImage;
import ui.xpeguajni.XPG_JModel;

public class ImageCellEditor extends AbstractCellEditor 
        implements TableCellEditor, TableCellRenderer {
    
    ImagePanel imagePanel;

    public ImageCellEditor(final XPG_JModel model, final XPG_GuiImage param) {
        imagePanel = new ImagePanel(model, param);
        // A null background makes the panel take its parent's background, so the cell blends into
        // the table.
        imagePanel.setBackground(null);
    }

    public Component getTableCellRendererComponent(final JTable table,
            final Object value, final boolean isSelected, final boolean hasFocus,
            final int row, final int column) {
        return imagePanel;
    }
    
    /**
     * Width and height come straight from the panel's image, so a larger image gives a larger
     * minimum cell.
     */
    public int getMinWidth() {
        return imagePanel.getImage().getWidth();
    }

    public int getMinHeight() {
        return imagePanel.getImage().getHeight();
    }

    // The image is only rendered, it has no editor component
    public Component getTableCellEditorComponent(final JTable table,
            final Object value, final boolean isSelected, final int row,
            final int column) {
        return null;
    }

    public Object getCellEditorValue() {
        return imagePanel;
    }
    
    public ImagePanel getEditor() {
        return imagePanel;
    }
}
