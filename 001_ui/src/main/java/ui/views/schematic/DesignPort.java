/*
 * A dialog that gathers a port's name, direction, type, vector flag and width, validates them in
 * onOk, and passes them to BlockDesignCommands.createPort for parentBlock. It then records the
 * name so getPortName can return it. The form widgets are created in createContent and read only
 * in onOk. The onCreated callback runs after super.onOk, so getPortName already returns the new
 * name when the callback runs.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.actions.BlockDesignCommands;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.Design;
import ui.data.addr.BlockContainer2;
import ui.data.addr.Direction;
import ui.data.addr.PortType;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Create Port (a pin, inside a hierarchy): asks for the name, direction and type of the port, and
 * whether it is a vector (with its width); creates it, then runs the action of the canvas (which
 * connects it where it was asked for).
 */
class DesignPort extends BaseDialog {
    private static final long serialVersionUID = 1L;

    final DesignContext context;
    final Design design;
    final BlockContainer2 parentBlock;
    final Runnable onCreated;
    private ResourceTextField nameField;
    private BlockDesignComboBoxBase directionBox;
    private BlockDesignComboBoxBase typeBox;
    private ResourceCheckBox vectorBox;
    private ResourceTextField widthField;
    private String portName;

    DesignPort(Component parent, DesignContext context, Design design, BlockContainer2 parentBlock, Runnable onCreated) {
        super(parent, "Create Port");
        this.context = context;
        this.design = design;
        this.parentBlock = parentBlock;
        this.onCreated = onCreated;
        // Called after every field is assigned, so the context is in place when the form is built.
        buildDialog();
    }

    @Override
    protected Component createContent() {
        JPanel host = new JPanel(new BorderLayout());
        FormBuilder b = new FormBuilder();
        // Each addition takes the next row, so the form stacks as name, direction, type, vector,
        // width.
        int row = 0;
        nameField = b.addTextInput(0, row++, "Port name:", "port_0", ResourceStrings.SystemBuilderMenu_CREATE_PORT, true, true);
        directionBox = b.addComboBox2(0, row++, "Direction:", ResourceStrings.SystemBuilderMenu_CREATE_PORT,
                Arrays.asList(Direction.INPUT, Direction.OUTPUT, Direction.INOUT).iterator(), false, false);
        typeBox = b.addComboBox2(0, row++, "Type:", ResourceStrings.SystemBuilderMenu_CREATE_PORT,
                Arrays.asList(PortType.values()).iterator(), false, false);
        vectorBox = b.addCheckBox(0, row++, "Create vector", false, ResourceStrings.SystemBuilderMenu_CREATE_PORT, true, true);
        widthField = b.addTextInput(0, row++, "Width:", "1", ResourceStrings.SystemBuilderMenu_CREATE_PORT, true, true);
        host.add(b, BorderLayout.CENTER);
        return host;
    }

    /** The name of the port that was created. */
    public String getPortName() {
        return portName;
    }

    @Override
    protected void onOk() {
        String name = nameField.getText().trim();
        if (!StringUtils2.isValid(name) || !StringUtils2.hasOnlyAllowedChars(name)) {
            CustomOptionPane.showTextDialog(this, "Please enter a valid port name.", "Create Port", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // A scalar port keeps width 1. The width field is read only when the vector box is ticked
        // and is ignored otherwise.
        long width = 1;
        if (vectorBox.isSelected()) {
            try {
                width = Long.parseLong(widthField.getText().trim());
            }
            catch (NumberFormatException e) {
                // Text that is not a whole number, such as "8 bits", "4.5" or an empty field,
                // becomes 0, so the single range check below rejects it together with 0 and
                // negatives.
                width = 0;
            }
            // For example, "16" passes, while "0" or "-2" shows the warning and returns before the
            // port is created.
            if (width < 1) {
                CustomOptionPane.showTextDialog(this, "Please enter a width of at least 1.", "Create Port", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        BlockDesignCommands.createPort(context.getProject(), context.getRsbDesign(), parentBlock, name,
                (Direction) directionBox.getSelectedItem(), (PortType) typeBox.getSelectedItem(), vectorBox.isSelected(), width);
        // Set only after createPort returns, so getPortName stays null unless this point is
        // reached.
        portName = name;
        super.onOk();
        // onCreated may be null, in which case only the port is created.
        if (onCreated != null) {
            onCreated.run();
        }
    }
}
