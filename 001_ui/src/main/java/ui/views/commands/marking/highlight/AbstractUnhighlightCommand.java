package ui.views.commands.marking.highlight;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.HighlightManager;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the commands that take the highlights off a given set of objects (the ones picked in a
 * tree or a popup): through the design's unhighlight command, or one by one where that fails.
 */
public abstract class AbstractUnhighlightCommand extends ViewAction {

  public AbstractUnhighlightCommand(ProjectView view) {
    super(view);
  }

  /** The objects whose highlights the command takes off. */
  protected abstract Collection<? extends DataObject> getItems();

  @Override
  protected boolean canRun() {
    Collection<? extends DataObject> items = getItems();
    // The view must have some highlight and there must be at least one item; null and empty items
    // both disable the command.
    return view.hasHighlight() && items != null && !items.isEmpty() && !isBusy();
  }

  @Override
  protected void run() {
    HighlightManager highlights = view.getHighlightManager();
    Collection<? extends DataObject> items = getItems();
    // Checked again at run time, together with the highlight manager, which may be null.
    if (highlights == null || items == null || items.isEmpty()) {
      return;
    }
    // Copied into a list of DataObject, the type the manager takes.
    List<DataObject> objects = new ArrayList<DataObject>(items);
    // The design's unhighlight command is tried first; only when it reports failure are the
    // objects taken out of the manager directly.
    if (!highlights.unhighlightObjects(view.getProjectHolder(), objects)) {
      highlights.removeObjects(objects);
    }
  }

  @Override
  protected String getCommandName() {
    return "Unhighlight";
  }
}
