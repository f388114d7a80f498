package ui.dialogs.ip;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.TclConsole;
import ui.boards.widgets.BaseDialog;

/**
 * Reports the status of the IP of the project (report_ip_status) into results of the given name,
 * which the IP Status view then shows.
 */
public class IpStatusDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by all instances. It moves on only when a report is actually run, so the suggested
     * name differs from the previous one within a session.
     */
    private static int count = 1;

    private JTextField nameField;

    /** @param parent the view or component the dialog opens over */
    public IpStatusDialog(Object parent) {
        super(parent instanceof Component ? (Component) parent : null, "Report IP Status");
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(6, 0));
        panel.add(new JLabel("Results name:"), BorderLayout.WEST);
        nameField = new JTextField("ip_status_" + count, 24);
        panel.add(nameField, BorderLayout.CENTER);
        return panel;
    }

    @Override
    protected void onOk() {
        // Trimmed so that a name of spaces counts as empty.
        String name = nameField.getText().trim();
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter a name for the results.", getTitle(),
                    JOptionPane.ERROR_MESSAGE);
            // Returns without closing, so the user can enter a name.
            return;
        }
        super.onOk();
        count++;
        // The braces keep a name containing spaces as one Tcl word.
        TclConsole.getInstance().execute("report_ip_status -name {" + name + "}");
    }
}
