package ui.settings.pages;

import ui.boards.settings.ProjectSettingsPage;
import ui.boards.settings.SettingsContext;
import ui.project.Project2;

/**
 * Base of the settings pages of one step of the project's flow (elaboration, bitstream): the page
 * reloads its controls from the project each time it is shown, and reset does the same.
 */
public abstract class FlowSettingsPanel extends ProjectSettingsPage {

  protected FlowSettingsPanel(SettingsContext context, Project2 project, String name) {
    super(context, project, name);
  }

  /**
   * Reloads the controls from the project's settings.
   */
  @Override
  protected abstract void onShow();

  /**
   * Whether the settings of the page can be edited: not on a read-only project.
   */
  protected boolean isSettingsEnabled() {
    // Having no project counts as editable; only a read-only project disables the page.
    return project == null || !project.isReadOnly();
  }

  @Override
  public void ensureBuilt() {
    super.ensureBuilt();
    // The enabled state is set only when building left a content panel.
    if (content != null)
      content.setEnabled(isSettingsEnabled());
  }

  /** The controls edit the project's settings directly; nothing is left to store. */
  @Override
  protected boolean applyChanges() {
    return true;
  }

  @Override
  protected void reset() {
    // Reset drops edits by reloading from the project, just as showing the page does.
    onShow();
  }
}
