/*
 * Calls notifyChanged on the page for every action event. XHubStorePage attaches one shared
 * instance to both proxy radio buttons.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener 
{
	final XHubStorePage page;

	RefreshActionListener(XHubStorePage page)
	{
		this.page = page;
	}

	public void actionPerformed(ActionEvent e)
	{
		page.notifyChanged();
	}
}
