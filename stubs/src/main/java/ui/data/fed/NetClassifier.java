package ui.data.fed;

import ui.data.ahier.HierNet;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Terminal;

/**
 * Stand-in for the native design database: the net classifier objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetClassifier extends NativeObject {

  private static final DbObject STATE = DbObject.create("NetClassifier");

  public NetClassifier(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetClassifier");
  }

  public static boolean isClockNet(HierNet netListNet) {
    return STATE.getBoolean(DbObject.key("clockNet", (netListNet == null) ? 0L : netListNet.getHandle()));
  }

  public static boolean isDriver(InstTerm term) {
    return STATE.getBoolean(DbObject.key("driver", (term == null) ? 0L : term.getHandle()));
  }

  public static boolean isDriver(Terminal term1) {
    return STATE.getBoolean(DbObject.key("driver", (term1 == null) ? 0L : term1.getHandle()));
  }
}
