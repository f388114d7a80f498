package ui.project;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module unifiedsimi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. A simulator manager knows the simulators that the host's
 * simulation commands (launch_simulation, export_simulation, compile_simlib) take: the host's own
 * and those of other vendors, each with its name and the description that the program shows.
 */
public class unifiedsimi {

  private static final DbObject MODULE = DbObject.create("unifiedsimi");

  /** The names of the simulators, the host's own first. */
  private static final String[] SIMULATORS = {"xsim", "modelsim", "questa", "ies", "xcelium", "vcs", "riviera", "activehdl"};

  /** The manager of the handle (a project's, or one made on its own), with its simulators. */
  private static DbObject manager(long self) {
    DbObject manager = DbObject.at(self, "HAPUFSimMgr");
    synchronized (manager) {
      if (manager.list("simulators").isEmpty()) {
        for (String name : SIMULATORS) {
          DbObject simulator = DbObject.create("HAPUFSimulator", manager);
          simulator.set("name", name);
          simulator.set("description", ui.views.simulation.run.SimulatorNames.toDisplayName(name));
          manager.list("simulators").add(simulator.handle());
        }
      }
    }
    return manager;
  }

  public static int HAPUFSimMgr_getNumSimulators(long self) {
    return manager(self).list("simulators").size();
  }

  public static long HAPUFSimMgr_getSimulatorMapIter(long self) {
    return manager(self).createIterator("simulators");
  }

  public static long HAPUFSimMgr_getSimulators(long self) {
    return manager(self).createIterator("simulators");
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
    return manager(DbObject.create("HAPUFSimMgr").handle()).handle();
  }
}
