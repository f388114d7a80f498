/*
 * Calls the owner page's notifyChanged on every key release, whatever the key and whether or not
 * the text changed.
 */
package ui.settings.pages;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class LocationKeyAdapter extends KeyAdapter 
{
	final XHubStorePage page;

	LocationKeyAdapter(XHubStorePage page)
	{
		this.page = page;
	}

	public void keyReleased(KeyEvent e) 
	{
		page.notifyChanged();
	}
}
