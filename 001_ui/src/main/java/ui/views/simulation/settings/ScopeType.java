/*
 * Maps VHDL and Verilog scope kinds, plus NumScopeFilters, to integer codes that are fetched from
 * the simulation executive when the enum class initialises.
 */
package ui.views.simulation.settings;

import ui.views.simulator.executive.simulationi;

public enum ScopeType {
    VHDLEntity(simulationi.get_SimulationExecutive_VHDLEntity()),
    VHDLPackage(simulationi.get_SimulationExecutive_VHDLPackage()),
    VHDLBlock(simulationi.get_SimulationExecutive_VHDLBlock()),
    VHDLProcess(simulationi.get_SimulationExecutive_VHDLProcess()),
    VHDLProcedure(simulationi.get_SimulationExecutive_VHDLProcedure()),
    VERILOGModule(simulationi.get_SimulationExecutive_VERILOGModule()),
    VERILOGBlock(simulationi.get_SimulationExecutive_VERILOGBlock()),
    VERILOGTask(simulationi.get_SimulationExecutive_VERILOGTask()),
    VERILOGProcess(simulationi.get_SimulationExecutive_VERILOGProcess()),
    NumScopeFilters(simulationi.get_SimulationExecutive_NumScopeFilters());

    public int code;

    /**
     * Enum.valueOf needs the exact declared name, such as "VHDLEntity"; it throws
     * IllegalArgumentException for an unknown name and NullPointerException for null.
     */
    public static ScopeType fromName(String name) {
        return Enum.valueOf(ScopeType.class, name);
    }

    ScopeType(int code) {
        this.code = code;
    }
}
