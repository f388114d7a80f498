/*
 * A settings page that edits a table of remote hosts and the job-launch options: the launch
 * command, the pre- and post-job scripts and email notification. buildContent builds the hosts
 * panel first, which creates the model, the table and the buttons. It then builds the script
 * panel, which loads Preferences and only afterwards attaches its listeners. The small listener
 * classes call back into the package-private methods here. applyChanges writes everything back to
 * Preferences, reset reloads it, and getEnabledHosts and getJobCommand expose the current state to
 * other code.
 */
package ui.settings.pages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.boards.widgets.TaskRunner;
import ui.data.experiment.ClusterManager;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ValidatedInputPopup;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.table.BaseTable;

public class ManualConfigPanel extends RemoteHostsPage {

	private static final String MANUAL_CONFIG_TITLE = "Manual Configuration";

	/**
	 * These are the labels of the two email-timing choices. applyChanges and loadPreferences
	 * compare against these exact texts.
	 */
	private static final String AFTER_EACH_JOB = "After each job";
	private static final String AFTER_ALL_JOBS = "After all jobs";

	/**
	 * Its hosts list is the single record of the configured hosts: the table shows it,
	 * applyChanges serializes it and getEnabledHosts filters it.
	 */
	HostTableModel hostTableModel;
	BaseTable hostsTable;
	private FileChooserField preScriptField;
	private FileChooserField postScriptField;
	private ResourceCheckBox sendEmailCheck;
	private ResourceTextField emailField;
	private ResourceButton removeButton;
	private ResourceButton testButton;
	private ResourceButton addButton;
	private BlockDesignComboBoxBase emailCombo;
	ResourceTextField jobCommandField;
	private ResourceCheckBox preLaunchCheck;
	private ResourceCheckBox postCompletionCheck;

	public ManualConfigPanel(SettingsContext context) {
		super(context, MANUAL_CONFIG_TITLE);
	}

	@Override
	protected void buildContent() {
		// Wraps the whole form in a scrollable panel with an empty border and installs it as
		// mainComponent. Its single row holds the main panel.
		ScrollablePanel scrollPanel = new ScrollablePanel();
		scrollPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
		FormBuilder builder = scrollPanel.getInnerPanel();
		int row = 0;
		LayoutPanel mainPanel = this.buildMainPanel();
		builder.addComponent(0, row++, mainPanel, true);
		this.mainComponent = scrollPanel;
	}

	@Override
	protected String getDescription() {
		return
		"Configure hosts manually.";
	}

	@Override
	protected Resource getLocalizedDescription() {
		String description = "Configure hosts manually.";
		return ResourceStrings.SettingsRemoteHostsManualConfPage_CONFIGURE_HOSTS_MANUALLY;
	}

	private LayoutPanel buildMainPanel() {
		LayoutPanel mainPanel = new LayoutPanel(new BorderLayout());
		// The hosts panel must be built first, because buildScriptPanel calls loadPreferences,
		// which fills hostTableModel and refreshes the table and buttons created in
		// buildHostsPanel.
		mainPanel.add(this.buildHostsPanel(), "Center");
		mainPanel.add(this.buildScriptPanel(), "South");
		return mainPanel;
	}

