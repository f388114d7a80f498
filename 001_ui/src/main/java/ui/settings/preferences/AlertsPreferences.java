/*
 * Alerts preferences page with one checkbox bound to the ALERT_UNSUPPORTED_OS boolean preference.
 * buildContent places the form in a borderless scroll panel and wires the checkbox to the
 * inherited action listener, refresh2 reloads it from the preference store, and isCollapsible
 * writes its state back.
 */
package ui.settings.preferences;

import java.awt.Insets;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.nav.section.OptionsDialog;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Work page for the <b>Preferences > Alerts</b> section.
 */
public class AlertsPreferences extends WindowBehaviorPreferences {

	private static final String ALERTS_TITLE = "Alerts"; //$NON-NLS-1$

	private ResourceCheckBox unsupportedOsCheckBox;

	/**
	 * Constructs this panel for the specified dialog.
	 * 
	 * @param dialog the owner dialog
	 */
	public AlertsPreferences(OptionsDialog dialog) {
		// Passes its own title; the parent constructor fetches the shared preference store into
		// prefs.
		super(dialog, ALERTS_TITLE);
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
		// The application name is inserted at runtime, giving "Personalize App alerts." for an
		// application named App.
		return "Personalize " //$NON-NLS-1$
				+ AppEnvironment.getAppName()
				+ " alerts.";  //$NON-NLS-1$
	}

	@Override
	protected Resource getIcon() {
		return null;
	}

	private JPanel createContentPanel() {
		FormBuilder builder = new FormBuilder();
		int row = 0;
		// Starts from the stored value with true as the second argument, the same one
		// loadFromPrefs passes, so build and reload agree; row++ leaves the next row free.
		unsupportedOsCheckBox = builder.addCheckBox(0, row++, "Alert when running on an unsupported operating system", //$NON-NLS-1$
					prefs.getBooleanPreference("ALERT_UNSUPPORTED_OS", true), //$NON-NLS-1$
					null, true, true);
		return builder;
	}

	private void addListeners() {
		unsupportedOsCheckBox.addActionListener(actionListener);
	}

	/**
	 * Fill this panel with values from Preferences.
	 */
	public void loadFromPrefs() {
		unsupportedOsCheckBox.setSelected(prefs.getBooleanPreference("ALERT_UNSUPPORTED_OS", true)); //$NON-NLS-1$
	}

	@Override
	protected boolean isCollapsible() {
		// Saves the checkbox state to the preference store each time it is called, then reports
		// the page as collapsible.
		prefs.setBooleanPreference("ALERT_UNSUPPORTED_OS", unsupportedOsCheckBox.isSelected()); //$NON-NLS-1$
		return true;
	}

	@Override
	protected void refresh2() {
		loadFromPrefs();
	}

}
