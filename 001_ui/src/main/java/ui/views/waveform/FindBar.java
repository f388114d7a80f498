/*
 * Finds wave objects by name, or times by value, through the view's executive. open picks the mode
 * and shows only that mode's controls; find reads the text and the shown options, asks the
 * executive to search forward or backward, shows the message it returns, and redraws the waveform.
 */
package ui.views.waveform;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.utils.StringUtils2;

/**
 * The find bar below a waveform: it finds wave objects by name, or the next time at which the
 * selected object's value compares with the given value, in the chosen radix. The executive moves
 * the cursor to what it finds; a message it returns shows beside the buttons.
 */
class FindBar extends JPanel {
    private static final long serialVersionUID = 1L;
    /**
     * The chosen string goes to the executive as it is, so these must be operators the executive
     * accepts.
     */
    private static final String[] COMPARISONS = {"==", "!=", "<", "<=", ">", ">="};

    private final WaveformView view;
    private final JTextField textField = new JTextField(20);
    private final JCheckBox caseBox = new JCheckBox("Match case");
    private final JCheckBox exactBox = new JCheckBox("Whole name");
    private final JComboBox<String> comparisonBox = new JComboBox<>(COMPARISONS);
    private final JComboBox<Radix> radixBox = new JComboBox<>(Radix.values());
    private final JLabel messageLabel = new JLabel();
    private boolean valueMode;

    FindBar(WaveformView view) {
        super(new FlowLayout(FlowLayout.LEADING, 4, 2));
        this.view = view;
        JButton previous = new JButton("Previous");
        previous.addActionListener(e -> find(false));
        JButton next = new JButton("Next");
        next.addActionListener(e -> find(true));
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        // Enter in the text field searches forward, like Next.
        textField.addActionListener(e -> find(true));
        add(new JLabel("Find:"));
        add(comparisonBox);
        add(textField);
        add(radixBox);
        add(caseBox);
        add(exactBox);
        add(previous);
        add(next);
        add(close);
        add(messageLabel);
        // Hidden until open is called.
        setVisible(false);
    }

    /** Shows the bar, finding values or names. */
    void open(boolean findValue) {
        // Controls of the other mode keep their state, but find ignores them while they are
        // hidden.
        valueMode = findValue;
        comparisonBox.setVisible(findValue);
        radixBox.setVisible(findValue);
        caseBox.setVisible(!findValue);
        exactBox.setVisible(!findValue);
        messageLabel.setText("");
        setVisible(true);
        textField.requestFocusInWindow();
        revalidate();
    }

    private void find(boolean forward) {
        String text = textField.getText();
        // With no text or no executive, nothing happens and the last message stays.
        if (!StringUtils2.isValid(text) || view.executive == null) {
            return;
        }
        String message;
        if (valueMode) {
            String comparison = (String) comparisonBox.getSelectedItem();
            // The radix goes as the enum constant's ordinal, so the order of Radix's constants
            // must match what the executive expects.
            int radix = ((Radix) radixBox.getSelectedItem()).ordinal();
            message = view.executive.isFindValuePatternValid(comparison, text, radix);
            // A pattern error from the executive stops the search and becomes the message; the
            // search runs only when the check returns none.
            if (!StringUtils2.isValid(message)) {
                message = forward ? view.executive.findNextValue(comparison, text, radix)
                        : view.executive.findPreviousValue(comparison, text, radix);
            }
        } else {
            message = forward ? view.executive.findNext(text, caseBox.isSelected(), exactBox.isSelected())
                    : view.executive.findPrevious(text, caseBox.isSelected(), exactBox.isSelected());
        }
        // A null message clears the label.
        messageLabel.setText(message != null ? message : "");
        // Redrawn after every search, since the executive may have moved the cursor.
        view.refreshWaveform(true, true);
    }
}