	private JPanel buildScriptPanel() {
		// Builds four form rows: the launch command, the pre-launch script, the post-completion
		// script, and the email recipients with a timing combo. Each checkbox sits in column 0
		// beside the component it gates.
		FormBuilder builder = new FormBuilder();
		String[] scriptExtensions = {"tcl", "sh", "csh", "pl", "py"};
		String preHint = "Specify the name of a script to be executed before Launching jobs";
		this.preScriptField = new FileChooserField(this, "Specify Pre-script", "Script Files", false,
				ResourceStrings.SettingsRemoteHostsManualConfPage_SPECIFY_NAME_OF_SCRIPT_TOBE_EXECUTED,
				scriptExtensions);
		String postHint = "Specify the name of a script to be executed after jobs have completed";
		this.postScriptField = new FileChooserField(this, "Specify Post-script", "Script Files", false,
				ResourceStrings.SettingsRemoteHostsManualConfPage_SPECIFY_NAME_OF_SCRIPT_TOBE_EXECUTED_AFTER,
				scriptExtensions);
		int row = 0;
		this.jobCommandField = builder.addTextField(0, row, "Launch jobs with: ", "ssh",
				ResourceStrings.SettingsRemoteHostsManualConfPage_LAUNCH_JOBS_WITH, true, true);

		row++;
		this.preLaunchCheck = builder.addCheckBox(0, row, "Run pre-launch script: ", false,
		ResourceStrings.SettingsRemoteHostsManualConfPage_RUN_PRE_LAUNCH_SCRIPT, true, false);
		builder.addComponent(1, row, this.preScriptField, true);

		row++;
		this.postCompletionCheck = builder.addCheckBox(0, row, "Run post-completion script: ", false,
		ResourceStrings.SettingsRemoteHostsManualConfPage_RUN_POST_COMPLETION_SCRIPT, true, false);
		builder.addComponent(1, row, this.postScriptField, true);

		row++;
		this.sendEmailCheck = builder.addCheckBox(0, row, "Send email to: ", false,
		ResourceStrings.SettingsRemoteHostsManualConfPage_SEND_EMAIL, true, false);
		JPanel emailPanel = new JPanel(new BorderLayout(4, 0));
		String emailHint = "Enter a space-separated list of email addresses";
		this.emailField = new ResourceTextField(
		ResourceStrings.SettingsRemoteHostsManualConfPage_ENTER_SPACE_SEPARATED_LIST_OF_EMAIL);
		emailPanel.add(this.emailField, "Center");
		String[] emailOptions = {"After each job", "After all jobs"};
		String emailComboName = "email";
		this.emailCombo = new BlockDesignComboBoxBase(emailComboName, emailOptions,
				ResourceStrings.SettingsRemoteHostsManualConfPage_EMAIL);
		emailPanel.add(this.emailCombo, "East");
		this.emailCombo.setSelectedItem("After all jobs");
		builder.addComponent(1, row, emailPanel, true);
		// Fields are loaded before any listener is attached, so filling them at build time does
		// not reach PanelActionListener or ScriptChangeListener.
		this.loadPreferences();
		PanelActionListener actionListener = new PanelActionListener(this);
		this.sendEmailCheck.addActionListener(actionListener);
		this.preLaunchCheck.addActionListener(actionListener);
		this.postCompletionCheck.addActionListener(actionListener);
		this.emailCombo.addActionListener(actionListener);
		this.emailField.addKeyListener(this.remoteHostsPanel);
		this.jobCommandField.addKeyListener(this.remoteHostsPanel);
		ScriptChangeListener scriptListener = new ScriptChangeListener(this);
		this.preScriptField.addListener(scriptListener);
		this.postScriptField.addListener(scriptListener);
		// Aligns the enabled states with the loaded checkbox values, since no action event has
		// fired yet.
		this.updateEnabledStates();
		return builder;
	}

	final void updateEnabledStates() {
		// The email checkbox gates both the address field and the timing combo, and each script
		// checkbox gates only its own file field.
		this.emailField.setEnabled(this.sendEmailCheck.isSelected());
		this.emailCombo.setEnabled(this.sendEmailCheck.isSelected());
		this.preScriptField.setEnabled(this.preLaunchCheck.isSelected());
		this.postScriptField.setEnabled(this.postCompletionCheck.isSelected());
	}

	@Override
	protected boolean applyChanges() {
		Preferences prefs = Preferences.getInstance();
		StringBuilder builder = new StringBuilder();

		// Each host is stored as "name configuration enabled", hosts separated by spaces
		for (RemoteHost host : this.hostTableModel.hosts) {
			// A separator goes before every host except the first. For example, host a
			// (configuration printing as 1, enabled) and host b (2, disabled) give "a 1 true b 2
			// false". An empty list stores an empty string.
			if (builder.length() != 0) {
				builder.append(" ");
			}

			builder.append(host.m_name);
			builder.append(" ");
			builder.append(host.getConfiguration().toString());
			builder.append(" ");
			builder.append(Boolean.valueOf(host.enabled).toString());
		}

		prefs.setPreference("REMOTE_HOSTS", builder.toString());
		prefs.store();
		String jobCommand = this.jobCommandField.getText().trim();
		// When isValid rejects the trimmed text, or it equals the default command, the preference
		// is removed and the field shows the default again. So only a non-default command is
		// stored.
		if (StringUtils2.isValid(jobCommand) && !jobCommand.equals(ClusterManager.getDefaultJobCommand())) {
			prefs.setPreference("REMOTE_JOB_CMD", jobCommand);
		} else {
			prefs.removePreference("REMOTE_JOB_CMD");
			this.jobCommandField.setText(ClusterManager.getDefaultJobCommand());
		}

		String preScript = this.preScriptField.getFileName(false);
		// A null file name leaves any earlier PRE_JOB_SCRIPT value as it was, while the run flag
		// below is written either way.
		if (preScript != null) {
			prefs.setPreference("PRE_JOB_SCRIPT", preScript);
		}

		prefs.setBooleanPreference("RUN_PRE_JOB_SCRIPT", this.preLaunchCheck.isSelected());
		String postScript = this.postScriptField.getFileName(false);
		if (postScript != null) {
			prefs.setPreference("POST_JOB_SCRIPT", postScript);
		}

		prefs.setBooleanPreference("RUN_POST_JOB_SCRIPT", this.postCompletionCheck.isSelected());
		prefs.setBooleanPreference("SEND_JOB_EMAIL", this.sendEmailCheck.isSelected());
		String jobEmail = this.emailField.getText().trim();
		// The address list is written only when isValid accepts it; otherwise the JOB_EMAIL_ADDR
		// value already stored stays.
		if (StringUtils2.isValid(jobEmail)) {
			prefs.setPreference("JOB_EMAIL_ADDR", jobEmail);
		}

		// Saves true only when the combo shows the per-job label; the other choice saves false.
		prefs.setBooleanPreference("JOB_EMAIL_EVERY_JOB", this.emailCombo.getSelectedItem().equals("After each job"));
		return true;
	}

