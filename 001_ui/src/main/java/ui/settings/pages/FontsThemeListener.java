/*
 * On a theme change, refreshes the fonts panel, asks the settings context to refresh its pages and
 * notifies the page.
 */
package ui.settings.pages;

import ui.boards.settings.ThemeListener;

class FontsThemeListener implements ThemeListener {

	final FontsAndColorsPage page;

	FontsThemeListener(FontsAndColorsPage page) {
		this.page = page;
	}

	public void themeChanged() {
		this.page.refreshFontsPanel();
		this.page.context.refreshPages();
		this.page.notifyChanged();
	}
}
