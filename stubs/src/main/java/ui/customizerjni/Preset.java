package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a preset of a core's customizer: a name and the values
 * it sets on parameters (see CustomizerBridge).
 */
public class Preset extends CustomizerObject {

  public Preset(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Preset() {
    this(DbObject.create("Preset").handle());
  }

  public String getName() {
    return string("name");
  }

  public String getDisplayName() {
    String displayName = string("displayName");
    return displayName.isEmpty() ? getName() : displayName;
  }

  /** Whether the preset sets any value. */
  public boolean isValid() {
    return !getName().isEmpty() && !record().list("params").isEmpty();
  }

  @Override
  public String toString() {
    return getDisplayName();
  }
}
