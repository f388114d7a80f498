package ui.data.coregen.config;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lets the user choose any of the possible values of a parameter: one check box for each value,
 * the existing values checked. OK keeps the checked values, in the order the values are given, in
 * selectedValues; getModified tells whether they differ from the existing ones.
 */
public class OptionsDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /** The values checked when the dialog was closed with OK; the existing values before. */
    public Vector<String> selectedValues;
    private final Vector<String> existingValues;
    private final List<JCheckBox> boxes = new ArrayList<JCheckBox>();
    private boolean modified;

    public OptionsDialog(Window owner, Vector<String> values, Vector<String> existing) {
        // Application-modal: showing the dialog blocks until OK or Cancel hides it.
        super(owner, "Possible Options", Dialog.ModalityType.APPLICATION_MODAL);
        // Copied, so the comparison in accept uses the values as they were when the dialog opened.
        existingValues = new Vector<String>(existing);
        selectedValues = new Vector<String>(existing);
        JPanel list = new JPanel();
        list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));
        for (String value : values) {
            // A value counts as existing either as given or trimmed; the box shows it trimmed.
            JCheckBox box = new JCheckBox(value.trim(), existing.contains(value) || existing.contains(value.trim()));
            boxes.add(box);
            list.add(box);
        }
        JButton ok = new JButton("OK");
        ok.addActionListener(event -> accept());
        JButton cancel = new JButton("Cancel");
        // Cancel leaves selectedValues as the existing values and getModified false.
        cancel.addActionListener(event -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }

    private void accept() {
        Vector<String> checked = new Vector<String>();
        for (JCheckBox box : boxes) {
            if (box.isSelected()) {
                // Boxes are read in the order of the values, and each gives its trimmed text.
                checked.add(box.getText());
            }
        }
        // Vector equality compares order as well as elements, so the same values in another order
        // count as modified.
        modified = !checked.equals(existingValues);
        selectedValues = checked;
        setVisible(false);
    }

    /** Whether OK closed the dialog with other values than the existing ones. */
    public boolean getModified() {
        return modified;
    }
}
