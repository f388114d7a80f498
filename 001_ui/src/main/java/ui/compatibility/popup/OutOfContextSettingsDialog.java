/*
 * Chooses which block designs generate synthesized checkpoints and how the jobs launch. Designs
 * are listed by name, with designs already out-of-context pre-checked and locked designs given
 * disabled check boxes. On Linux with a cluster available, a radio group chooses local, remote or
 * LSF launch, restored from saved preferences; otherwise only the preferences panel is shown. On
 * accept, a confirmation appears if any design would lose checkpoint generation; then preferences
 * are saved and OocSettingsTask applies selectedDesigns() and unselectedDesigns().
 */
package ui.compatibility.popup;

import com.google.common.collect.ImmutableList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;

import ui.data.common.AppMode;
import ui.data.design.BlockDesign;
import ui.data.design.DesignRef;
import ui.data.experiment.ClusterManager2;
import ui.cluster.config.ClusterConfigPanel;
import ui.dialogs.options.PreferencesPanel;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.resources.ResourceHelper;
import ui.utils.AppUtils;
import ui.utils.setup.checkbox.CheckBoxList;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ProjectView;

public class OutOfContextSettingsDialog extends BaseDialog {
  ProjectView parent;
  /**
   * Run once and then cleared by OocSettingsTask when it completes.
   */
  Runnable    onCancel;
  /**
   * The radio buttons, the configure buttons and the cluster panel are created only in
   * buildOptionsPanel, and stay null when that panel is not built.
   */
  ResourceRadioButton localHostsButton;
  ResourceRadioButton lsfButton;
  ResourceRadioButton remoteHostsButton;
  ResourceButton configureLsfButton;
  ResourceButton configureHostsButton;

  PreferencesPanel preferencesPanel;
	ClusterConfigPanel clusterPanel;
  protected CheckBoxList checkBoxList;
  private List<BlockDesign> designs;

  private Runnable onAccept;

  public OutOfContextSettingsDialog(ProjectView parent, List<BlockDesign> designs) {
    this(parent, designs, null, null);
  }

  public OutOfContextSettingsDialog(ProjectView parent, List<BlockDesign> designs,
      Runnable onAccept, Runnable onCancel) {
    super(parent.getFrame(), "Out-of-Context Settings");
    this.parent = parent;
    this.designs = designs;
    this.onAccept = onAccept;
    this.onCancel = onCancel;
    // Fields are assigned before init(), so anything it builds can read them.
    init();
  }

  @Override
  protected String getDescription() {
  	if (AppUtils.isLinux() && AppMode.isClusterAvailable()) {
  		return "Configure the generation of synthesized checkpoints (.dcp) for selected IP and set the launch options." ;
  	} else {
  		
  		return "Configure the generation of synthesized checkpoints (.dcp) for selected IP and set the number of jobs.";
  	}
  }

  @Override
  protected Resource getDescriptionResource() {
  	if (AppUtils.isLinux() && AppMode.isClusterAvailable()) {
  		return MainMenuMgr.IPConfigureContextDialog_CONFIGURE_GENERATION_OF_SYNTHESIZED_CHECKPOINTS; 
  	} else {

  		return MainMenuMgr.IPConfigureContextDialog_CONFIGURE_GENERATION_OF_SYNTHESIZED;
  	}
  }

