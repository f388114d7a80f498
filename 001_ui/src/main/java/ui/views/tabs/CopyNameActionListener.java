/*
 * Popup menu item listener that records the clicked item's menu path through the action runner.
 */
package ui.views.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;

class CopyNameActionListener implements ActionListener {
	final JMenuItem menuItem;
	final DocumentPopupCustomizer owner;

	CopyNameActionListener(DocumentPopupCustomizer owner, JMenuItem menuItem) {
		this.owner=owner;
		this.menuItem=menuItem;
	}

	public void actionPerformed(ActionEvent e) {
		// Any pending focused edit is committed before the path is recorded.
		ActionRunner.commitFocusedEdit();
		String menuPath = RobotScriptWriter.selectMenuItem2(menuItem);
		// Invalid paths, as judged by StringUtils2.isValid, are not logged at all.
		if(StringUtils2.isValid(menuPath)) {
			ActionRunner.logBuilder(RobotScriptWriter.recordOnce(menuPath,true)	);
		}
	}
}
