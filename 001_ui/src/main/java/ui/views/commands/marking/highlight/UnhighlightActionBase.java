package ui.views.commands.marking.highlight;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * Base of the unhighlight commands of a popup menu: they take the highlights off the objects that
 * the popup was opened on.
 */
public abstract class UnhighlightActionBase extends AbstractUnhighlightCommand {

  public UnhighlightActionBase(ProjectView view) {
    super(view);
  }

  /** The objects that the popup was opened on. */
  protected abstract Collection<? extends DataObject> getTargetObjects();

  @Override
  protected Collection<? extends DataObject> getItems() {
    // The popup's objects are the items; null or empty leaves the command unable to run.
    return getTargetObjects();
  }
}
