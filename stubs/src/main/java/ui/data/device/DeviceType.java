package ui.data.device;

/**
 * Stand-in for the native design database: the kinds of device type.
 */
public enum DeviceType {

  NONE,
  OTHER;

  public String getNativePtr() {
    throw new UnsupportedOperationException("getNativePtr");
  }

  public String getName() {
    return displayName();
  }

  /** The name as the database shows it: the constant's name in lower case. */
  private String displayName() {
    return name().toLowerCase();
  }
}
