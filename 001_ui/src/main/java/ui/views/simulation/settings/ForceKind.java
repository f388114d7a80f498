/*
 * Pairs each force kind with an integer code fetched from the simulation executive when the class
 * initialises; fromName matches exact constant names.
 */
package ui.views.simulation.settings;

import ui.views.simulator.executive.simulationi;

public enum ForceKind {
    forceClock(simulationi.get_RSDCommonDefs_ForceClock()),
    forceConstant(simulationi.get_RSDCommonDefs_ForceConstant());

    public int code;

    public static ForceKind fromName(String name) {
        return Enum.valueOf(ForceKind.class, name);
    }

    ForceKind(int code) {
        this.code = code;
    }
}
