package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.utils.swing.fields.ResourceTextField;

/**
 * A dialog of name fields: Enter and Tab move to the next field, OK is enabled while every field
 * holds a name, and the fields can be switched off together.
 */
public class NameFieldDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    private final String[] labels;
    private final List<ResourceTextField> fields = new ArrayList<>();
    private boolean enabledState = true;

    public NameFieldDialog(Component parent, String title, String... labels) {
        super(parent, title);
        this.labels = labels;
        buildDialog();
    }

    @Override
    protected Component createContent() {
        JPanel host = new JPanel(new BorderLayout());
        FormBuilder b = new FormBuilder();
        int row = 0;
        for (String label : labels) {
            // One field per label, in label order; getNames() returns the names in this same
            // order.
            ResourceTextField field = b.addTextInput(0, row++, label, "", null, true, true);
            field.addKeyListener(new FocusKeyAdapter(this));
            // All three document events re-check the fields, so OK follows every insertion,
            // removal or attribute change.
            field.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    onTextChanged();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    onTextChanged();
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                    onTextChanged();
                }
            });
            fields.add(field);
        }
        host.add(b, BorderLayout.CENTER);
        return host;
    }

    /** The names entered, in the order of the fields. */
    public List<String> getNames() {
        List<String> names = new ArrayList<>();
        for (ResourceTextField f : fields) {
            // Trimmed, so a field holding only spaces gives an empty name.
            names.add(f.getText().trim());
        }
        return names;
    }

    /** Switches the fields (and OK) on or off. */
    public void setEnabledState(boolean enabled) {
        enabledState = enabled;
        for (ResourceTextField f : fields) {
            f.setEnabled(enabled);
        }
        // Re-checked at once. Switching the fields off disables OK even when every field holds
        // text, and switching them on enables it only if they still do.
        onTextChanged();
    }

    /** Moves the focus to the next field (Tab), or from the last field to OK (Enter). */
    public void moveFocus(boolean next) {
        // Only a field that owns the focus moves it; if none does, nothing happens.
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i).isFocusOwner()) {
                if (i + 1 < fields.size()) {
                    fields.get(i + 1).requestFocusInWindow();
                }
                else if (!next && getOkButton() != null && getOkButton().isEnabled()) {
                    getOkButton().doClick();
                }
                return;
            }
        }
    }

    /** Enables OK while the fields are on and every one holds a name. */
    public void onTextChanged() {
        // Starts from the enabled state, so switched-off fields never enable OK; with no fields,
        // OK follows that state alone.
        boolean ok = enabledState;
        for (ResourceTextField f : fields) {
            ok &= !f.getText().trim().isEmpty();
        }
        // getOkButton() can be null; then nothing is changed.
        if (getOkButton() != null) {
            getOkButton().setEnabled(ok);
        }
    }
}
