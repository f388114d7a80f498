package ui.views.configmode;

import java.util.List;

import ui.data.Design;
import ui.data.device.pins.DeviceConstraint;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;

/**
 * The value to set in a user column of the package pins. When a column is chosen it shows the
 * value that the pins share in that column, and stays empty when their values differ.
 */
class ColumnValueField extends ResourceTextField {

    private static final long serialVersionUID = 1L;

    ColumnValueField(Resource resource) {
        super(resource);
    }

    /** Shows the value of the column common to the pins that the dialog sets (the selected ones). */
    void updateValue(Design design, String columnName) {
        // Stays null when there is no such column or no pin, and the field then shows empty text.
        String common = null;
        if (design != null && columnName != null && design.getSignalTree() != null
                && design.getSignalTree().hasUserCol(design, columnName)) {
            List<DataObject> pins = SetColumnValuesDialog.collectPackagePins(design);
            for (DataObject pin : pins) {
                // Pins that are no DeviceConstraint have no column value to compare and are
                // skipped.
                if (!(pin instanceof DeviceConstraint)) {
                    continue;
                }
                String value = design.getSignalTree().getUserColValue(design, columnName, (DeviceConstraint) pin);
                if (common == null) {
                    common = value;
                } else if (!common.equals(value)) {
                    common = null;
                    break;
                }
            }
        }
        setText(common != null ? common : "");
    }
}
