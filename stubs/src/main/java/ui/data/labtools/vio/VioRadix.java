package ui.data.labtools.vio;

/**
 * Stand-in for the native design database: the vio radix values of the database.
 */
public enum VioRadix {

  BINARY,
  OCTAL,
  HEX,
  UNSIGNED_DECIMAL,
  SIGNED_DECIMAL;
}
