package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ip definition objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IpDefinition extends NativeObject {

  public IpDefinition(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpDefinition");
  }

  /** The name of the IP (its VLNV name, "name"). */
  public String getName() {
    return record().getString("name");
  }

  /** The key of the IP's documentation: its "key", else its name. */
  public String getKey() {
    String key = record().getString("key");
    return key.isEmpty() ? getName() : key;
  }

  /** The metadata of the definition (its name and key): the definition itself. */
  public IpDefinition getMetadata() {
    return this;
  }

  /** The sources of the IP (its member "sourceSet"). */
  public SourceSet getSourceSet() {
    return new SourceSet(record().memberHandle("sourceSet"));
  }
}
