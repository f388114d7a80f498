/*
 * Renames one port or port bus through PortCommands and closes once it is done. Both the title and
 * the command used on OK depend on whether the signal is a BusSignal or a PortSignal. The name
 * field starts with the current name fully selected, so typing replaces it.
 */
package ui.dialogs.rename;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.actions.PortCommands;
import ui.boards.widgets.BaseDialog;
import ui.data.prefs.DataObject;
import ui.project.Project;
import ui.views.FloorplanView;

/**
 * Renames an I/O port or an I/O port bus of the design shown in the floorplan.
 */
public class RenameSignalDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final FloorplanView view;
    private final DataObject signal;
    private JTextField nameField;

    public RenameSignalDialog(FloorplanView view, DataObject signal) {
        super(view != null ? view.getMainFrame() : null,
                signal instanceof ui.data.signal.BusSignal ? "Rename I/O Port Bus" : "Rename I/O Port");
        this.view = view;
        this.signal = signal;
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(6, 0));
        panel.add(new JLabel("New name:"), BorderLayout.WEST);
        nameField = new JTextField(signal != null ? signal.getName() : "", 28);
        nameField.selectAll();
        panel.add(nameField, BorderLayout.CENTER);
        return panel;
    }

    /**
     * The text is trimmed, so a name of spaces only counts as empty and is turned down by onOk.
     */
    public String getNewName() {
        return nameField.getText().trim();
    }

    @Override
    protected void onOk() {
        String name = getNewName();
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please specify a name.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // An unchanged name closes the dialog without issuing any rename.
        if (signal != null && name.equals(signal.getName())) {
            super.onOk();
            return;
        }
        // From here on a non-null view is needed, since both the active session and the project
        // come from it.
        Project design = view.getActiveSession();
        PortCommands commands = new PortCommands();
        // The bus branch closes the dialog whatever renamePortBus does. A signal that is neither a
        // bus nor a port also just closes.
        if (signal instanceof ui.data.signal.BusSignal) {
            commands.renamePortBus(view.getProject(), design, (ui.data.signal.BusSignal) signal, name);
        }
        else if (signal instanceof ui.data.signal.PortSignal) {
            // renamePort reports a name that is taken or invalid; the dialog then stays open.
            if (!commands.renamePort(view.getProject(), design, name,
                    Collections.singletonList((ui.data.signal.PortSignal) signal))) {
                return;
            }
        }
        super.onOk();
    }
}
