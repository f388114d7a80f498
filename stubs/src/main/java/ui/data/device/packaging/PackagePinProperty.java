package ui.data.device.packaging;

/**
 * Stand-in for the native design database: the package pin property values of the database.
 */
public enum PackagePinProperty {

  BANK_TYPE,
  AVAILABLE,
  CHIP;
}
