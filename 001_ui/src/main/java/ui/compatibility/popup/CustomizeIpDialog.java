/*
 * Builds and runs a Swing dialog for customizing or re-customizing one IP core instance, hosted
 * either as its own window or, in embedded mode, inside the main frame. The constructor calls
 * refreshContent, which assembles a header with title banner and toolbar, a center editor, and the
 * button panel, then builds the documentation popup and hides OK for read-only module instances.
 * The center editor is one of three, chosen by what the instance carries (customizer config,
 * customizer spec, or XPG spec), and most accessors read customizerModel when it is set and
 * otherwise xpgModel. OK runs focusAndSync and then commitChanges, which validates the instance
 * name and location, shows collected errors, or closes and reports DONE to the callback; Cancel
 * reports CANCELLED. Presets and resets save the model, clear the content and rebuild it through a
 * task run by TaskRunner.
 */
package ui.compatibility.popup;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;
import com.jidesoft.wizard.WizardStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.FrameHolder;
import ui.actions.DesignActions;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.HelpTitled;
import ui.boards.widgets.MessageBanner;
import ui.boards.widgets.TaskRunner;
import ui.customizerjni.CustomizerJniUtils;
import ui.customizerjni.HACGCJModel;
import ui.data.prefs.DataObject;
import ui.data.common.AppMode;
import ui.data.common.TaskStatus;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.DefaultLocations;
import ui.data.coregen.IpCoreRef;
import ui.data.coregen.IpRepository2;
import ui.data.coregen.NocComponent;
import ui.data.coregen.NocComponentList;
import ui.data.coregen.ReservedName;
import ui.data.coregen.config.ConfigurationSource;
import ui.data.coregen.config.CustomizerPanel;
import ui.data.coregen.config.XpgPanel;
import ui.data.coregen.config.ConfigurationApplier;
import ui.data.addr.BlockObject;
import ui.data.addr.Bridge;
import ui.data.addr.DesignItem;
import ui.data.addr.InterfacePin;
import ui.data.addr.InterfacePort;
import ui.data.addr.Link;
import ui.data.design.ModuleInstance;
import ui.icons.IconSet;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.ProgressListener;
import ui.strings.Strings2;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.data.signal.ComputeUnitTableModel;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.help.HelpContext;
import ui.utils.help.QuickHelp;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.Colors;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.BannerItem;
import ui.views.ProjectView;
import ui.views.StaleBanner;
import ui.views.schematic.SessionContext;
import ui.xpeguajni.XPG_JModel;
import ui.xpeguajni.XpgJniUtils;

public class CustomizeIpDialog extends HelpTitled {

	/**
	 * Window titles picked by getDialogTitle from the instance kind and whether it is being
	 * re-customized.
	 */
	private static final String CUSTOMIZE_IP_TITLE = "Customize IP"; //$NON-NLS-1$
	private static final String RTL_KERNEL_WIZARD_TITLE = "RTL Kernel Wizard"; //$NON-NLS-1$
	private static final String CUSTOMIZE_MODULE_REFERENCE_TITLE = "Customize Module Reference"; //$NON-NLS-1$
	private static final String RECUSTOMIZE_IP_TITLE = "Re-customize IP"; //$NON-NLS-1$
	private static final String RECUSTOMIZE_MODULE_REFERENCE_TITLE = "Re-customize Module Reference"; //$NON-NLS-1$
	private static final String ALL = "all"; //$NON-NLS-1$

	/**
	 * Documentation popup rebuilt by each refreshContent; the previous menu is emptied before
	 * being replaced.
	 */
	JPopupMenu infoMenu = null;

	final Project2 project;
	final CoreInstance ip; // the ip to be customized
	/**
	 * Accessors such as getPendingMessages, isModified and saveModel use customizerModel when it
	 * is non-null and otherwise this model.
	 */
	XPG_JModel xpgModel = null;
	/**
	 * Starts as the model passed to the constructor; createCustomizerPanel replaces it with a
	 * model built from the instance's customizer spec.
	 */
	HACGCJModel customizerModel = null;
	final boolean recustomize;
	private final ProgressListener callback;
	/**
	 * Empty means the default location; commitChanges sets it from locationChooser for new
	 * customizations only.
	 */
	private String chosenLocation = "";
	XpgPanel xpgPanel;
	CustomizerPanel customizerPanel;
	JLabel licenseLabel;
	ProjectView mainWindow;
	private Toolbar toolbar;
	ParamWidget advancedButton;
	private ResourceJideButton presetsButton = null;
	ResourceJideButton defaultsButton;
	/**
	 * Created by buildPanel only when the instance has interface parameters, is not locked and a
	 * customizer model exists; it starts hidden.
	 */
	private ConfigurationApplier setParamsButton = null;
	FileChooserField locationChooser;
	/**
	 * Receives the customizer model's load errors when createIpPanel cannot build its editor.
	 */
	StringList messageQueue;
	private JPanel contentPanel;
	boolean pendingSave = false;

	/**
	 * Set from outside and trimmed by filterReservedNames to names still used by the instance's
	 * components.
	 */
	private Map<String, ReservedName> reservedNames;
	private boolean keepSettings;

	private boolean pinned = false;

	/**
	 * True while refreshContent builds the panels, so code that checks isInitializing can skip
	 * reactions to that setup.
	 */
	private boolean initializing = true;
	/**
	 * Set by onOk when a background task is active and cleared whenever commitChanges aborts on a
	 * validation failure.
	 */
	private boolean finished = false;
	
