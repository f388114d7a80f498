package ui.commands;

import java.util.Collection;

import ui.actions.BlockDesignCommands;
import ui.data.Design;
import ui.data.prefs.DataObject;
import ui.project.Project2;

/**
 * The commands of a block design as the block editor calls them; they run the scripting commands
 * of BlockDesignCommands.
 */
public class DesignCommands extends BlockDesignCommands {

    /** Makes system interfaces of the selected interface pins and pins. */
    public static void makeSystemInterface(Project2 project, Design design, Collection<DataObject> list) {
        // Only another name: the work is done by makeSystemInterfaces with the same arguments.
        makeSystemInterfaces(project, design, list);
    }

    /** Connects the selected interface pins, or else the selected pins, to system interfaces. */
    public static void connectToSystemInterface(Project2 project, Design design, Collection<DataObject> list) {
        // Only another name: the work is done by connectSystemInterfaces with the same arguments.
        connectSystemInterfaces(project, design, list);
    }
}
