package ui.data.device.packaging;

/**
 * Stand-in for the native design database: the kinds of package pin property.
 */
public enum PackagePinProperty {

  BANK_TYPE,
  AVAILABLE,
  CHIP;
}
