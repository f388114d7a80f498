/*
 * Builds a form that connects a selected net to a new top-level output port, then checks the input
 * and launches the punch-out as a task. createContent fills the fields from the view's current
 * selection, which must contain a net, and proposes a port name the signal tree does not yet hold.
 * execute checks, in order: the net exists; the port name is unused, legal and free of periods;
 * the device package knows the location and the I/O standard; and the design accepts the net. It
 * stops at the first failure with a message, and only when every check passes does it run the base
 * execute and hand a ConnectNetTask to a TaskRunner.
 */
package ui.cellcreate;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.Design;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierSource;
import ui.data.device.io.IoStandard;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packaging.PackageInfo;
import ui.data.netlist.Net;
import ui.data.signal.SignalTree;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.FloorplanView;
import ui.views.scratchpad.IoStandardSelector;
import ui.views.scratchpad.LocationSelector;

public class ConnectNetToPortDialog extends BaseDialog {

	private static final String TITLE = "Connect Net to Output Port";
	/**
	 * Package-visible so ConnectNetTask can reach the design and refresh routing through it.
	 */
	FloorplanView projectView;
	private ResourceTextField netField;
	private ResourceTextField portField;
	private LocationSelector locationField;
	private IoStandardSelector ioStandardField;

	public ConnectNetToPortDialog(Component parent, FloorplanView projectView) {
		super(parent, TITLE);
		this.projectView = projectView;
		init();
	}

	@Override
	public void execute() {
		Design design = projectView.getDesign();

		// verify inputs are valid

		// Net
		final HierNet net = design.findNet(netField.getText());
		// The net is looked up from the field's current text, so an edited or mistyped name fails
		// here even though the field was prefilled.
		if (net == null) {
			String message = "The named net was not found.";
			CustomOptionPane.showTextDialog(null, message, TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Port
		// make sure the port doesn't already exist and is a legal name
		String portName = portField.getText();
		// top port
		if (design.getNetlist().getSignalTree().getSignal(portName) != null) {
			String message = "The named port already exists.";
			CustomOptionPane.showTextDialog(null, message, TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		if (!StringUtils2.isLegalName(portName)) {
			String message = "The named port is not a legal name.";
			CustomOptionPane.showTextDialog(null, message, TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Periods are rejected apart from the legality check; the default name built in
		// createContent already replaces them with underscores.
		if (portName.contains(".")) {
			String message = "Port names are not allowed to contain a period.";
			CustomOptionPane.showTextDialog(null, message, TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Location
		String location = locationField.getLocationName();
		// The same package info resolves both the location name and the I/O standard name.
		final PackageInfo packageInfo = design.getDeviceOps();
		final DeviceConstraint constraint = packageInfo.findLocation(location);
		if (constraint == null) {
			String message = "The named location was not found.";
			CustomOptionPane.showTextDialog(null, message, TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// IO Standard
		final IoStandard ioStandard = packageInfo.findIoStandard(ioStandardField.getIoStandardName());
		if (ioStandard == null) {
			String message = "The named I/O standard was not found.";
			CustomOptionPane.showTextDialog(null, message, TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// check legality of this net
		ArrayList<String> errors = new ArrayList<>();
		// checkNet adds its reasons to errors, and they are joined one per line into the message
		// shown.
		if (!design.checkNet(net, errors)) {
			String message = StringUtils2.join(errors, "\n");
			CustomOptionPane.showTextDialog(null, message, TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// punch out
		super.execute();
		// Reached only after every check has passed and the base execute has run; the task is
		// started with the view's frame.
		Task punchOutTask = new ConnectNetTask(this, portName, net, constraint, ioStandard);
		new TaskRunner(projectView.getFrame(), punchOutTask).startTask();
	}

	@Override
	protected String getDescription() {
		return "Specify a net, a location, and an I/O standard to connect the net to the external port";
	}

	@Override
	protected Resource getDescriptionResource() {
		return UiStrings.PunchNetToTopPortDialog_SPECIFY_NET_LOCATION_AND_IO;
	}

	@Override
	protected Component createContent() {
		// Design.filterSelection keeps only the Net entries of the view's current selection.
		List netList = projectView.getDesignFlags().getSelectionList();
		Design design = projectView.getDesign();
		List<Net> nets = Design.filterSelection(design, netList, Net.class);

		// Only the first selected net is used, and it is cast to HierNet, so a net of another type
		// throws ClassCastException.
		HierNet initNet = !nets.isEmpty() ? (HierNet) nets.iterator().next() : null;

		// Opening the dialog with no net selected throws before any field is built.
		if (initNet == null) {
			throw new IllegalStateException("a net must be selected");
		}

		// generate a default name for the port
		SignalTree signalTree = design.getNetlist().getSignalTree();
		// Default port name: dots become underscores, and on a clash a numeric suffix is tried.
		// For example, net a.b gives a_b, then a_b_0, a_b_1 and so on, until the signal tree has
		// no signal by that name.
		String newPortName = initNet.getName().replaceAll("\\.", "_");
		for (int i = 0; i < Integer.MAX_VALUE && signalTree.getSignal(newPortName) != null; i++) {
			newPortName = initNet.getName().replaceAll("\\.", "_") + "_" + i;
		}
		// True only if every suffix the loop tried was taken; the loop itself would otherwise
		// leave a clashing name in place.
		if (signalTree.getSignal(newPortName) != null) {
			throw new IllegalStateException(
					"overflow: could not create a port named " + initNet.getName() + "_#");
		}

		String group;
		FormBuilder formBuilder = new FormBuilder();

		int row = 0;

		// net
		group = "Net";
		String fieldLabel = "Net";
		// The net field shows the design's display name for the net rather than its raw name.
		netField = formBuilder.addTextInput(0, row++, fieldLabel + ":",
				design.getDisplayName((HierSource) initNet), UiStrings.PunchNetToTopPortDialog_NET, true, true);

		// port name
		group = "Port";
		fieldLabel = "Port";
		portField = formBuilder.addTextInput(0, row++, fieldLabel + ":", newPortName,
				UiStrings.PunchNetToTopPortDialog_PORT, true, true);

		// location
		group = "Location";
		fieldLabel = "Location";
		formBuilder.addLabel(0, row, fieldLabel + ":",
				UiStrings.PunchNetToTopPortDialog_LOCATION);
		// The two selectors are built from the view and placed in column 1, beside the labels
		// added in column 0 of the same row.
		locationField = new LocationSelector(projectView);
		locationField.setMinimumSize(locationField.getPreferredSize());

		formBuilder.addComponentRow(1, row++, locationField, false);

		// io standard
		group = "I/O Standard";
		fieldLabel = "I/O Standard";
		formBuilder.addLabel(0, row, fieldLabel + ":",
				UiStrings.PunchNetToTopPortDialog_IO_STANDARD);
		ioStandardField = new IoStandardSelector(projectView);
		formBuilder.addComponentRow(1, row, ioStandardField, false);
		// Fixes the I/O standard selector's width at 140 while keeping its own height, and makes
		// that its minimum too.
		Dimension preferredSize = new Dimension(140, ioStandardField.getPreferredSize().height);
		ioStandardField.setPreferredSize(preferredSize);
		ioStandardField.setMinimumSize(ioStandardField.getPreferredSize());

		formBuilder.setPreferredWidth(SwingUtils.scaled(300.0F));

		return formBuilder;
	}
}
