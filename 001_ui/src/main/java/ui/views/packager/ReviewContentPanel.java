/*
 * Review step of the IP packager. rebuild clears the content area and stacks a summary of the
 * current IP, a merge section for views needing project changes merged, and an after-packaging
 * section describing what the preferences will trigger, then adds a Package or Re-Package button.
 * Framework events and packager messages for the same IP, and events from settings dialogs,
 * rebuild or refresh it; the archive settings held here also give the packaging task its archive
 * path.
 */
package ui.views.packager;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.ip.settings.PackagerSettingsPage;
import ui.boards.packaging.checks.core.IpChecker;
import ui.boards.packaging.checks.core.PackagerMessage;
import ui.boards.packaging.checks.core.PackagerObjectType;
import ui.boards.packaging.dialogs.ArchiveSettings;
import ui.boards.settings.SettingsContext;
import ui.settings.pages.IpPackagerPage;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.PreferenceStore;
import ui.data.coregen.IpComponent;
import ui.data.coregen.IpRepositoryEntry;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project2;
import ui.strings.ResourceStrings;
import ui.utils.AppUtils;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.color.Colors;
import ui.views.commands.IpSettingsCommand;
import ui.views.commands.settings.PageRegistry;
import ui.views.ip.PackagerContainer;
import ui.views.busdef.PackagerView;

public class ReviewContentPanel extends PackagerPanel {

	/**
	 * Created or refreshed whenever the after-packaging section is built; the packaging task and
	 * both archive-dialog listeners read it, so a rebuild must precede them.
	 */
	ArchiveSettings archiveSettings; 

	public ReviewContentPanel(PackagerContainer host) {
		super(host, PackagerView.REVIEW);
	}

	@Override
	protected void init() {
		super.init();
	}

