package ui.boards.info;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

import ui.PlanAheadBaseTab;
import ui.TclConsole;
import ui.b.appdetail.AppDetailPanel;
import ui.data.tclapp.TclAppRegistry;

/**
 * The Tcl apps tab of the store: the apps of the Tcl app catalog in a list, the details of the
 * selected app beside it, and buttons that install, uninstall and update the selected app.
 */
class TclAppsPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final PlanAheadBaseTab host;
	private final DefaultListModel<String> apps = new DefaultListModel<>();
	private final JList<String> appList = new JList<>(apps);
	private final JPanel detailPanel = new JPanel(new BorderLayout());
	private final JButton installButton = new JButton("Install");
	private final JButton uninstallButton = new JButton("Uninstall");

	TclAppsPanel(PlanAheadBaseTab host) {
		super(new BorderLayout());
		this.host = host;
		// Single selection, since the detail panel and the buttons act on one app.
		appList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		appList.addListSelectionListener(e -> {
			// Selection fires while the choice is still adjusting; the detail panel is rebuilt
			// only once the choice settles.
			if (!e.getValueIsAdjusting()) {
				showSelected();
			}
		});
		// The install command is run in the Tcl console as "tclapp::install <name>".
		installButton.addActionListener(e -> runOnSelected("tclapp::install"));
		uninstallButton.addActionListener(e -> {
			String app = appList.getSelectedValue();
			if (app != null) {
				TclAppRegistry.uninstall(app);
				// The detail is rebuilt so both buttons follow the new install state.
				showSelected();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING));
		buttons.add(installButton);
		buttons.add(uninstallButton);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(appList), detailPanel);
		// The list takes 35% of any extra width; the details take the rest.
		split.setResizeWeight(0.35);
		add(buttons, BorderLayout.NORTH);
		add(split, BorderLayout.CENTER);
		loadItems();
	}

	/** Fills the list with the apps of the catalog. */
	final void loadItems() {
		// Clearing the model also clears the selection, so the detail is emptied and both buttons
		// are disabled.
		apps.clear();
		for (String app : TclAppRegistry.getAppNames()) {
			apps.addElement(app);
		}
		showSelected();
	}

	/** Empties the list while the catalog is downloaded again. */
	final void clearItems() {
		apps.clear();
		showSelected();
	}

	private void runOnSelected(String command) {
		String app = appList.getSelectedValue();
		if (app != null) {
			TclConsole.getInstance().execute(command + " " + app);
			// Refreshes the detail and buttons after the command.
			showSelected();
		}
	}

	private void showSelected() {
		String app = appList.getSelectedValue();
		detailPanel.removeAll();
		if (app != null) {
			detailPanel.add(new AppDetailPanel(host, app), BorderLayout.CENTER);
		}
		boolean loaded = app != null && TclAppRegistry.isLoaded(app);
		// Install is offered only for a selected app that is not loaded. Uninstall is offered only
		// where the registry allows it. With no selection, both are off.
		installButton.setEnabled(app != null && !loaded);
		uninstallButton.setEnabled(app != null && TclAppRegistry.canUninstall(app));
		detailPanel.revalidate();
		detailPanel.repaint();
	}
}
