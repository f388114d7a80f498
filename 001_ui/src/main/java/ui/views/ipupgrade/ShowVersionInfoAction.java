package ui.views.ipupgrade;

import java.awt.Component;
import java.io.File;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.HelpTitled;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.editor.actions.EditorException;

/**
 * Displays a document describing the versions of the current IP
 * 
 */
public class ShowVersionInfoAction extends IpProductCommand {
	/**
	 * Displays a document describing the versions of the current IP
	 * @param view
	 * @param visible
	 */
	public ShowVersionInfoAction(ProjectView view, boolean visible) {
		super(view, visible);
	}
	
	@Override
	protected boolean isAvailableFor(IpCoreRef core) {
		return core.hasVersionInfo();
	}

	@Override
	public String getActionId() {
		return "ShowVersionInfo";
	}
	
	/**
	 * Shows the change log of the given core.
	 */
	@Override
	protected boolean executeForDesign(IpCoreRef core, StringList errorMessages, TaskStatus status) {
		String changeLogPath = core.getChangeLogPath();
		// The command always reports success, even when the change log file does not exist and
		// nothing is shown.
		showChangeLog(view, core.getDisplayName(), changeLogPath, null);
		
		return true;
	}

	/**
	 * The path must be non-null. When the path names no existing file, no dialog appears.
	 */
	public static void showChangeLog(ProjectView view, String coreName, String changeLogPath, Resource fileResource) {
		File f = new File(changeLogPath);
		if (f.exists()) {
			CodeEditorBase e = new ChangeLogEditor(view, true, fileResource);
			// The editor is read-only and has no line numbers, so the log reads as plain text.
			e.setEditable(false);
			e.setLineNumberVisible(false);
			try {
				// A failed open leaves the editor empty, and the dialog is still shown.
				e.open(f);
			} catch (EditorException ex) {
				// suppress and let dialog be empty
			}
			
			Component owner = SwingUtils.getOwnerWindow(view.getWindow());
			String s = "Change Log for " + coreName;
			// The dialog is non-modal (false) and offers only a Close option.
			HelpTitled dialog = new ChangeLogDialog(owner, s, false, DialogOption.CLOSE_OPTION, e);
			dialog.setPreferredSize(SwingUtils.sizeOf(700, 500));
			dialog.showDialog();
		}
	}
	
	
	@Override
	public boolean isEnabled2() {
		return false;
	}

	@Override
	protected String getProgressMessage() {
		return "Displaying IP Version Information...";
	}
	
	
	
	@Override
	protected String getTitle() {
		return CommandId.SHOW_CHANGE_LOG.getLabel(true);
	}

	/**
	 * Shows the change log of the given IP.
	 */
	@Override
	protected void onIpChanged(IpCoreRef ipCoreRef) {
		// Without an IP there is nothing to show.
		if (ipCoreRef == null) {
			return;
		}
		// Passing null for errorMessages and status works only because executeForDesign here uses
		// neither.
		executeForDesign(ipCoreRef, null, null);
	}
}
