package ui.project;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module unifiedsimi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class unifiedsimi {

  private static final DbObject MODULE = DbObject.create("unifiedsimi");

  public static int HAPUFSimMgr_getNumSimulators(long self) {
    return DbObject.at(self, "HAPUFSimMgr").list("simulatorMap").size();
  }

  public static long HAPUFSimMgr_getSimulatorMapIter(long self) {
    return DbObject.at(self, "HAPUFSimMgr").createIterator("simulatorMap");
  }

  public static long HAPUFSimMgr_getSimulators(long self) {
    return DbObject.at(self, "HAPUFSimMgr").memberHandle("simulators");
  }

  public static boolean HAPUFSimulator_getCompiledLibs(long self) {
    return DbObject.at(self, "HAPUFSimulator").getBoolean("compiledLibs");
  }

  public static String HAPUFSimulator_getDescription(long self) {
    return DbObject.at(self, "HAPUFSimulator").getString("description");
  }

  public static String HAPUFSimulator_getName(long self) {
    return DbObject.at(self, "HAPUFSimulator").getString("name");
  }

  public static boolean SimulatorIter_hasNext(long self) {
    return DbObject.at(self, "SimulatorIter").hasNext();
  }

  public static long SimulatorIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "SimulatorIter").next());
  }

  public static void delete_SimulatorMapIter(long swigCPtr) {
    DbObject.free(swigCPtr);
  }

  public static void delete_SimulatorIter(long swigCPtr) {
    DbObject.free(swigCPtr);
  }

  public static long new_HAPUFSimMgr() {
    DbObject created = DbObject.create("HAPUFSimMgr");
    return created.handle();
  }
}
