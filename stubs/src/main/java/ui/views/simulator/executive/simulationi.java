package ui.views.simulator.executive;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module simulationi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class simulationi {

  private static final DbObject MODULE = DbObject.create("simulationi");

  public static int get_RSDCommonDefs_ForceClock() {
    return DbObject.constant("RSDCommonDefs_ForceClock");
  }

  public static int get_RSDCommonDefs_ForceConstant() {
    return DbObject.constant("RSDCommonDefs_ForceConstant");
  }

  public static int get_SimulationExecutive_Ascending() {
    return DbObject.constant("SimulationExecutive_Ascending");
  }

  public static int get_SimulationExecutive_BlockType() {
    return DbObject.constant("SimulationExecutive_BlockType");
  }

  public static int get_SimulationExecutive_ConstantObject() {
    return DbObject.constant("SimulationExecutive_ConstantObject");
  }

  public static int get_SimulationExecutive_DataType() {
    return DbObject.constant("SimulationExecutive_DataType");
  }

  public static int get_SimulationExecutive_Descending() {
    return DbObject.constant("SimulationExecutive_Descending");
  }

  public static int get_SimulationExecutive_DesignUnit() {
    return DbObject.constant("SimulationExecutive_DesignUnit");
  }

  public static int get_SimulationExecutive_InOutObject() {
    return DbObject.constant("SimulationExecutive_InOutObject");
  }

  public static int get_SimulationExecutive_InputObject() {
    return DbObject.constant("SimulationExecutive_InputObject");
  }

  public static int get_SimulationExecutive_InstanceName() {
    return DbObject.constant("SimulationExecutive_InstanceName");
  }

  public static int get_SimulationExecutive_InternalObject() {
    return DbObject.constant("SimulationExecutive_InternalObject");
  }

  public static int get_SimulationExecutive_NumScopeFilters() {
    return DbObject.constant("SimulationExecutive_NumScopeFilters");
  }

  public static int get_SimulationExecutive_ObjectTree() {
    return DbObject.constant("SimulationExecutive_ObjectTree");
  }

  public static int get_SimulationExecutive_ObjectValue() {
    return DbObject.constant("SimulationExecutive_ObjectValue");
  }

  public static int get_SimulationExecutive_OutputObject() {
    return DbObject.constant("SimulationExecutive_OutputObject");
  }

  public static int get_SimulationExecutive_ProtoInstTree() {
    return DbObject.constant("SimulationExecutive_ProtoInstTree");
  }

  public static int get_SimulationExecutive_ScopeTree() {
    return DbObject.constant("SimulationExecutive_ScopeTree");
  }

  public static int get_SimulationExecutive_Unsorted() {
    return DbObject.constant("SimulationExecutive_Unsorted");
  }

  public static int get_SimulationExecutive_VERILOGBlock() {
    return DbObject.constant("SimulationExecutive_VERILOGBlock");
  }

  public static int get_SimulationExecutive_VERILOGModule() {
    return DbObject.constant("SimulationExecutive_VERILOGModule");
  }

  public static int get_SimulationExecutive_VERILOGProcess() {
    return DbObject.constant("SimulationExecutive_VERILOGProcess");
  }

  public static int get_SimulationExecutive_VERILOGTask() {
    return DbObject.constant("SimulationExecutive_VERILOGTask");
  }

  public static int get_SimulationExecutive_VHDLBlock() {
    return DbObject.constant("SimulationExecutive_VHDLBlock");
  }

  public static int get_SimulationExecutive_VHDLEntity() {
    return DbObject.constant("SimulationExecutive_VHDLEntity");
  }

  public static int get_SimulationExecutive_VHDLPackage() {
    return DbObject.constant("SimulationExecutive_VHDLPackage");
  }

  public static int get_SimulationExecutive_VHDLProcedure() {
    return DbObject.constant("SimulationExecutive_VHDLProcedure");
  }

  public static int get_SimulationExecutive_VHDLProcess() {
    return DbObject.constant("SimulationExecutive_VHDLProcess");
  }

  public static int get_SimulationExecutive_VariableObject() {
    return DbObject.constant("SimulationExecutive_VariableObject");
  }

  public static int get_SimulationExecutive_objectName() {
    return DbObject.constant("SimulationExecutive_objectName");
  }

  /**
   * Closes the simulation of the executive: it is no longer open ("closed"), and with force the
   * unsaved state is dropped too ("forced").
   */
  public static void SimulationExecutive_closeSimulation(long self, boolean force) {
    DbObject executive = DbObject.at(self, "SimulationExecutive");
    executive.set("closed", true);
    executive.set("forced", force);
  }
}
