package ui.data.addr;

import java.util.ArrayList;
import java.util.Arrays;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the type of a port of a block design, what the port
 * carries (a clock, a reset, an interrupt, ...); UNDEF for a plain port. The key of a type is the
 * name under which a hierarchical block keeps a setting of it.
 */
public enum PortType {

  CLK("Clock", true),
  RESET("Reset", false),
  INTERRUPT("Interrupt", false),
  CE("Clock Enable", false),
  DATA("Data", false),
  GT_OUTCLK("Transceiver Output Clock", true),
  GT_USRCLK("Transceiver User Clock", true),
  UNDEF("Other", false);

  private final String caption;
  private final boolean frequency;

  PortType(String caption, boolean frequency) {
    this.caption = caption;
    this.frequency = frequency;
  }

  public String getCaption() {
    return caption;
  }

  /** The code of the type that the native commands take. */
  public int getId() {
    return DbObject.constant("RSBPortType_" + name());
  }

  public String getKey() {
    return name();
  }

  /** Whether a port of the type has a frequency (the clock types). */
  public boolean hasFrequency() {
    return frequency;
  }

  /** The types that a new port may be made with. */
  public static ArrayList<PortType> listValues() {
    return new ArrayList<>(Arrays.asList(values()));
  }

  @Override
  public String toString() {
    return caption;
  }
}
