/*
 * On a theme change from the fonts panel, refreshes the board list, then the settings context,
 * then marks the language page changed.
 */
package ui.settings.pages;

import ui.boards.settings.ThemeListener;

class ThemeChangeListener implements ThemeListener {
	final LanguageSettingsPage owner;
	ThemeChangeListener(LanguageSettingsPage owner) {
		this.owner=owner;
	}
	@Override
	public void themeChanged() {
		owner.refreshBoards();
		owner.context.refresh();
		owner.notifyChanged();
	}
}
