package ui.data.netlist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ui.data.ahier.HierObject;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the netlist utils objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetlistUtils extends NativeObject {

  public NetlistUtils(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetlistUtils");
  }

  /** The netlist's objects (cells, nets, pins and ports) among the objects, collections and arrays flattened. */
  public static List<Object> toNetlistObjects(Object object) {
    List<Object> objects = new ArrayList<>();
    if (object instanceof Collection) {
      for (Object item : (Collection<?>) object) {
        objects.addAll(toNetlistObjects(item));
      }
    } else if (object instanceof Object[]) {
      objects.addAll(toNetlistObjects(Arrays.asList((Object[]) object)));
    } else if (object instanceof HierObject || object instanceof PortSignal) {
      objects.add(object);
    }
    return objects;
  }
}
