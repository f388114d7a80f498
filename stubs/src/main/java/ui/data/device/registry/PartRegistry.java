package ui.data.device.registry;

import ui.data.containers.DbObject;
import ui.data.device.part.Part;
import ui.data.device.parts.part;

/**
 * Stand-in for the native design database: the lookup of the parts of the installation's
 * catalog (see the part module) by name.
 */
public class PartRegistry {

  private PartRegistry() {
  }

  /** The part of the name, case aside; null when the catalog has none. */
  public static Part findPart(String name) {
    DbObject found = part.findPart(name);
    return (found == null) ? null : new Part(found.handle());
  }
}
