/*
 * Dialog for managing run configurations in one of two modes, fixed at construction by whether a
 * configuration is passed in. In list mode a ConfigListPanel and a ConfigEditPanel share a split
 * pane, and the edit panel is swapped for a placeholder while the list is empty; applying saves
 * every configuration and activates the one marked active. In edit mode only a copy of the given
 * configuration is edited; applying validates it, activates it and runs it. Both modes refresh the
 * status bar's current command afterwards.
 */
package ui.runconfig.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.util.Arrays;
import java.util.HashSet;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.PlanAhead;
import ui.app.actions.commands.Command;
import ui.analyzer.config.AppContext2;
import ui.runconfig.RunConfigList;
import ui.app.runconfig.RunConfigTask;
import ui.runconfig.model.RunConfiguration;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.UiActions;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ContentView;

/// This class holds two different dialog variants:
///
/// - create or edit run configurations
/// - edit an existing run configuration
///
/// In the first mode, a run configuration is selected from a list of all existing configurations.
/// In the second mode, a single selected configuration is edited and no list is shown.
///
public class RunConfigsDialog extends BaseDialog implements ListDataListener, ListSelectionListener {

	private static final String TITLE_CONFIGS = "Run Configurations";
	private static final String TITLE_CONFIG = "Run Configuration";

	
	/**
	 * Session store that saved configurations are written to and activated in.
	 */
	private final RunConfigList configStore = AppContext2.getSessionState();
	private       RunConfiguration originalConfig;
	/**
	 * Built from originalConfig, so edits stay off the stored instance until saving replaces it in
	 * the store.
	 */
	private       RunConfiguration editedConfig;   // used for single (edited) run configuration
		

    private JPanel   mainPanel;	
	private ConfigListPanel configList;
	private ConfigEditPanel editPanel;
	/**
	 * Only built in list mode, and shown in place of the edit panel while the list is empty.
	 */
	private JPanel		   emptyPanel;    // placeholder panel if no config
	
	
	// Create panel - multiple run configurations:
	//
	public RunConfigsDialog(ContentView owner) {
		this(owner, null);
	}

	// Edit panel - single run configuration:
	//
	public RunConfigsDialog(ContentView owner, RunConfiguration configToRun) {
		// The plural title is the default and is replaced when a configuration is passed in.
		super(owner.getWindow(), TITLE_CONFIGS);

		this.originalConfig = configToRun;
		setOption(DialogOption.APPLY_OK_CANCEL_OPTION);
		
		if( configToRun != null) {
			this.editedConfig = new RunConfiguration(configToRun);
			setTitle(TITLE_CONFIG);
		}

		mainPanel = new ContentSplitPane();
		if( !isEditingExisting() ) {
			this.configList = new ConfigListPanel(this);
			LayoutPanel panel = SwingUtils.createTitledPanel("Configurations", false);
			panel.add(configList);

			mainPanel.add(panel);
			// Needs configList set first, since it returns early while the list panel is null.
			ensureActiveConfig();
		}

		this.editPanel = new ConfigEditPanel(this);
		mainPanel.add(editPanel);

		// Setup placeholder panel if no config exists:
		//
		if( !isEditingExisting() ) {
			editPanel.setBorder(SwingUtils.createTitledBorder("Edit Configuration"));		
			emptyPanel = new JPanel(new GridBagLayout());

			var subPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
			subPanel.setOpaque(false);

			subPanel.add(new ResourceLabel("Click the ", null));
			subPanel.add(new ResourceLabel(IconSet.ADD.getIcon(), null));
			subPanel.add(new ResourceLabel(" button to create a new run configuration", null));

			emptyPanel.add(subPanel);
			emptyPanel.setOpaque(false);
		}

		// Runs after mainPanel and its children exist, because createContentPanel simply returns
		// mainPanel.
		init();
		// The OK button starts disabled and is turned on through enableOkButton.
		SwingUtilities.invokeLater(this::disableOkButton);
	}

	private boolean isEditingExisting() {
		// Both fields are set only by the two-argument constructor with a non-null configuration.
		return (originalConfig != null) && (editedConfig != null);
	}

	void disableOkButton(){
		getOkButton().setEnabled(false);
	}

    @Override
    protected String getDescription() {
    	String title;
		if(isEditingExisting())
			title = "Edit your run configuration.";
		else title = "Create or edit run configurations.";
    	return title;
    }

    @Override
    protected Resource getResource() {
        return null;
    }

	@Override
	protected Component createContentPanel() {
		return mainPanel;
	}
	
	@Override
	protected void layoutButtons(JPanel butPanel) {
	    super.layoutButtons(butPanel);
	    if(isEditingExisting())
	        runButton.setTextAndResource("Run", null);
	    // Buttons appear in the order run, cancel, OK; in edit mode the run button is labelled
	    // Run.
	    setButtons(Arrays.asList(runButton, getCancelButton(), getOkButton()));
	}
	
