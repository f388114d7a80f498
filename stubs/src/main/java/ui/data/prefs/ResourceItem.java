package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the resource item objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ResourceItem extends NativeObject implements DataObject {

  public ResourceItem(long handle) {
    super(handle);
  }

  public ResourceItem(Object object) {
    this(DbObject.create("ResourceItem").handle());
    record().set("object", object);
  }

  public ResourceItem(String name, Resource description) {
    this(DbObject.create("ResourceItem").handle());
    record().set("name", name);
    record().set("description", description);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ResourceItem");
  }

  public boolean connects(PblockRect src) {
    record().list("requests").add(DbObject.key("connects", (src == null) ? 0L : src.getHandle()));
    return record().getBoolean(DbObject.key("connects", (src == null) ? 0L : src.getHandle()));
  }

  public String getDescription() {
    return record().getString("description");
  }

  public DataObject getFirstBlock() {
    return record().getAs("firstBlock", DataObject.class);
  }

  public int getIntVal() {
    return record().getInt("intVal");
  }

  public String getName() {
    return record().getString("name");
  }

  public DataObject getSecondBlock() {
    return record().getAs("secondBlock", DataObject.class);
  }

  public int getType() {
    return record().getInt("type");
  }
}
