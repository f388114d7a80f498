package ui.actions;

import java.util.Collection;

import ui.TclConsole;
import ui.data.ahier.HierBusPin;
import ui.data.ahier.HierPin;
import ui.data.netlist.Net;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugPort;
import ui.data.prefs.DataObject;
import ui.data.netlist.sets.NetSet;
import ui.data.netlist.sets.PinSet;

/**
 * Connects nets and pins to the ports and channels of debug cores with connect_debug_port, in the
 * design that is current in the Tcl engine. The chipscope model and the view of the caller name
 * the session whose design that is; the commands find the core and port by name.
 */
public class DebugNetAssigner {

    /** Sorts the selected objects into the nets and the pins that a debug port takes. */
    public void collectObjects(Collection<? extends DataObject> objects, NetSet nets, PinSet pins) {
        // Objects that are neither nets nor pins go into neither set.
        for (DataObject object : objects) {
            if (object instanceof Net) {
                nets.add(object);
            } else if (object instanceof HierPin || object instanceof HierBusPin) {
                pins.add(object);
            }
        }
    }

    /** The get_nets and get_pins arguments that name the objects. */
    private static String objectArguments(Collection<? extends DataObject> objects) {
        StringBuilder netNames = new StringBuilder();
        StringBuilder pinNames = new StringBuilder();
        for (DataObject object : objects) {
            // Everything that is not a Net goes to get_pins, so only nets and pins should be
            // passed.
            StringBuilder names = (object instanceof Net) ? netNames : pinNames;
            // Each name is braced so Tcl takes it as one word, with slashes and brackets kept.
            names.append(' ').append('{').append(object.toString()).append('}');
        }
        StringBuilder args = new StringBuilder();
        // A get_ call is added only when it has names. For example, net a and pin u/p give "
        // [get_nets {a}] [get_pins {u/p}]".
        if (netNames.length() > 0) {
            args.append(" [get_nets").append(netNames).append(']');
        }
        if (pinNames.length() > 0) {
            args.append(" [get_pins").append(pinNames).append(']');
        }
        return args.toString();
    }

    /** Connects the nets and pins to the port's channels, from its first free channel on. */
    public void assignToPort(Object chipscope, Object view, DebugPort port, Collection<? extends DataObject> netsAndPins) {
        // With no objects, no command runs.
        if (netsAndPins.isEmpty()) {
            return;
        }
        // The port is named core/port in one braced word; the command picks the first free
        // channel.
        TclConsole.getInstance().execute("connect_debug_port {" + port.getCore() + "/" + port.getName() + "}" + objectArguments(netsAndPins));
    }

    /** Connects the nets and pins to the port's channels from the given channel on. */
    public void assignToChannel(Object chipscope, Object view, DebugChannel channel, Collection<? extends DataObject> netsAndPins) {
        if (netsAndPins.isEmpty()) {
            return;
        }
        DebugPort port = channel.getPort();
        // -channel_start_index puts the first object on this channel and the rest on the channels
        // after it.
        TclConsole.getInstance().execute("connect_debug_port -channel_start_index " + channel.getIndex() + " {" + port.getCore() + "/" + port.getName() + "}" + objectArguments(netsAndPins));
    }
}
