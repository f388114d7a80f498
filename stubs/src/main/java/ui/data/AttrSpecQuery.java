package ui.data;

import ui.data.common.AttrSpecIterator;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the attr spec query objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AttrSpecQuery extends NativeObject {

  public AttrSpecQuery(long handle) {
    super(handle);
  }

  public AttrSpecQuery(Object object) {
    this(DbObject.create("AttrSpecQuery").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AttrSpecQuery");
  }

  /**
   * The specs of the properties of the objects of the type: a cell's include its type
   * (PRIMITIVE_TYPE), whose values each design lists (Floorplan_getDesignSpecificAttrSpecValues).
   */
  public AttrSpecIterator getSpecs(String name) {
    DbObject specs = record().member(DbObject.key("specs", name));
    if (name.equals("cell") && !specs.hasList("specs")) {
      DbObject type = DbObject.create("AttrSpec", specs);
      type.set("name", "PRIMITIVE_TYPE");
      specs.list("specs").add(type.handle());
    }
    return new AttrSpecIterator(specs.createIterator("specs"));
  }
}
