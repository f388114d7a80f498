/*
 * Writes the preset when Save is pressed, using the dialog's file path and its name field text,
 * which is passed three times. Project mode calls write with the modified parameter names, and
 * other modes call writeSimple without them. The dialog hides only when the writer returns true
 * and stays open otherwise. Nothing happens when there is no model.
 */
package ui.data.coregen.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.common.AppMode;
import ui.data.common.collections.StringList;
import ui.utils.collections.CollectionUtils;

class SaveListener implements ActionListener {
	final SaveConfigurationDialog owner;

	SaveListener(SaveConfigurationDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (null != owner.model) {
			if(AppMode.isProjectMode())
			{
				StringList modifiedParamsNameList = new StringList(CollectionUtils.toList(owner.modifiedParams, false));
				if(owner.model.getPresetManager().getPresetWriter().write(owner.getFilePath()
								  ,owner.nameField.getText()
								  ,owner.nameField.getText()
								  ,owner.nameField.getText()
								  ,modifiedParamsNameList)) {
					owner.setVisible(false);
				}
			}
		    else
		    {
		    	if(owner.model.getPresetManager().getPresetWriter().writeSimple(owner.getFilePath()
		    			  ,owner.nameField.getText()
						  ,owner.nameField.getText()
						  ,owner.nameField.getText()))
		    	{
		    		owner.setVisible(false);
		    	}
		    }
		}
	}
}
