/*
 * Watches the download location text. On every insert, removal or attribute change it re-reads the
 * stored download location into the owner page and calls notifyChanged when the field text differs
 * from it. When the text matches again, the changed mark is not cleared.
 */
package ui.settings.pages;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.utils.AppUtils;

class LocationDocumentListener implements DocumentListener 
{
	final XHubStorePage owner;

	LocationDocumentListener(XHubStorePage owner)
	{
		this.owner = owner;
	}

	public void changedUpdate(DocumentEvent e)
	{
		updateLocation();
	}

	public void removeUpdate(DocumentEvent e)
	{
		updateLocation();
	}

	public void insertUpdate(DocumentEvent e)
	{
		updateLocation();
	}

	public void updateLocation()
	{
		owner.downloadLocation = AppUtils.getDownloadLocation();
		String currentText = owner.locationField.getPath(false, false);
		if(!owner.downloadLocation.equals(currentText))
		{
			owner.notifyChanged();
		}
	}
}
