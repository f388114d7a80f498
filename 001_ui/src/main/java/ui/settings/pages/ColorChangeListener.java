/*
 * Item listener bound to one color combo and its fixed key. It notifies the page, writes the item
 * into the page settings when that item is a Color, and then hands the event to the page's shared
 * updater, which redraws the preview.
 */
package ui.settings.pages;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.frmwork.ColorKey;

class ColorChangeListener implements ItemListener {

	final ColorKey colorKey;
	final FontsAndColorsPage page;

	ColorChangeListener(FontsAndColorsPage page, ColorKey key) {
		this.page = page;
		this.colorKey = key;
	}

	public void itemStateChanged(ItemEvent e) {
		this.page.notifyChanged();
		if (e.getItem() instanceof Color) {
			Color color = (Color) e.getItem();
			this.page.setColor(this.colorKey, color);
		}
		this.page.updater.itemStateChanged(e);
	}
}
