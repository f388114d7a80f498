package ui.ipPackager.wizard;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.utils.setup.wizard.WizardPage2;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Where the new peripheral goes from here: added to the IP repository, opened for editing in a
 * project of its own, or verified with an AXI4 VIP example design; the demonstration design can
 * be generated besides. Next goes to the last page, or to the project name page when the
 * peripheral is to be edited.
 */
class DesignSourcePage extends WizardPage2 {

  private static final long serialVersionUID = 1L;

  private static final String PAGE_TITLE = "Create Peripheral";
  private static final String DESCRIPTION = "Select what to do with the new peripheral";

  final PackagerWizard wizard;
  /** The content of the page. */
  JPanel panel;
  private ResourceRadioButton addToRepositoryButton;
  private ResourceRadioButton editButton;
  private ResourceRadioButton verifyButton;
  private DemoPanel demoPanel;

  DesignSourcePage(PackagerWizard wizard) {
    super(PAGE_TITLE, DESCRIPTION, null);
    this.wizard = wizard;
  }

  @Override
  public JComponent createWizardContent() {
    panel = new JPanel(new MigLayout("insets 5", "[grow,fill]"));
    ButtonGroup group = new ButtonGroup();
    // One button group keeps exactly one choice selected. Adding the IP to the repository is the
    // default.
    addToRepositoryButton = new ResourceRadioButton("Add IP to the repository", group, true, null);
    editButton = new ResourceRadioButton("Edit IP", group, false, null);
    verifyButton = new ResourceRadioButton("Verify peripheral IP using AXI4 VIP", group, false, null);
    // Each choice resets where Next goes as soon as it is picked.
    addToRepositoryButton.addActionListener(e -> updateNext());
    editButton.addActionListener(e -> updateNext());
    verifyButton.addActionListener(e -> updateNext());
    demoPanel = new DemoPanel(wizard);
    panel.add(addToRepositoryButton, "wrap");
    panel.add(editButton, "wrap");
    panel.add(verifyButton, "wrap");
    panel.add(demoPanel, "gaptop 10, wrap");
    return panel;
  }

  boolean isAddToRepository() {
    // These getters answer false before the content is made, while the buttons are still null.
    return addToRepositoryButton != null && addToRepositoryButton.isSelected();
  }

  boolean isEdit() {
    return editButton != null && editButton.isSelected();
  }

  boolean isVerifyDesign() {
    return verifyButton != null && verifyButton.isSelected();
  }

  boolean isDemoDesign() {
    return demoPanel != null && demoPanel.isSelected();
  }

  /**
   * Editing the peripheral names its project after it and goes through the project name page;
   * the other choices go straight on to the last page.
   */
  private void updateNext() {
    // The project-named flag decides this page's default next page and whether Finish opens the IP
    // in a project.
    wizard.pageOptions.setProjectNamed(isEdit());
    if (isEdit()) {
      wizard.setNextPage(wizard.editProjectNamePage);
      wizard.setNextAction(new PackagerWizard.DefaultNextAction(wizard));
    } else {
      // The other choices use this page's own Next action, which goes to the last page.
      wizard.setNextAction(new NextDesignPageAction(this, "Next >"));
    }
  }

  @Override
  public void setupWizardButtons() {
    super.setupWizardButtons();
    // This runs after the base sets up the buttons, so this page's Next action replaces the
    // default one.
    updateNext();
  }
}
