package ui.settings.pages;

import ui.boards.settings.SettingsContext;
import ui.data.common.AppMode;
import ui.data.experiment.Run;
import ui.experiment.table.IncrementalSynthesisPanel;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.project.Project2;
import ui.views.workspace.DialogOwner;

/**
 * Settings page for synthesis options; its table is filtered whenever incremental synthesis is
 * enabled, and the same filter is applied again after build, load and initialize.
 */
public class SynthesisSettings extends AbstractSettingsPanel {

  /** The unique identifier for the configuration. */
  public static final String NAME = "Synthesis";

  /**
   * Construct a new SynthesisSettings object in the given context.
   * @param context   The settings context
   * @param project   The settings project
   * @param dlgOwner   The owner that will display dialogs
   */
  public SynthesisSettings(SettingsContext context, Project2 project, DialogOwner dlgOwner) {
    super(NAME, project.getSynthesisRun(), context, project, dlgOwner);
  }

  /**
   * @inheritDoc()
   */
  @Override
  protected String getDescription() {
    return "Specify various settings associated to Synthesis";
  }

  /**
   * @inheritDoc()
   */
  @Override
  protected Resource getLocalizedDescription() {
    return ResourceStrings.SettingsProjectSynthPage_SPECIFY_VARIOUS_SETTINGS_ASSOCIATED;
  }

  /**
   * @inheritDoc()
   */
  @Override
  protected void buildContent() {
    super.buildContent();   // Build the normal contents
    // The filter is set again after the base build, since the table only exists once the normal
    // contents are built.
    settingsTable.setFiltered(AppMode.isIncrementalSynthesisEnabled());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void refreshWith(DialogOwner owner, Run run) {
    super.refreshWith(owner, run);

    // Loading a run can refresh the table, so the filter follows the current mode again
    // afterwards.
    settingsTable.setFiltered(AppMode.isIncrementalSynthesisEnabled());
  }

  /**
   * @inheritDoc()
   */
  @Override
  protected boolean isSettingProperty(String text) {
    // Only the incremental synthesis panel title counts as a match, and only while that mode is
    // on; otherwise nothing matches.
    boolean filtered = false;

    if (AppMode.isIncrementalSynthesisEnabled()) {
      filtered = text.equals(IncrementalSynthesisPanel.synthesisTitle);
    }

    return filtered;
  }


  /**
   * @inheritDoc()
   */
  @Override
  public void initialize(SettingsContext context, Project2 project, DialogOwner dlgOwner) {
    super.initialize(context, project, dlgOwner);

    settingsTable.setFiltered(AppMode.isIncrementalSynthesisEnabled());
  }

  /**
   * @inheritDoc()
   */
  @Override
  protected boolean applyChanges() {
    // The result of the base class is ignored, so this page always reports success.
    super.applyChanges();

    return true;
  }

  /**
   * @inheritDoc()
   */
  @Override
  protected void reset() {
    super.reset();
  }
}
