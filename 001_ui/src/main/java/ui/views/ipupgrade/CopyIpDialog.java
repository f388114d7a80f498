/*
 * Collects the name and destination folder for copying one core instance, then starts the copy in
 * the background. createContent proposes a free name and fills the location with the parent folder
 * of the instance's path. onOk checks the location and the name against the IP manager. Only when
 * both pass does it close the dialog and hand the values to a CopyIpTask started by a TaskRunner.
 */
package ui.views.ipupgrade;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpRepository2;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

/**
 * Dialog asking for the new name and the destination location of an IP copy.
 * 
 */
class CopyIpDialog extends BaseDialog {

	/**
	 * Filled by createContent; onOk reads its text as the copy name.
	 */
	protected ResourceTextField nameField;
	/**
	 * Holds the destination folder; onOk rejects an invalid path before it checks the name.
	 */
	protected FileChooserField locationField;
	private final CoreInstance instance;
	private ProjectView view;

	CopyIpDialog(ProjectView view, CoreInstance instance) {
		super(view.getOwnerWindow(), CommandId.COPY_IP.getTitle(true));
		this.view = view;
		this.instance = instance;
		init();
		setPreferredWidth(SwingUtils.scale(400.0F));
		setPreferredHeight(SwingUtils.scale(230.0F));
	}

	@Override
	protected String getDescription() {
		return "Enter a new name and destination to copy the selected IP.";
	}

	@Override
	protected Resource getTitleResource() {
		return Strings2.CopyIPHandler_ENTER_NEW_NAME_AND_DESTINATION;
	}

	@Override
	protected Component createContent() {
		FormBuilder builder = createFormBuilder();
		// row is advanced after the name row, so the location row sits under it.
		int row = 0;
        IpRepository2 ipMgr = view.getProject().getIPMgr();
        // Same free-name search as in the action: base_1, base_2, and so on until findByName finds
        // nothing. For example, base "ram" with "ram_1" taken gives "ram_2".
        String proposedCopyName = String.format("%s_1", instance.getBaseName());
        int nameIndex = 1;
        while (ipMgr.findByName(proposedCopyName) != null) {
            nameIndex++;
            proposedCopyName = String.format("%s_%d", instance.getBaseName(), nameIndex);
        }
		nameField = builder.addTextInput(0, row++, "Destination IP name:", proposedCopyName,
				Strings2.CopyIPHandler_DESTINATION_IP_NAME, true, true);

		// The default location is the parent folder of the instance's path, so the copy lands
		// beside the original unless the user changes it.
		locationField = new FileChooserField(this, "Destination IP Location",
				FileUtils2.getParentPath(instance.getPath()), false,
				Strings2.CopyIPHandler_DESTINATION_IP_LOCATION, true);
		builder.addLabel(0, row, "Destination IP Location:",
				Strings2.CopyIPHandler_DESTINATION_IP_LOCATION, locationField, 'L', false);
		builder.addComponentRow(1, row, locationField, true);
		return builder;
	}

	@Override
	public void onOk() {	    
	    // An invalid location returns silently and leaves the dialog open with no message.
	    if (!StringUtils2.isValid(locationField.getPath(true, true))) {
	        return;
	    }
		IpRepository2 ipMgr = view.getProject().getIPMgr();
		String copyName = nameField.getText();
		String error = "";
        StringList messages = new StringList();
        // Checks run in order and stop at the first failure: an invalid name, a name already in
        // the project, the repository's name rules, and then whether a copy is allowed with the
        // instance's settings.
        if (!StringUtils2.isValid(copyName)) { 
            error = "You've chosen an invalid IP name. Please choose a different name before trying to continue."; 
        } else if(ipMgr.findByName(copyName) != null) {
            error = "The chosen IP name already exists within the project. Please specify a unique name before trying to continue.";
        }
        else if(!ipMgr.validateName(copyName, messages)) {
            // Failures from validateName and validateCopy show the messages that the repository
            // collected in messages.
            error = messages.toText();
        }
        else if(!ipMgr.validateCopy(copyName, messages, instance.getSettings())) {
            error = messages.toText();
        }

        // Any error shows a message and returns, keeping the dialog open so the user can correct
        // the name.
        if (!error.isEmpty()) {
            CustomOptionPane.showTextDialog(this, error, "Invalid IP Name", JOptionPane.ERROR_MESSAGE);
            String title = "Invalid IP Name";
            return;
        }
		
		// The dialog's own OK handling runs before the copy starts. The task receives the name and
		// location read above.
		super.onOk();
		
		new TaskRunner(view.getOwnerWindow(), new CopyIpTask(view, copyName, locationField.getValue(true), instance)).startTask();
	}

}