	@Override
	protected void reset() {
		// Discards edits by reloading the host list and every field from Preferences.
		this.loadPreferences();
	}

	private void loadPreferences() {
		// Rebuilds the host list from scratch. Each stored entry holds a name, a configuration
		// number and an enabled flag, cast out of the PreferenceEntry's three slots. It requires
		// the model, the table, the buttons and all fields to exist already.
		Preferences prefs = Preferences.getInstance();
		this.hostTableModel.hosts.clear();

		for (PreferenceEntry entry : prefs.getRemoteHosts()) {
			String name = (String) entry.getFirst();
			int type = (Integer) entry.getSecond();
			boolean enabled = (Boolean) entry.getThird();
			// addHost appends the host and refreshes the table for each entry. The enabled flag
			// and the configuration are then set on the returned object, which is already in the
			// list.
			RemoteHost host = this.addHost(name);
			host.enabled = enabled;
			host.setConfiguration(type);
		}

		// This is still needed when no hosts are stored, so that the cleared list reaches the
		// table and the buttons.
		this.refreshTable();
		// Missing preferences fall back to defaults: the default job command, empty script names
		// and address, unchecked boxes, and the after-all-jobs email timing.
		String jobCommand = prefs.getPreference("REMOTE_JOB_CMD", ClusterManager.getDefaultJobCommand());
		this.jobCommandField.setText(jobCommand);
		this.preScriptField.setFileName(prefs.getPreference("PRE_JOB_SCRIPT", ""));
		this.preLaunchCheck
				.setSelected(prefs.getBooleanPreference("RUN_PRE_JOB_SCRIPT", false));
		this.postScriptField.setFileName(prefs.getPreference("POST_JOB_SCRIPT", ""));
		this.postCompletionCheck
				.setSelected(prefs.getBooleanPreference("RUN_POST_JOB_SCRIPT", false));
		this.sendEmailCheck.setSelected(prefs.getBooleanPreference("SEND_JOB_EMAIL", false));
		this.emailField.setText(prefs.getPreference("JOB_EMAIL_ADDR", ""));
		boolean sendEmailNow = prefs.getBooleanPreference("JOB_EMAIL_EVERY_JOB", false);
		this.emailCombo.setSelectedItem(sendEmailNow ? "After each job" : "After all jobs");
	}

	private LayoutPanel buildHostsPanel() {
		// Creates the model before the table that wraps it, allows selecting many rows, restores
		// the saved column settings, and adds the Add, Remove and Test buttons below.
		LayoutPanel hostsPanel = new LayoutPanel(new BorderLayout());

		hostsPanel.setBorder(new TitledLineBorder("Hosts"));
		this.createModel();
		String tableLabel = "Hosts Table";
		this.hostsTable = new HostsTable(this, this.hostTableModel,
				ResourceStrings.SettingsRemoteHostsManualConfPage_HOSTS_TABLE);
		ScrollPaneFactory scroller = new ScrollPaneFactory(this.hostsTable);
		hostsPanel.add(scroller, "Center");
		this.hostsTable.setRowSelectionAllowed(true);
		this.hostsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.hostsTable.getSelectionModel()
				.addListSelectionListener(new HostSelectionListener(this));
		this.hostsTable.loadColumnSettings();
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		String addTip = "Add a new remote host";
		this.addButton = new ResourceButton("Add...",
				ResourceStrings.SettingsRemoteHostsManualConfPage_ADD_NEW_REMOTE_HOST);
		this.addButton.addActionListener(new AddHostListener(this));
		buttonPanel.add(this.addButton);
		String removeTip = "Remove selected host(s)";
		this.removeButton = new ResourceButton("Remove",
				ResourceStrings.SettingsRemoteHostsManualConfPage_REMOVE_SELECTED_HOST);
		this.removeButton.addActionListener(new RemoveHostListener(this));
		buttonPanel.add(this.removeButton);
		String testTip = "Test connection to selected host(s)";
		this.testButton = new ResourceButton(" Test ",
				ResourceStrings.SettingsRemoteHostsManualConfPage_TEST_CONNECTION_TO_SELECTED_HOST);
		this.testButton.addActionListener(new TestHostListener(this));
		buttonPanel.add(this.testButton);
		hostsPanel.add(buttonPanel, "South");
		// Nothing is selected yet, so this first call starts Remove and Test disabled.
		this.updateButtonStates();
		return hostsPanel;
	}

