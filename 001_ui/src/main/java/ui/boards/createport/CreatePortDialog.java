/*
 * Asks whether to place every unplaced port or only the ports selected in the design. On OK it
 * builds one place_ports Tcl command and runs it through TclCommands.
 */
package ui.boards.createport;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ui.actions.TclCommands;
import ui.boards.widgets.BaseDialog;
import ui.data.Design;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

/**
 * Places the I/O ports of the design on package pins: all ports that are not placed yet, or the
 * ports selected, by the Tcl command that places ports automatically.
 */
public class CreatePortDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final Design design;
    private JRadioButton allButton;
    private JRadioButton selectedButton;

    public CreatePortDialog(Component parent, Design design) {
        super(parent, "Place I/O Ports");
        this.design = design;
        initDialog();
    }

    /**
     * Collects the PORT objects from the design's selection manager, and is empty when there is no
     * design or no selection manager. It is called once to count for the radio label and again in
     * onOk, so the command uses the selection as it stands at OK time.
     */
    private ArrayList<DataObject> selectedPorts() {
        ArrayList<DataObject> ports = new ArrayList<DataObject>();
        if (design != null && design.getSelectionManager() != null) {
            ports.addAll(design.getSelectionManager().getObjectsOfKind(DataType.PORT));
        }
        return ports;
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridLayout(0, 1, 0, 4));
        panel.add(new JLabel("Place the ports of the design on package pins:"));
        ButtonGroup group = new ButtonGroup();
        allButton = new JRadioButton("All ports that are not placed", true);
        int selected = selectedPorts().size();
        selectedButton = new JRadioButton("The selected ports (" + selected + ")");
        // With no port selected this choice can't be picked, so "All ports that are not placed"
        // stays chosen.
        selectedButton.setEnabled(selected > 0);
        group.add(allButton);
        group.add(selectedButton);
        panel.add(allButton);
        panel.add(selectedButton);
        return panel;
    }

    @Override
    protected void onOk() {
        super.onOk();
        // Without arguments the command places all unplaced ports. For the selection, names are
        // joined by single spaces in one brace group: ports a and b give place_ports [get_ports {a
        // b}].
        StringBuilder command = new StringBuilder("place_ports");
        if (selectedButton.isSelected()) {
            command.append(" [get_ports {");
            boolean first = true;
            for (DataObject port : selectedPorts()) {
                command.append(first ? "" : " ").append(port.getName());
                first = false;
            }
            command.append("}]");
        }
        TclCommands.execute(command.toString());
    }
}
