package ui.data.power;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a type of component of the thermal model of the power
 * analysis (a kind of heat sink, say), known by its name. The database numbers the types in the
 * order it learns them (its list "types"); the id of a type is its number.
 */
public class ComponentType extends NativeObject {

  private static final DbObject TYPES = DbObject.create("ComponentTypes");

  public ComponentType(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ComponentType");
  }

  /** The type of the name, numbered when the database meets it first. */
  public static synchronized ComponentType fromName(String name) {
    DbObject found = TYPES.find("types", name);
    if (found == null) {
      found = DbObject.create("ComponentType", TYPES);
      found.set("name", name);
      found.set("id", TYPES.list("types").size());
      TYPES.addObject("types", found);
    }
    return new ComponentType(found.handle());
  }

  public String getName() {
    return record().getString("name");
  }

  public int getID() {
    return record().getInt("id");
  }
}
