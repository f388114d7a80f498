package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the vlnv objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Vlnv extends NativeObject {

  public Vlnv(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Vlnv() {
    this(DbObject.create("Vlnv").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Vlnv");
  }

  public String getVendor() {
    return record().getString("vendor");
  }

  public String getLibrary() {
    return record().getString("library");
  }

  public String getKey() {
    return record().getString("key");
  }

  /** The VLNVs made from keys, one per key. */
  private static final java.util.Map<String, Vlnv> BY_KEY = new java.util.HashMap<>();

  /**
   * The VLNV of the key "vendor:library:name:version" (fewer parts leave the first ones empty: a
   * plain name is a VLNV of that name only).
   */
  public static synchronized Vlnv of(String key) {
    String text = (key == null) ? "" : key;
    Vlnv vlnv = BY_KEY.get(text);
    if (vlnv == null) {
      DbObject record = DbObject.create("Vlnv");
      record.set("key", text);
      String[] parts = text.split(":", -1);
      String[] names = {"vendor", "library", "name", "version"};
      int offset = (parts.length >= 4) ? 0 : Math.max(0, 3 - parts.length);
      for (int i = 0; i < parts.length && i + offset < names.length; i++) {
        record.set(names[i + offset], parts[i]);
      }
      vlnv = new Vlnv(record.handle());
      BY_KEY.put(text, vlnv);
    }
    return vlnv;
  }

  public String getName() {
    return record().getString("name");
  }

  public String getVersion() {
    return record().getString("version");
  }

  @Override
  public String toString() {
    return getKey();
  }
}
