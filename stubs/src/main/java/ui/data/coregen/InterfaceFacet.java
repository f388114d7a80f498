package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the interface facet objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InterfaceFacet extends NativeObject {

  public InterfaceFacet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public InterfaceFacet() {
    this(DbObject.create("InterfaceFacet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InterfaceFacet");
  }

  /** A facet of the property of the items (their record's value of that name), with its label. */
  public InterfaceFacet(String property, String label) {
    this();
    record().set("property", property);
    record().set("name", label);
  }

  /** The label of the facet (the column's title). */
  public String getName() {
    return record().getString("name");
  }

  /** The property of the items that the facet shows. */
  public String getProperty() {
    return record().getString("property");
  }

  /** The facet's value of the item: the property of the item's database object. */
  public String getValue(Object item) {
    return DbObject.forObject(item).getString(getProperty());
  }

  @Override
  public String toString() {
    return getName();
  }
}
