/*
 * Modal dialog that configures several sub-cores of an IP, described by a spec string of
 * name:typePath entries. Each core gets a CoreInstance from the project's IP manager, a card in
 * cardPanel holding its preset bar and customizer panel, and an entry in the list on the left.
 * configuredCores maps core names to the live instances. Building and rebuilding the tabs runs in
 * background tasks that call back into this class. On OK, unless instances report pending changes,
 * each core's parameters are written as text into the parent model under its core name, then the
 * instances are released and the dialog closes.
 */
package ui.data.coregen.config.presets;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import ui.compatibility.popup.CustomizeIpDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.HelpTitled;
import ui.boards.widgets.TaskRunner;
import ui.customizerjni.GuiParams;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamDef;
import ui.customizerjni.ParamHandle;
import ui.customizerjni.ParamIterator;
import ui.customizerjni.ParamRegistry;
import ui.data.addr.ConnectionRef;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.InstanceSpec;
import ui.data.coregen.InstanceType;
import ui.data.coregen.IpCoreRef;
import ui.data.coregen.config.ConfigurationApplier;
import ui.data.coregen.config.CorePanel;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.project.Project2;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.TclList;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.Colors;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.panels.ListChooser;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;

public class CustomizeMultipleCoresDialog extends HelpTitled {
	/**
	 * Settings list naming the dialog titles whose default button starts disabled.
	 */
	private final String disableSubcoreKey = "DISABLE_SUBCORE";
	private static final String ENTRY_SEPARATOR = ",";
	private static final String KEY_VALUE_SEPARATOR = ":";
	private static final String SPACE = " ";
	private final ProjectView viewsContainer;
	private JPanel contentPanel;
	Project2 project;
	HACGCJModel customizerModel = null;
	CardLayout cardLayout;
	JPanel cardPanel;
	private ListChooser protocolList;
	private CorePanel customizerPanel;
	ModelPanel parentView;
	/**
	 * Core names in spec order, parallel to coreTypePaths; list indexes are turned into names
	 * through this array.
	 */
	String[] coreNames;
	private String[] coreTypePaths;
	/**
	 * Cleared by CreateConfigurationTask when it ends.
	 */
	boolean applying = false;
	/**
	 * Live instances by core name; every entry is released through the IP manager when the dialog
	 * closes.
	 */
	HashMap<String, CoreInstance> configuredCores = new HashMap<String, CoreInstance>();
	/**
	 * Instance names handed out by this dialog; makeUniqueName checks against it so that instances
	 * built here do not share a name.
	 */
	ArrayList<String> usedInstanceNames = new ArrayList<String>();
	/**
	 * Set when an instance or its panel could not be made; CreateConfigurationTask reads it to
	 * show the error.
	 */
	boolean creationFailed;
	PresetListPane protocolListView;

	public CustomizeMultipleCoresDialog(ModelPanel parentView, String title, String coreSpec) {
		super(parentView.getModel().getOwner(), title, true, DialogOption.DEFAULT_OPTION);
		this.parentView = parentView;
		this.project = ((CustomizeIpDialog) parentView.getModel().getOwner()).getProject();
		this.viewsContainer = ((CustomizeIpDialog) parentView.getModel().getOwner()).getMainWindow();
		customizerModel = this.parentView.getModel();

		// The spec must be parsed before init, because createBody decides from the number of cores
		// whether to show the list.
		parseCoreSpec(coreSpec);
		init();
		String firstCoreName = coreNames[0];
		// The three-argument task is multi-core: it creates every core that has saved settings and
		// builds all of their tabs.
		CreateConfigurationTask creator = new CreateConfigurationTask(this, protocolListView, coreNames);
		TaskRunner runner = new TaskRunner(creator, false);
		runner.startTask();
		SwingUtilities.invokeLater(() -> getRootPane().setDefaultButton(null));
		this.setPreferredSize(SwingUtils.dimension(1050, 800));
		// When this dialog's title is listed in the parent's settings under DISABLE_SUBCORE, the
		// default button starts disabled.
		if (parentView.getSettings().getListValue(disableSubcoreKey, false).contains(title))
			getDefaultButton().setEnabled(false);
	}

