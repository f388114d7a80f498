package ui.views.cells;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Edits a numeric cell in a text field. The edit ends only on a number (or an empty text, which
 * clears the value); other text marks the field red and keeps it open.
 */
public class NumberEditor extends DefaultCellEditor {

    public NumberEditor() {
        super(new JTextField());
        ((JTextField) editorComponent).setHorizontalAlignment(SwingConstants.TRAILING);
        // A double click starts the edit, so a single click only selects the row.
        setClickCountToStart(2);
    }

    @Override
    public boolean stopCellEditing() {
        JTextField field = (JTextField) editorComponent;
        String text = field.getText().trim();
        if (!text.isEmpty()) {
            try {
                // The text is only checked. The cell receives the field's text, not the parsed
                // number.
                Double.parseDouble(text);
            } catch (NumberFormatException e) {
                field.setBorder(BorderFactory.createLineBorder(Color.red));
                return false;
            }
        }
        // The black border clears the red mark left by an earlier rejected attempt.
        field.setBorder(BorderFactory.createLineBorder(Color.black));
        return super.stopCellEditing();
    }
}
