/*
 * Mirrors the page's USER bits check box onto the upper USER bits label and field, making the
 * field enabled and editable together; its default text is shown only when turned on.
 */
package ui.memcfg.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserBitsListener implements ActionListener {

    final EFuseAesKeyPage page;

    UserBitsListener(EFuseAesKeyPage page) {
        this.page = page;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		boolean enabled = page.enableUserBitsCheck.isSelected();
		page.upperBitsLabel.setEnabled(enabled);
		if (enabled)
			page.upperDataField.showDefault();
		page.upperDataField.setEnabled(enabled);
		page.upperDataField.setEditable(enabled);
	}

}