	@Override
	public void onApply() {
		if(isEditingExisting())
		    applyEdit();
		else applyNew();
		
		// Deferred so the status bar's current command is refreshed after the apply has finished.
		SwingUtilities.invokeLater(() -> {
		    var status = UiActions.getStatusBar();
		    var command = status.getCurrentCommand();
		    command.refresh();
		});
	}
	
	@Override
	protected void onOk() {
		// A duplicate name shows an error and skips the save entirely.
		if(hasDuplicateNames())
			return;
			
		saveConfigurations();
		
		// UI updates after saving: OK is disabled again until the next enableOkButton call.
		SwingUtilities.invokeLater(() -> {
		    disableOkButton();
		    closeButton.setTextAndResource("Close", null);
		    
	        var status = UiActions.getStatusBar();
	        var command = status.getCurrentCommand();
	        command.refresh();
        });
	}
	
	private boolean hasDuplicateNames() {
		if(configList != null) {
			var tmp = new HashSet<String>();
			// HashSet.add returns false for a name already seen, so names [a, b, a] yield {a}, and
			// only one duplicate is reported. In edit mode there is no list and the check passes.
			var duplicates = configList.getConfigs().stream()
			.filter(c -> tmp.add(c.getName()) == false)
			.map(RunConfiguration::getName)
			.collect(Collectors.toSet());	
			
			if(!duplicates.isEmpty()) {
				showDuplicateNameError(duplicates.iterator().next());
				return true;
			}
		}
		return false;
	}

	private void saveConfigurations() {
		if(isEditingExisting())
			configStore.replaceConfiguration(originalConfig, editedConfig);
		else configList.saveAll();   // create mode
		
		var planAhead = PlanAhead.getInstance();
		planAhead.updateFrames();
	}

	private void showDuplicateNameError(String name) {
		CustomOptionPane.showDialogAsync(getParent(), 
				String.format("Run Configuration with name '%s' already exists.", name), 
				getTitle(), JOptionPane.ERROR_MESSAGE, true);
	}

	/// unused
	protected void reset() {
	}


	/// EVENTS
	
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Selection events with nothing selected, or in edit mode, are ignored.
		if(configList == null || configList.getList().getSelectedValue() == null)
			return;
		    
		SwingUtilities.invokeLater(() -> {
		    ensureActiveConfig();
		    editPanel.refresh();
		});
	}

	
	private void ensureActiveConfig() {
		if(isEditingExisting() || configList == null)
			return;
		
		var configs = configList.getConfigs();
		// ensure active config:
		//
		var activeConfig = configs.stream().filter(RunConfiguration::isActive).findFirst(); 
		if( !activeConfig.isPresent() ) {
			var currentConfig = getSelectedConfig();
			if(currentConfig != null)
				currentConfig.setActive(true);
			configList.ensureSelection();
		}
	}
	
	
	/// ListDataListener

	@Override
	public void intervalAdded(ListDataEvent e) {
	    updateEditPanel();
	}
	

	@Override
	public void contentsChanged(ListDataEvent e) {
	}

	@Override
	public void intervalRemoved(ListDataEvent e) {
	    updateEditPanel();
	}

	private void updateEditPanel() {
		// The edit panel is dropped for the placeholder when the last configuration is removed,
		// and a fresh one is created when the first is added back; other changes leave it as is.
		if(configList.getConfigs().isEmpty()) {
			mainPanel.remove(editPanel);
			editPanel = null;
			mainPanel.add(emptyPanel, BorderLayout.CENTER);
			repaint();
		}
		else if(editPanel == null) {
			mainPanel.remove(emptyPanel);
			editPanel = new ConfigEditPanel(this);
			mainPanel.add(editPanel, BorderLayout.CENTER);
			repaint();
		}
	}
	
	
	void enableOkButton(){
		getOkButton().setEnabled(true);
	}

	private  void applyNew() {
		if(hasDuplicateNames())
			return;

		saveConfigurations();
		configList.getConfigs().stream()
		.filter(RunConfiguration::isActive)
		.findFirst()
		.ifPresentOrElse(configStore::activate, configStore::deactivateAll);
		super.onApply();
	}

	private void applyEdit() {  // activate run configuration and execute it
		// An invalid configuration leaves the dialog without activating, running or calling the
		// base apply.
		if(!canApply())
			return;
		configStore.activate(getSelectedConfig());
		var task = new RunConfigTask(getSelectedConfig());
		// The task is run through a TaskRunner parented to the application window rather than to
		// this dialog.
		var runner = new TaskRunner(AppContext2.getParentWindow(), task, false, false);
		runner.run();
		super.onApply();
	}

	private boolean canApply() {
		return getSelectedConfig().validate();
	}

	RunConfiguration getSelectedConfig() {
		if( isEditingExisting() )
			return editedConfig;
		return configList.getSelectedConfig();
	}

	void ensureSelection() {
		if( !isEditingExisting() )
			configList.ensureSelection();
	}

	/// Marks every configuration except the given one as inactive.
	///
	void deactivateOthers(RunConfiguration exception) {
		if(configList == null)
			return;  // edit mode
		configList.getConfigs().stream().filter(e -> !e.equals(exception)).forEach(e -> e.setActive(false));
	}
}
