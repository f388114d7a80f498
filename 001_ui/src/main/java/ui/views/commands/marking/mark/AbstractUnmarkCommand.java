package ui.views.commands.marking.mark;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.data.prefs.HighlightManager;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the commands that take the marks off a given set of objects (the ones picked in a tree
 * or a popup). The command can run while one of them is marked.
 */
public abstract class AbstractUnmarkCommand extends ViewAction {

  public AbstractUnmarkCommand(ProjectView view) {
    super(view);
  }

  /** The objects whose marks the command takes off. */
  protected abstract Collection<? extends DataObject> getItems();

  @Override
  protected boolean canRun() {
    HighlightManager marks = view.getHighlightManager();
    Collection<? extends DataObject> items = getItems();
    // Without a manager or items there is nothing to unmark.
    if (marks == null || items == null) {
      return false;
    }
    for (DataObject object : items) {
      // A non-null color means marked; one marked item is enough to enable the command.
      if (marks.getColor2(object) != null) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void run() {
    HighlightManager marks = view.getHighlightManager();
    Collection<? extends DataObject> items = getItems();
    if (marks != null && items != null) {
      for (DataObject object : items) {
        // Every item's color is cleared, whether it was marked or not.
        marks.clearColor(object);
      }
    }
  }

  @Override
  protected String getCommandName() {
    return "Unmark";
  }
}
