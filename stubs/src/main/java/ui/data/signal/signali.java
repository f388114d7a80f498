package ui.data.signal;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module signali. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class signali {

  private static final DbObject MODULE = DbObject.create("signali");

  public static void HASGUtils_dumpTree(long self, int number, boolean flag) {
    DbObject.at(self, "HASGUtils").list("requests").add(DbObject.key("dumpTree", number, flag));
  }

  public static String OptionalFloat_get(long self) {
    return DbObject.at(self, "OptionalFloat").getString("value");
  }

  public static int OptionalFloat_get_ptr(long self) {
    return DbObject.constant("ptr");
  }

  public static long SWIGBusBitFromSignal(long handle) {
    MODULE.list("requests").add(DbObject.key("SWIGBusBitFromSignal", handle));
    return MODULE.memberHandle(DbObject.key("SWIGBusBitFromSignal", handle));
  }

  public static long SigIfc_createFlatSignalIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("FlatSignal");
  }

  public static long SigIfc_createSigBusIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("SigBus");
  }

  public static long SigIfc_createSigIfcIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("SigIfc");
  }

  public static long SigIfc_createSignalIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("Signal");
  }

  public static String SigIfc_getName(long self) {
    return DbObject.at(self, "SigIfc").getAs("Name", String.class);
  }

  public static long SigIfc_getParentIfc(long self) {
    return DbObject.at(self, "SigIfc").memberHandle("ParentIfc");
  }

  public static long SigTree_getRoot(long self) {
    return DbObject.at(self, "SigTree").memberHandle("Root");
  }

  public static long SigTree_getSigBus(long self, String name) {
    return DbObject.at(self, "SigTree").memberHandle(DbObject.key("SigBus", name));
  }

  public static long SigTree_getSigIfc(long self, String name) {
    return DbObject.at(self, "SigTree").memberHandle(DbObject.key("SigIfc", name));
  }

  public static void delete_OptionalFloat(long handle) {
    DbObject.free(handle);
  }
}
