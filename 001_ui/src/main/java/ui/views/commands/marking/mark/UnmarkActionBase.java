package ui.views.commands.marking.mark;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * Base of the unmark commands of a popup menu: they take the marks off the objects that the popup
 * was opened on.
 */
public abstract class UnmarkActionBase extends AbstractUnmarkCommand {

  public UnmarkActionBase(ProjectView view) {
    super(view);
  }

  /** The objects that the popup was opened on. */
  protected abstract Collection<? extends DataObject> getTargetObjects();

  @Override
  protected Collection<? extends DataObject> getItems() {
    // The popup's objects are the items; with none of them marked the command stays disabled.
    return getTargetObjects();
  }
}
