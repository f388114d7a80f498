package ui.data.coregen.config;

import javax.swing.DefaultComboBoxModel;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;

/**
 * The values of the combo box of a parameter table cell (see ParamTableCellEditor): a
 * ChoiceParamBinding that the cell editor also reloads itself after it wrote a value.
 */
public class CellEditorModel extends ChoiceParamBinding {

    public CellEditorModel(HACGCJModel model, HACGCGuiParam param, DefaultComboBoxModel comboModel,
            ParamTableCellEditor editor) {
        super(model, param, comboModel, editor);
    }

    /** Whether the values are being loaded into the combo box (see isLoading). */
    public boolean isUpdating() {
        return isLoading();
    }

    /**
     * Loads the values of the parameter again; the cell editor that asks for it is not told, since
     * it reads the values itself.
     */
    @Override
    public void updateFromModel(HACGCJModel model) {
        // The editor is detached for the reload so it is not called back, and it is restored in
        // finally so later refreshes reach it even if this one throws.
        ParamTableCellEditor editor = onRefresh;
        onRefresh = null;
        try {
            refresh(model);
        } finally {
            onRefresh = editor;
        }
    }
}
