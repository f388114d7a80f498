package ui.views.commands.marking.mark;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the commands that mark a given set of objects (the ones picked in a tree or a popup) with
 * the default mark color; the marks show in the views of the design and in the marks window.
 */
public abstract class AbstractMarkCommand extends ViewAction {

  public AbstractMarkCommand(ProjectView view) {
    super(view);
  }

  /** The objects that the command marks. */
  protected abstract Collection<? extends DataObject> getItems();

  @Override
  protected boolean canRun() {
    Collection<? extends DataObject> items = getItems();
    // Null and empty item sets disable it; objects that are already marked still count.
    return items != null && !items.isEmpty() && !isBusy();
  }

  @Override
  protected void run() {
    Collection<? extends DataObject> items = getItems();
    if (items != null && !items.isEmpty()) {
      // The default color is read at each run, so a changed preference applies to the next mark.
      view.markObjects(new ArrayList<DataObject>(items), Preferences.getInstance().getColor(ColorKey.MARK_DEFAULT));
    }
  }

  @Override
  protected String getCommandName() {
    return "Mark";
  }
}