	final void updateButtonStates() {
		boolean enableButtons = this.hostsTable.getSelectedRowCount() > 0;
		this.testButton.setEnabled(enableButtons);
		this.removeButton.setEnabled(enableButtons);
	}

	private ArrayList<RemoteHost> getSelectedHosts() {
		// The selected rows are view indexes. Each one is mapped through toModelRow before
		// indexing hosts, so a sorted view still yields the right objects. Returns an empty list
		// when nothing is selected.
		int[] selectedRows = this.hostsTable.getSelectedRows();
		ArrayList selectedHosts = new ArrayList<>();

		for (int row : selectedRows) {
			int index = this.hostsTable.toModelRow(row);
			selectedHosts.add((RemoteHost) this.hostTableModel.hosts.get(index));
		}

		return selectedHosts;
	}

	final void openHostEditor() {
		// Runs a ConnectionTestTask on the selected hosts through a TaskRunner given parentWindow.
		// TestHostListener calls this only when no background task is reported running.
		ConnectionTestTask task = new ConnectionTestTask(this, this.getSelectedHosts());
		new TaskRunner(this.parentWindow, task).start();
	}

	final void removeSelectedHosts() {
		// Removes hosts by object rather than by row index, so deleting one cannot shift the later
		// targets. The table is then refreshed and the change reported.
		for (RemoteHost host : this.getSelectedHosts()) {
			this.hostTableModel.hosts.remove(host);
		}

		this.refreshTable();
		this.notifyChanged();
	}

	final void promptNewHost() {
		// Shows a name-entry popup above the Add button and keeps Add disabled while the popup is
		// up. NewHostNameListener receives the entered text, and PopupClosedListener is given both
		// the button and the popup.
		String popupPrompt = "Enter Name for Host. Press ENTER to Create Host, ESC to Cancel";
		ValidatedInputPopup popup = new ValidatedInputPopup("Enter Name for Host",
				"Press ENTER to Create Host, ESC to Cancel", "",
				ResourceStrings.SettingsRemoteHostsManualConfPage_ENTER_NAME_FOR_HOST_PRESS_ENTER);
		this.addButton.setEnabled(false);
		popup.addPropertyChangeListener(new PopupClosedListener(this.addButton, popup));
		popup.setOwner(this.addButton);
		popup.removeExcludedComponent(this.addButton);
		Point location = this.addButton.getLocationOnScreen();
		popup.getTextField().addActionListener(new NewHostNameListener(this, popup));
		popup.setTimeout(0);
		// The popup's bottom edge sits 10 pixels above the button. For example, a button at y 500
		// and a popup height of 80 place the popup at y 410.
		popup.showPopup(location.x, location.y - 10 - popup.getPreferredSize().height);
	}

	final RemoteHost findHost(String name) {
		// Scans the hosts in order for the first exact, case-sensitive name match; returns null
		// when there is none.
		for (RemoteHost host : this.hostTableModel.hosts) {
			if (host.m_name.equals(name)) {
				return host;
			}
		}

		return null;
	}

	private void createModel() {
		this.hostTableModel = new HostTableModel(this);
	}

	final RemoteHost addHost(String name) {
		// Appends a new host under the given name without checking for duplicates, refreshes the
		// table, and returns the host so the caller can set its fields.
		RemoteHost re = new RemoteHost(name);
		this.hostTableModel.hosts.add(re);
		this.refreshTable();
		return re;
	}

	private void refreshTable() {
		// A data-changed event makes the JTable drop its selection, so the button states are
		// recomputed right after, before the view is refreshed.
		this.hostTableModel.fireTableDataChanged();
		this.updateButtonStates();
		this.hostsTable.refreshView();
	}

	public ArrayList<Pair<String, Integer>> getEnabledHosts() {
		// Pairs the name and configuration of each enabled host in table order, leaving disabled
		// hosts out. The result is empty when no host is enabled.
		ArrayList pairs = new ArrayList<>();

		for (RemoteHost host : this.hostTableModel.hosts) {
			if (host.enabled) {
				pairs.add(new Pair(host.m_name, host.getConfiguration()));
			}
		}

		return pairs;
	}

	public String getJobCommand() {
		// Returns the raw field text without trimming, unlike the trimmed value that applyChanges
		// saves.
		return this.jobCommandField.getText();
	}
}
