package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier context objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierContext extends NativeObject {

  public HierContext(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierContext");
  }

  public String getHierarchicalName(Object object) {
    return record().getString(DbObject.key("hierarchicalName", object));
  }

  public Hierarchy resolveHierarchy(Object object) {
    record().list("requests").add(DbObject.key("resolveHierarchy", object));
    return new Hierarchy(record().memberHandle(DbObject.key("resolveHierarchy", object)));
  }

  /**
   * Collects the net and the nets connected to it in the context (the net's list "connectedNets",
   * and their own, each once) into the collector.
   */
  public void collect(Object net, NetCollector collector) {
    java.util.ArrayDeque<DbObject> pending = new java.util.ArrayDeque<>();
    java.util.Set<Long> seen = new java.util.HashSet<>();
    DbObject start = DbObject.forObject(net);
    pending.add(start);
    seen.add(start.handle());
    while (!pending.isEmpty()) {
      DbObject current = pending.poll();
      collector.add(current.handle() == start.handle() ? net : new HierNet(current.handle()));
      for (DbObject connected : current.objects("connectedNets")) {
        if (seen.add(connected.handle())) {
          pending.add(connected);
        }
      }
    }
  }
}
