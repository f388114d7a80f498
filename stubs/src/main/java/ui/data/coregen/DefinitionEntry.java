package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the definition entry objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DefinitionEntry extends NativeObject {

  public DefinitionEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DefinitionEntry() {
    this(DbObject.create("DefinitionEntry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DefinitionEntry");
  }

  /**
   * Another wrapper of the entry at the handle; it frees the entry with itself when memoryOwn
   * is set (the database keeps it else).
   */
  public DefinitionEntry(long handle, boolean memoryOwn) {
    this(handle);
    this.memoryOwn = memoryOwn;
  }

  /** Whether this wrapper frees the entry with itself. */
  private boolean memoryOwn;

  /** The handle of the entry's data (0 for no entry), for another wrapper of it. */
  public static long getData(DefinitionEntry definitionEntry) {
    return (definitionEntry == null) ? 0 : definitionEntry.getHandle();
  }

  /** The descriptor of the definition (its name and display name), kept with the entry. */
  public IpCoreDescriptor getDescriptor() {
    return new IpCoreDescriptor(record().memberHandle("descriptor"));
  }

  /** The identifier (VLNV) of the definition, kept under "identifier" as its key. */
  public Vlnv getIdentifier() {
    return Vlnv.of(record().getString("identifier"));
  }
}
