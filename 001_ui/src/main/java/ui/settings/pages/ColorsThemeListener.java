/*
 * On a theme change, reloads the page's font and colors from settings and then notifies the page.
 */
package ui.settings.pages;

import ui.boards.settings.ThemeListener;

class ColorsThemeListener implements ThemeListener {

	final FontsAndColorsPage	page;

	ColorsThemeListener(FontsAndColorsPage p) {
		page = p;
	}

	public void themeChanged() {

		page.reloadColors();
		this.page.notifyChanged();
	}

}