	@Override
	public void rebuild() {
		// Rebuild content area
		contentPanel.removeAll();
		IpComponent c = getCurrentIp();
		// The rest of the rebuild dereferences the IP without checks, so a current IP is required.
		assert(c != null);
        Project2 prj = host.getProjectView().getProject();
		boolean isRepackage = false;
		// An entry in the project's IP lookup under the component reference key marks a repackage,
		// which switches the button's label and resource string.
		if (null != prj.getIpLookup().get(c.getComponentRef().getKey()))
		{
			// IP has already been packaged
			isRepackage = true;
		}
		JPanel panel = new JPanel();
		panel.setBorder(SwingUtils.createEmptyBorder(10,10,10,10));
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.PAGE_AXIS));
		panel.add(buildSummaryPanel(c), JideBoxLayout.FLEXIBLE);
		// No merge section is added when no view needs a merge.
		Component mp = buildMergePanel(c);
		if (mp != null) {
			panel.add(mp, JideBoxLayout.FLEXIBLE);
		}
		panel.add(buildAfterPackagingPanel(isRepackage, prj.isIpProject()), JideBoxLayout.FLEXIBLE);
		ScrollPaneFactory pane = new ScrollPaneFactory(panel);
		pane.setBorder(SwingUtils.createEmptyBorder());
		contentPanel.add(pane, BorderLayout.CENTER);
		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		if (LookAndFeelManager.isSynthetica()) {
			buttonsPanel.setBackground(Colors.getPanelBackground());
		}
		String text = "Re-Package IP";
		String description = "Package IP";
		ResourceButton btn = new ResourceButton(isRepackage ? text : description,
				isRepackage ? ResourceStrings.ReviewContentPanel_RE_PACKAGE_IP : 
					ResourceStrings.ReviewContentPanel_PACKAGE_IP);
		btn.addActionListener(new PackageActionListener(this));
		buttonsPanel.add(btn);
		contentPanel.add(buttonsPanel, BorderLayout.PAGE_END);
		// Only a floated dockable frame is explicitly revalidated after the content is replaced.
		if ((null != host.getDockableFrame()) && host.getDockableFrame().isFloated()) {
			revalidate();
		}
	}

	@Override
	protected void updateWarnings(IpComponent ip) {
		// A compact host shows the warnings panel even without issues; the panel is hidden first
		// and re-shown in the matching mode only when needed.
		boolean haveWarn = IpChecker.hasIssues(ip) || host.isCompact();
		warningsPanel.setVisible(false);
		if (haveWarn) {
			warningsPanel.setCompact(host.isCompact());
			warningsPanel.setVisible(true);
		}
	}

	public void refreshIp() {
		updateWarnings(host.getCurrentIp());
	}

	private Component buildMergePanel(IpComponent nip) {
		FormBuilder fb = new FormBuilder();
		PackagerView[] vm = PackagerView.values();
		int i = 0;
		for (int j = 0; j < vm.length; j++) {
			// Each view needing a merge gets a label in column 0 and a link in column 1 of the
			// same row; the row advances only with the link, so two such views fill rows 0 and 1.
			if (IpChecker.isMergeNeeded(host.getProjectView().getProject(), nip, vm[j].getTypeId())) {
				fb.add(0, i, "Merge project changes to " +vm[j].getLabel(), ResourceStrings.ReviewContentPanel_MERGE_PROJECT_CHANGES, false);
				fb.add(1, i++, "Merge changes", ResourceStrings.ReviewContentPanel_MERGE_CHANGES, new MergeChangesListener(this, nip, vm[j]), true);
			}
		}
		if (!fb.isEmpty()) {
			return buildSection("Edit IP Project Changes", fb, false);
		} else {
			return null;
		}
	}

	private JComponent buildAfterPackagingPanel(boolean isRepakage, boolean isTemp) {
		FormBuilder fb = new FormBuilder();
		int row = 0;

		// A new ArchiveSettings is built when the preference store has no entry for the current
		// one; otherwise the existing object is refreshed so the path shown is current.
		if (!PreferenceStore.hasEntry(archiveSettings)) {
			archiveSettings = new ArchiveSettings(host); 
		} else {
			// Make sure its up to date
			archiveSettings.refresh();			
		}
		String title_text = "The following automatic actions will be taken after clicking '%sPackage IP'." +
				" You can change your settings using the link below to automatically add to the catalog, generate an archive, and/or close the window.";
		// Same three-way choice as the packaging task: plain archive, encrypted archive, or none;
		// in Tcl script mode the path shown comes from formatPath(300, true) instead of the
		// default path.
		if (Preferences.getInstance().getBoolean("PACKAGER_AUTO_ARCHIVE", false) && 
				(!AppUtils.hasEncryptedIp() ||
						(!Preferences.getInstance().getBoolean("PACKAGER_ENCRYPT_IP", false) &&
								AppUtils.hasEncryptedIp()))) {
			String archivePath = AppUtils.isTclScriptMode() ? archiveSettings.formatPath(300,true) : archiveSettings.getDefaultPath();
			fb.add(0, row++, "Create archive of IP - "+ archivePath, 
					ResourceStrings.ReviewContentPanel_CREATE_ARCHIVE_OF_IP, false);
			fb.add(0, row++, "edit", ResourceStrings.ReviewContentPanel_EDIT, new ShowArchiveDialogListener(this), true);
		} else if (Preferences.getInstance().getBoolean("PACKAGER_ENCRYPT_IP", false) &&
				AppUtils.hasEncryptedIp()) {
			String archivePath = AppUtils.isTclScriptMode() ? archiveSettings.formatPath(300,true) : archiveSettings.getDefaultPath();
			fb.add(0, row++, "Create encrypted archive of IP - "+ archivePath, 
					ResourceStrings.ReviewContentPanel_CREATE_ARCHIVE_OF_IP, false);
			fb.add(0, row++, "edit", ResourceStrings.ReviewContentPanel_EDIT, new ShowEncryptedArchiveDialogListener(this), true);

		} else {
			fb.add(0, row++, "An archive will not be generated. Use the settings link below to change your preference"
					, ResourceStrings.ReviewContentPanel_ARCHIVE_WILL_NOT_BE_GENERATED_USE, true);
		} 
		// isTemp carries the project's IP-project flag; the auto-delete preference, default true,
		// picks which removal note appears.
		if (isTemp) {
			if (Preferences.getInstance().getBoolean("PACKAGER_AUTO_DELETE_IP_PROJECT", true)) {
				fb.add(0, row++, "Project will be removed after completion", ResourceStrings.ReviewContentPanel_PROJECT_WILL_BE_REMOVED_AFTER_COMPLETION, true);
			} else {
				fb.add(0, row++, "This project will remain on disk after completion", ResourceStrings.ReviewContentPanel_THIS_PROJECT_WILL_REMAIN_ON_DISK_AFTER, true);
			}
		} else {
			if (Preferences.getInstance().getBoolean("PACKAGER_AUTO_DEPLOY", true)) {
				Project2 prj = host.getProjectView().getProject();
				String root = host.getCurrentIp().getRootDir();
				IpRepositoryEntry e = prj.getRepository().findEntry(root);
				FormBuilder fbNest = new FormBuilder(false);
				if (LookAndFeelManager.isSynthetica()) {
					fbNest.add(0, 0, "IP will be made available in the catalog using the repository - ", ResourceStrings.ReviewContentPanel_IP_WILL_BE_MADE_AVAILABLE_IN_CATALOG, true);
					// The repository name is shown when the root has a repository entry; otherwise
					// the raw root directory is shown.
					fbNest.add(0, 1, e != null ? e.getName() : root, ResourceStrings.ReviewContentPanel_IP_WILL_BE_MADE_AVAILABLE_IN_CATALOG_USING, true);
				} else {
					fbNest.add(0, 0, "IP will be made available in the catalog using the repository - ", e != null ? e.getName() : root, 
							ResourceStrings.ReviewContentPanel_IP_WILL_BE_MADE_AVAILABLE_IN_CATALOG, false, true);
				}
				fb.add(0, row++, fbNest, true);
			}
			// Closing performed as part of UI task 
			if (Preferences.getInstance().getBoolean("PACKAGER_AUTO_CLOSE", false)) {
				fb.add(0, row++, "IP Packager window will close upon successful completion", ResourceStrings.ReviewContentPanel_IP_PACKAGER_WINDOW_WILL_CLOSE_UPON_SUCCESSFUL, true);
			}
		}
		// The settings link is always the last row.
		fb.add(0, row++, "Edit packaging settings", ResourceStrings.ReviewContentPanel_EDIT_PACKAGING_SETTINGS, new EditSettingsListener(this), true);

		return buildSection("After Packaging", fb, false);
	}

	/**
	 * Acts only when the project view has an available IP settings handler: in Tcl script mode an
	 * IpSettingsCommand shows a non-modal settings context directly, otherwise the handler runs
	 * normally; navigation to the packager settings is then queued on the event thread.
	 */
	final void openIpSettings() {
		ActionHandler ah = host.getProjectView().getHandler(CommandId.IP_SETTINGS);
		if (ah != null && ah.isAvailable()) {
			if (AppUtils.isTclScriptMode() && (ah instanceof IpSettingsCommand)) {
				SettingsContext context = ((IpSettingsCommand)ah).createSettingsContext(true);
				context.setModal(false);
				context.showDialog();
			} else {
				ah.runWithHandling();
			}

			// With merged settings a fresh settings context navigates to the packager page path;
			// otherwise the IP page registered for this project shows its packager tab.
			SwingUtilities.invokeLater(() -> {
				// Navigate to the packager settings
				if (AppUtils.isMergeSettings()) {
					if (ah instanceof IpSettingsCommand) {
						SettingsContext context = ((IpSettingsCommand)ah).createSettingsContext(false);
						if (context != null) {
							context.navigateTo(IpPackagerPage.getNavigationPath());
						}
					}
				} else {
					PackagerSettingsPage page = (PackagerSettingsPage)PageRegistry.ipPages.
							get(host.getProjectView().getProject()).getPage("IP");
					page.showPackagerTab();
				} 
			});	
		}
	}

	private JComponent buildSummaryPanel(IpComponent component) {
		FormBuilder fb = new FormBuilder(false);
		int i = 0;
		fb.add(0, i, "Display name:", ResourceStrings.ReviewContentPanel_DISPLAY_NAME, false);
		// The display name is a label in column 0 and a value in column 1; description and root
		// directory each use a single-row helper.
		fb.add(1, i++, component.getDisplayName(), ResourceStrings.ReviewContentPanel_DISPLAY_NAME, true);
		fb.addField(0, i++, "Description:", component.getDescription(), ResourceStrings.ReviewContentPanel_DESCRIPTION, true);
		fb.add(0, i++, "Root directory:", component.getRootDir(), ResourceStrings.ReviewContentPanel_ROOT_DIRECTORY, false, true);
		return buildSection("Summary", fb, false);
	}

	@Override
	public void onEvent(FrameworkEvent event) {
		// Types 285 and 287 rebuild when carrying an IpComponent with the current IP's VLNV, or
		// when sent by a settings context or archive settings; if both hold, the view rebuilds
		// twice.
		switch (event.getType()) {
		case 285:
		case 287:
			if ((event.getObject() instanceof IpComponent)
					&& (getCurrentIp() != null)
					&& getCurrentIp().getVlnv().equals(((IpComponent)event.getObject()).getVlnv())) {
				rebuild();
			}
			if ((event.getSource() instanceof SettingsContext) || (event.getSource() instanceof ArchiveSettings)){
				// Events from the settings dialogs also rebuild the view
				rebuild();			
			}
			break;
		}
	}


	@Override
	public void onMessage(ConfigNotification message) {
		super.onMessage(message);

		PackagerMessage pm = new PackagerMessage(message);
		// Reset and update messages refresh the content only for the current IP; an object change
		// rebuilds fully, and only when the changed object is the component itself.
		switch ((ConfigEventType) message.getEventType()) {
		case PACKAGER_MESSAGE_RESET:
		case PACKAGER_MESSAGE_UPDATE:
			if (!(new PackagerMessage(message)).isFor(getCurrentIp())) return;
			refreshContent();
			break;
		case PACKAGER_OBJECT_CHANGE:
			if (pm.isFor(getCurrentIp())) {
				if (pm.getObjectType() == PackagerObjectType.COMPONENT) {
					rebuild();
				}
			} 
			break;
		}
	}

	/**
	 * Closes projects in every project window, not only the one hosting this panel.
	 */
	static void closeAllProjects() {
		for (ProjectWindow projectWindow : PlanAhead.getInstance().getProjectWindows()) {
			projectWindow.getViews().closeAllProjects();
		}
	}
}
