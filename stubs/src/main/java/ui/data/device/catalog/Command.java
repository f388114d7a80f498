package ui.data.device.catalog;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.part.Part;
import ui.data.device.parts.part;

/**
 * Stand-in for the native design database: an entry of the family selection of the
 * installation's catalog (see the part module): a family, named as the tools name it, with the
 * part that stands for it (its first part).
 */
public class Command extends NativeObject {

  public Command(long handle) {
    super(handle);
  }

  /** One entry for each family of the catalog, in the order of families.csv. */
  public static Command[] all() {
    List<DbObject> families = part.families();
    Command[] commands = new Command[families.size()];
    for (int i = 0; i < commands.length; i++) {
      commands[i] = new Command(families.get(i).handle());
    }
    return commands;
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartFamily");
  }

  /** The family's name. */
  public String name() {
    return record().getString("name");
  }

  /** The family's name, in lower case, as the family selection lists it. */
  public String getFamilyName() {
    return record().getString("name").toLowerCase();
  }

  /** The name of the part that the family selection lists for the family (families.csv's partName); "" for none. */
  public String getPartName() {
    return record().getString("partName");
  }

  /** The family's first part; null for a family without parts. */
  public Part getPart() {
    List<DbObject> parts = record().objects("parts");
    return parts.isEmpty() ? null : new Part(parts.get(0).handle());
  }

  @Override
  public String toString() {
    return name();
  }
}
