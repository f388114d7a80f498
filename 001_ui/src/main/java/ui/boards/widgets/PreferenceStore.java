package ui.boards.widgets;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.JPanel;

import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * What the report and export dialogs keep in the preferences: the keys under which a dialog keeps
 * its settings, the check boxes that ask to keep them, and whether a dialog that was made before
 * can be shown again.
 */
public final class PreferenceStore {

	private PreferenceStore() {
	}

	/** The preferences of the application. */
	public static Preferences getInstance() {
		return Preferences.getInstance();
	}

	// -------------------------------------------------------------------------
	// Keys
	// -------------------------------------------------------------------------

	/**
	 * The key under which a dialog keeps its settings, made from its title: for example
	 * "Report Clock Utilization" gives "REPORT_CLOCK_UTILIZATION_SETTINGS".
	 */
	public static String toSettingsKey(String title) {
		return toKeyText(title) + "_SETTINGS";
	}

	public static String toPreferenceKey(String title) {
		return toSettingsKey(title);
	}

	public static String keyFor(String title) {
		return toSettingsKey(title);
	}

	/**
	 * The base name of the file that a dialog writes, made from its title: for example
	 * "Report Design Analysis" gives "report_design_analysis".
	 */
	public static String toFileBaseName(String title) {
		return toKeyText(title).toLowerCase();
	}

	/** The title with every run of other characters than letters and digits turned into one "_". */
	private static String toKeyText(String title) {
		String text = title == null ? "" : title.trim();
		// Runs of other characters become one "_", and any at the ends are dropped: "  (Report)
		// Timing: Summary " gives "REPORT_TIMING_SUMMARY". A null or blank title gives an empty
		// text, so every such dialog shares the key "_SETTINGS".
		return text.replaceAll("[^A-Za-z0-9]+", "_").replaceAll("^_+|_+$", "").toUpperCase();
	}

	// -------------------------------------------------------------------------
	// Dialogs made before
	// -------------------------------------------------------------------------

	/** True when that dialog was made and not disposed, so it can be shown again. */
	public static boolean isValid(Component dialog) {
		// A window is displayable once packed or shown and stops being so when disposed, so a
		// dialog that was made but never packed counts as not made.
		return dialog != null && dialog.isDisplayable();
	}

	public static boolean isUsable(Component dialog) {
		return isValid(dialog);
	}

	/** True when that dialog shows now. */
	public static boolean isShowing(Component dialog) {
		return dialog != null && dialog.isShowing();
	}

	/** True when the settings were made before. */
	public static boolean hasEntry(Object settings) {
		return settings != null;
	}

	// -------------------------------------------------------------------------
	// Check boxes
	// -------------------------------------------------------------------------

	/** A check box "Save settings" in the row of a grid bag panel, spanning the row. */
	public static ResourceCheckBox addSaveSettingsCheck(JPanel panel, GridBagConstraints constraints, int row, boolean selected) {
		return addCheck(panel, constraints, row, "Save settings", selected);
	}

	/** A check box "Remember settings" in the row of a grid bag panel, spanning the row. */
	public static ResourceCheckBox addRememberCheck(JPanel panel, GridBagConstraints constraints, int row, boolean selected) {
		return addCheck(panel, constraints, row, "Remember settings", selected);
	}

	/** A check box "Open in a new tab" in the row of a grid bag panel, spanning the row. */
	public static ResourceCheckBox addOpenInNewTabCheckBox(JPanel panel, GridBagConstraints constraints, int row, boolean selected) {
		return addCheck(panel, constraints, row, "Open in a new tab", selected);
	}

	private static ResourceCheckBox addCheck(JPanel panel, GridBagConstraints constraints, int row, String text, boolean selected) {
		ResourceCheckBox check = new ResourceCheckBox(text, (Resource) null);
		check.setSelected(selected);
		// The caller's constraints are changed and left so: a component added after the box must
		// set gridwidth, fill and anchor again, or it takes these.
		constraints.gridx = 0;
		constraints.gridy = row;
		// REMAINDER makes the box the last cell of its row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = 1;
		// The cell takes the spare width while the box keeps its own size (fill NONE), held at the
		// left by WEST.
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		panel.add(check, constraints);
		return check;
	}
}
