package ui.views.commands;

import java.util.Collection;

import ui.data.prefs.DataObject;
import ui.views.FloorplanView;

/**
 * Base of the prohibit commands of a popup menu: they set the prohibit attribute on the objects
 * that the popup was opened on.
 */
public abstract class ProhibitSetBase extends AbstractSetProhibitCommand {

  public ProhibitSetBase(FloorplanView floorplanView) {
    super(floorplanView);
  }

  /** The objects that the popup was opened on. */
  protected abstract Collection<? extends DataObject> getTargetObjects();

  @Override
  protected Collection<? extends DataObject> getItems() {
    // The popup's targets, not the current selection, so the command acts on what the popup was
    // opened on.
    return getTargetObjects();
  }
}
