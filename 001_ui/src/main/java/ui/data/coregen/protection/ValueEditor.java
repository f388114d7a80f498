package ui.data.coregen.protection;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Editor of one value of a segment: a combo box for a column of choices, else a text field. The
 * value is kept here; when the user changes it, the change is handed to the owner's callback.
 */
public class ValueEditor {

    /**
     * A null value given to the constructor takes the column's default.
     */
    private final SegmentConfig config;
    private final Runnable onChange;
    private String value;
    private JComponent editor;

    /**
     * An editor of the value in the column; onChange (may be null) runs after the user changed it.
     */
    public ValueEditor(SegmentConfig config, String value, Runnable onChange) {
        this.config = config;
        this.value = value == null ? config.getDefaultValue() : value;
        this.onChange = onChange;
    }

    public SegmentConfig getConfig() {
        return config;
    }

    public String getValue() {
        return value;
    }

    /** Sets the value; the owner is told when it differs from the one kept. */
    public void setValue(String newValue) {
        // Null is ignored, and an equal value is ignored, so showValue below can set the combo's
        // selection or the field's text without the combo's listener calling back into a second
        // onChange.
        if (newValue == null || newValue.equals(value)) {
            return;
        }
        value = newValue;
        showValue();
        if (onChange != null) {
            onChange.run();
        }
    }

    /** Why the value does not suit its column; null when it does. */
    public String getError() {
        return config.check(value);
    }

    /** The component that edits the value, made on first use. */
    public JComponent getEditor() {
        if (editor == null) {
            editor = createEditor();
            // Before the component exists, setValue only stores the value; this shows the stored
            // value and its colour once it does.
            showValue();
        }
        return editor;
    }

    private JComponent createEditor() {
        if (config.hasChoices()) {
            final JComboBox<String> combo = new JComboBox<String>(config.getChoices());
            combo.setName(config.getTitle());
            combo.addActionListener(e -> {
                Object selected = combo.getSelectedItem();
                // A combo with nothing selected gives null, which leaves the value as it is.
                if (selected != null) {
                    setValue(selected.toString());
                }
            });
            return combo;
        }
        final JTextField field = new JTextField();
        field.setName(config.getTitle());
        // Enter and loss of focus both commit the text, trimmed; a trimmed text equal to the value
        // changes nothing.
        field.addActionListener(e -> setValue(field.getText().trim()));
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                setValue(field.getText().trim());
            }
        });
        return field;
    }

    /** Shows the value in the editor, in red while it does not suit the column. */
    private void showValue() {
        if (editor instanceof JComboBox) {
            JComboBox<?> combo = (JComboBox<?>) editor;
            // The selection or text is only set when it differs, so the caret of a field being
            // typed in is not moved and the combo's listener is not fired again.
            if (!value.equals(combo.getSelectedItem())) {
                combo.setSelectedItem(value);
            }
        } else if (editor instanceof JTextField) {
            JTextField field = (JTextField) editor;
            if (!value.equals(field.getText())) {
                field.setText(value);
            }
        }
        // While no component exists, there is nothing to colour.
        if (editor != null) {
            String error = getError();
            editor.setForeground(error == null ? Color.black : Color.red);
            editor.setToolTipText(error);
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
