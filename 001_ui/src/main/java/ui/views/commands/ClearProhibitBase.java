package ui.views.commands;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.FloorplanView;

/**
 * Base of the prohibit commands of a popup menu: they clear the prohibit attribute of the objects
 * that the popup was opened on.
 */
public abstract class ClearProhibitBase extends AbstractClearProhibitCommand {

  public ClearProhibitBase(FloorplanView floorplanView) {
    super(floorplanView);
  }

  /** The objects that the popup was opened on. */
  protected abstract Collection<? extends DataObject> getTargetObjects();

  @Override
  protected Collection<? extends DataObject> getItems() {
    // The popup's targets stand in for the view's selection; null gives an empty list in
    // getSelectedItems.
    return getTargetObjects();
  }
}