	/**
	 * For "rx:lib/rx,tx:lib/tx" coreNames becomes {rx, tx} and coreTypePaths {lib/rx, lib/tx}.
	 * Only the first colon splits, so "a:b:c" gives name a and path b:c; an entry with no colon
	 * makes indexOf return -1, and substring then throws.
	 */
	private void parseCoreSpec(String spec) {
		String[] specEntries = spec.split(ENTRY_SEPARATOR);
		coreNames = new String[specEntries.length];
		coreTypePaths = new String[specEntries.length];
		int index = 0;
		for (String entry : specEntries) {
			int separatorIndex = entry.indexOf(KEY_VALUE_SEPARATOR);
			coreNames[index] = entry.substring(0, separatorIndex);
			coreTypePaths[index] = entry.substring(separatorIndex + 1);
			index++;
		}
	}

	/**
	 * The instance is of the type path of coreNames[index].
	 */
	final CoreInstance createInstance(int index) {
		// The name is reserved before creation, so it stays taken even when createCoreInstance
		// returns null, which callers treat as failure.
		IpCoreRef ref = IpCoreRef.of(project.getIPMgr().lookupCore(coreTypePaths[index]));
		String name = reserveInstanceName(ref);
		InstanceSpec spec = new InstanceSpec(InstanceType.IP_HDL);
		return project.getIPMgr().createCoreInstance(name, ref, spec, new StringList(), new TaskStatus("Customizing IP..."));
	}

	/**
	 * Asks the IP manager for a name under the design's naming policy, makes it unique among this
	 * dialog's names and records it.
	 */
	protected String reserveInstanceName(IpCoreRef ref) {
		String name = makeUniqueName(project.getIPMgr().suggestName(ref, project.getDesignMgr().getNamingPolicy()));
		usedInstanceNames.add(name);
		return name;
	}

	/**
	 * Only a name already in use is changed, and only when it ends in _ and a number: core_1
	 * becomes core_2, which is checked again, so with core_1 and core_2 both used the result is
	 * core_3.
	 */
	private String makeUniqueName(String name) {
		if (!usedInstanceNames.contains(name))
			return name;
		String baseName = name;
		int lastIndexOf = baseName.lastIndexOf("_");
		if (lastIndexOf > 0) {
			String suffix = baseName.substring(lastIndexOf + 1);
			try {
				int parseInt = Integer.parseInt(suffix);
				name = baseName.substring(0, lastIndexOf + 1) + ++parseInt;
				return makeUniqueName(name);

			} catch (NumberFormatException ex) {
				return name;
			}
		} else
			return name;
	}

	/**
	 * Builds header, body and button panel into a fresh content pane; rebuild and
	 * applyConfiguration call it again, which also makes a new list pane.
	 */
	private void init() {
		contentPanel = new JPanel(new BorderLayout());
		Component header = createHeader();
		contentPanel.add(header, BorderLayout.NORTH);
		Component body = createBody();
		contentPanel.add(body, BorderLayout.CENTER);
		contentPanel.add(createButtonPanel(), BorderLayout.SOUTH);
		setContentPane(contentPanel);
	}

