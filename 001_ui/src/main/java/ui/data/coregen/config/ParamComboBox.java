package ui.data.coregen.config;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;
import ui.utils.components.grid.cells.StyledComboComponent;

/**
 * The combo box of a parameter table cell of a design whose values are shown, not chosen there:
 * a ParamComboEditor whose chosen value is shown in a label of its own, so the cell can colour it.
 */
public class ParamComboBox extends ParamComboEditor implements StyledComboComponent {

    private static final long serialVersionUID = 1L;

    private final JLabel displayComponent = new JLabel();

    public ParamComboBox(HACGCJModel model, HACGCGuiParam param, Resource resource) {
        super(model, param, resource);
        setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                // Index -1 is the call for the value shown in the closed combo; rows of the open
                // list render as usual.
                if (index >= 0) {
                    return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                }
                // A null value shows as empty text.
                displayComponent.setText(value == null ? "" : value.toString());
                // The label takes the list's font, so the shown value matches the rows.
                displayComponent.setFont(list.getFont());
                // The same label is always returned, so styling set on getDisplayComponent shows
                // in the cell.
                return displayComponent;
            }
        });
    }

    @Override
    public JComponent getDisplayComponent() {
        return displayComponent;
    }
}
