package ui.boards.actions;

import ui.actions.ProjectActions;
import ui.actions.TclCommands;
import ui.project.Project2;

/**
 * Creates a reconfigurable module of a partition of the project, by the Tcl command that the
 * console records.
 */
public final class ReconfigModuleFactory {

    private ReconfigModuleFactory() {
    }

    /**
     * Creates the module.
     *
     * @param project the project of the partition
     * @param name the name of the module
     * @param topModule the top module of its sources, or empty for none
     * @param defineFrom the module of the design the new one is defined from, or empty
     * @param partition the partition (definition) the module belongs to
     * @param gateLevel whether the module is a netlist (gate level) module
     * @param initialPartition the partition of the cell the module was asked for from: the module
     *            is defined from that cell's module only when it goes to that partition
     * @return the result code of the command (0 when it succeeded)
     */
    public static int create(Project2 project, String name, String topModule, String defineFrom, String partition,
            boolean gateLevel, String initialPartition) {
        StringBuilder command = new StringBuilder("create_reconfig_module -name {").append(name).append('}');
        if (partition != null && !partition.isEmpty()) {
            command.append(" -partition_def [get_partition_defs {").append(partition).append("}]");
        }
        if (topModule != null && !topModule.isEmpty()) {
            command.append(" -top {").append(topModule).append('}');
        }
        // A null partition with a non-empty initial partition is not the same partition.
        boolean samePartition = initialPartition == null || initialPartition.isEmpty() || initialPartition.equals(partition);
        if (defineFrom != null && !defineFrom.isEmpty() && samePartition) {
            command.append(" -define_from {").append(defineFrom).append('}');
        }
        if (gateLevel) {
            command.append(" -gate_level");
        }
        // The command applies to the current project, so this is set first.
        if (project != null) {
            ProjectActions.setCurrentProject(project);
        }
        return TclCommands.execute(command.toString());
    }
}
