package ui.views.schematic;

import java.util.ArrayList;

import ui.DockableMainPanel;
import ui.TclConsole;
import ui.data.addr.ExtPort;

/**
 * Enables or disables the selected platform interfaces. Where the menu opened an undo group (for
 * two or more interfaces), it is closed when the commands are done.
 */
class SetInterfacesEnabledTask extends DesignCommandTask {
    final BlockEditor owner;
    final DockableMainPanel application;
    final boolean enable;
    final ArrayList<ExtPort> interfaces;

    SetInterfacesEnabledTask(BlockEditor owner, DockableMainPanel application, boolean enable, ArrayList<ExtPort> interfaces) {
        super(enable ? "Enable" : "Disable", enable ? "Enabling platform interfaces..." : "Disabling platform interfaces...");
        this.owner = owner;
        this.application = application;
        this.enable = enable;
        this.interfaces = interfaces;
    }

    @Override
    protected void perform() {
        try {
            for (ExtPort port : interfaces) {
                // One command per interface; the boolean is written as its text, true or false.
                TclConsole.getInstance().execute("set_property IS_ENABLED " + enable + " [get_bd_intf_ports {"
                        + port.getFullName() + "}]");
            }
        }
        finally {
            // The menu opened a group only for two or more interfaces, so a single interface
            // closes none. Being in finally, the group is closed even when a command fails.
            if (interfaces.size() > 1) {
                TclConsole.getInstance().endUndoGroup();
                TclConsole.getInstance().endSourcing();
            }
        }
    }
}
