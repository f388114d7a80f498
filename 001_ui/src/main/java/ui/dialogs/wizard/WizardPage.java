package ui.dialogs.wizard;

/**
 * The pages of the partial reconfiguration wizard, in order: a caller may start the wizard on one
 * of them (for example on the configurations when the project has none).
 */
public enum WizardPage {
  /**
   * The pages are declared in wizard order. values() and ordinal() follow this order, so a new
   * page goes where it appears in the wizard.
   */
  INTRO_PAGE("Introduction"),
  PARTITIONS_PAGE("Edit Reconfigurable Partitions"),
  MODULES_PAGE("Edit Reconfigurable Modules"),
  CONFIGS_PAGE("Edit Configurations"),
  RUNS_PAGE("Edit Configuration Runs"),
  SUMMARY_PAGE("Summary");

  private final String title;

  WizardPage(String title) {
    this.title = title;
  }

  /** The title of the page in the wizard. */
  public String getTitle() {
    return title;
  }
}
