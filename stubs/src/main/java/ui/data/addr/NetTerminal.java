package ui.data.addr;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.design.Connection;

/**
 * Stand-in for the native design database: a port of a block design, a port of a block (Link) or
 * an external port of a design (Bridge). It keeps in Java what the program gives it and answers
 * from that; a native object is a DbObject behind a handle of NativeObjectTable. Its values:
 * "parent" (the handle of the block, or of the design, that holds it), "net" (the handle of the
 * net that it is on), "direction" (a Direction or its name), "type" (a PortType or its name, the
 * type that it expects), "fromIndex" and "toIndex" (the bits of a vector port), "interface" (the
 * handle of the interface that it is a port of), "hidden", "inverted", "sensitivity",
 * "frequency", "propagationText" and "propagationExpected".
 */
public class NetTerminal extends Instance implements Link2 {

  public NetTerminal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetTerminal");
  }

  //======================================================================
  // Owner
  //======================================================================
  /** The block that the port belongs to (for an external port, the block of its design). */
  public BlockObject getParentBlock() {
    long parent = record().getHandle("parent");
    if (parent == 0) {
      return null;
    }
    if (DbObject.of(parent).kind().equals(IpStatusRecord.DESIGN)) {
      return new BlockContainer2(parent).getParentBlock();
    }
    return IpStatusRecord.createBlock(parent);
  }

  public long getTerminalHandle() {
    return getHandle();
  }

  //======================================================================
  // Net
  //======================================================================
  public Net getNet() {
    long net = record().getHandle("net");
    return (net != 0) ? new Net(net) : null;
  }

  /** The net of the port (see getNet); null when the port is on none. */
  public Net getConnection() {
    return getNet();
  }

  public boolean isConnected() {
    return getNet() != null;
  }

  /**
   * The nets that the port is on: those of its bits ("nets", for a vector port whose bits are on
   * different nets), else its net.
   */
  public PinIterator getNetIter() {
    List<Object> nets = new ArrayList<>(record().list("nets"));
    if (nets.isEmpty() && getNet() != null) {
      nets.add(getNet().getHandle());
    }
    return new PinIterator(DbObject.iteratorOver(nets), null);
  }

  /** Whether the port drives its net: the net's source is at this port. */
  public boolean isDriver() {
    Net net = getNet();
    if (net == null) {
      return false;
    }
    NetConnection source = net.getSrcPinVector();
    return source != null && equals(source.getPort());
  }

  //======================================================================
  // Direction and type
  //======================================================================
  /** The direction of the port; INOUT for a port that the database gives none. */
  public Direction getDirection() {
    Object direction = record().get("direction");
    if (direction instanceof Direction) {
      return (Direction) direction;
    }
    return (direction == null) ? Direction.INOUT : Direction.valueOf(direction.toString().toUpperCase());
  }

  /** The type that the port expects (clock, reset, interrupt, ...); UNDEF for a plain port. */
  public PortType getExpectedType() {
    Object type = record().get("type");
    if (type instanceof PortType) {
      return (PortType) type;
    }
    return (type == null || type.toString().isEmpty()) ? PortType.UNDEF : PortType.valueOf(type.toString().toUpperCase());
  }

  /** The type of the port as its net resolves it (see Link); here the type that it expects. */
  public PortType getResolvedType() {
    return getExpectedType();
  }

  public PortType getType() {
    return getExpectedType();
  }

  public PortType getPortType() {
    return getType();
  }

  /** The type of the port as made: "defaultType" when one was given, else its type. */
  public PortType getDefaultType() {
    Object type = record().get("defaultType");
    return (type == null) ? getType() : PortType.valueOf(type.toString().toUpperCase());
  }

  /** The type that the port gives its net when it drives it. */
  public PortType getDriveStrength() {
    return getResolvedType();
  }

  /** The type of the port as a source of its net. */
  public PortType getSourceStrength() {
    return getExpectedType();
  }

  public String getFrequency() {
    return record().getString("frequency");
  }

  public boolean getSensitivity() {
    return record().getBoolean("sensitivity");
  }

  //======================================================================
  // Shape
  //======================================================================
  public String getFromIndex() {
    return record().getString("fromIndex");
  }

  public String getToIndex() {
    return record().getString("toIndex");
  }

  /** Whether the port is one bit: it has no bit range. */
  public boolean isScalar() {
    return getFromIndex().isEmpty() && getToIndex().isEmpty();
  }

  public boolean isBus() {
    return !isScalar();
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }

  public boolean isInverted() {
    return record().getBoolean("inverted");
  }

  //======================================================================
  // Interface
  //======================================================================
  public Connection getInterface() {
    return IpStatusRecord.fromHandle(record().getHandle("interface"));
  }

  public boolean isInInterface() {
    return getInterface() != null;
  }

  //======================================================================
  // Propagation
  //======================================================================
  /** Whether the port carries a propagation value (a value that it hands on to its net). */
  public boolean hasPropagationText() {
    return !record().getString("propagationText").isEmpty();
  }

  /** Whether the port is expected to carry a propagation value. */
  public boolean isPropagationExpected() {
    return record().getBoolean("propagationExpected");
  }
}
