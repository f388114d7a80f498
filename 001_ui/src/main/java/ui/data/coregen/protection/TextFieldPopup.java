package ui.data.coregen.protection;

import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

import ui.utils.swing.SwingUtils;

/**
 * Popup with one text field, in which the user types a name (the name of a new subsystem).
 */
public class TextFieldPopup extends JidePopup {

    private final JTextField textField;

    public TextFieldPopup() {
        this("Name:"); //$NON-NLS-1$
    }

    public TextFieldPopup(String prompt) {
        // 20 columns sets the preferred width, not a length limit.
        textField = new JTextField(20);
        JLabel label = new JLabel(prompt);
        label.setBorder(SwingUtils.createEmptyBorder(2, 4, 2, 4));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(label, BorderLayout.WEST);
        getContentPane().add(textField, BorderLayout.CENTER);
        setMovable(false);
        // The field has the focus when the popup shows, so typing can start at once.
        setDefaultFocusComponent(textField);
        // Enter ends the popup; the key listeners that the owner adds have run by then.
        textField.addActionListener(e -> hidePopup());
    }

    public JTextField getTextField() {
        return textField;
    }

    /** The text typed, without leading and trailing blanks. */
    public String getSearchText() {
        // Empty text gives an empty string, which SubsystemModel.search ignores.
        return textField.getText().trim();
    }
}