	protected Component createHeader() {
		StyledLabel label = new StyledLabel("Configure");

		StyleRange range = new StyleRange(1);
		label.addStyleRange(range);

		JPanel panel = new LayoutPanel(new BorderLayout());
		panel.add(label, BorderLayout.WEST);
		this.add(panel, BorderLayout.NORTH);

		JPanel iconPanel = new JPanel(new BorderLayout());
		iconPanel.setOpaque(false);
		iconPanel.add(new JLabel(IconSet.LOGO_FLAT.getIcon()), BorderLayout.EAST);
		panel.add(iconPanel, BorderLayout.EAST);

		JPanel wrapper = new JPanel(new BorderLayout());
		wrapper.add(panel, BorderLayout.NORTH);
		label.setFont(BorderProvider.deriveSize(label.getFont(), 14.0f));
		// Below the header comes a 3-pixel line in the border colour, or empty space on Windows
		// 10, then padding around the label and logo.
		panel.setBorder(BorderFactory.createCompoundBorder(
				AppEnvironment.isWindows10() ? SwingUtils.createEmptyBorder(0, 0, 3, 0) : SwingUtils.createMatteBorder(0, 0, 3, 0, Colors.getBorderColor()),
				SwingUtils.createEmptyBorder(14, 15, 14, 15)));
		iconPanel.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 0));
		return wrapper;
	}

	protected Component createBody() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(SwingUtils.createEmptyBorder(3, 7, 3, 7));
		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);
		protocolList = createProtocolList();
		protocolList.getList().setSelectedIndex(0);
		protocolList.setPreferredWidth(SwingUtils.scaledWidth(100.0f));

		// With a single core the list is not shown and only its card is visible.
		if (coreNames.length > 1)
			panel.add(protocolList, BorderLayout.WEST);
		panel.add(cardPanel, BorderLayout.CENTER);
		// OK and the list start disabled while the cores are being built.
		setActionsEnabled(false);

		return panel;
	}

	/**
	 * Replaces the instance behind coreName with a new one of the type of the selected list entry,
	 * carrying over the primary parameter's value, and then releases the old instance. If the
	 * instance or its panel cannot be made, creationFailed is set and the old instance stays in
	 * configuredCores.
	 */
	private void createCoreTab(String coreName) {
		CoreInstance oldInstance = configuredCores.get(coreName);

		String paramName = oldInstance.getParams().getPrimaryParamName();
		String paramValue = oldInstance.getParams().getParamValue(paramName);

		IpCoreRef ref = IpCoreRef.of(project.getIPMgr().lookupCore(coreTypePaths[protocolListView.getList().getSelectedIndex()]));
		String name = reserveInstanceName(ref);
		InstanceSpec spec = new InstanceSpec(InstanceType.IP_HDL);
		CoreInstance instance = project.getIPMgr().createCoreInstance(name, ref, spec, new StringList(), new TaskStatus("Customizing IP..."));

		if (instance == null) {
			creationFailed = true;
			return;
		}
		CorePanel panel = createCustomizerPanel(instance);
		if (panel == null) {
			creationFailed = true;
			return;
		}

		LayoutPanel container = new LayoutPanel(new BorderLayout());

		Toolbar bar = createPresetBar(instance);

		container.add(bar, BorderLayout.NORTH);
		container.add(panel, BorderLayout.CENTER);

		// Added under the same card name as the tab it replaces, so showing coreName shows the new
		// panel.
		cardPanel.add(container, coreName);
		configuredCores.put(coreName, instance);
		// Carries the old instance's primary parameter value over, as read before the old instance
		// is released.
		instance.getParams().getRegistry().getParam(paramName).setValue(paramValue);
		project.getIPMgr().releaseInstance(oldInstance);
	}

	/**
	 * Text is whitespace-separated name/value pairs, a value in braces when it is empty or holds
	 * spaces. For example, "A 1 B {x y} C {}" sets A=1, B="x y" and C="", and a trailing name with
	 * no value is added without a value. coreName must already be in configuredCores.
	 */
	final void applyParameters(String coreName, String text) {
		if (StringUtils2.isValid(text)) {
			String[] tokens = StringUtils2.splitArgs(text).toArray(new String[0]);
			ParamHandle handle = new ParamHandle();
			for (int i = 0; i < tokens.length; i += 2) {
				ParamDef def = new ParamDef();
				def.setName(tokens[i]);
				if (i + 1 < tokens.length)
					def.setValue(tokens[i + 1]);
				handle.add(def);
			}
			configuredCores.get(coreName).getParams().applyHandle(handle);
			configuredCores.get(coreName).getParams().refresh();
		}
	}

	private ListChooser createProtocolList() {
		String title = "Protocols";
		// The pane is also kept as listPane; single selection means each selected index names one
		// core, which the click listener turns into a card name.
		protocolListView = new PresetListPane(this, title, (Resource) null);
		listPane = protocolListView;
		protocolListView.getList().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		protocolListView.getList().addMouseListener(new ProtocolListClickListener(this));
		return protocolListView;
	}

	/**
	 * Uses the display name of the parent model's parameter named after the core, or the raw core
	 * name when the registry or that parameter is missing.
	 */
	final String displayNameOf(String name) {
		ParamRegistry registry = parentView.getModel().getParams().getRegistry();
		if ((registry != null) && (registry.getParam(name) != null))
			return registry.getParam(name).getDisplayName();
		else
			return name;
	}

	/**
	 * A model that reports messages right after construction counts as failure, and null is
	 * returned for callers to report. On success the panel becomes customizerPanel and corePanel,
	 * and its model becomes parentFrame, so these follow the panel made last.
	 */
	CorePanel createCustomizerPanel(CoreInstance instance) {
		HACGCJModel model = new HACGCJModel(GuiParams.wrap(instance.getParams()), CoreInstance.getOptions(instance));
		model.setDialog(this);
		if (model.getMessages().size() > 0)
			return null;
		model.setCustomized(model.getParams().getPrimaryParamName(), false);
		customizerPanel = new CorePresetPanel(this, model, false);
		corePanel = customizerPanel;
		parentFrame = model;
		return customizerPanel;
	}

	/**
	 * Presets is visible only when the instance's params support presets; Switch to Defaults is
	 * added only for instances that are not a ConnectionRef and while flag C is off, and its
	 * action keeps that button as its target.
	 */
	Toolbar createPresetBar(CoreInstance instance) {
		Toolbar bar = new Toolbar("IP Dialog", null, viewsContainer, 0);
		ResourceJideButton presetsButton = bar.addButton(new PresetsMenuAction(this), Strings2.CustomizeMultipleCoresDialog_PRESETS);
		presetsButton.setText("Presets");
		presetsButton.setGrouped(false);
		if (instance.getParams() != null && instance.getParams().supportsPresets())
			presetsButton.setVisible(true);
		else
			presetsButton.setVisible(false);
		bar.add(presetsButton);
		if (!(instance instanceof ConnectionRef) && !AppEnvironment.isFlagC()) {
			ResetDefaultsAction resetAction = new ResetDefaultsAction(this);
			ResourceJideButton defaultsButton = bar.addButton(resetAction, Strings2.CustomizeMultipleCoresDialog_DEFAULT);
			defaultsButton.setText("Switch to Defaults");
			defaultsButton.setGrouped(false);
			resetAction.setTarget(defaultsButton);
			bar.add(defaultsButton);
		}
		return bar;
	}

	/**
	 * Resets the tabs: saves the current customizer model, keeps OK's enabled state, rebuilds the
	 * content, and runs a ResetConfigurationTask that empties configuredCores and creates a core
	 * again through a single-core CreateConfigurationTask. The given button stays disabled until
	 * that task ends.
	 */
	public void rebuild(ResourceJideButton button, boolean forceRebuild) {
		if (button != null)
			button.setEnabled(false);
		release();
		boolean enabled = okButton.isEnabled();
		contentPanel.removeAll();
		// Listeners are detached from the current buttons before init builds the content again.
		getOkButton().removeActionListener(this);
		getCancelButton().removeActionListener(this);
		AppEnvironment.setBusy(false);
		customizerModel.getMessages();
		init();
		CreateConfigurationTask creator = new CreateConfigurationTask(this, protocolListView);
		ResetConfigurationTask task = new ResetConfigurationTask(this, creator, enabled, button);
		TaskRunner runner = new TaskRunner(this, task, true, false);
		// The task cannot be cancelled, so the runner's cancel button is hidden.
		if (runner.getCancelButton() != null)
			runner.getCancelButton().setVisible(false);
		runner.startTask();
	}

	public void release() {
		if (customizerModel != null) {
			customizerModel.saveModel();
		}
	}

	final void showCreateError() {
		CustomOptionPane.showTextDialog(customizerPanel, "Creating IP instance failed.", "Create IP Inst failed", JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Each live instance adds its own pending changes to one list; a non-empty list stops onOk
	 * from saving.
	 */
	private StringList collectPendingChanges() {
		StringList changes = new StringList();
		for (CoreInstance instance : configuredCores.values()) {
			instance.getParams().addPendingChanges(changes);
		}
		return changes;
	}

	/**
	 * Releases every live instance through the IP manager; both closing tasks call this before the
	 * inherited close.
	 */
	final void disposeInstances() {
		for (CoreInstance instance : configuredCores.values())
			project.getIPMgr().releaseInstance(instance);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("ok")) {
			// OK is disabled while onOk runs, so a second click cannot start it again.
			okButton.setEnabled(false);
			onOk();
			okButton.setEnabled(true);
		} else if (e.getActionCommand().equals("yes")) {
			yesButton.setEnabled(false);
			onYes();
			// Yes goes on to the OK handling only when the dialog has no OK button.
			if (okButton == null) {
				onOk();
			}
			yesButton.setEnabled(true);
		} else {
			super.actionPerformed(e);
		}
	}

	/**
	 * Moves focus to the default button and lets pending UI events run, so an editor losing focus
	 * can commit its value before onOk reads the pending changes.
	 */
	private void focusAndSync() {
		Thread.yield();
		SwingUtils.sync();
		getDefaultButton().grabFocus();
		getDefaultButton().requestFocusInWindow();
		SwingUtils.sync();
	}

	@Override
	public void onOk() {

		focusAndSync();
		StringList pending = collectPendingChanges();

		// Any pending change blocks saving: the changes are listed in a CustomizingDialog and the
		// dialog stays open.
		if (pending.size() > 0) {
			new CustomizingDialog(this, parentView.getParent(), pending, "Customizing").showDialog();
		} else {
			// Cores past the list's entries get a single space as their value in the parent; with
			// three cores and two entries, coreNames[2] is set to " ".
			for (int index = protocolListView.getList().getItemCount(); index < coreNames.length; ++index) {
				parentView.getModel().getParams().setParamValue(coreNames[index], SPACE);

			}

			ParamHandle handle = new ParamHandle();
			// Each core is stored in the parent under its core name as "name value " pairs,
			// skipping the primary parameter, for example "A 1 B {x y} C {} " (a value that is empty or
			// holds spaces is braced). applyParameters parses this format back.
			for (Map.Entry entry : configuredCores.entrySet()) {

				String key = (String) entry.getKey();
				CoreInstance value = (CoreInstance) entry.getValue();
				ParamHandle handle1 = new ParamHandle();
				value.getParams().getRegistry().copyInto(handle1);
				ParamDef keyDef = new ParamDef();
				keyDef.setName(key);
				String text = "";
				ParamIterator iterator = handle1.iterator();
				while (iterator.hasNext()) {
					ParamDef item = iterator.next();
					if (!(item.getName().equals(value.getParams().getPrimaryParamName())))
						text += item.getName() + SPACE + TclList.braceIfNeeded(item.getValue()) + SPACE;
				}
				keyDef.setValue(text);
				handle.add(keyDef);
			}
			for (int size = usedInstanceNames.size(); size < coreNames.length; ++size) {
				if (StringUtils2.isValid(parentView.getModel().getParamValue(coreNames[size]).trim())) {
					ParamDef def = new ParamDef();
					def.setName(coreNames[size]);
					def.setValue("");
					handle.add(def);
				}
			}
			// All cores' texts go to the parent in one handle; closing is deferred to a later
			// event through ClearInstancesAndCloseTask.
			parentView.getModel().getParams().applyHandle(handle);
			SwingUtilities.invokeLater(new ClearInstancesAndCloseTask(this));
		}
	}

	@Override
	public void onCancel() {
		// The close runs on a later event, after focus has moved to Cancel, and releases the
		// instances first.
		getCancelButton().requestFocus();
		SwingUtilities.invokeLater(new CloseDialogTask(this));
	}

	@Override
	public void showDialog() {
		super.showDialog();
	}

	/**
	 * Makes a fresh instance for the selected core through createCoreTab, applies the named preset
	 * to whatever instance configuredCores then holds, and shows that core's card, with the busy
	 * cursor around the work.
	 */
	public void showProtocolTab(String presetName) {
		String coreName = coreNames[protocolListView.getSelectedIndex()];
		SwingUtils.beginBusy(this);
		createCoreTab(coreName);
		configuredCores.get(coreName).getParams().applyPreset(presetName);
		cardLayout.show(cardPanel, coreName);
		SwingUtils.endBusy(this);
	}

	/**
	 * Reapplies a preset or user configuration to the selected core: remembers OK's state and the
	 * selected instance, rebuilds the content, and hands both to an ApplyConfigurationTask whose
	 * single-core CreateConfigurationTask builds the new tab.
	 */
	public void applyConfiguration(ConfigurationApplier applier, String presetName, Boolean isPreset) {
		boolean enabled = okButton.isEnabled();
		getOkButton().removeActionListener(this);
		getCancelButton().removeActionListener(this);
		CoreInstance instance = configuredCores.get(coreNames[protocolListView.getSelectedIndex()]);
		init();
		CreateConfigurationTask creator = new CreateConfigurationTask(this, protocolListView);
		AppEnvironment.setBusy(false);
		ApplyConfigurationTask task = new ApplyConfigurationTask(this, isPreset, instance, presetName, applier, creator, enabled);
		TaskRunner runner = new TaskRunner(this, task, true, false);
		if (runner.getCancelButton() != null)
			runner.getCancelButton().setVisible(false);
		runner.startTask();
	}

	/**
	 * In restricted Tcl mode, enabling OK also clicks it, so the dialog saves and closes at once.
	 */
	public void setOkEnabled(boolean enabled) {
		okButton.setEnabled(enabled);
		if (enabled && AppEnvironment.isRestrictedTcl())
			okButton.doClick();
	}

	// Runs the inherited OK handling, bypassing this class's override.
	void superOnOk() {
		super.onOk();
	}

	// Runs the inherited cancel handling, bypassing this class's override.
	void superOnCancel() {
		super.onCancel();
	}

	// ---------------------------------------------------------------------------------------------
	// The state of the list of cores (see PresetListPane and the tasks of the dialog)

	/** Whether a core is being added to the list. */
	boolean addInProgress;
	/** Whether the last change of the list removed a core. */
	boolean deleteCoreMode;
	/** The names of the cores of the list's entries, in their order. */
	final ArrayList<String> coreEntries = new ArrayList<String>();
	/** The configured cores by name (see configuredCores). */
	final HashMap<String, CoreInstance> coreInstances = configuredCores;
	/** The list of the cores. */
	PresetListPane listPane;
	/** The customizer panel made last, of the selected core. */
	CorePanel corePanel;
	/** The model of the selected core's customizer, that its configuration is saved from. */
	HACGCJModel parentFrame;

	/** Enables or disables the buttons that act on the cores (OK while they are being made). */
	public void setActionsEnabled(boolean enabled) {
		if (okButton != null) {
			okButton.setEnabled(enabled);
		}
		if (protocolListView != null) {
			protocolListView.setEnabled(enabled);
		}
	}

	/** Applies the preset of the name to the selected core (see showProtocolTab). */
	public void selectPreset(String presetName) {
		showProtocolTab(presetName);
	}

	/** Sets the selected core back to its defaults (see rebuild). */
	public void resetTarget(ResourceJideButton button, boolean forceRebuild) {
		rebuild(button, forceRebuild);
	}
}
