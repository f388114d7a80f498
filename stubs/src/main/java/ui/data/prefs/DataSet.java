package ui.data.prefs;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataSet extends NativeObject {

  public DataSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataSet");
  }

  public List<DataObject> getSelection() {
    return record().list("selection").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public void select(Iterator items, Object object) {
    record().list("requests").add(DbObject.key("select", items, object));
  }

  /**
   * Reads the probes of the hardware device again into the data set (its list "probes"); the
   * requester is told nothing here, it goes on once the call returns.
   */
  public void refreshProbes(ui.data.labtools.LabDevice device, Object requester) {
    List<Object> probes = record().list("probes");
    probes.clear();
    if (device == null) {
      return;
    }
    ui.data.labtools.ProbeIterator iterator = device.getProbes();
    while (iterator.hasNext()) {
      ui.data.labtools.LabProbe probe = iterator.nextProbe();
      if (probe != null) {
        probes.add(probe.getHandle());
      }
    }
  }

  /**
   * Whether the data set refreshes the core: whether one of its probes of the core (by the core's
   * name) is subscribed, so that its values are read again as they change.
   */
  public boolean isCoreRefreshing(ui.data.labtools.IlaCore core) {
    if (core == null) {
      return false;
    }
    for (Object handle : record().list("probes")) {
      ui.data.labtools.LabProbe probe = new ui.data.labtools.LabProbe(DbObject.asLong(handle));
      if (probe.isSubscribed() && java.util.Objects.equals(probe.getCore(), core.getName())) {
        return true;
      }
    }
    return false;
  }
}
