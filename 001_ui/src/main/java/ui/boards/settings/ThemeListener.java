package ui.boards.settings;

/**
 * Told when the user picks another theme (of fonts or of colors) on a settings page.
 */
public interface ThemeListener {

	/**
	 * There is no argument, so the listener reads the theme that is now chosen.
	 */
	void themeChanged();
}
