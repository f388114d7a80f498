package ui.data.addrmap;

import ui.data.addr.AddrOffsetRange;
import ui.data.addr.DiagramDialog;

/**
 * Stand-in for the native design database: an aperture of an interface of a block design, a
 * range of addresses that the interface passes on (an address range of the database).
 */
public class Aperture extends AddrOffsetRange {

  public Aperture(long handle) {
    super(handle);
  }

  /** The first address of the aperture (see getBaseAddr). */
  public DiagramDialog getBaseAddress() {
    return getBaseAddr();
  }

  /** The last address of the aperture (see getHighAddr). */
  public DiagramDialog getHighAddress() {
    return getHighAddr();
  }
}
