/*
 * Warnings preferences page with one checkbox bound to the CONFIRM_EXIT_APPLICATION boolean
 * preference, which controls the exit confirmation dialog. buildContent places the form in a
 * borderless scroll panel and wires the checkbox to the inherited action listener, refresh2
 * reloads it from the preference store, and isCollapsible writes its state back.
 */
package ui.settings.preferences;

import java.awt.Insets;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.nav.section.OptionsDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Work page for the <b>Preferences > Warnings</b> section.
 */
public class WarningsPreferences extends WindowBehaviorPreferences {

	private static final String WARNINGS_TITLE = "Warnings"; //$NON-NLS-1$
	private ResourceCheckBox confirmExitCheckBox;

	/**
	 * Constructs this panel for the specified dialog.
	 * 
	 * @param dialog the owner dialog
	 */
	public WarningsPreferences(OptionsDialog dialog) {
		// Passes its own title; the parent constructor fetches the shared preference store into
		// prefs.
		super(dialog, WARNINGS_TITLE);
	}

	@Override
	protected void buildContent() {
		ScrollablePanel scrollablePanel = new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
		scrollablePanel.getScrollPane().setBorder(null);
		scrollablePanel.getInnerPanel().addComponentRow(0, 0, createContentPanel(), true);
		contentPanel = scrollablePanel;
		// Must follow createContentPanel, which creates the checkbox that addListeners reads.
		addListeners();
		SwingUtils.applyDefaultStyle(contentPanel);
	}

	@Override
	protected String getLabel() {
		return "Personalize Vitis Analyzer warnings.";  //$NON-NLS-1$
	}

	@Override
	protected Resource getIcon() {
		return null;
	}

	private JPanel createContentPanel() {
		FormBuilder builder = new FormBuilder();
		int row = 0;
		// Starts from the stored value with true as the second argument, the same one
		// loadFromPrefs passes, so build and reload agree.
		confirmExitCheckBox = builder.addCheckBox(0, row++, "Show warning dialog before exiting Vitis Analyzer", //$NON-NLS-1$
				prefs.getBooleanPreference("CONFIRM_EXIT_APPLICATION", true), //$NON-NLS-1$
				null, true, true);
		// A fixed component name lets lookups by name find this checkbox.
		confirmExitCheckBox.setName("confirm_exit_vitis_analyzer");
		return builder;
	}

	private void addListeners() {
		confirmExitCheckBox.addActionListener(actionListener);
	}

	public void loadFromPrefs() {
		confirmExitCheckBox.setSelected(prefs.getBooleanPreference("CONFIRM_EXIT_APPLICATION", true)); //$NON-NLS-1$
	}

	@Override
	protected boolean isCollapsible() {
		// Saves the checkbox state to the preference store each time it is called, then reports
		// the page as collapsible.
		prefs.setBooleanPreference("CONFIRM_EXIT_APPLICATION", confirmExitCheckBox.isSelected()); //$NON-NLS-1$
		return true;
	}

	@Override
	protected void refresh2() {
		loadFromPrefs();
	}

}
