package ui.data.ahier;

/**
 * Stand-in for the native design database: a pin of the netlist (see HierPin); the netlist lists
 * its pins (Netlist.getPins).
 */
public class Pin extends HierPin {

  public Pin(long handle) {
    super(handle);
  }
}
