package ui.data.addrmap;

/**
 * Stand-in for the native design database: the range of addresses that a mapping of an address
 * path maps (an address range of the database, see Aperture).
 */
public class MappedRange extends Aperture {

  public MappedRange(long handle) {
    super(handle);
  }
}
