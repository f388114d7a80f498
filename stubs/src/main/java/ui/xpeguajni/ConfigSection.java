package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the config section objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConfigSection extends NativeObject {

  public ConfigSection(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ConfigSection() {
    this(DbObject.create("ConfigSection").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConfigSection");
  }

  /** An iterator over the parts of the section (each a map of entries), in the order they were added. */
  public ConfigSectionIterator sectionIterator() {
    return new ConfigSectionIterator(record().createIterator("sections"));
  }

  /** Adds a part (a map of entries) to the section. */
  public void add(ConfigMap map) {
    DeviceData.add(record(), "sections", map);
  }
}