  @Override
  protected Component buildContentPanel() {
    FormBuilder fb = new FormBuilder();

    // The sort works in place, so the caller's list is reordered too, and unselectedDesigns()
    // later sees the same order.
    Collections.sort(designs, new DesignNameComparator(this));

    DefaultListModel<BlockDesign> model = new DefaultListModel<BlockDesign>();
    ArrayList<BlockDesign> selected = new ArrayList<BlockDesign>();

    for (BlockDesign design : designs) {
      model.addElement(design);
      if (design.getDesignRef().isOutOfContext()) {
        selected.add(design);
      }
    }

    checkBoxList = new DesignCheckBoxList(this, model, MainMenuMgr.IPConfigureContextDialog_CHECKBOX_LIST);
    checkBoxList.setCellRenderer(new DesignCellRenderer(this));
    checkBoxList.addCheckBoxListSelectedValues(selected.toArray());

    ScrollPaneFactory sp = new ScrollPaneFactory(checkBoxList);
    sp.setBorder(BorderFactory.createCompoundBorder(
        SwingUtils.createTitledBorder("Preview"), sp.getBorder()));

    fb.addCenterComponent(sp);

    JPanel content = new JPanel(new BorderLayout());

    content.add(fb, BorderLayout.CENTER);
    // The preferences panel is created before the branch because buildOptionsPanel places it in
    // its first row.
    preferencesPanel = new PreferencesPanel(false);
    preferencesPanel.setOptions(PreferencesPanel.defaultOptions(false));


		if (AppUtils.isLinux() && AppMode.isClusterAvailable()) {
			content.add(buildOptionsPanel(), BorderLayout.SOUTH);
	  } else {
	  	content.add(preferencesPanel, BorderLayout.SOUTH);
	  }

    return content;
  }

	/**
	 * This is called only on Linux with a cluster available, so both the remote and the LSF blocks
	 * run, and lsfButton and remoteHostsButton are non-null when listeners are attached below.
	 */
	private JPanel buildOptionsPanel() {
		FormBuilder form = new FormBuilder();
		// Rows: 0 is local host with the preferences panel, 1 is remote hosts, 2 is LSF; each row
		// ends with a blank cell in column 2.
		int row = 0;
		ButtonGroup group = new ButtonGroup();
		localHostsButton = new ResourceRadioButton("On local host: ", true, MainMenuMgr.IPConfigureContextDialog_ON_LOCAL_HOST);
		localHostsButton.setMnemonic('L');
		group.add(localHostsButton);
		form.addComponentRow(0, row, localHostsButton, false);
		form.addComponentRow(1, row, preferencesPanel, false);
		form.addBlankLine(2, row);
		row++;

		if (AppUtils.isLinux()) {
			remoteHostsButton = new ResourceRadioButton("On remote hosts", MainMenuMgr.IPConfigureContextDialog_ON_REMOTE_HOSTS);
			remoteHostsButton.setMnemonic('R');
			group.add(remoteHostsButton);

			ResourceHelper.lastPath = "Configure Remote Hosts for jobs";
			configureHostsButton = new ResourceButton("Configure Hosts", MainMenuMgr.IPConfigureContextDialog_CONFIGURE_HOSTS);
			configureHostsButton.setMnemonic('H');
			configureHostsButton.addActionListener(new RemoteHostsAction(this));
			configureHostsButton.setEnabled(false);
			form.addComponentRow(0, row, remoteHostsButton, false);
			form.addComponentRow(1, row, configureHostsButton, false);
			form.addBlankLine(2, row);
			row++;
		}

		if (AppUtils.isLinux() && AppMode.isClusterAvailable()) {
			lsfButton = new ResourceRadioButton("Use LSF: ", MainMenuMgr.IPConfigureContextDialog_USE_LSF);
			// When LSF launch is enabled, the radio button is relabelled and the cluster panel
			// replaces the Configure LSF button in column 1.
			if (AppMode.isLsfLaunchEnabled())
				lsfButton.setTextAndResource("Launch runs on Cluster",(Resource)null);
			lsfButton.setMnemonic('S');
			group.add(lsfButton);
			ResourceHelper.lastPath = "Configure LSF for jobs";
			configureLsfButton = new ResourceButton("Configure LSF", MainMenuMgr.IPConfigureContextDialog_CONFIGURE_LSF);
			configureLsfButton.setMnemonic('F');
			configureLsfButton.addActionListener(new LsfConfigAction(this));
			clusterPanel = new ClusterConfigPanel(this, parent, (Resource)null);

			form.addComponentRow(0, row, lsfButton, false);
			if (AppMode.isLsfLaunchEnabled() && clusterPanel != null ) {
				form.addComponentRow(1, row, clusterPanel, true);
				clusterPanel.setLsfEnabled(lsfButton.isSelected());
			} else {
				form.addComponentRow(1, row, configureLsfButton, false);
			}
			form.addBlankLine(2, row);
			row++;
		}

		// Listeners are attached before the initial doClick, so that click sets the enabled states
		// at once.
		OptionEnableListener listener = new OptionEnableListener(this);
		lsfButton.addActionListener(listener);
		remoteHostsButton.addActionListener(listener);
		localHostsButton.addActionListener(listener);

		// LAUNCH_LSF takes priority over LAUNCH_REMOTELY. For example, with LSF false and remote
		// true, the remote button is clicked, which disables the preferences panel, enables
		// Configure Hosts and turns the LSF controls off.
		if (Preferences.getInstance().getBooleanPreference("LAUNCH_LSF", false)) {
			lsfButton.doClick();
		} else if (Preferences.getInstance().getBooleanPreference("LAUNCH_REMOTELY", false)) {
			remoteHostsButton.doClick();
		} else {
			localHostsButton.doClick();
		}
		form.setBorder(new TitledLineBorder("Options"));

		return form;
	}
	
