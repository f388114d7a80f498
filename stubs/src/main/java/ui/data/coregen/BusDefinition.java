package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bus definition objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BusDefinition extends NativeObject {

  public BusDefinition(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BusDefinition() {
    this(DbObject.create("BusDefinition").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusDefinition");
  }

  public String getFullName() {
    return record().getString("fullName");
  }

  /** The identifier of the bus definition: its vlnv (made on first use from the full name). */
  public Vlnv getIdentifier() {
    if (!record().has("identifier")) {
      DbObject vlnv = DbObject.create("Vlnv", record());
      String text = getFullName();
      String[] parts = text.split(":");
      vlnv.set("key", text);
      vlnv.set("vendor", parts.length > 0 ? parts[0] : "");
      vlnv.set("library", parts.length > 1 ? parts[1] : "");
      record().set("identifier", vlnv.handle());
    }
    return new Vlnv(record().getLong("identifier"));
  }
}
