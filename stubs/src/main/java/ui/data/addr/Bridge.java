package ui.data.addr;

import java.util.ArrayList;

import ui.data.containers.DbObject;
import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: an external port of a block design (the database's
 * "RSBExtPort"). It keeps in Java what the program gives it and answers from that; a native object
 * is a DbObject behind a handle of NativeObjectTable. Its "parent" is the handle of its design; the
 * lists "axiClocks" and "resetPorts" hold the handles of the clock interfaces and reset ports that
 * it is associated with. Inside the design of a hierarchical block it stands for the port of that
 * block of the same name.
 */
public class Bridge extends NetTerminal implements DataObject {

  public Bridge(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), IpStatusRecord.EXT_PORT);
  }

  //======================================================================
  // Design
  //======================================================================
  /** The design that holds the port. */
  public BlockContainer2 getParent() {
    long design = record().getHandle("parent");
    return (design != 0) ? new BlockContainer2(design) : null;
  }

  @Override
  public BlockContainer2 getParentDesign() {
    return getParent();
  }

  public BlockContainer2 getContainer() {
    return getParent();
  }

  public BlockContainer2 getBlock() {
    return getParent();
  }

  public DataObject getParentObject() {
    BlockContainer2 design = getParent();
    return (design == null) ? null : design.getParentBlock();
  }

  //======================================================================
  // The port of the hierarchical block
  //======================================================================
  /**
   * The port of the hierarchical block whose design holds this port, of the same name; null for a
   * port of the root design.
   */
  public Link getAssociatedLink() {
    BlockContainer2 design = getParent();
    BlockContainer block = (design == null) ? null : design.getParentBlock();
    return (block == null) ? null : block.getBlkPortByName(getName());
  }

  public Link getLink() {
    return getAssociatedLink();
  }

  public Link getOuterInstance() {
    return getAssociatedLink();
  }

  public Link getParentInstance() {
    return getAssociatedLink();
  }

  public Link getBoundaryPort() {
    return getAssociatedLink();
  }

  public Link getCounterpart() {
    return getAssociatedLink();
  }

  //======================================================================
  // Associations
  //======================================================================
  /** The clock interfaces that the port is associated with. */
  public ArrayList<InterfacePort> getAxiClocks(Object design) {
    ArrayList<InterfacePort> clocks = new ArrayList<>();
    for (Object clock : record().list("axiClocks")) {
      clocks.add(new InterfacePort(DbObject.asLong(clock)));
    }
    return clocks;
  }

  /** The reset ports that the port is associated with. */
  public ArrayList<Bridge> getResetPorts(Object design) {
    ArrayList<Bridge> resets = new ArrayList<>();
    for (Object reset : record().list("resetPorts")) {
      resets.add(new Bridge(DbObject.asLong(reset)));
    }
    return resets;
  }

  /** The nets of the port (see getNetIter). */
  public PinIterator netIterator() {
    return getNetIter();
  }

  @Override
  public BlockKind getKind() {
    return BlockKinds.RSB_EXTERNAL_PORT;
  }
}
