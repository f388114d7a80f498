/*
 * Dialog that creates an interface port on the root container or an interface pin on a child cell,
 * chosen by comparing the cell with the container's root. An unconnected existing interface seeds
 * the name, extra mode and a connect checkbox. onOk validates the name and the VLNV taken from the
 * port table. It then starts a CreateInterfacePortTask, which reads the dialog's fields.
 * validateInterface is static so other callers can reuse the same name checks.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.addr.BlockContainer2;
import ui.data.Design;
import ui.data.addr.InterfaceMode;
import ui.data.addr.InterfacePin;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.table.BaseTable;
import ui.views.ProjectView;

public class CreateInterfaceDialog extends BaseDialog {
	ResourceTextField nameField;
	private BlockDesignComboBoxBase modeBox;

	ResourceCheckBox connectCheckBox;

	Design container;
	BlockContainer2 cell;
	// The interface from which we're extracting the new interface from
	InterfacePin existingInterface;
	Runnable onFinish;
	ProjectView view;

	private Component parent;
	private PortTablePanel interfaceList;

	BaseTable portTable;

	public CreateInterfaceDialog(Component parent, ProjectView view, Design container, BlockContainer2 cell,
			InterfacePin existingInterface, Runnable onFinish) {

		// Root cell gives "Port" titles and text, any other cell gives "Pin"; the same test is
		// repeated in getPromptText and getHelpTitleResource.
		super(parent, (container.getRootContainer().equals(cell)) ? "Create Interface Port" : "Create Interface Pin");

		this.view = view;
		this.parent = parent;
		this.container = container;
		this.cell = cell;
		// An interface that already has a net is dropped, so the dialog acts as a plain create
		// with no name seed and no connect option.
		if (existingInterface != null && existingInterface.getNet() == null) {
			this.existingInterface = existingInterface;
		}

		this.onFinish = onFinish;

		this.buildDialog();

		this.addWindowFocusListener(new FocusSelectAllListener(this));
	}

	@Override
	protected String getPromptText() {
		return (container.getRootContainer().equals(cell)) ? "Create interface port" : ("Create interface pin for cell "
				+ cell.getParentBlock().getName() + ".");
	}

	@Override
	protected Resource getHelpTitleResource() {
		return (container.getRootContainer().equals(cell)) ? Strings2.CreateRSBInterfaceDialog_CREATE_INTERFACE_PORT
				: Strings2.CreateRSBInterfaceDialog_CREATE_INTERFACE_PIN_FOR_CELL;
	}

	@Override
	protected Component createContent() {

		JPanel host = createMainPanel();
		FormBuilder b = new FormBuilder();

		int row = 0;
		String name = "";
		Object refObj = null;

		if (existingInterface != null) {
			// Seeds the field with a name derived from the existing interface that is unique among
			// the cell's ports.
			name = cell.uniquePortName(existingInterface.getName());
		}

		nameField = b.addTextInput(0, row++, "Interface name:", name, Strings2.CreateRSBInterfaceDialog_INTERFACE_NAME, true, true);

		if (existingInterface != null && existingInterface.getDescription().length() > 0) {
		}

		// MASTER, SLAVE and MONITOR are always offered. The existing interface's mode is added as
		// a fourth option when it is not one of them, so it can still be preselected.
		ArrayList<InterfaceMode> options = new ArrayList<InterfaceMode>();
		options.add(InterfaceMode.MASTER);
		options.add(InterfaceMode.SLAVE);
		options.add(InterfaceMode.MONITOR);
		if (existingInterface != null && !options.contains(existingInterface.getMode())) {
			options.add(existingInterface.getMode());
		}

		modeBox = b.addComboBox2(0, row++, "Mode: ", Strings2.CreateRSBInterfaceDialog_MODE, options.iterator(), false, false);
		if (existingInterface != null) {
			modeBox.setSelectedItem(existingInterface.getMode());
		}

		if (existingInterface != null) {
			String connectTo = "Connect to selected interface ";
			String msg = "Connect to selected interface " + existingInterface.getName();
			// The checkbox exists only when existingInterface is set; otherwise connectCheckBox
			// stays null, so readers must test existingInterface first.
			connectCheckBox = b.addCheckBox(0, row++, msg, true, Strings2.CreateRSBInterfaceDialog_CONNECT_TO_SELECTED_INTERFACE, true, true);
		}

		getSectionPanel("Interfaces").setBorder(null);
		// The table panel is added on the row after the last input, whose index depends on whether
		// the checkbox row was added.
		interfaceList = new PortTablePanel(this);
		b.addComponentRow(0, row, interfaceList, true);

		host.add(b, BorderLayout.CENTER);
		return host;
	}

	// Return the opposite mode for the given mode
	private InterfaceMode oppositeMode(InterfaceMode mode) {
		switch (mode) {
		case MASTER:
			return InterfaceMode.SLAVE;
		case SLAVE:
			return InterfaceMode.MASTER;
		case SYSTEM:
			return InterfaceMode.SYSTEM;
		case MIRRMASTER:
			return InterfaceMode.MIRRSLAVE;
		case MIRRSLAVE:
			return InterfaceMode.MIRRMASTER;
		case MIRRSYSTEM:
			return InterfaceMode.MIRRSYSTEM;
		default:
			return InterfaceMode.SLAVE;
		}
	}

	public String getInterfaceName() {
		return nameField.getText();
	}

	@Override
	public void onOk() {

		String ifcName = nameField.getText();

		// Column 0 of the selected row is used as the VLNV; with no selection the VLNV is an empty
		// string.
		int i = portTable.getSelectedRow();
		String vlnv = (i >= 0) ? ((String) portTable.getValueAt(i, 0)) : "";
		InterfaceMode mode = (InterfaceMode) modeBox.getSelectedItem();

		if (!validateInterface(this, cell, nameField.getText(), vlnv))
			return;

		// Here the task starts before super.onOk closes the dialog. The task keeps reading fields
		// such as cell, container and connectCheckBox from this dialog.
		CreateInterfacePortTask task = new CreateInterfacePortTask(this, ifcName, mode, vlnv);
		new TaskRunner(parent, task).startTask();

		super.onOk();
	}

	/**
	 * Checks run in order and stop at the first failure, which shows a warning and returns false.
	 * They cover validity, allowed characters, container naming rules, name form, a duplicate
	 * external interface on the cell, and the VLNV.
	 */
	public static boolean validateInterface(Component parentComp, BlockContainer2 cell, String name, String vlnv) {
		final String product = ui.data.prefs.AppContext2.getInstance().getProductName();

		if (!StringUtils2.isValid(name)) {
			CustomOptionPane.showTextDialog(parentComp, "Please enter a valid interface name", product, JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (!StringUtils2.hasOnlyAllowedChars(name)) {
			SwingUtils.showInvalidCharsDialog(parentComp, product, "for the interface");
			return false;
		}

		String err = BlockContainer2.validateName(name);
		if (err != null && err.length() > 0) {
			CustomOptionPane.showTextDialog(parentComp, err, product, JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (!StringUtils2.isValidName(name, true)) {
			CustomOptionPane.showTextDialog(parentComp, "Invalid name for interface", product, JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (cell.getExtBifByName(name) != null) {
			CustomOptionPane.showTextDialog(parentComp, "An interface named '" + name + "' already exists. Please enter another name.", product,
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		// A null VLNV skips this check entirely; a non-null one must pass StringUtils2.isValid.
		if (vlnv != null && !StringUtils2.isValid(vlnv)) {
			CustomOptionPane.showTextDialog(parentComp, "Please select a valid VLNV for the new interface port", product,
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		return true;
	}

}
