package ui.boards.programming.dashboard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import ui.boards.widgets.BaseDialog;
import ui.data.labtools.HwDevices;
import ui.data.labtools.HwIla;
import ui.data.labtools.HwIlaIterator;
import ui.views.ProjectView;

/**
 * Names a new hardware dashboard and chooses the debug cores it shows: the cores of the current
 * target, by their full name (server/target/core).
 */
public class NewDashboardDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	private final ProjectView view;
	private JTextField nameField;
	private final DefaultListModel<String> coreModel = new DefaultListModel<String>();
	private final JList<String> coreList = new JList<String>(coreModel);

	public NewDashboardDialog(ProjectView view) {
		super(view != null ? view.getDialogParent() : null, "New Dashboard");
		this.view = view;
		// The cores are gathered once, when the dialog opens; hardware that changes later is not
		// reflected.
		for (String core : coreNames()) {
			coreModel.addElement(core);
		}
		initDialog();
	}

	/** The full names of the debug cores of the hardware (ILAs, then VIOs): each its target's name (server/target) and its own. */
	private static List<String> coreNames() {
		List<String> names = new ArrayList<String>();
		HwIlaIterator it = HwDevices.getIlaIterator();
		// A null iterator means no ILAs, and null entries are skipped.
		while (it != null && it.hasNext()) {
			HwIla ila = it.nextIla();
			if (ila != null) {
				// Target "s/t" and ILA "ila_1" give "s/t/ila_1".
				names.add(ila.getDevice().getTarget().getName() + "/" + ila.getName());
			}
		}
		for (ui.data.labtools.vio.HwVio vio : HwDevices.getVios()) {
			names.add(vio.getDevice().getTarget().getName() + "/" + vio.getName());
		}
		return names;
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		JPanel namePanel = new JPanel(new BorderLayout(6, 0));
		namePanel.add(new JLabel("Dashboard name:"), BorderLayout.WEST);
		nameField = new JTextField(uniqueName(), 24);
		namePanel.add(nameField, BorderLayout.CENTER);
		panel.add(namePanel, BorderLayout.NORTH);
		coreList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JPanel cores = new JPanel(new BorderLayout(0, 2));
		cores.add(new JLabel("Debug cores to show:"), BorderLayout.NORTH);
		JScrollPane scroller = new JScrollPane(coreList);
		scroller.setPreferredSize(new java.awt.Dimension(360, 180));
		cores.add(scroller, BorderLayout.CENTER);
		panel.add(cores, BorderLayout.CENTER);
		return panel;
	}

	/** "dashboard_1", or the first number after it that no dashboard of the view has. */
	private String uniqueName() {
		List<String> taken = new ArrayList<String>();
		// Only a HardwareDebugView has dashboards to avoid; any other view starts at
		// "dashboard_1".
		if (view instanceof ui.views.HardwareDebugView) {
			for (Object dashboard : ((ui.views.HardwareDebugView) view).getDebugLayout().getDashboards()) {
				taken.add(((ui.views.ReportView) dashboard).getTitle());
			}
		}
		int index = 1;
		// Gaps are filled first: with "dashboard_2" taken the name is "dashboard_1", and with 1
		// and 2 taken it is "dashboard_3".
		while (taken.contains("dashboard_" + index)) {
			index++;
		}
		return "dashboard_" + index;
	}

	/** The name of the new dashboard. */
	public String getDashboardName() {
		// The name is trimmed, so one of only spaces counts as empty.
		return nameField.getText().trim();
	}

	/** The full names of the cores chosen. */
	public List<String> getSelectedNames() {
		// The names come in list order, and the list is empty when no core is chosen.
		return coreList.getSelectedValuesList();
	}

	@Override
	protected void onOk() {
		// Only the name is required; a dashboard with no cores chosen is accepted.
		if (getDashboardName().isEmpty()) {
			JOptionPane.showMessageDialog(this, "Please enter a name for the dashboard.", getTitle(),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		super.onOk();
	}
}
