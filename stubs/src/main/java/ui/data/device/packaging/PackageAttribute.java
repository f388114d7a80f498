package ui.data.device.packaging;

/**
 * Stand-in for the native design database: the package attribute values of the database.
 */
public enum PackageAttribute {

  BANK_TYPE,
  CHIP,
  AVAILABLE;
}
