/*
 * Background task that packages the panel's current IP. doWork saves view state, raises the
 * revision and writes the component unless it is read-only, then, as preferences choose, refreshes
 * the catalog and writes a plain or encrypted archive. When the status reaches DONE,
 * onStatusChanged gathers error and critical-warning messages from each packager view and either
 * shows them in a warnings dialog or reports success, offering to close all projects in an IP
 * project.
 */
package ui.views.packager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.actions.DesignActions;
import ui.boards.packaging.checks.core.IpChecker;
import ui.boards.packaging.tasks.IpWindowCloser;
import ui.boards.packaging.tasks.PackagerComponentAdapter;
import ui.boards.widgets.TaskRunner;
import ui.data.common.AppMode;
import ui.data.common.TaskStatus;
import ui.data.coregen.IpComponent;
import ui.data.coregen.IpRepository;
import ui.data.coregen.IpRepository3;
import ui.data.coregen.packagerTasks;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.messages.ErrorRecord;
import ui.frmwork.messages.Message;
import ui.frmwork.messages.MessageCount;
import ui.frmwork.messages.MessageType;
import ui.project.Project2;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.busdef.PackagerView;
import ui.frmwork.BackgroundTask;
import ui.views.crossprobe.MessageSeverity;

class PackageIpTask extends BackgroundTask {
	final ReviewContentPanel panel;

	PackageIpTask(ReviewContentPanel panel, ProjectView container) {
		super(container);
		this.panel = panel;
	}

	@Override
	public String getTaskName() {
		return "Package IP";
	}

	@Override
	public String getStatusText() {
		return "Packaging IP...";
	}

	@Override
	public void doWork() {
		super.doWork();
		// View state is saved for every open project window, not only the one hosting this panel.
		for (ProjectWindow projectWindow : PlanAhead.getInstance().getProjectWindows()) {
			projectWindow.getViews().saveState();
		}

		IpComponent c = panel.host.getCurrentIp();
		Project2 prj = panel.host.getProjectView().getProject();
		Preferences pref = Preferences.getInstance();
		// With the change monitor on in an IP project, the revision is bumped only for writable
		// components the project does not own, e.g. revision 3 is stored as 4; in every other case
		// any writable component is bumped.
		if (AppMode.getCurrent().isFeatureEnabled( "ips.repoChangeMonitor")
				&& prj.isIpProject()){
			// Only increment revision if packaged component is not owned by the project
			if (!c.isReadOnly() && !IpRepository.isOwner(prj.getName(), c)) {
				int rev = c.getRevision();
				++rev;
				IpRepository.setRevision(c, rev);
				// This branch sets the source archive flag from the string's validity, so it can
				// also clear it; the other branch only sets it to true, and only in an IP project.
				IpRepository.setHasSourceArchive(c, StringUtils2.isValid(c.getSourceArchive()));
			}
		} else if (!c.isReadOnly()) {
			int rev = c.getRevision();
			++rev;
			IpRepository.setRevision(c, rev);
			if (prj.isIpProject() && StringUtils2.isValid(c.getSourceArchive())) {
				IpRepository.setHasSourceArchive(c, true);
			}
		}

		if (!c.isReadOnly()) {
			// clear the archive info when the IP needs it
			if (c.needsArchiveUpdate() || c.needsRepackage()) {
				IpRepository.setArchiveInfo(c, "", 0, 0,"");
			}
			// keep board support fields up-to-date for board support IP
			if (AppMode.getCurrent().isFeatureEnabled( "ips.enableSimplifiedBoardSupportFlow")
					&& (c.isSimplifiedBoard() || c.isBoardSupport())) {
				IpRepository.updateBoardSupport(c);
			}
			// Order for writable components: mark saved in the repository, write through the
			// packager adapter, then clear the recorded changes; a read-only component skips all
			// three.
			IpRepository.markSaved(c);	

			packagerTasks.PackagerTasks_saveComponent(PackagerComponentAdapter.adapt(c));
			panel.getCurrentIp().clearChanges();
		}
		// Auto-deploy defaults to true and acts only outside IP projects: a registered root
		// triggers a full catalog update, otherwise only the repository entry found for that root
		// is refreshed.
		if (pref.getBoolean("PACKAGER_AUTO_DEPLOY", true)) {
			if (!prj.isIpProject()) {
				// Update the IP catalog (add IP entry to catalog)
				String root = c.getRootDir();
				if (IpRepository3.isRegistered(prj, root, true)) {
					// Update the IP catalog
					DesignActions.updateIpCatalog(prj, false);
				} else {
					// Update only the changed repo
					DesignActions.refreshRepo(prj, prj.getRepository().findEntry(root).getName());
				}
			}
		}
		// Same choice the panel shows: a plain archive when auto-archive is on and encryption is
		// unavailable or not chosen; an encrypted one whenever encryption is both available and
		// chosen, even with auto-archive off.
		if (pref.getBoolean("PACKAGER_AUTO_ARCHIVE", false) &&
				(!AppUtils.hasEncryptedIp() ||
						(!pref.getBoolean("PACKAGER_ENCRYPT_IP", false) &&
								AppUtils.hasEncryptedIp()))) {
			// generate unencrypted archive
			IpChecker.validate(c, false, false);
			File archivePath = new File(panel.archiveSettings.getDefaultPath());
			packagerTasks.PackagerTasks_archiveComponent(PackagerComponentAdapter.adapt(c), archivePath.getPath(), false, "");
		} else if (pref.getBoolean("PACKAGER_ENCRYPT_IP", false) && AppUtils.hasEncryptedIp()) {
			// generate encrypted archive
			IpChecker.validate(c, false, false);
			File archivePath = new File(panel.archiveSettings.getDefaultPath());
			// The encrypted archive also passes the key file preference, which is empty when
			// unset.
			String srcArchivePath = pref.getString("PACKAGER_ENCRYPT_IP_KEY_FILE", "");
			packagerTasks.PackagerTasks_archiveComponent(PackagerComponentAdapter.adapt(c), archivePath.getPath(), true,srcArchivePath);
		}
	}

