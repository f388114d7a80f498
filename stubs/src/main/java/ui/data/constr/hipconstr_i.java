package ui.data.constr;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module hipconstr_i. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class hipconstr_i {

  private static final DbObject MODULE = DbObject.create("hipconstr_i");

  public static boolean HIPConstrMgr_checkNOCSolutionDirty(long self) {
    DbObject object = DbObject.at(self, "HIPConstrMgr");
    object.list("requests").add(DbObject.key("checkNOCSolutionDirty"));
    return object.getBoolean("checkNOCSolutionDirty");
  }

  public static float HIPConstrMgr_getComputedNocPower(long self) {
    return (float) DbObject.at(self, "HIPConstrMgr").getDouble("computedNocPower");
  }

  public static long HIPConstrMgr_getConfigPtr(long self) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle("configPtr");
  }

  public static long HIPConstrMgr_getDevicePtr(long self) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle("devicePtr");
  }

  public static long HIPConstrMgr_getLHInstanceForTrafficInst(long self, long trafficInst) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle(DbObject.key("LHInstanceForTrafficInst", trafficInst));
  }

  public static long HIPConstrMgr_getLogicalInstances(long self, long list) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle(DbObject.key("logicalInstances", list));
  }

  public static long HIPConstrMgr_getMELogicalChannels(long self, long list) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle(DbObject.key("MELogicalChannels", list));
  }

  public static long HIPConstrMgr_getMESolutionPtr(long self) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle("MESolutionPtr");
  }

  public static long HIPConstrMgr_getNOCLogicalInstances(long self, long list) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle(DbObject.key("NOCLogicalInstances", list));
  }

  public static long HIPConstrMgr_getPhysicalComponentForSite(long self, long site) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle(DbObject.key("physicalComponentForSite", site));
  }

  public static long HIPConstrMgr_getPhysicalComponentForSiteAndBel(long self, long site, String belName) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle(DbObject.key("physicalComponentForSiteAndBel", site, belName));
  }

  public static long HIPConstrMgr_getSiteForPhysicalComponent(long self, long physical) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle(DbObject.key("siteForPhysicalComponent", physical));
  }

  public static long HIPConstrMgr_getSolApi(long self) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle("solApi");
  }

  public static long HIPConstrMgr_getTrafficLogicalInstForLHInstance(long self, long inst) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle(DbObject.key("trafficLogicalInstForLHInstance", inst));
  }

  public static long HIPConstrMgr_getTrafficSpec(long self) {
    return DbObject.at(self, "HIPConstrMgr").memberHandle("trafficSpec");
  }

  //======================================================================
  // The timing constraints that the manager keeps ("constraints": handles, in order)
  //======================================================================
  public static int ConstrMgr_getConstraintCount(long self) {
    return DbObject.at(self, "HIPConstrMgr").list("constraints").size();
  }

  /** An iterator over the handles of the manager's constraints. */
  public static long ConstrMgr_createConstraintIter(long self) {
    return DbObject.at(self, "HIPConstrMgr").createIterator("constraints");
  }

  /** Whether the manager holds changes to the constraints that are not yet committed (see ConstrMgr_commit). */
  public static boolean ConstrMgr_hasUncommittedChanges(long self) {
    return DbObject.at(self, "HIPConstrMgr").getBoolean("uncommittedChanges");
  }

  /** Adds a constraint (a handle) at the end; a change until committed. */
  public static void ConstrMgr_addConstraint(long self, long constraint) {
    DbObject manager = DbObject.at(self, "HIPConstrMgr");
    if (!manager.list("constraints").contains(constraint)) {
      manager.list("constraints").add(constraint);
      manager.set("uncommittedChanges", true);
    }
  }

  /** Removes the constraints (handles); a change until committed. Answers how many it removed. */
  public static int ConstrMgr_deleteConstraints(long self, java.util.List<Long> constraints) {
    DbObject manager = DbObject.at(self, "HIPConstrMgr");
    int removed = 0;
    for (Long constraint : constraints) {
      if (manager.list("constraints").remove((Object) constraint)) {
        removed++;
      }
    }
    if (removed > 0) {
      manager.set("uncommittedChanges", true);
    }
    return removed;
  }

  /** Makes the constraints as they are the committed ones. */
  public static void ConstrMgr_commit(long self) {
    DbObject manager = DbObject.at(self, "HIPConstrMgr");
    manager.list("committed").clear();
    manager.list("committed").addAll(manager.list("constraints"));
    manager.set("committedOnce", true);
    manager.set("uncommittedChanges", false);
  }

  /** Goes back to the committed constraints (the ones there were at the start, before any commit). */
  public static void ConstrMgr_discard(long self) {
    DbObject manager = DbObject.at(self, "HIPConstrMgr");
    if (manager.getBoolean("committedOnce")) {
      manager.list("constraints").clear();
      manager.list("constraints").addAll(manager.list("committed"));
    }
    manager.set("uncommittedChanges", false);
  }

  /**
   * Checks a constraint: it is valid when it has a command of a supported type; the result is
   * kept as its "valid". Answers the result.
   */
  public static boolean ConstrMgr_validate(long self, long constraint) {
    DbObject record = DbObject.at(constraint, "Constraint");
    Object type = record.get("commandType");
    boolean valid = !record.getString("cmdStr").trim().isEmpty()
        && !(type instanceof ui.data.timing.constraints.model.CommandType
            && type == ui.data.timing.constraints.model.CommandType.UNSUPPORTED);
    record.set("valid", valid);
    return valid;
  }

  /** Checks every constraint; the invalid ones can be applied again. Answers how many are invalid. */
  public static int ConstrMgr_validateAll(long self) {
    DbObject manager = DbObject.at(self, "HIPConstrMgr");
    int invalid = 0;
    for (Object constraint : new java.util.ArrayList<>(manager.list("constraints"))) {
      if (!ConstrMgr_validate(self, DbObject.asLong(constraint))) {
        invalid++;
      }
    }
    manager.set("reapplicable", invalid > 0);
    return invalid;
  }

  /** Checks the invalid constraints again (after their sources changed). Answers how many stay invalid. */
  public static int ConstrMgr_reapplyInvalid(long self) {
    DbObject manager = DbObject.at(self, "HIPConstrMgr");
    int invalid = 0;
    for (Object constraint : new java.util.ArrayList<>(manager.list("constraints"))) {
      DbObject record = DbObject.at(DbObject.asLong(constraint), "Constraint");
      if (record.has("valid") && !record.getBoolean("valid")
          && !ConstrMgr_validate(self, DbObject.asLong(constraint))) {
        invalid++;
      }
    }
    manager.set("reapplicable", invalid > 0);
    return invalid;
  }

  /** Whether the constraints that were applied may be applied again. */
  public static boolean ConstrMgr_canReapply(long self) {
    return DbObject.at(self, "HIPConstrMgr").getBoolean("reapplicable");
  }

  /** The listeners of the manager (Java objects that the program registered), in order. */
  public static java.util.List<Object> ConstrMgr_listeners(long self, String kind) {
    return DbObject.at(self, "HIPConstrMgr").list(kind);
  }
}
