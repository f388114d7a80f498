package ui.data.addr;

import ui.data.design.Connection;

/**
 * Stand-in for the native design database: a port of a block design at an end of a net, a port
 * of a block (Link) or an external port of a design (Bridge). Every such port is a NetTerminal,
 * which answers these from its database object.
 */
public abstract class Instance extends DesignItem {

  protected Instance(long handle) {
    super(handle);
  }

  public abstract long getTerminalHandle();

  /** The net that the port is on; null when it is on none. */
  public abstract Net getNet();

  public abstract Direction getDirection();

  /** The type of the port (clock, reset, interrupt, ...); UNDEF for a plain port. */
  public abstract PortType getType();

  public abstract PortType getPortType();

  public abstract PortType getDefaultType();

  /** The type of the port when it drives its net. */
  public abstract PortType getDriveStrength();

  public abstract String getFrequency();

  public abstract String getFromIndex();

  public abstract String getToIndex();

  public abstract boolean getSensitivity();

  public abstract boolean isDriver();

  public abstract boolean isHidden();

  public abstract boolean isInverted();

  public abstract boolean isScalar();

  /** The interface that the port is a port of; null for a port of no interface. */
  public abstract Connection getInterface();

  public abstract boolean isInInterface();
}