	private boolean hasSourceArchive(IpComponent c) {
		// A null component counts as having no source archive; the auto-include preference alone
		// can still make the result true.
		String source = (c != null) ? c.getSourceArchive() : null;
		boolean included = Preferences.getInstance().getBoolean(
				"PACKAGER_AUTO_INCLUDE_SOURCE_PROJECT_ARCHIVE", false);
		return StringUtils2.isValid(source) || included;
	}


	@Override
	public void onStatusChanged(int newStatus) {
		super.onStatusChanged(newStatus);

		// Only DONE triggers the follow-up; a null current IP gives empty root, location and title
		// strings.
		if (newStatus == TaskStatus.DONE) {
			Project2 prj = panel.host.getProjectView().getProject();
			IpComponent c = panel.host.getCurrentIp();
			String root = c != null ? c.getRootDir() : "";
			String location = c != null ? c.getPackageLocation() : "";
			String title = c != null ? c.getDisplayName() : "";
			if (Preferences.getInstance().getBoolean("PACKAGER_AUTO_CLOSE", false) &&
					!prj.isIpProject() ) {
				IpWindowCloser.closeIpWindow(c != null ? c.getWindowId() : "");
			} else {
				// The review panel rebuilds on event type 285 when the carried component's VLNV
				// matches its current IP.
				prj.publish(new FrameworkEvent(285,
						panel.host, c));
			}
			ArrayList errors = new ArrayList(),
					warnings = new ArrayList();
			if (c != null) {
				PackagerView[] vm = PackagerView.values();
				for (int j = 0; j < vm.length; j++) {
					// Views with type id -1 are skipped; every other view's message count is read
					// for errors and critical warnings under the project settings.
					if (vm[j].getTypeId()==-1)
					{
						continue;
					}
					MessageCount mc = c.getMessageCount(vm[j].getTypeId());
					if (mc != null) {
						ErrorRecord er = mc.getRecords(MessageType.ERROR, true, true, prj.getSettings());
						ErrorRecord wr = mc.getRecords(MessageType.CRITICAL_WARNING, true, true, prj.getSettings());
						if (er.size() > 0) {
							errors.addAll(collectMessages(er));
						}
						if (wr.size() > 0) {
							warnings.addAll(collectMessages(wr));
						}
					}
				}
			}
			byte messageSeverityMask = (byte)(MessageSeverity.warning.getValue() | MessageSeverity.critical_warning.getValue() | MessageSeverity.error.getValue());
			messageList.setSeverityMask(messageSeverityMask);
			for (int i = 0; i < errors.size(); i++) {
				messageList.addMessage(((Message)errors.get(i)).getMessage(), MessageSeverity.error);
			}
			for (int j = 0; j < warnings.size(); j++) {
				messageList.addMessage(((Message)warnings.get(j)).getMessage(), MessageSeverity.critical_warning);
			}
			// Any error or critical warning opens the warnings dialog, which carries the
			// close-project prompt itself; with none, success is reported here.
			if (errors.size() > 0 || warnings.size() > 0) {
				PackageWarningsDialog pw_dialog = new PackageWarningsDialog(this,panel.host.getDialogParent(),UiActions.getWindowManager(),
						"SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW",messageList, prj, location, root);
				pw_dialog.showDialog();
			} else {
				if (prj.isIpProject()){
					// Ask to close the project
					String msg = "Finished packaging '" + title + "' successfully.\n";
					msg += "Package IP Location: " + location;
					msg += "\n \nDo you want to close the project?";
					// A return of 1 closes every project in every window; any other answer runs an
					// ActionFactory task with the project view, IP root and current IP.
					if (CustomOptionPane.showTitledDialog(panel.host.getDialogParent(), msg, "Close Project", JOptionPane.YES_NO_OPTION) == 1) {
						ReviewContentPanel.closeAllProjects();							
					} else {
						TaskRunner runner = new TaskRunner(panel.host.getProjectView().getParentFrame(),
								new ActionFactory(panel.host.getProjectView(), root, panel.getCurrentIp()));
						runner.runTask();
					}
				} else {
					CustomOptionPane.showTextDialog(panel.host.getDialogParent(), "Finished packaging '" + title + "' successfully", "Package IP", JOptionPane.INFORMATION_MESSAGE);
				}
				return;
			}
		}
	}


	@Override
	public String getDialogKey() {
		// Evaluates to SHOW_CW_MSG_DIALOG_PACKAGE_IP.
		return "SHOW_CW_MSG_DIALOG" + "_PACKAGE_IP";
	}

	/**
	 * Copies every message of the record into a new list in iteration order.
	 */
	private ArrayList<Message> collectMessages(ErrorRecord errors) {
		ArrayList list = new ArrayList();
		Iterator itr = errors.getMessages().iterator();
		while (itr.hasNext()) {
			Message message = (Message)itr.next();
			list.add(message);
		}
		return list;
	}	
}
