package ui.data.coregen.config;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamInfo;
import ui.frmwork.resources.Resource;

/**
 * Edits a text or file parameter of the customizer in a cell of a parameter table: a file chooser for a file-open parameter, a text field for the others. The one editor serves as the renderer and the editor of the cell; it writes its value to
 * the model itself.
 */
public class FileEditor extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {

    private final HACGCGuiParam param;
    private final JComponent editor;

    public FileEditor(HACGCJModel model, HACGCGuiParam param) {
        this.param = param;
        // Only the file-open item type gets a browse button; every other type is edited as plain
        // text.
        this.editor = GuiItemType.HACGC_GUI_FILE_OPEN_DIALOG.equals(param.getItemType()) ? new FileOpenEditor(model, param) : new ParamTextEditor(model, param, (Resource) null);
        // The cell is left transparent so the table's own background and selection colour show
        // through.
        editor.setOpaque(false);
    }

    /** The editor of the cell. */
    public JComponent getEditor() {
        return editor;
    }

    public int getMinWidth() {
        return editor.getPreferredSize().width;
    }

    public int getPreferredHeight() {
        return editor.getPreferredSize().height;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // The renderer and the editor return the same live component, so what the table paints is
        // the editor itself.
        return editor;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        return editor;
    }

    /** The value of the parameter as the model holds it. */
    @Override
    public Object getCellEditorValue() {
        // The value is read from the model, not from the field; a parameter with no info gives "".
        ParamInfo info = param.getParamInfo(param.getName());
        return info == null ? "" : info.getValue();
    }
}
