package ui.views.commands.wizards;

import ui.dialogs.wizard.WizardPage;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * The handler of the partial reconfiguration wizard: it starts the wizard on the page that its
 * caller chose (for example the page of the configurations when a project has none), or on the
 * first page.
 */
public abstract class PartialReconfigWizard extends ViewAction {

  /** The page that the wizard starts on; null for its first page. */
  private WizardPage page;

  protected PartialReconfigWizard(ProjectView view) {
    super(view);
  }

  /** Sets the page that the next start of the wizard shows first. */
  public void setPage(WizardPage page) {
    // Set before start; a later start with no page set begins on the first page.
    this.page = page;
  }

  /** The page that the wizard starts on; null for its first page. */
  public WizardPage getPage() {
    return page;
  }

  /** Starts the wizard on the page that was set; the page is then forgotten. */
  public void start() {
    // Cleared in finally, so a failed start does not leave the page behind for the next one.
    try {
      runWithHandling();
    } finally {
      page = null;
    }
  }
}
