package ui.data.device.packaging;

/**
 * Stand-in for the native design database: the kinds of package attribute.
 */
public enum PackageAttribute {

  BANK_TYPE,
  CHIP,
  AVAILABLE;
}
