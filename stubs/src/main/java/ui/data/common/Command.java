package ui.data.common;

import java.util.List;

import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: a group of the design's objects that a tree shows as a
 * folder (the package pins, the ports, the clock domain, ...); its members are the folder's items
 * (see Folder).
 */
public class Command extends Folder {

  public Command(long handle) {
    super(handle);
  }

  /** The objects of the design in the group. */
  public List<DataObject> getMembers() {
    return getChildren();
  }
}
