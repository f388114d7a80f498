package ui.data.rpm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.data.prefs.Cell;
import ui.data.prefs.Pblock;

/**
 * Stand-in for the native design database: the relatively placed macros (RPMs) of a design. The
 * manager keeps the handles of the RPMs in its list "rpms"; an RPM object has a "name", the
 * "pblock" it is assigned to (0 for none), its "group" flag, the handles of its instances (list
 * "instances") and, for a group, of its subgroups (list "subgroups", whose objects list their
 * cells in "cells"). An RPM that the netlist defines ("fromNetlist") cannot be deleted. A native
 * object is a DbObject behind a handle of NativeObjectTable.
 */
public class RpmManager extends NativeObject {

  public RpmManager(long handle) {
    super(handle);
  }

  /** The manager of the design's RPMs (the design's member "rpmManager"). */
  public RpmManager(Object design) {
    this(DbObject.forObject(design).memberHandle("rpmManager"));
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RpmManager");
  }

  /** The RPMs assigned to the pblock. */
  private List<Object> rpmsOf(Pblock pblock) {
    long handle = (pblock == null) ? 0L : pblock.getHandle();
    List<Object> rpms = new ArrayList<>();
    for (Object rpm : record().list("rpms")) {
      if (DbObject.at(DbObject.asLong(rpm), "Rpm").getHandle("pblock") == handle) {
        rpms.add(rpm);
      }
    }
    return rpms;
  }

  public int countRpms(Pblock pblock) {
    return rpmsOf(pblock).size();
  }

  public boolean hasRpms(Pblock pblock) {
    return !rpmsOf(pblock).isEmpty();
  }

  public RpmIterator rpmIterator(Pblock pblock) {
    return new RpmIterator(DbObject.iteratorOver(rpmsOf(pblock)));
  }

  /** The members of the subgroup (its list "cells"), as cells. */
  public Collection getMembers(RpmSubgroup subgroup) {
    return getRpmCells(subgroup);
  }

  public List<Cell> getRpmCells(RpmSubgroup subgroup) {
    List<Cell> cells = new ArrayList<>();
    if (subgroup != null) {
      for (Object cell : DbObject.at(subgroup.getHandle(), "RpmSubgroup").list("cells")) {
        cells.add(new Cell(DbObject.asLong(cell)));
      }
    }
    return cells;
  }

  public List<RpmSubgroup> getSubgroups(RpmGroup rpm) {
    List<RpmSubgroup> subgroups = new ArrayList<>();
    if (rpm != null) {
      for (Object subgroup : DbObject.at(rpm.getHandle(), "Rpm").list("subgroups")) {
        subgroups.add(new RpmSubgroup(DbObject.asLong(subgroup)));
      }
    }
    return subgroups;
  }

  /** The RPM of the name, or null. */
  public Rpm findRpm(String name) {
    for (Object rpm : record().list("rpms")) {
      if (DbObject.at(DbObject.asLong(rpm), "Rpm").getString("name").equals(name)) {
        return new Rpm(DbObject.asLong(rpm));
      }
    }
    return null;
  }

  /**
   * Whether the RPM can be deleted: not when the netlist defines it ("fromNetlist"), which adds
   * the reason to the list.
   */
  public boolean canDeleteRpm(RpmGroup rpm, StringList reasons) {
    DbObject record = DbObject.at(rpm.getHandle(), "Rpm");
    if (record.getBoolean("fromNetlist")) {
      if (reasons != null) {
        reasons.pushBack("RPM " + record.getString("name") + " is defined in the netlist");
      }
      return false;
    }
    return true;
  }

  /** Counts the refreshes of the RPMs (its "revision"). */
  public void refresh() {
    record().set("revision", record().getInt("revision") + 1);
  }
}
