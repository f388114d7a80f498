package ui.views.buspath;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;

/**
 * This listener is called when the user clicks the link that opens the device
 * family datasheet in the delay description popup.
 */
class OpenDatasheetListener implements ActionListener {
    /**
     * description holds the URL to open.
     */
    final String description;
    final Component parent;
    final ColumnedTableModel owner;

	OpenDatasheetListener(ColumnedTableModel owner, String description,
	        Component parent) {
		this.owner = owner;
		this.description = description;
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
        // A blank or invalid URL makes the click do nothing.
        if (StringUtils2.isValid(description)) {
            AppEnvironment.getSession().openUrl(parent, description);
        }
	}
}
