package ui.data.coregen.customizer.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.presets.ModelPanel;

/**
 * The name of the component in IP integrator ("IPIComponentName"): a text field of the parameter
 * that names the core's instance. A name is written when it is an identifier (a letter, then
 * letters, digits and underscores); another one shows in red and is not written.
 */
public class ComponentNameWidget extends ModelPanel {

    private final JTextField field = new JTextField(24);

    public ComponentNameWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
        super(model, item);
        add(new JLabel("Component Name "), BorderLayout.WEST); //$NON-NLS-1$
        add(field, BorderLayout.CENTER);
        field.setName("Component Name"); //$NON-NLS-1$
        // Both Enter and losing focus commit, so a name typed and then tabbed away from is written
        // too.
        field.addActionListener(e -> commit());
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
        model.addModelListener(this);
        refresh(model);
    }

    private String paramName() {
        return customizerModel.getCustomization().getInstanceNameParam();
    }

    /** Whether the name is an identifier: a letter, then letters, digits and underscores. */
    public static boolean isValidName(String name) {
        // For example "u1_a" passes, while "1u", "u-1", "" and null do not.
        return name != null && name.matches("[A-Za-z][A-Za-z0-9_]*"); //$NON-NLS-1$
    }

    private void commit() {
        // The text is trimmed first, so " u1 " is written as "u1".
        String name = field.getText().trim();
        if (!isValidName(name)) {
            field.setForeground(Color.red);
            return;
        }
        field.setForeground(Color.black);
        // The parameter is set only when the name differs from its stored value, so committing the
        // same name twice writes once.
        if (!name.equals(customizerModel.getParamValue(paramName()))) {
            customizerModel.setParamValue(paramName(), name);
        }
    }

    @Override
    public void refreshState(HACGCJModel model) {
        super.refreshState(model);
        String value = model.getParamValue(paramName());
        // The field is left alone while it has focus, so a model change during typing does not
        // replace the user's text. A null value also leaves it as it is.
        if (value != null && !value.equals(field.getText()) && !field.isFocusOwner()) {
            field.setText(value);
            field.setForeground(Color.black);
        }
    }
}
