package ui.data.signal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.grip.grip;

/**
 * Stand-in for the native design database: a list of signal groups, and the placements that the
 * I/O planner (grip.placeVec) is given through it. The groups are the handles of its list
 * "groups"; the placements are GripPlacement objects (a signal and a site, 0 for none) of its list
 * "placements". It keeps in Java what the program gives it; a native object is a DbObject behind
 * a handle of NativeObjectTable.
 */
public class SignalGroupList extends NativeObject implements Iterable<SignalGroup> {

  public SignalGroupList(long handle) {
    super(handle);
  }

  public SignalGroupList() {
    this(DbObject.create("SignalGroupList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalGroupList");
  }

  private static long handleOf(Object object) {
    if (object instanceof NativeObject) {
      return ((NativeObject) object).getHandle();
    }
    return DbObject.asLong(object);
  }

  /** Pairs each signal with the site at the same index, as placements to make. */
  public void addPlacements(List<? extends Signal> signals, List<?> newSites) {
    for (int i = 0; i < signals.size(); i++) {
      long site = (i < newSites.size()) ? handleOf(newSites.get(i)) : 0L;
      record().list("placements").add(grip.new_GripPlacement(handleOf(signals.get(i)), site));
    }
  }

  /** The signals with no site, as placements that take them off their sites. */
  public void addSignals(List<? extends Signal> signals) {
    for (Signal signal : signals) {
      record().list("placements").add(grip.new_GripPlacement(handleOf(signal), 0L));
    }
  }

  public void add(SignalGroup group) {
    record().list("groups").add(handleOf(group));
  }

  public int size() {
    return record().list("groups").size();
  }

  @Override
  public Iterator<SignalGroup> iterator() {
    List<SignalGroup> groups = new ArrayList<>();
    for (Object group : record().list("groups")) {
      groups.add(new SignalGroup(DbObject.asLong(group)));
    }
    return groups.iterator();
  }
}
