package ui.data.profile.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the transfer direction objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TransferDirection extends NativeObject {

  public TransferDirection(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TransferDirection");
  }

  /** The direction of a transfer that the profile does not know. */
  public static final TransferDirection UNKNOWN_DIR = named("UNKNOWN_DIR");

  /** A direction of the name (READ, WRITE, UNKNOWN_DIR, ...). */
  public static TransferDirection named(String name) {
    TransferDirection direction = new TransferDirection(DbObject.create("TransferDirection").handle());
    direction.record().set("name", name);
    return direction;
  }

  /** The name of the direction (its "name"; UNKNOWN_DIR when the profile gives none). */
  public String getName() {
    String name = record().getString("name");
    return name.isEmpty() ? "UNKNOWN_DIR" : name;
  }

  @Override
  public boolean equals(Object other) {
    return (other instanceof TransferDirection) && getName().equals(((TransferDirection) other).getName());
  }

  @Override
  public int hashCode() {
    return getName().hashCode();
  }

  @Override
  public String toString() {
    return getName();
  }
}
