/*
 * On a click, selects the tab of the owning TabPanel whose title equals the button's text.
 */
package ui.views.utilization;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabClickListener implements ActionListener {
	final JideButton button;
	final TabPanel owner;

	TabClickListener(TabPanel owner, JideButton button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.setSelectedIndex(owner.indexOfTab(button.getText()));
	}
}
