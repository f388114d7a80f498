package ui.views.schematic;

import java.util.ArrayList;

import ui.project.Project2;

/**
 * The names of the reconfigurable modules of a project, which a new module's name must not repeat
 * (the partition dialog keeps the rules).
 */
final class ModuleNames {

    private ModuleNames() {
    }

    /** The names of the modules of every partition of the project. */
    static ArrayList<String> collectNames(Project2 project) {
        // Delegates to the partition dialog, so this list is the same one the dialog checks a new
        // module name against.
        return CreatePartitionDialog.findExistingModuleNames(project);
    }

    /** The base name with the first number that gives a name not among the existing ones. */
    static String suggestName(Project2 project, String baseName, ArrayList<String> existingNames) {
        return CreatePartitionDialog.uniqueModuleName(project, baseName, existingNames);
    }
}
