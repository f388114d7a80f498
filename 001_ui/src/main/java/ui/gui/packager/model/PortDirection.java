package ui.gui.packager.model;

/**
 * The direction of a port of an interface of a packaged IP, by the code the IP model stores.
 */
public enum PortDirection {
  /**
   * Codes are ordinals: 0 IN, 1 OUT, 2 INOUT. Reordering these constants changes what stored codes
   * mean.
   */
  IN, OUT, INOUT;

  /** The direction of the code (its position in this list); null for a code of none. */
  public static PortDirection fromCode(int code) {
    PortDirection[] all = values();
    // Negative or too large codes give null, not an exception.
    return (code >= 0 && code < all.length) ? all[code] : null;
  }

  /** The direction of a port of the block design's model; null for an unknown one. */
  public static PortDirection fromValue(ui.data.bd.Direction direction) {
    if (direction == null) {
      return null;
    }
    switch (direction) {
      case INPUT:
        return IN;
      case OUTPUT:
        return OUT;
      case INOUT:
        return INOUT;
      // Any other direction maps to null.
      default:
        return null;
    }
  }
}
