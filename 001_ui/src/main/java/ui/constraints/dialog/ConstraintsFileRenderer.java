/*
 * Draws ConstraintsFileItem entries in AddConstraintsDialog's existing-file combo with the
 * constraints-file icon and the file's bare name.
 */
package ui.constraints.dialog;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Component;

import javax.swing.JList;

import ui.data.design.BlockDesign;
import ui.icons.IconSet;

class ConstraintsFileRenderer extends StyledListCellRenderer {

    final AddConstraintsDialog dialog;

    ConstraintsFileRenderer(AddConstraintsDialog dialog) {

        super();

        this.dialog = dialog;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        Component component =
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        BlockDesign file =
            (value instanceof ConstraintsFileItem) ? ((ConstraintsFileItem)value).getConstraintsFile() : null;

        // The placeholder and any non-item value keep whatever the superclass rendered.
        if (file != null) {
            setIcon(IconSet.CONSTRAINTS_FILE.getIcon());
            // getName drops the directory, so only the last path element is shown.
            setText(file.getFile().getName());
        }

        return component;
    }
}
