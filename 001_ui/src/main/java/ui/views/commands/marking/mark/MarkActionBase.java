package ui.views.commands.marking.mark;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * Base of the mark commands of a popup menu: they mark the objects that the popup was opened on.
 */
public abstract class MarkActionBase extends AbstractMarkCommand {

  public MarkActionBase(ProjectView view) {
    super(view);
  }

  /** The objects that the popup was opened on. */
  protected abstract Collection<? extends DataObject> getTargetObjects();

  @Override
  protected Collection<? extends DataObject> getItems() {
    // The popup's objects are the items; null or empty disables the command.
    return getTargetObjects();
  }
}
