package ui.data.labtools.vio;

/**
 * Stand-in for the native design database: the kinds of vio radix.
 */
public enum VioRadix {

  BINARY,
  OCTAL,
  HEX,
  UNSIGNED_DECIMAL,
  SIGNED_DECIMAL;
}