	public CustomizeIpDialog(Component aParent, ProjectView mainWindow, Project2 project, CoreInstance ip, HACGCJModel modelFactory, boolean recustomize, StringList messageQueue, ProgressListener callback, boolean keepSettings) {
		// The dialog is modal only when its parent is not the main frame; refreshContent also turns
		// modality off for that case.
		super(aParent, getDialogTitle(recustomize, ip), !aParent.equals(mainWindow.getFrameManager().getFrame()), DialogOption.OK_CANCEL_OPTION);
		setChanged(false);

		this.project = project;
		this.ip = ip;
		customizerModel = modelFactory;
		this.recustomize = recustomize;
		this.callback = callback;
		this.messageQueue = messageQueue;
		this.keepSettings = keepSettings;
		this.mainWindow = mainWindow;
		setCustomContent(true);
		refreshContent(this.mainWindow);
		// Runs after refreshContent, so it also clears the Cancel default that refreshContent sets
		// for read-only module instances; afterwards no button is the default.
		getRootPane().setDefaultButton(null);
		// Instances recognised as RTL kernel IP get their own window icon.
		if (isRtlKernelIp(ip)) {
			setIconImage(IconSet.VITIS_IDE_LOGO.getImage());
		}
		// Cleared only after refreshContent, which sets the flag again on entry, so listeners fired
		// while the panels are being built can see the dialog is still initializing.
		initializing = false;
	}

	public Project2 getProject() {
		return project;
	}

	public ProjectView getMainWindow() {
		return mainWindow;
	}
	
	/**
	 * Rebuilds the whole content pane. The header is created first because createHeader builds the
	 * toolbar and advancedButton, which the center panel creators make visible when the view
	 * options offer an advanced view. An instance without an IP definition returns right after
	 * layout, so it gets no documentation menu and its OK button is not hidden.
	 */
	void refreshContent(ProjectView mainWindow) {
		initializing = true;
		contentPanel = new JPanel(new BorderLayout());

		Component header = createHeader();
		contentPanel.add(header, BorderLayout.NORTH);

		Component center = createCenterPanel();
		contentPanel.add(center, BorderLayout.CENTER);

		contentPanel.add(createButtonPanel(), BorderLayout.SOUTH);
		setContentPane(contentPanel);
		// Under the Synthetica look and feel the header is shown explicitly except on Windows 10.
		if (LookAndFeelManager.isSynthetica()) {
			if (!AppEnvironment.isWindows10()) {
				SwingUtils.setHeaderVisible(header, true);
			}
		}
		if (getParent().equals(mainWindow.getFrameManager().getFrame())) {
			setModal(false);
		}
		if (ip.getIpDefinition() == null) {
			return; // no ipcoreref
		}
		IpCoreRef ipcoreref = new IpCoreRef(ip.getIpDefinition());

		// The old menu is emptied before the new one replaces it, so repeated refreshes do not
		// keep stale entries.
		if (infoMenu != null)
			infoMenu.removeAll();

		infoMenu = new PopupMenu();

		// The data sheet entry appears only when there is no product guide; a product guide takes
		// its place. Every entry is added in a disabled state.
		if (ipcoreref.hasDataSheet() && !ipcoreref.hasProductGuide()) {
			MenuItem item;
			infoMenu.add(item = new MenuItem(CommandId.SHOW_DATA_SHEET, mainWindow));
			item.setEnabled2(false);
		} else if (ipcoreref.hasProductGuide()) {
			MenuItem item;
			infoMenu.add(item = new MenuItem(CommandId.SHOW_PRODUCT_GUIDE, mainWindow));
			item.setEnabled2(false);
		}
		if (ipcoreref.hasChangeLog()) {
			MenuItem item;
			infoMenu.add(item = new MenuItem(CommandId.SHOW_CHANGE_LOG, mainWindow));
			item.setEnabled2(false);
		}
		if (ipcoreref.hasProductWebpage()) {
			MenuItem item;
			infoMenu.add(item = new MenuItem(CommandId.SHOW_PRODUCT_WEBPAGE, mainWindow));
			item.setEnabled2(false);
		}
		if (ipcoreref.hasAnswerRecords()) {
			MenuItem item;
			infoMenu.add(item = new MenuItem(CommandId.SHOW_ANSWER_RECORD, mainWindow));
			item.setEnabled2(false);
		}
		if (ipcoreref.hasReadMe()) {
			MenuItem item;
			infoMenu.add(item = new MenuItem(CommandId.SHOW_READ_ME, mainWindow));
			item.setEnabled2(false);
		}
		// If this is a read_only instance, then hide the OK button.
		if (ip instanceof ModuleInstance) {
			// The instance counts as read-only when its block object says so, when the session
			// lock tracker holds its design item, or when the main window, treated as a
			// SessionContext, is read-only; then OK is hidden and Cancel becomes the default
			// button.
			ModuleInstance modInst = ((ModuleInstance)ip);
			boolean ipReadOnly = false;
			if (modInst.getDesignItem() instanceof BlockObject)
				ipReadOnly = ((BlockObject)modInst.getDesignItem()).isReadOnly();
			if (ipReadOnly || mainWindow.getSession().getLockTracker().isLocked((DataObject)modInst.getDesignItem()) || ((SessionContext)mainWindow).isReadOnly()) {
				okButton.setVisible(false);
				getRootPane().setDefaultButton(cancelButton);
			}
		}
	}
	
