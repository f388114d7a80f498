package ui.data.netlist;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module lhier. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class lhier {

  private static final DbObject MODULE = DbObject.create("lhier");

  public static int InstanceVector_size(long self) {
    return DbObject.at(self, "InstanceVector").list("items").size();
  }

  /** The handle as one of its base class: the same object. */
  public static long Instance_SWIGUpcast(long self) {
    return self;
  }

  /** A new iterator over the pins of the instance (its list "instTerms"). */
  public static long Instance_createInstTermIterLH(long self) {
    return DbObject.at(self, "Instance").createIterator("instTerms");
  }

  /** A new iterator over the instances in the instance (its list "instances"). */
  public static long Instance_createInstanceIterLH(long self) {
    return DbObject.at(self, "Instance").createIterator("instances");
  }

  public static long Instance_getMasterViewLH(long self) {
    return DbObject.at(self, "Instance").memberHandle("masterViewLH");
  }

  public static String Instance_getName(long self) {
    return DbObject.at(self, "Instance").getString("name");
  }

  public static long getTclAnyForInstance(long thisValue, long tclAny) {
    return MODULE.memberHandle(DbObject.key("tclAnyForInstance", thisValue, tclAny));
  }

  /** A flag of the instance (black box, macro, flattened, ...), as the netlist set it. */
  public static boolean Instance_is(long self, String flag) {
    return DbObject.at(self, "Instance").getBoolean(flag);
  }

  /** Whether the instance is placed with a fixed placement (in the current design's placer). */
  public static boolean Instance_isFixed(long inst) {
    return ui.frmwork.loccmdi.isPlacementFixed(inst);
  }
}
