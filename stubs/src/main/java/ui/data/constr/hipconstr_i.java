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

  /** Whether the manager holds changes to the constraints that are not yet written to their files. */
  public static boolean ConstrMgr_hasUncommittedChanges(long self) {
    return DbObject.at(self, "HIPConstrMgr").getBoolean("uncommittedChanges");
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
