package ui.data.labtools;

import java.util.ArrayList;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the parts a hardware target can take. A target that
 * was given its own list ("partNames") answers that; otherwise every part of the part catalog
 * (parts.csv under the design data folder) is offered.
 */
public class TargetPartCatalog {

  private final DbObject target;

  public TargetPartCatalog(DbObject target) {
    this.target = target;
  }

  /** The names of the parts, in catalog order. */
  public ArrayList<String> getPartNames() {
    if (target != null && target.hasList("partNames")) {
      return new ArrayList<>(target.strings("partNames"));
    }
    ArrayList<String> names = new ArrayList<>();
    for (DbObject part : ui.data.device.parts.part.parts()) {
      names.add(part.getString("name"));
    }
    return names;
  }
}
