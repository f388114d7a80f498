package ui.base.bus.edit;

import ui.data.coregen.InterfaceDefinition;
import ui.data.coregen.Port;

/**
 * The edits of an abstraction definition that the bus definition editor makes: they go to the
 * definition in the IP repository, and a saved definition is written back to its file.
 */
public final class AbstractionDefinitionOps {

    private AbstractionDefinitionOps() {
    }

    /** Writes the definition to its file and marks it saved. */
    public static void save(InterfaceDefinition definition) {
        definition.save();
        // Marked saved only after save returns; if save throws, the flag stays as it was.
        definition.setSaved(true);
    }

    /**
     * Copies the ports of the source definition that the target does not have yet; a port the
     * target already has keeps its own settings. The target is marked unsaved when it changed.
     */
    public static void copyPorts(InterfaceDefinition target, InterfaceDefinition source) {
        boolean changed = false;
        for (Port port : source.getPorts()) {
            // Ports are matched by name only; the source's port is passed to addPort as it is.
            if (target.findPort(port.getName()) == null) {
                target.addPort(port);
                changed = true;
            }
        }
        // A target with nothing added keeps its saved flag.
        if (changed) {
            target.setSaved(false);
        }
    }

    /** Removes the port of that name from the definition and marks it unsaved. */
    public static void removePort(InterfaceDefinition definition, String portName) {
        // A name the definition does not have changes nothing, not even the saved flag.
        if (definition.findPort(portName) != null) {
            definition.removePort(portName);
            definition.setSaved(false);
        }
    }
}
