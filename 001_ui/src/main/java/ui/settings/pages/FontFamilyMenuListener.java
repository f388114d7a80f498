/*
 * Rebuilds the font family list each time the combo's popup opens, and applies a newly picked
 * family to the preview editor and the settings when the popup closes.
 */
package ui.settings.pages;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class FontFamilyMenuListener implements PopupMenuListener {

	final JComboBox fontCombo;
	final FontsAndColorsPage page;

	FontFamilyMenuListener(FontsAndColorsPage page, JComboBox combo) {
		this.page = page;
		this.fontCombo = combo;
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		// Families come from the local graphics environment on every opening; null names and names
		// in EXCLUDED_FONT_FAMILIES are left out.
		for (String font : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
			if (font != null && !FontsAndColorsPage.EXCLUDED_FONT_FAMILIES.contains(font))
				model.addElement(font);
		}
		// A fresh model has no selection of its own, so the panel's current family is selected
		// again when one is set.
		fontCombo.setModel(model);
		if (page.fontPanel.getFontName() != null)
			fontCombo.setSelectedItem(page.fontPanel.getFontName());
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// Only a family that differs from the settings' editor font triggers the update. The size
		// comes from the panel and the style is always plain.
		if (!page.fontPanel.getFontName().equals(page.getSettings().getEditorFont().getName())) {
			Font font = page.deriveFont(page.fontPanel.getFontName(), Font.PLAIN, page.fontPanel.getFontSize());
			page.getPreviewEditor().setFont(font);
			page.getSettings().setEditorFont(font);
		}
	}

	public void popupMenuCanceled(PopupMenuEvent e) {

	}
}
