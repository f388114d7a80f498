package ui.boards.settings;

import java.awt.FlowLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.frmwork.Preferences;

/**
 * The theme chooser of the fonts and colors pages: picking a theme loads its fonts and colors into
 * the settings being edited and tells the theme listeners, which refresh their pages.
 */
public class FontsPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The theme of the default settings. */
	private static final String DEFAULT_THEME = "Default";

	/** The theme of the other set of default settings. */
	private static final String ALTERNATE_THEME = "Alternate";

	private final Preferences settings;
	private final JComboBox<String> themeCombo = new JComboBox<String>(
			new String[] { DEFAULT_THEME, ALTERNATE_THEME });
	/**
	 * A copy-on-write list lets a listener add or remove listeners while themeChanged is running.
	 */
	private final List<ThemeListener> themeListeners = new CopyOnWriteArrayList<ThemeListener>();

	/** True while refresh sets the combo, so that it is not taken for a choice of the user. */
	private boolean refreshing;

	public FontsPanel(Preferences settings) {
		super(new FlowLayout(FlowLayout.LEADING, 4, 2));
		this.settings = settings;
		JLabel label = new JLabel("Theme:");
		label.setLabelFor(themeCombo);
		label.setDisplayedMnemonic('h');
		add(label);
		add(themeCombo);
		// refresh runs before the listener is added, so the first selection does not apply a
		// theme.
		refresh();
		themeCombo.addActionListener(e -> {
			if (!refreshing)
				applyTheme((String) themeCombo.getSelectedItem());
		});
	}

	/** Shows the theme of the settings. */
	public void refresh() {
		// The flag is reset in finally, so a failing setSelectedItem cannot block later choices.
		refreshing = true;
		try {
			// Any theme other than the alternate one is shown as Default.
			themeCombo.setSelectedItem(ALTERNATE_THEME.equals(settings.getTheme()) ? ALTERNATE_THEME : DEFAULT_THEME);
		} finally {
			refreshing = false;
		}
	}

	public void addThemeListener(ThemeListener listener) {
		themeListeners.add(listener);
	}

	public void removeThemeListener(ThemeListener listener) {
		themeListeners.remove(listener);
	}

	private void applyTheme(String theme) {
		if (ALTERNATE_THEME.equals(theme))
			settings.useFallbackTheme();
		else
			settings.useDefaultTheme();
		// Copying the theme's settings also copies their theme name, so the choice is stored last.
		settings.setTheme(theme);
		// Listeners are told only after setTheme, so they see the chosen name.
		for (ThemeListener listener : themeListeners)
			listener.themeChanged();
	}
}
