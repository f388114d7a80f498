package ui.data.addr;

import ui.data.containers.DbObject;
import ui.data.design.Connection;
import ui.data.prefs.rsbi;

/**
 * Stand-in for the native design database: how the database wraps the objects of a block design
 * behind a handle in the Java class of their kind. The kind of a database object says what it is:
 * a design ("RSBDesign"), a hierarchical block ("RSBHierBlock", a BlockContainer), any other
 * block (a HierarchyObject), a port of a block ("RSBBlockPort", a Link), an external port of a
 * design ("RSBExtPort", a Bridge), an interface of a block ("RSBBlockInterface", an InterfacePin)
 * or an external interface of a design ("RSBExtInterface", an InterfacePort), an address segment
 * ("RSBAddrSegment"), an address block ("RSBAddrBlock") or an address space ("AddrSpace"). Handle 0
 * gives null.
 */
public final class IpStatusRecord {

  public static final String DESIGN = "RSBDesign";
  public static final String HIER_BLOCK = "RSBHierBlock";
  public static final String BLOCK_PORT = "RSBBlockPort";
  public static final String EXT_PORT = "RSBExtPort";
  public static final String BLOCK_INTERFACE = "RSBBlockInterface";
  public static final String EXT_INTERFACE = "RSBExtInterface";

  private IpStatusRecord() {
  }

  private static String kindOf(long handle) {
    return DbObject.isObject(handle) ? DbObject.of(handle).kind() : "";
  }

  /** The block at the handle, as a container or a plain block. */
  public static BlockObject createBlock(long handle) {
    if (handle == 0) {
      return null;
    }
    return rsbi.RSBBlock_isBlkContainer(handle) ? new BlockContainer(handle) : new HierarchyObject(handle);
  }

  /** The interface at the handle: an external interface of a design or an interface of a block. */
  public static Connection fromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    return kindOf(handle).equals(EXT_INTERFACE) ? new InterfacePort(handle) : new InterfacePin(handle);
  }

  /** The end of an interface connection at the handle (see fromHandle). */
  public static Bif fromNative(long handle) {
    return fromHandle(handle);
  }

  /** The port at the handle: an external port of a design or a port of a block. */
  public static NetTerminal createPort(long handle) {
    if (handle == 0) {
      return null;
    }
    return kindOf(handle).equals(EXT_PORT) ? new Bridge(handle) : new Link(handle);
  }

  /** The object of a block design at the handle, in the Java class of its kind. */
  public static DesignItem createItem(long handle) {
    switch (kindOf(handle)) {
      case EXT_PORT:
      case BLOCK_PORT:
        return createPort(handle);
      case EXT_INTERFACE:
      case BLOCK_INTERFACE:
        return fromHandle(handle);
      case "RSBNet":
        return new Net(handle);
      case "RSBInterfaceConnection":
        return new Bus(handle);
      case "RSBAddrSegment":
        return new AddrSegment(handle);
      case "RSBAddrBlock":
        return new AddrBlock(handle);
      case "AddrSpace":
        return new ui.data.design.AddrSpace(handle);
      default:
        return createBlock(handle);
    }
  }

  /**
   * Whether the item belongs to a block design (its database object says so in "blockDesignItem"),
   * rather than to the netlist of the design.
   */
  public static boolean isBlockDesignItem(Object item) {
    return item != null && DbObject.forObject(item).getBoolean("blockDesignItem");
  }
}