	/**
	 * Static because it is evaluated inside the super constructor call, before any field is set.
	 * Pins and links get "Customize Pin", ports and bridges "Customize Port", other module
	 * instances a re-customize title that depends on isModuleRef, and all other instances follow
	 * the recustomize flag. Example: a new non-module instance whose metadata name contains the
	 * kernel wizard marker gets "RTL Kernel Wizard".
	 */
	private static String getDialogTitle(boolean recustomize, CoreInstance ip) {
		if (ip instanceof ModuleInstance) {
			DesignItem item = ((ModuleInstance)ip).getDesignItem();
			if (item instanceof Link || item instanceof InterfacePin) {
				return recustomize ? "Customize Pin" : "Customize Pin"; //$NON-NLS-1$ //$NON-NLS-2$
			} else if (item instanceof InterfacePort || item instanceof Bridge) {
				return recustomize ? "Customize Port" : "Customize Port"; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		if (ip instanceof ModuleInstance) {
			return ip.isModuleRef() ? RECUSTOMIZE_MODULE_REFERENCE_TITLE : RECUSTOMIZE_IP_TITLE;
		} else {
			return recustomize ? RECUSTOMIZE_IP_TITLE : (isRtlKernelIp(ip) ? RTL_KERNEL_WIZARD_TITLE : CUSTOMIZE_IP_TITLE);
		}
	}

	/**
	 * In restricted Tcl mode, enabling OK also clicks it programmatically, so the customization
	 * commits as soon as the model allows it.
	 */
	public void setCustomizeEnabled(boolean skenabled) {
		okButton.setEnabled(skenabled);
		if (skenabled && AppEnvironment.isRestrictedTcl()) {
			okButton.doClick();
		}
	}

	public CoreInstance getIp() {
		return ip;
	}

	public boolean isAvailable() {
		return AppMode.isEnabled();
	}

	/**
	 * Looks up a display name through DesignActions.getResourceDataForIp, keyed by the
	 * definition's metadata name or by the instance name when there is no definition. When no
	 * valid display name comes back, the result is the empty string rather than the raw name.
	 */
	public String getIpName() {
		String name = ip.getInstanceName();
		if (ip.getIpDefinition() != null) {
			name = ip.getIpDefinition().getMetadata().getName();
		}
		String dispName = DesignActions.getResourceDataForIp(name, ip);
		if (StringUtils2.isValid(dispName)) {
			name = dispName;
		} else {
			name = ""; //$NON-NLS-1$
		}
		return name;
	}
	
	public boolean isModuleReference() {
		return ip instanceof ModuleInstance;
	}
	
	/**
	 * Starts from the preferred default IP location; when re-customizing and the repository finds
	 * the instance by name, that instance's directory is used instead.
	 */
	public String getInstanceLocation() {
		String path = getDefaultIpLocation(project);
		if (recustomize) {
			CoreInstance inst = project.getIpRepository().findInstance(ip.getInstanceName());
			if (inst != null)
				path = inst.getDirectory();
		}
		return path;
	}

	@Override
	public void showDialog() {
		// Embedded mode moves the content into the main frame and returns without showing a
		// window; otherwise the application is marked busy for IP customization unless Tcl already
		// holds the busy state.
		if (AppEnvironment.isEmbeddedMode()) {
			showInFrame();
			return;
		}
		if (!AppEnvironment.isTclBusy()) {
			AppEnvironment.setBusyState(true, ComputeUnitTableModel.IP_CUSTOMIZATION);
		}
		super.showDialog();
	}

	@Override
	public boolean isHelpEnabled() {
		return false;
	}

    /**
     * A null or empty status yields a red HTML error; otherwise the given text is prefixed to the
     * availability message and, while Tcl is busy, the pending license check flagged by buildPanel
     * is cleared. The label exists only when buildPanel found that the IP needs a license, so
     * otherwise only the flag changes.
     */
    public void setLicenseStatus(final String lstatus) {
    	String status = "IP license available"; //$NON-NLS-1$
    	if (lstatus == null || lstatus.isEmpty()) {
    		status = "<html><font color=red>IP license not found. Customization will remain disabled</font>"; //$NON-NLS-1$
    	} else {
    		status = lstatus + " " + status; //$NON-NLS-1$
    		if (AppEnvironment.isTclBusy()) {
    			AppEnvironment.setLicenseCheckPending(false);
    		}
    	}
    	if (licenseLabel != null) {
    		licenseLabel.setText(status);
    		licenseLabel.setToolTipText(status);
    		licenseLabel.validate();
    	}
    }
	
	/**
	 * Picks the editor in a fixed order: customizer config, then customizer spec, then the XPG
	 * spec. When a creator returns null, for example after load errors, the center area stays
	 * empty.
	 */
	protected Component createCenterPanel() {
		JPanel jave_center = new JPanel(new BorderLayout());
		jave_center.setBorder(SwingUtils.createEmptyBorder(11, 7, 11, 7));
		if (ip.getCustomizerConfig() != null) {
			CustomizerPanel ippanel = createIpPanel();
			if (ippanel != null) {
				jave_center.add(ippanel, BorderLayout.CENTER);
			}
		} else if (ip.getCustomizerSpec() != null) {
			CustomizerPanel custpanel = createCustomizerPanel();
			if (custpanel != null) {
				jave_center.add(custpanel, BorderLayout.CENTER);
			}
		} else {
			XpgPanel xpanel = createXpgPanel();
			if (xpanel != null) {
				jave_center.add(xpanel, BorderLayout.CENTER);
			}
		}
		// Building the editor may mark the dialog changed, so the flag is cleared to start from an
		// unmodified state.
		setChanged(false);
		return jave_center;
	}
	
	protected Component createHeader() {
		String title = ""; //$NON-NLS-1$
		if (ip.getIpDefinition() != null) {
			IpCoreRef ipcoreref = new IpCoreRef(ip.getIpDefinition());
			// The title reads name and version, e.g. "fifo (2.1)" for a definition named fifo at
			// version 2.1.
			title += ipcoreref.getName() + " (" + ipcoreref.getVersion() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} else {
			title += ip.getInstanceName();
		}
		StyledLabel bannertext = new StyledLabel(title);
		bannertext.addStyleRange(new StyleRange(Font.BOLD));
		
		JPanel banner = new LayoutPanel(new BorderLayout());
		banner.add(bannertext, BorderLayout.WEST);
		// Swing keeps a component in only one parent, so adding the banner to bannerPanel below
		// moves it out of the dialog again.
		add(banner, BorderLayout.NORTH);
		
		// The toolbar must exist before createCenterPanel runs, because the panel creators toggle
		// advancedButton on it.
		toolbar = createToolbar();

		JPanel iconPanel = new JPanel(new BorderLayout());
		iconPanel.setOpaque(false);
		iconPanel.add(new JLabel(IconSet.LOGO_FLAT.getIcon()), BorderLayout.EAST);
		
		banner.add(iconPanel, BorderLayout.EAST);
		
		JPanel bannerPanel = new JPanel(new BorderLayout());
		bannerPanel.add(banner, BorderLayout.NORTH);
		
		if (LookAndFeelManager.isSynthetica()) {
			bannertext.setFont(BorderProvider.deriveFont(bannertext.getFont(), 14.0F));
			
			banner.setBorder(BorderFactory.createCompoundBorder(AppEnvironment.isWindows10()
					? SwingUtils.createEmptyBorder(0,0,3,0)
					: SwingUtils.createMatteBorder(0, 0, 3, 0, Colors.getSeparatorColor()), 
					SwingUtils.createEmptyBorder(14, 15, 14, 15)));
			iconPanel.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 0));
			if (AppEnvironment.isWindows10()) {
				toolbar.setOpaque(false);
			}
		} else {
			banner.setOpaque(true);
			banner.setBackground(Color.white);
			bannertext.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 3));
			bannertext.setFont(BorderProvider.deriveFont(bannertext.getFont(), 15.0F));
			bannertext.setForeground(Color.darkGray);
			banner.setBorder(WizardStyle.getBorder("Wizard.bannerBorder")); //$NON-NLS-1$
			iconPanel.setBorder(SwingUtils.createEmptyBorder(5, 7, 5, 5));
		}
		// The toolbar is shown for non-module instances and for module instances backed by a block
		// object; pins, ports and other design items get none.
		if (!(ip instanceof ModuleInstance) || ((ModuleInstance)ip).getDesignItem() instanceof BlockObject) {
			bannerPanel.add(toolbar, BorderLayout.SOUTH);
		}
		return bannerPanel;
	}

	/**
	 * Every action button is added disabled through setEnabled2(false). Documentation is omitted
	 * for module references, IP Location also in embedded mode, and Switch to Defaults is added
	 * only for non-module instances outside embedded mode. The presets button is created once and
	 * reused on later refreshes, so its visibility is decided when it is first created.
	 */
	private Toolbar createToolbar() {
		toolbar = new Toolbar("IP Dialog",null,mainWindow);//$NON-NLS-1$

		if (!ip.isModuleRef()) {
			ResourceJideButton docs = toolbar.addButton(new HelpAction(this), Strings2.CustomizeCoreDialog_DOCUMENTATION);
			docs.setEnabled2(false);
			docs.setText("Documentation"); //$NON-NLS-1$
			toolbar.add(docs);
		}

		if (presetsButton == null) {
			presetsButton = toolbar.addButton(new PresetsAction(this), Strings2.CustomizeCoreDialog_PRESETS);
			presetsButton.setText("Presets"); //$NON-NLS-1$
			presetsButton.setEnabled2(false);
			// Presets are shown only when the customizer config supports presets and has at least
			// one.
			if (ip.getCustomizerConfig() != null && ip.getCustomizerConfig().supportsPresets() && ip.getCustomizerConfig().getPresets().size() > 0) {
				presetsButton.setVisible(true);
			} else {
				presetsButton.setVisible(false);
			}
		}
		toolbar.add(presetsButton);

		if (!AppEnvironment.isEmbeddedMode() && !ip.isModuleRef()) {
			ResourceJideButton location = toolbar.addButton(new IpLocationAction(this), Strings2.CustomizeCoreDialog_IP_LOCATION);
			location.setText("IP Location");  //$NON-NLS-1$
			location.setEnabled2(false);
			toolbar.add(location);
		}

		String advancedTooltip = "Switch to Advanced View"; //$NON-NLS-1$
		advancedButton = toolbar.addWidget(new AdvancedViewAction(this), Strings2.CustomizeCoreDialog_SWITCH_TO_ADVANCED_VIEW);
		advancedButton.setText("Advanced"); //$NON-NLS-1$
		// Hidden until createIpPanel or createXpgPanel finds an advanced view in the view options.
		advancedButton.setVisible(false);
		toolbar.add(advancedButton);

		if (!(ip instanceof ModuleInstance) && !AppEnvironment.isEmbeddedMode()) {
			defaultsButton = toolbar.addButton(new DefaultConfigAction(this), Strings2.CustomizeCoreDialog_SWITCH_TO_DEFAULTS);
			defaultsButton.setText("Switch to Defaults");  //$NON-NLS-1$
			defaultsButton.setEnabled2(false);
			toolbar.add(defaultsButton);

		}
		return toolbar;
	}

	public void addToolbarButton(AbstractButton button) {
		if (toolbar != null) {
			toolbar.add(button);
		}
	}
	/**
	 * Returns an empty list unless a re-customized instance is not customizable; then a red notice
	 * comes first, followed by a "more info" entry when the instance gives a non-empty locked
	 * reason.
	 */
	public ArrayList<BannerItem> createMessages(Component parent) {
		ArrayList<BannerItem> items = new ArrayList<>();
		if (recustomize) {
			if (!ip.getStatus().isCustomizable()) {
				BannerItem item = new BannerItem("Customization changes are not allowed", Strings2.CustomizeCoreDialog_CUSTOMIZATION_CHANGES_NOT_ALLOWED); //$NON-NLS-1$
				item.setColor(new Color(0xfb414e));
				items.add(item);

				String reason = ip.getLockedReason();

				if (reason != null && !reason.isEmpty()) {
					items.add(new LockedReasonMenuItem(this, "more info", new LockedReasonAction(this, reason, parent), Strings2.CustomizeCoreDialog_MORE_INFO)); //$NON-NLS-1$
				}
			}
		}
		return items;
	}

	@Override
	protected void buildPanel(JPanel jave_mainPanel) {
		jave_mainPanel.setLayout(new  BorderLayout());
		JPanel buttonPanel = new JPanel();
		
		prepareButtonPanel(buttonPanel);
		super.buildPanel(buttonPanel);
		JPanel contentPanel = buttonPanel;

		if (ip.hasInterfaceParams() && !ip.isLocked() && customizerModel != null) {
			setParamsButton = new ConfigurationApplier("Set Interface Parameters", Strings2.CustomizeCoreDialog_SET_INTERFACE_PARAMETERS, customizerModel); //$NON-NLS-1$
			// The applier handles its own clicks, so it registers itself as its listener.
			setParamsButton.addActionListener(setParamsButton);
			Collection<AbstractButton> buttons = new ArrayList<>();
			setParamsButton.setVisible(false);
			buttons.add(setParamsButton);
			addExtraButtons(buttons);
		}

		if (recustomize) {
			if (!ip.getStatus().isCustomizable()) {
				MessageBanner banner = new MessageBanner(false, contentPanel.getBackground());
				banner.setVisible(true);
				buttonPanel = wrapWithSidePanel(contentPanel, banner);
				ArrayList<BannerItem> items = createMessages(buttonPanel);
				banner.setItems(items);
			}
		}
		
		if (recustomize && ip.isSubCore()) {
			MessageBanner banner = new MessageBanner(false, contentPanel.getBackground());
			buttonPanel = wrapWithSidePanel(contentPanel, banner);
			ArrayList<BannerItem> items = new ArrayList<>();
			items.add(new BannerItem("IP is a sub-core. Customization changes are not allowed    ", Strings2.CustomizeCoreDialog_IP_SUB_CORE_CUSTOMIZATION_CHANGES)); //$NON-NLS-1$
			banner.setItems(items);
		}

		// handle background task running
		if ((ip.getRun() != null && DesignActions.isBlockRunRunning(ip.getRun()))
				|| (recustomize && (project.hasRunningTask() || project.hasPendingTask()))) {
			MessageBanner banner = new MessageBanner(false, contentPanel.getBackground());
			banner.setVisible(true);
			buttonPanel = wrapWithSidePanel(contentPanel, banner);
			ArrayList<BannerItem> items = new ArrayList<>();
			items.add(new BannerItem("Background task running on the design. Customization changes are not allowed    ",  //$NON-NLS-1$
					Strings2.CustomizeCoreDialog_BACKGROUND_TASK_RUNNING_ON_DESIGN));
			banner.setItems(items);
		}

		if (ip.getIpDefinition() != null) {
			IpCoreRef ipcrf = new IpCoreRef(ip.getIpDefinition());
			if (ipcrf.requiresLicense()) {
				// Flags a pending license check while Tcl is busy; setLicenseStatus clears it once
				// a status arrives.
				if (AppEnvironment.isTclBusy()) {
					AppEnvironment.setLicenseCheckPending(true);
				}
				licenseLabel = new ResourceLabel("Checking for License. Please wait...", Strings2.CustomizeCoreDialog_CHECKING_FOR_LICENSE_PLEASE_WAIT); //$NON-NLS-1$
				JPanel panel = new JPanel(new BorderLayout());
				JPanel subpanel = new JPanel(new BorderLayout());
				subpanel.setBorder(SwingUtils.createEmptyBorder(0, 10, 0, 0));
				subpanel.add(licenseLabel, BorderLayout.CENTER);
				if (setParamsButton != null) {
					JPanel setButtonPanel = new JPanel(new BorderLayout());
					setButtonPanel.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
					setButtonPanel.add(setParamsButton, BorderLayout.CENTER);
					panel.add(setButtonPanel, BorderLayout.WEST);
					panel.add(subpanel, BorderLayout.CENTER);
				} else {
					panel.add(subpanel, BorderLayout.WEST);
				}
				// The early return keeps the plain button panel from being added a second time at
				// the end of the method.
				panel.add(buttonPanel, BorderLayout.EAST);
				jave_mainPanel.add(panel, BorderLayout.CENTER);
				return;
			} else if (setParamsButton != null) {
				JPanel panel = new JPanel(new BorderLayout());
				JPanel subpanel = new JPanel(new BorderLayout());
				subpanel.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
				subpanel.add(setParamsButton, BorderLayout.CENTER);
				panel.add(subpanel, BorderLayout.WEST);
				panel.add(buttonPanel, BorderLayout.EAST);
				jave_mainPanel.add(panel, BorderLayout.CENTER);
				return;
			}
		} 
		jave_mainPanel.add(buttonPanel, BorderLayout.CENTER);
	}
		
	// places the banner to the left of the given panel and keeps both aligned to the right side
	private JPanel wrapWithSidePanel(JPanel contentPanel, StaleBanner banner) {
		JPanel overPanel = new JPanel(new BorderLayout());
		overPanel.setBorder(SwingUtils.createEmptyBorder(0, 10, 0, 0));
		overPanel.add(banner, BorderLayout.WEST);
		overPanel.add(contentPanel, BorderLayout.EAST);
		JPanel wrap = new JPanel(new BorderLayout());
		wrap.add(overPanel, BorderLayout.EAST);
		return wrap;
	}

	/**
	 * Uses the model passed to the constructor. Load errors are copied to messageQueue and null is
	 * returned, leaving the center empty. The instance name parameter gets the current name and is
	 * editable only for a new customization, never in embedded mode with keepSettings, and it is
	 * disabled for a locked instance being re-customized.
	 */
	private CustomizerPanel createIpPanel() {
		customizerModel.setDialog(this);
		if (customizerModel.getLoadErrors().size() > 0) {
			ItemIterator<String> iter = customizerModel.getLoadErrors().itemIterator();
			while (iter.hasNext()) {
				messageQueue.pushBack(iter.next());
			}
			return null;
		}
		customizerModel.setParamValue(customizerModel.getCustomizerConfig().getInstanceNameParam(), ip.getInstanceName());
		if (AppEnvironment.isEmbeddedMode() && keepSettings) {
			customizerModel.setParamEditable(customizerModel.getCustomizerConfig().getInstanceNameParam(), false);
		} else {
			customizerModel.setParamEditable(customizerModel.getCustomizerConfig().getInstanceNameParam(), !recustomize);
		}
		if (ip.isLocked() && recustomize) {
			customizerModel.setParamEnabled(customizerModel.getCustomizerConfig().getInstanceNameParam(), false);
		}
		Preferences prefs = Preferences.getInstance();
		customizerPanel = new CustomizerPanel(customizerModel, false);
		// The stored preference is passed straight to setHideDisabledPins; commitChanges and
		// onCancel write the panel's setting back.
		boolean showDisabledPins = prefs.getBoolean("IPINST_HIDE_DISABLED_PINS", false); //$NON-NLS-1$
		customizerPanel.setHideDisabledPins(showDisabledPins);
		if (customizerModel != null && customizerModel.getCustomizerConfig().getViewOptions().hasAdvancedView()) {
			advancedButton.setVisible(true);
		}
		return customizerPanel;
	}

	private CustomizerPanel createCustomizerPanel() {
		// Builds a fresh model from the instance's customizer spec and current parameters,
		// replacing any model given to the constructor.
		customizerModel = new HACGCJModel(CustomizerJniUtils.convert(ip.getCustomizerSpec()), true, CoreInstance.getParameters(ip), false);
		customizerModel.setDialog(this);
		customizerPanel = new CustomizerPanel(customizerModel);
		return customizerPanel;
	}

	/**
	 * Mirrors createIpPanel for an XPG-based instance: seeds and locks the instance name parameter
	 * the same way, applies the pin preference and reveals the advanced button when offered.
	 */
	private XpgPanel createXpgPanel() {
		xpgModel = new XPG_JModel(XpgJniUtils.convert(ip.getXpgSpec()), CoreInstance.getParameters(ip));
		xpgModel.setParamValue(xpgModel.getXpgConfig().getInstanceNameParam(), ip.getInstanceName());
		if (AppEnvironment.isEmbeddedMode() && keepSettings) {
			xpgModel.setParamEditable(xpgModel.getXpgConfig().getInstanceNameParam(), false);
		} else {
			xpgModel.setParamEditable(xpgModel.getXpgConfig().getInstanceNameParam(), !recustomize);
		}
		if (ip.isLocked() && recustomize) {
			xpgModel.setParamEnabled(xpgModel.getXpgConfig().getInstanceNameParam(), false);
		}
		Preferences prefs = Preferences.getInstance();
		xpgModel.setDialog(this);
		xpgPanel = new XpgPanel(xpgModel, false);
		boolean showDisabledPins = prefs.getBoolean("IPINST_HIDE_DISABLED_PINS", false); //$NON-NLS-1$
		xpgPanel.setHideDisabledPins(showDisabledPins);
		if (xpgModel != null && xpgModel.getXpgConfig().getXpgViewOptions().hasAdvancedView()) {
			advancedButton.setVisible(true);
		}
		return xpgPanel;
	}

	public StringList getPendingMessages() {
		if (customizerModel != null) {
			return customizerModel.getMessages();
		} else {
			return xpgModel.getMessages();
		}
	}
	
	public String getInstanceNameValue() {
		if (customizerModel != null) {
			return customizerModel.getParamValue(customizerModel.getCustomizerConfig().getInstanceNameParam());
		} else {
			return xpgModel.getParamValue(xpgModel.getXpgConfig().getInstanceNameParam());
		}
	}
	
	/** The name of the component being customized: the value of the instance name parameter. */
	public String getComponentName() {
		return getInstanceNameValue();
	}

	/**
	 * The options for generating the customized IP: the GENERATE_SYNTH_CHECKPOINT choice when the
	 * customization model carries that parameter; empty when it does not.
	 */
	public ui.xpeguajni.ConfigMap getGenerateOptions() {
		ui.xpeguajni.ConfigMap options = new ui.xpeguajni.ConfigMap();
		String name = "GENERATE_SYNTH_CHECKPOINT"; //$NON-NLS-1$
		String value = (customizerModel != null) ? customizerModel.getParamValue(name)
				: (xpgModel != null ? xpgModel.getParamValue(name) : null);
		if (StringUtils2.isValid(value)) {
			ui.xpeguajni.ConfigEntry entry = new ui.xpeguajni.ConfigEntry();
			entry.setName(name);
			entry.setValue(value);
			options.add(entry);
		}
		return options;
	}

	public String getChosenLocation() {
		return chosenLocation;
	}

	/**
	 * A spec-based customizer model reports false; otherwise the config's view options decide. The
	 * result is written to the pin preference on both OK and Cancel.
	 */
	private boolean shouldHidePins() {
		if (customizerModel != null) {
			if (customizerModel.getCustomizerSpec() != null) {
				return false;
			}
			return customizerModel.getCustomizerConfig().getViewOptions().isHideDisabledPins();
		}
		return xpgModel.getXpgConfig().getXpgViewOptions().isHideDisabledPins();
	}

	public boolean isInitializing() {
		return initializing;
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	public void onOk() {
		// Settles focus and queued events before any values are read.
		focusAndSync();
		// while a background task is active only mark the dialog as finished
		if (TaskRunner.isBackgroundTaskActive()){
			finished = true;
			return;
		}
		commitChanges();
	}

	/**
	 * Works in a fixed order: sync the pin preference, gather the model's pending messages, add a
	 * duplicate-name message for new instances, and validate the chosen location. If messages
	 * remain, the model is reset, an ErrorDialog lists them and the dialog stays open; otherwise
	 * the panel is finished, the dialog closes, and the callback gets DONE.
	 */
	public void commitChanges() {
		Component parent = AppEnvironment.isEmbeddedMode() ? mainWindow.getFrameManager().getFrame() : this;
		IpRepository2 ipr = project.getIpRepository();
		Preferences prefs = Preferences.getInstance();
		// The preference is written only when it differs from the current view setting.
		if (prefs.getBoolean("IPINST_HIDE_DISABLED_PINS", false) != shouldHidePins()) { //$NON-NLS-1$
			prefs.setBoolean("IPINST_HIDE_DISABLED_PINS", shouldHidePins()); //$NON-NLS-1$
		}
		StringList pendingMessages = getPendingMessages();
		String instancename = getInstanceNameValue();

		// Only new customizations check the name, because re-customizing keeps the existing
		// instance name.
		if (!recustomize && !ipr.isNameAvailable(instancename)) {
			pendingMessages.pushBack("IP already exists with the name '" + instancename + "'. Please choose a unique instance name."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (!recustomize && locationChooser != null && locationChooser.isVisible()) {
			chosenLocation = locationChooser.getPath();
			// Example: with project directory /work/proj the default is /work/proj/ip; choosing
			// it, or leaving the path blank, stores "" so that the default location is used.
			String def = FileUtils2.normalizePath(FileUtils2.withTrailingSeparator(project.getSettings().getProjectDir().getAbsolutePath()).concat("ip")); //$NON-NLS-1$
			chosenLocation = FileUtils2.normalizePath(chosenLocation);
			if (!StringUtils2.isValid(chosenLocation) || chosenLocation.compareTo(def) == 0) {
				chosenLocation = ""; //$NON-NLS-1$
			} else {
				// directory must be valid
				chosenLocation = locationChooser.getValidatedPath(true,true);
				if (!StringUtils2.isValid(chosenLocation)) {
					finished = false;
					return;
				}
			}
		}

		if (pendingMessages.size() > 0) {
			String amethod = recustomize ? "re-customizing" : "customizing"; //$NON-NLS-1$ //$NON-NLS-2$
			// The model is reset before the error dialog is shown, and the busy state is cleared
			// so that the dialog can be used.
			resetModel();
			ErrorDialog ide = new ErrorDialog(parent, pendingMessages, amethod);
			AppEnvironment.setBusy(false);
			ide.showDialog();
			finished = false;
			return;
		}
		if (customizerPanel != null) {
			customizerPanel.finish(true, false);
		}
		if (!AppEnvironment.isEmbeddedMode()) {
			super.onOk();
		} else { // embedded mode: only hide the content, without super.onOk
			// In embedded mode the parent is the main frame, so it is hidden and dismissed is set
			// directly instead of going through super.onOk.
			parent.setVisible(false);
			dismissed = true;
		}
		if (callback != null) { // dialog has been customized successfully at this point
			callback.progressChanged(TaskStatus.DONE);
		}
	}
	
	public void setReservedNames(Map<String, ReservedName> reservedNames) {
		this.reservedNames = reservedNames;
	}
	
	/**
	 * Mutates and returns the given map, or returns null for null. Example: keys {a, b, c} with
	 * components named a and c leaves {a, c}.
	 */
	public Map<String, ReservedName> filterReservedNames(Map<String, ReservedName> nameMap) {
		// keep only the reserved names that still belong to the ip's components
		if (nameMap != null) {
			Set<String> origSet = new HashSet<>(nameMap.keySet());
			NocComponentList nlist = new NocComponentList();
			getIp().collectComponents(nlist);
			Set<String> currSet = collectNames(nlist);
			origSet.removeAll(currSet);
			for (String nm : origSet) {
				nameMap.remove(nm);
			}
			return nameMap;
		}
		return null;
	}

	public boolean isModified() {
		if (customizerModel != null) {
			return customizerModel.isModified();
		} else {
			return xpgModel.isModified();
		}
	}

	/**
	 * Resets the customizer panel when there is one, otherwise the XPG panel.
	 */
	private void resetModel() {
		if (customizerPanel != null) {
			customizerPanel.reset();
		} else {
			xpgPanel.reset();
		}
	}

	public void saveModel() {
		if (customizerModel != null) {
			customizerModel.saveState();
		} else {
			xpgModel.saveState();
		}
	}

	@Override
	public void onCancel() {
		if (customizerPanel != null) {
			customizerPanel.finish(false, true);
		} 
		if (!AppEnvironment.isEmbeddedMode()) {
			super.onCancel();
		}
		// Persist if hidePins have been modified
		Preferences prefs = Preferences.getInstance();
		if (prefs.getBoolean("IPINST_HIDE_DISABLED_PINS", false) != shouldHidePins()) { //$NON-NLS-1$
			prefs.setBoolean("IPINST_HIDE_DISABLED_PINS", shouldHidePins()); //$NON-NLS-1$
		}
		if (callback != null) { // report the cancellation and keep the current model state
			AppEnvironment.setBusy(false);
			callback.progressChanged(TaskStatus.CANCELLED);
			saveModel();
		}
	}
	
	public Map<String, ReservedName> getReservedNames() {
		return reservedNames;
	}

	public void applyPreset(String presetName) {
		// The application parameter decides between a full reload of the dialog with the preset
		// and applying the preset to the customizer config in place.
		if (AppMode.getInstance().getBooleanParam("ipgui.enableResetonPreset")) { //$NON-NLS-1$
			reloadWithPreset(null, presetName, true, false);
		} else {
			ip.getCustomizerConfig().applyPreset(presetName);
		}
	}
	
	/**
	 * Saves the model, records whether OK is enabled and the license text so they can be handed to
	 * ApplyConfigTask, clears the content, and detaches the dialog from OK and Cancel so clicks
	 * during the reload do not reach onOk or onCancel. The task runs through TaskRunner with its
	 * cancel button hidden.
	 */
	public void reloadWithPreset(ConfigurationApplier source, String presetName, Boolean isPreset, boolean isCopyParams) {
		if (defaultsButton != null) {
			defaultsButton.setEnabled(false);
		}
		saveModel();
		final boolean isOkEnabled = okButton.isEnabled();
		String licenseStatus = ""; //$NON-NLS-1$
		if (licenseLabel != null) {
			licenseStatus = licenseLabel.getText();
		}
		final String fLicenseStatus = licenseStatus;
		contentPanel.removeAll();
		getOkButton().removeActionListener(this);
		getCancelButton().removeActionListener(this);
		AppEnvironment.setBusy(false);
		ApplyConfigTask applyTask = new ApplyConfigTask(this, isPreset, presetName, source, isOkEnabled, fLicenseStatus, isCopyParams);
		TaskRunner runner = new TaskRunner(this, applyTask, true, false);
		if (runner.getCancelButton() != null) {
			runner.getCancelButton().setVisible(false);
		}
		runner.run();
	}
	
	/**
	 * Follows the same steps as reloadWithPreset but runs ResetConfigTask, passing keepSettings
	 * through.
	 */
	public void reloadWithState(boolean keepSettings) {
		if (defaultsButton != null) {
			defaultsButton.setEnabled(false);
		}
		saveModel();
		final boolean isOkEnabled = okButton.isEnabled();
		String licenseStatus = ""; //$NON-NLS-1$
		if (licenseLabel != null) {
			licenseStatus = licenseLabel.getText();
		}
		final String fLicenseStatus = licenseStatus;
		contentPanel.removeAll();
		getOkButton().removeActionListener(this);
		getCancelButton().removeActionListener(this);
		AppEnvironment.setBusy(false);
		ResetConfigTask resetTask = new ResetConfigTask(this, isOkEnabled, fLicenseStatus, keepSettings);
		TaskRunner runner = new TaskRunner(this, resetTask, true, false);
		if (runner.getCancelButton() != null) {
			runner.getCancelButton().setVisible(false);
		}
		runner.run();
	}
	
	public boolean isPendingSave() {
		return pendingSave;
	}

	/**
	 * Embedded mode hosts the content in the main frame, so that frame is the window to use as
	 * owner.
	 */
	final Window getWindow() {
		if (AppEnvironment.isEmbeddedMode()) {
			return mainWindow.getFrameManager().getFrame();
		} else {
			return this;
		}
	}
	
	private Set<String> collectNames(NocComponentList comps) {
		Set<String> result = new HashSet<>();
		for (NocComponent c : comps) {
			result.add(c.getName());
		}
		return result;
	}
	
	/**
	 * Reads the preferred customized-IP location, falling back to the project's default location.
	 */
	final String getDefaultIpLocation(Project2 project) {
		return Preferences.getInstance().getString("CUSTOMIZED_IP_DEFAULT_LOCATION", DefaultLocations.forProject(project)); //$NON-NLS-1$
	}

	private void showInFrame() {
		// Deferred to the event thread; the content pane moves into the main frame's content area
		// and the frame takes the dialog's title. Size is the preferred size plus 30 in each
		// direction, capped at 1000 by 900: a preferred 1100 by 600 gives 1000 by 630.
		SwingUtilities.invokeLater(() -> {
			FrameHolder frame = mainWindow.getFrameManager().getFrameHolder();
			frame.getContentArea().add(getContentPane(), BorderLayout.CENTER);
			registerContentPane((JComponent)getContentPane());
			updateContentPane((JComponent)getContentPane());
			frame.getContentArea().revalidate();
			mainWindow.getFrameManager().getFrame().setTitle(getTitle());
			Dimension s = getPreferredSize();
			s.width = Math.min(1000, s.width + 30);
			s.height = Math.min(900, s.height + 30);
			mainWindow.getFrameManager().getFrame().setSize(s);
			SwingUtils.applyFrameSize(mainWindow.getFrameManager().getFrame(), true);
			if (!AppEnvironment.isTclBusy()) {
				AppEnvironment.setBusy(true);
			}
		});
	}
	
	final void showAsDialog() {
		// Empties the main frame's content area and puts this dialog's content pane back into it.
		FrameHolder frame = mainWindow.getFrameManager().getFrameHolder();
		frame.getContentArea().removeAll();
		frame.getContentArea().add(getContentPane(), BorderLayout.CENTER);
		frame.getContentArea().revalidate();
	}

	// yields, then moves the focus to the focus target between two syncs
	private void focusAndSync() {
		Thread.yield();
		SwingUtils.sync();
		getFocusTarget().grabFocus();
		getFocusTarget().requestFocusInWindow();
		SwingUtils.sync();
	}

	/**
	 * Null-safe chain: a null instance, definition or metadata gives false; otherwise the metadata
	 * name decides.
	 */
	public static boolean isRtlKernelIp(CoreInstance ip) {
		if (ip != null && ip.getIpDefinition() != null) {
			IpCoreRef ref = new IpCoreRef(ip.getIpDefinition());
			return isRtlKernelMetadata(ref);
		}
		return false;
	}
	
	public static boolean isRtlKernelMetadata(IpCoreRef currentIpRef) {
		if (currentIpRef != null && currentIpRef.getMetadata() != null) {
			return isRtlKernelName(currentIpRef.getMetadata().getName());
		}
		return false;
	}
	
	public static boolean isRtlKernelName(String metadataName) {
		// True only for a valid name containing the marker, e.g. any name with "rtl_kernel_wizard"
		// inside it.
		return (StringUtils2.isValid(metadataName) && metadataName.contains("rtl_kernel_wizard")); //$NON-NLS-1$
	}
	
	public static boolean isRtlKernelProject(Project2 project) {
		if (project == null) return false;
		String name = project.getFileName();
		// Matches the project file name against two kernel project file names, each built with the
		// xpr extension.
		return name.endsWith(FileUtils2.appendExtension("vitis_rtl_kernel", "xpr")) //$NON-NLS-1$ //$NON-NLS-2$
				|| name.endsWith(FileUtils2.appendExtension("vivado_rtl_kernel", "xpr")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	public String getHelpKey() {
		if (ip.getIpDefinition() != null) {
			IpCoreRef ref = new IpCoreRef(ip.getIpDefinition());
			String helpKey = ref.getMetadata().getKey();
			String replacement = "_"; //$NON-NLS-1$
			String regex = "[:.]"; //$NON-NLS-1$
			String tempHelpKey = helpKey.replaceAll(regex, replacement);
			if (QuickHelp.isButtonHelpAvailable(new JButton(), tempHelpKey, HelpContext.DIALOG)) {
				return tempHelpKey;
			} else {
				// if the base IP's help file is not present, then try more generic keys
				int lastIndex = helpKey.lastIndexOf("."); //$NON-NLS-1$
				// A separator at position 0 is not cut, so the shortened key is never empty.
				if (lastIndex > 0) {
					tempHelpKey = helpKey.substring(0, lastIndex);
					tempHelpKey = tempHelpKey.replaceAll(regex, replacement);
					if (QuickHelp.isButtonHelpAvailable(new JButton(), tempHelpKey, HelpContext.DIALOG)) {
						return tempHelpKey;
					}
				}
				// then try the key without its last ':' part
				lastIndex = helpKey.lastIndexOf(":"); //$NON-NLS-1$
				if (lastIndex > 0) {
					tempHelpKey = helpKey.substring(0, lastIndex);
					tempHelpKey = tempHelpKey.replaceAll(regex, replacement);
					if (QuickHelp.isButtonHelpAvailable(new JButton(), tempHelpKey, HelpContext.DIALOG)) {
						return tempHelpKey;
					}
				}
			}
		}
		return super.getHelpKey();
	}
}
