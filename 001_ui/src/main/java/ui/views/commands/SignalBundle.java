/*
 * Groups signals into three lists (buses, ports and interfaces) that callers in this package fill
 * directly. count gives their combined size, so zero means all three lists are empty.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalInterface;

public class SignalBundle {
    ArrayList<BusSignal> busConnections = new ArrayList<>();
    ArrayList<PortSignal> pinConnections = new ArrayList<>();
    ArrayList<SignalInterface> interfaceList = new ArrayList<>();

    public int count() {
        return this.busConnections.size() + this.pinConnections.size() + this.interfaceList.size();
    }
}
