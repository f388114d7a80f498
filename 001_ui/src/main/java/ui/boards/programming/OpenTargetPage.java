/*
 * Connects to a hardware server and opens one of its targets. The host and port fields start from
 * the default server URL. Connect runs connect_hw_server and fills the target list from
 * get_hw_targets, and each settled target selection refreshes that target and lists its devices.
 * OK runs open_hw_target on the selected target and closes the dialog only when that command
 * succeeds. The target and device list models and the status label are shared by these steps, and
 * each step clears or overwrites them.
 */
package ui.boards.programming;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import ui.TclConsole;
import ui.boards.reports.CellChooserBase;
import ui.boards.widgets.BaseDialog;
import ui.views.ProjectView;

/**
 * Opens a hardware target: the hardware server to connect to (host and port), the targets it
 * offers once connected, and the target to open; each step is the Tcl command the console records.
 */
public class OpenTargetPage extends BaseDialog {

	private static final long serialVersionUID = 1L;

	/** The port hardware servers listen on unless set otherwise. */
	public static final String DEFAULT_PORT = "3121";

	private final ProjectView view;
	private JTextField hostField;
	private JTextField portField;
	private final DefaultListModel<String> targets = new DefaultListModel<String>();
	private final JList<String> targetList = new JList<String>(targets);
	private final DefaultListModel<String> devices = new DefaultListModel<String>();
	private final JLabel statusLabel = new JLabel(" ");

	public OpenTargetPage(ProjectView view) {
		super(view != null ? view.getDialogParent() : null, "Open Hardware Target");
		this.view = view;
		initDialog();
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		JPanel server = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 6);
		c.anchor = GridBagConstraints.WEST;
		server.add(new JLabel("Server host:"), c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		// the hardware server of this machine that the session reaches by default
		String url = ui.data.labtools.HwServerConnection.getDefaultUrl();
		// The URL is split at its last colon, so it needs a colon: "localhost:3121" gives the host
		// "localhost" and, below, the port "3121".
		hostField = new JTextField(url.substring(0, url.lastIndexOf(':')), 20);
		server.add(hostField, c);
		c.gridx = 2;
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		server.add(new JLabel("Port:"), c);
		c.gridx = 3;
		// The port is the text after the last colon, so colons earlier in the host part do not
		// reach this field.
		portField = new JTextField(url.substring(url.lastIndexOf(':') + 1), 6);
		server.add(portField, c);
		c.gridx = 4;
		JButton connect = new JButton("Connect");
		connect.addActionListener(e -> connect());
		server.add(connect, c);
		panel.add(server, BorderLayout.NORTH);

		targetList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JPanel list = new JPanel(new BorderLayout(0, 2));
		list.add(new JLabel("Hardware targets:"), BorderLayout.NORTH);
		JScrollPane scroller = new JScrollPane(targetList);
		scroller.setPreferredSize(new java.awt.Dimension(420, 160));
		list.add(scroller, BorderLayout.CENTER);
		JPanel deviceList = new JPanel(new BorderLayout(0, 2));
		deviceList.add(new JLabel("Hardware devices of the target:"), BorderLayout.NORTH);
		JList<String> deviceView = new JList<String>(devices);
		deviceView.setName("HardwareDevices");
		JScrollPane deviceScroller = new JScrollPane(deviceView);
		deviceScroller.setPreferredSize(new java.awt.Dimension(420, 80));
		deviceList.add(deviceScroller, BorderLayout.CENTER);
		deviceList.add(statusLabel, BorderLayout.SOUTH);
		list.add(deviceList, BorderLayout.SOUTH);
		targetList.addListSelectionListener(e -> {
			// Only the settled selection triggers the lookup, not each adjusting event during a
			// drag, so the devices are queried once for each choice.
			if (!e.getValueIsAdjusting()) {
				listDevices();
			}
		});
		panel.add(list, BorderLayout.CENTER);
		return panel;
	}

	/** Lists the devices of the target chosen, as its server reports them. */
	private void listDevices() {
		// The list is cleared first, so a missing selection or a failed command leaves it empty
		// instead of showing the previous target's devices.
		devices.clear();
		String target = targetList.getSelectedValue();
		TclConsole console = TclConsole.getInstance();
		// The || chain stops at the first nonzero status: the devices are queried only after the
		// refresh succeeds, and only the query's result is read below.
		if (target == null || console.evalTclCommandSilently("refresh_hw_target [get_hw_targets {" + target + "}]") != 0
				|| console.evalTclCommandSilently("get_hw_devices -of_objects [get_hw_targets {" + target + "}]") != 0) {
			return;
		}
		// The Tcl result of the device query is split into names, one list entry for each.
		for (String device : CellChooserBase.splitList(console.getTclResult())) {
			devices.addElement(device);
		}
	}

	/** Connects to the server and lists its targets. */
	private void connect() {
		TclConsole console = TclConsole.getInstance();
		// Both parts are trimmed, so the host " myhost " and the port "3121" give "myhost:3121".
		String url = hostField.getText().trim() + ":" + portField.getText().trim();
		// Both lists are emptied before connecting, so a failed connection leaves no targets or
		// devices from an earlier server.
		targets.clear();
		devices.clear();
		// A nonzero status means the connection failed, and the console's result is shown as the
		// reason.
		if (console.evalTclCommand("connect_hw_server -url {" + url + "}") != 0) {
			statusLabel.setText("Could not connect to " + url + ": " + console.getTclResult());
			return;
		}
		if (console.evalTclCommandSilently("get_hw_targets") != 0) {
			statusLabel.setText("Could not list the targets: " + console.getTclResult());
			return;
		}
		for (String target : CellChooserBase.splitList(console.getTclResult())) {
			targets.addElement(target);
		}
		// One target reads "1 target"; any other count is a plural, so none reads "0 targets".
		statusLabel.setText(targets.size() == 1 ? "1 target" : targets.size() + " targets");
		if (!targets.isEmpty()) {
			// Selecting the first target fires the selection listener, which lists that target's
			// devices at once.
			targetList.setSelectedIndex(0);
		}
	}

	/** Opens the target chosen. */
	@Override
	protected void onOk() {
		String target = targetList.getSelectedValue();
		// Without a chosen target the error is shown and the dialog stays open.
		if (target == null) {
			JOptionPane.showMessageDialog(this, "Please connect to a server and choose a target.", getTitle(),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		TclConsole console = TclConsole.getInstance();
		// A failed open keeps the dialog open with the reason in the status label, so another
		// target can be tried.
		if (console.evalTclCommand("open_hw_target {" + target + "}") != 0) {
			statusLabel.setText("Could not open the target: " + console.getTclResult());
			return;
		}
		super.onOk();
	}

	public ProjectView getView() {
		return view;
	}
}