	/**
	 * Stores the chosen launch mode so that buildOptionsPanel reselects it next time; the null
	 * checks cover layouts where the buttons were never built. Choosing local stores both flags as
	 * false.
	 */
	private void saveLaunchPrefs() {
		if (AppUtils.isLinux()) {
      if (remoteHostsButton != null) {
	      Preferences.getInstance().setBooleanPreference("LAUNCH_REMOTELY", remoteHostsButton.isSelected());
	    }
      if (AppMode.isClusterAvailable() && lsfButton != null) {
      	Preferences.getInstance().setBooleanPreference("LAUNCH_LSF", lsfButton.isSelected());

      	if (AppMode.isLsfLaunchEnabled() && clusterPanel != null ) {
      		clusterPanel.saveTo(Preferences.getInstance());
      	}
      }
    }
	}

  final List<BlockDesign> selectedDesigns() {
    return checkBoxList.getCheckedItems();
  }

  final ArrayList<BlockDesign> unselectedDesigns() {
    // Starts from all designs minus the checked ones, then drops designs that are locked and not
    // out-of-context, since they have nothing to switch off. Example: A checked, B locked and not
    // out-of-context, C unchecked gives [B, C], then [C].
    ArrayList<BlockDesign> unselectedDesigns = new ArrayList<BlockDesign>(designs);
    unselectedDesigns.removeAll(selectedDesigns());

    // Looping over an immutable copy lets the loop remove from unselectedDesigns without a
    // ConcurrentModificationException.
    for (BlockDesign d1 : ImmutableList.copyOf(unselectedDesigns)) {
      DesignRef d = d1.getDesignRef();
      if (!d.isOutOfContext() && d.isLocked())
        unselectedDesigns.remove(d1);
    }

    return unselectedDesigns;
  }
  
  @Override
  public void onCancel() {
		if (clusterPanel != null ) {
			ClusterManager2.getInstance().unregister(clusterPanel);
		}
  	super.onCancel();
  }

  @Override
  public void onAccept() {
    // Returning on a cancelled confirmation skips super.onAccept and every step below, so the
    // settings are left unapplied.
    if (unselectedDesigns().size() > 0) {
      DisableOocConfirmDialog dialog = new DisableOocConfirmDialog(this);

      dialog.showDialog();

      if (dialog.isCancelled()) {
        return;
      }
    }

    // Order: base accept, launch preferences, cluster unregistration, preferences panel, the
    // onAccept callback (run once), then the task, which reads this dialog's check box list.
    super.onAccept();
    saveLaunchPrefs();
		if (clusterPanel != null ) {
			ClusterManager2.getInstance().unregister(clusterPanel);
		}
    preferencesPanel.savePreferences();
    if (onAccept != null) {
      onAccept.run();
      onAccept = null;
    }
    TaskRunner taskRunner = new TaskRunner(this, new OocSettingsTask(this, parent));
    taskRunner.startTask();
  }
}
