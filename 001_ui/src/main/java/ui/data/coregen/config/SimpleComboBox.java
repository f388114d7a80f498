package ui.data.coregen.config;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.utils.components.grid.cells.StyledComboComponent;

/**
 * The combo box of a parameter table cell: the chosen value is shown in a label of its own, so the
 * cell can colour it (red while the parameter is not valid).
 */
public class SimpleComboBox extends JComboBox implements StyledComboComponent {

    private static final long serialVersionUID = 1L;

    /**
     * One label is reused for every display of the chosen value. It is the component
     * getDisplayComponent hands to the cell for colouring.
     */
    private final JLabel displayComponent = new JLabel();

    public SimpleComboBox() {
        setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                // Rows of the popup list (index 0 and up) keep the default rendering.
                if (index >= 0) {
                    return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                }
                // index -1 is the value shown in the box itself
                displayComponent.setText(value == null ? "" : value.toString());
                // This uses the list's font so the box matches its popup.
                displayComponent.setFont(list.getFont());
                return displayComponent;
            }
        });
    }

    @Override
    public JComponent getDisplayComponent() {
        return displayComponent;
    }
}
