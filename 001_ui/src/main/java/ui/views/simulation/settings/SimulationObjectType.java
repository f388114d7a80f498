/*
 * Maps kinds of simulation object information to integer codes fetched from the simulation
 * executive when the enum class initialises; fromName resolves a constant by its exact declared
 * name.
 */
package ui.views.simulation.settings;

import ui.views.simulator.executive.simulationi;

public enum SimulationObjectType {
    objectName(simulationi.get_SimulationExecutive_objectName()),
    objectValue(simulationi.get_SimulationExecutive_ObjectValue()),
    objectData(simulationi.get_SimulationExecutive_DataType()),
    InstanceName(simulationi.get_SimulationExecutive_InstanceName()),
    DesignUnit(simulationi.get_SimulationExecutive_DesignUnit()),
    BlockType(simulationi.get_SimulationExecutive_BlockType());

    public int code;

    /**
     * The match is case-sensitive: "objectName" resolves, but "ObjectName" throws
     * IllegalArgumentException.
     */
    public static SimulationObjectType fromName(String name) {
        return Enum.valueOf(SimulationObjectType.class, name);
    }

    SimulationObjectType(int code) {
        this.code = code;
    }

}
