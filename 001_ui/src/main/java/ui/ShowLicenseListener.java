/*
 * Action listener that, when fired, builds a new example project wizard and displays it through
 * the wizard page's static show method.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.newproject.example.ExampleProjectWizard;
import ui.utils.setup.pages.WizardPage;

class ShowLicenseListener implements ActionListener {
	/**
	 * Reference to parent
	 */
	final MainMenuBar owner;

	/**
	 * Constructor
	 */
	ShowLicenseListener(final MainMenuBar owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		WizardPage.show(new ExampleProjectWizard());
	}
}
