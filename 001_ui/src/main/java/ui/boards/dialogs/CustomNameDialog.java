package ui.boards.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.boards.widgets.BaseDialog;
import ui.data.chipscope.ChipScopeProbe;
import ui.views.ProjectView;

/**
 * Asks for the custom name of a debug probe: the name shown for it in the hardware views instead
 * of its net name. The probe's current custom name is shown first.
 */
public class CustomNameDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ChipScopeProbe probe;
    private JTextField nameField;

    public CustomNameDialog(ProjectView view, ChipScopeProbe probe) {
        super(view != null ? view.getMainFrame() : null, "Set Custom Name");
        this.probe = probe;
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(6, 0));
        panel.add(new JLabel("Custom name:"), BorderLayout.WEST);
        // With no probe, or no custom name yet, the field starts empty.
        String current = probe != null ? probe.getCustomName() : null;
        nameField = new JTextField(current != null ? current : "", 28);
        // Selected so that typing replaces the current name.
        nameField.selectAll();
        panel.add(nameField, BorderLayout.CENTER);
        return panel;
    }

    /** The name entered, trimmed. */
    public String getCustomName() {
        return nameField.getText().trim();
    }

    /**
     * A blank name shows an error and keeps the dialog open; the name is trimmed.
     */
    @Override
    protected void onOk() {
        if (getCustomName().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter a name.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        super.onOk();
    }
}
