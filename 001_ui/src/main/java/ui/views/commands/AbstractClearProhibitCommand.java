package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.views.FloorplanView;

/**
 * Base of the commands that clear the prohibit attribute of a given set of objects (the ones picked
 * in a tree) rather than of the view's selection.
 */
public abstract class AbstractClearProhibitCommand extends ClearProhibitAction {

  public AbstractClearProhibitCommand(FloorplanView floorplanView) {
    super(floorplanView);
  }

  /** The objects that the command acts on. */
  protected abstract Collection<? extends DataObject> getItems();

  @Override
  protected List<DataObject> getSelectedItems() {
    Collection<? extends DataObject> items = getItems();
    // Returns a new list, empty when getItems gives null, so callers may change it without
    // touching the source.
    return items != null ? new ArrayList<DataObject>(items) : new ArrayList<DataObject>();
  }
}
