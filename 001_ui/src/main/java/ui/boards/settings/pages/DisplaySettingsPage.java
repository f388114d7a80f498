/*
 * Shows one check box per view, each tied to that view's boolean preference key; reset copies each
 * stored value (false when unset) into its box, and applyChanges writes every box back and then
 * tells the dialog nothing is pending. Ticking a box marks the dialog as changed, which enables
 * Apply.
 */
package ui.boards.settings.pages;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;

/**
 * How the views show what is selected or cross-probed elsewhere: whether each view zooms to fit
 * the selection when it changes (the AUTO_FIT_SELECTION preferences of the views).
 */
public class DisplaySettingsPage extends SettingsPage {

	private static final long serialVersionUID = 1L;

	/** The name the page is found by. */
	public static final String TITLE = "Display";

	/** The views, by their preference key. */
	private static final String[][] VIEWS = {
		{ Preferences.AUTO_FIT_SELECTION_DEVICE_VIEW_KEY, "Device view" },
		{ Preferences.AUTO_FIT_SELECTION_PACKAGE_VIEW_KEY, "Package view" },
		{ Preferences.AUTO_FIT_SELECTION_SCHEMATIC_VIEW_KEY, "Schematic view" },
		{ Preferences.AUTO_FIT_SELECTION_INSTANCETREE_VIEW_KEY, "Hierarchy view" },
		{ Preferences.AUTO_FIT_SELECTION_SYSTEM_VIEW_KEY, "System view" },
		{ Preferences.AUTO_FIT_SELECTION_NOC_VIEW_KEY, "NoC view" },
	};

	/**
	 * Insertion order follows VIEWS, so apply, reset and the focus in activate all walk the views
	 * in the order they are shown.
	 */
	private final Map<String, JCheckBox> boxes = new LinkedHashMap<String, JCheckBox>();

	public DisplaySettingsPage(SettingsContext context) {
		super(context, TITLE);
	}

	@Override
	protected void buildContent() {
		// Zero rows with one column gives one row per box, stacked with a 2-pixel gap.
		JPanel panel = new JPanel(new GridLayout(0, 1, 0, 2));
		panel.setBorder(BorderFactory.createTitledBorder("Zoom to fit the selection in"));
		for (String[] view : VIEWS) {
			JCheckBox box = new JCheckBox(view[1]);
			box.addActionListener(e -> notifyChanged());
			boxes.put(view[0], box);
			panel.add(box);
		}
		// Must follow the loop: before it the map is empty and reset would set no box.
		reset();
		JPanel content = createPanel();
		content.add(panel);
		this.content = content;
	}

	@Override
	protected String getDescription() {
		return "Choose how the views show the selection.";
	}

	@Override
	protected Resource getLocalizedDescription() {
		return null;
	}

	/** Moves the focus to the first setting of the page. */
	public void activate() {
		// Building first fills the map; on a page not yet shown it would be empty and nothing
		// would get the focus.
		ensureBuilt();
		if (!boxes.isEmpty()) {
			boxes.values().iterator().next().requestFocusInWindow();
		}
	}

	@Override
	protected boolean applyChanges() {
		Preferences preferences = Preferences.getInstance();
		for (Map.Entry<String, JCheckBox> entry : boxes.entrySet()) {
			preferences.setBooleanPreference(entry.getKey(), entry.getValue().isSelected());
		}
		clearChanged();
		// Check boxes cannot hold a wrong value, so the dialog is never kept open by this page.
		return true;
	}

	@Override
	protected void reset() {
		Preferences preferences = Preferences.getInstance();
		for (Map.Entry<String, JCheckBox> entry : boxes.entrySet()) {
			entry.getValue().setSelected(preferences.getBooleanPreference(entry.getKey(), false));
		}
	}
}
