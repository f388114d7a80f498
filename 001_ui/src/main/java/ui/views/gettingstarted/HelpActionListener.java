/*
 * Opens the example-project wizard when its button is pressed. The event and the stored view are
 * not consulted, so every press behaves the same.
 */
package ui.views.gettingstarted;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.newproject.example.ExampleProjectWizard;
import ui.utils.setup.wizard.WizardPage;

class HelpActionListener implements ActionListener {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  final StartPageBase view;


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  HelpActionListener(final StartPageBase view) {
    this.view = view;
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Interface Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Responds to the performance action for a button.
   *
   * @param event The event object.
   */
  @Override
  public void actionPerformed(final ActionEvent event) {
    // Each press builds a new ExampleProjectWizard and hands it to WizardPage.show, so no wizard
    // state carries over between presses.
    WizardPage.show(new ExampleProjectWizard());
  }
}
