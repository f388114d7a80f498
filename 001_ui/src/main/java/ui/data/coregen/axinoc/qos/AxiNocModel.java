package ui.data.coregen.axinoc.qos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.BandwidthInfo;
import ui.data.coregen.ConnectionEntry;
import ui.data.coregen.ConnectionIterator;
import ui.data.coregen.ConnectionList;
import ui.data.coregen.NocComponent;
import ui.data.coregen.config.presets.ModelPanel;

/**
 * The model of an AXI NoC: its masters (the interfaces that issue transactions: AXI slave inputs
 * and inter-NoC inputs) and slaves (AXI master outputs and inter-NoC outputs), the address frames
 * of its memory controller ports, and the connections from each master to slaves and address
 * frames with the read/write mode and bandwidths of each. A master's connections are kept as its
 * CONNECTIONS parameter, in the form
 * {@code <dest> {read_write_mode {READ_WRITE} read_bw {5} write_bw {5}} ...}.
 */
public class AxiNocModel extends ModelPanel {

    static final String CONNECTIONS_PARAM = "CONNECTIONS";

    /** The model of the customizer of the NoC. */
    public HACGCJModel container;

    /** The slaves of the NoC, in their order: the columns of the connections. */
    final Vector<NocParamSet> streamPorts = new Vector<>();
    /** The masters of the NoC, in their order: the rows of the connections. */
    final Vector<NocParamSet> otherPorts = new Vector<>();
    /** The address frames of the NoC's memory controller ports. */
    final ArrayList<String> ddrNames = new ArrayList<>();
    private final ArrayList<String> ddrLabels = new ArrayList<>();
    /** The connections of each master: destination, then the connection's parameters. */
    final HashMap<String, HashMap<String, HashMap<String, String>>> busifParams = new HashMap<>();

    /** Whether the user edited connections or strategies since the NoC was validated. */
    boolean connectionsEdited = false;
    /** Whether the DRCs ran, so that the strategies the tool worked out are known. */
    boolean drcRun = false;
    /** Whether the masters were given their default connections to the memory controller. */
    boolean ddrDefaultsSet = false;

    public AxiNocModel(HACGCJModel model, HACGCGuiCustomWidget widget) {
        super(model, widget);
        this.container = model;
        // The ports and connections are read at once, so the model can be used as soon as it is
        // built.
        loadPorts();
    }

    /** The model of the customizer of the NoC. */
    public HACGCJModel getContext() {
        return container;
    }

    //======================================================================
    // Ports
    //======================================================================
    /**
     * Reads the NoC's interfaces from its core: masters and slaves, and the memory controller ports
     * (names starting with "MC") as address frames; then the connections of each master from its
     * CONNECTIONS parameter.
     */
    void loadPorts() {
        // Everything is cleared first, so refreshAll replaces the lists and maps rather than
        // adding to them.
        streamPorts.clear();
        otherPorts.clear();
        ddrNames.clear();
        ddrLabels.clear();
        busifParams.clear();
        for (NocComponent component : container.getDesign().getRootBlock().getComponents()) {
            if (component.isInternal()) {
                continue;
            }
            // This check comes before the kind check, so any component named "MC..." becomes an
            // address frame whatever its kind, and never a master or slave.
            if (component.getName().startsWith("MC")) {
                ddrNames.add(component.getName());
                ddrLabels.add("MC Port " + component.getName());
                continue;
            }
            if (component.getKind() != NocComponent.DATA_PORT) {
                continue;
            }
            NocInterface port = new NocInterface(component, this);
            if (port.isSlave()) {
                streamPorts.add(port);
            } else {
                otherPorts.add(port);
            }
        }
        // Rows and columns are sorted before the connections are read, so their order does not
        // depend on the core's component order.
        Collections.sort(otherPorts, new ConnectionComparator(null));
        Collections.sort(streamPorts, new ConnectionComparator(null));
        for (NocParamSet master : otherPorts) {
            HashMap<String, HashMap<String, String>> connections = new HashMap<>();
            String value = master.getFirstValue(CONNECTIONS_PARAM);
            ConnectionList list = new ConnectionList();
            // A master without a CONNECTIONS value still gets an empty map, so getConnections
            // gives null only for names that are not masters.
            if (value != null) {
                list.parse(value);
            }
            ConnectionIterator it = list.connectionIterator();
            while (it.hasNext()) {
                ConnectionEntry entry = it.nextConnection();
                BandwidthInfo bandwidth = entry.getBandwidth();
                HashMap<String, String> item = new HashMap<>();
                item.put("READ_WRITE_MODE", entry.getReadWriteMode());
                item.put("RBW", bandwidth.getReadBandwidth());
                item.put("WBW", bandwidth.getWriteBandwidth());
                // If a destination is listed twice, the later entry replaces the earlier one.
                connections.put(entry.getKey(), item);
            }
            busifParams.put(master.getName(), connections);
        }
    }

    public Vector<NocParamSet> getStreamPorts() {
        return streamPorts;
    }

    public Vector<NocParamSet> getOtherPorts() {
        return otherPorts;
    }

    /**
     * loadPorts adds only NocInterface objects, so the cast holds for everything it adds.
     */
    private static Vector<NocInterface> interfaces(Vector<NocParamSet> ports) {
        Vector<NocInterface> interfaces = new Vector<>();
        for (NocParamSet port : ports) {
            interfaces.add((NocInterface) port);
        }
        return interfaces;
    }

    /** The slaves of the NoC: the columns of the connections. */
    public Vector<NocInterface> getColumnSlaves() {
        return interfaces(streamPorts);
    }

    /** The masters of the NoC: the rows of the connections. */
    public Vector<NocInterface> getRowMasters() {
        return interfaces(otherPorts);
    }

    /** Whether the NoC carries AXI4-Stream: its first slave streams. */
    public boolean isStreaming() {
        // With no slaves, the first master decides; with neither masters nor slaves, this gives
        // false.
        return !streamPorts.isEmpty() ? streamPorts.get(0).isStreaming() : !otherPorts.isEmpty() && otherPorts.get(0).isStreaming();
    }

    /** Whether the NoC has paths to show: masters with slaves or address frames to reach. */
    public boolean hasPaths() {
        // There must be at least one master and at least one destination, either a slave or an
        // address frame.
        return !otherPorts.isEmpty() && (!streamPorts.isEmpty() || !ddrNames.isEmpty());
    }

    //======================================================================
    // Address frames
    //======================================================================
    public List<String> getAddressFrames() {
        return ddrNames;
    }

    public List<String> getAddressFrameLabels() {
        return ddrLabels;
    }

    /** The address frames of which a master may reach only one: those of the memory controller. */
    public List<String> getExclusiveAddressFrames() {
        return ddrNames;
    }

    /**
     * Keeps the address regions that the master reaches (the address frames it connects to) as the
     * master's setting ADDR_REGIONS.
     */
    public void updateAddressRegions(String master) {
        StringBuilder regions = new StringBuilder();
        HashMap<String, HashMap<String, String>> connections = busifParams.get(master);
        if (connections != null) {
            // This walks ddrNames, not the map, so regions follow frame order. With frames MC0 and
            // MC1 and a master connected to MC1 and MC0, this gives "MC0 MC1".
            for (String frame : ddrNames) {
                if (connections.containsKey(frame)) {
                    regions.append(regions.length() > 0 ? " " : "").append(frame);
                }
            }
        }
        // The setting is written even when empty, so a master with no frames, or an unknown name,
        // clears its regions.
        container.getDesign().getSettings().setValue("BUSIFPARAM_VALUE." + master + ".ADDR_REGIONS", regions.toString());
    }

    //======================================================================
    // Connections
    //======================================================================
    /** The connections of the master, by destination; null for a name that is no master. */
    public HashMap<String, HashMap<String, String>> getConnections(String master) {
        return busifParams.get(master);
    }

    /**
     * The destinations the master connects to, each with the read/write mode of its connection;
     * null for a name that is no master.
     */
    public HashMap<String, String> getOutputs(String master) {
        HashMap<String, HashMap<String, String>> connections = busifParams.get(master);
        if (connections == null) {
            return null;
        }
        HashMap<String, String> outputs = new HashMap<>();
        for (Map.Entry<String, HashMap<String, String>> entry : connections.entrySet()) {
            outputs.put(entry.getKey(), entry.getValue().get("READ_WRITE_MODE"));
        }
        return outputs;
    }

    /**
     * Adds a connection from the master to the destination with the default mode and bandwidths
     * (the ones it has are kept), and gives the number of the master's connections.
     */
    public int addConnection(String master, String destination, boolean masterIni, boolean destinationIni) {
        HashMap<String, HashMap<String, String>> connections = busifParams.get(master);
        if (connections == null) {
            return 0;
        }
        // An existing connection keeps its mode and bandwidths, but the model is still marked
        // edited and the setting rewritten.
        if (!connections.containsKey(destination)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("READ_WRITE_MODE", "READ_WRITE");
            // Connections between inter-NoC interfaces carry no bandwidth of their own.
            String bandwidth = (masterIni && destinationIni) ? "0" : "5";
            param.put("RBW", bandwidth);
            param.put("WBW", bandwidth);
            connections.put(destination, param);
        }
        connectionsEdited = true;
        // This keeps the master's CONNECTIONS setting in step with the map after every change.
        formatConnections(master);
        return connections.size();
    }

    /** Adds a connection (see addConnection) and gives the master's connections as text. */
    public String buildConnections(String master, String destination, boolean masterIni, boolean destinationIni) {
        // addConnection has already written the setting; this second call is what returns the
        // text.
        addConnection(master, destination, masterIni, destinationIni);
        return formatConnections(master);
    }

    /** Removes a connection and gives the master's connections as text ("N/A" for no master). */
    public String removeConnection(String master, String destination) {
        HashMap<String, HashMap<String, String>> connections = busifParams.get(master);
        if (connections == null) {
            // An unknown master gives "N/A" here but "" from formatConnections.
            return "N/A";
        }
        connections.remove(destination);
        connectionsEdited = true;
        return formatConnections(master);
    }

    /** The master's connections as text; also kept as the master's CONNECTIONS setting. */
    public String formatConnections(String master) {
        HashMap<String, HashMap<String, String>> connections = busifParams.get(master);
        if (connections == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // The entries follow HashMap order, not the order they were added. Each entry ends with a
        // space, e.g. "MC0 {read_write_mode {READ_WRITE} read_bw {5} write_bw {5}} ".
        for (Map.Entry<String, HashMap<String, String>> entry : connections.entrySet()) {
            text.append(entry.getKey());
            text.append(" {read_write_mode {").append(entry.getValue().get("READ_WRITE_MODE")).append("}");
            text.append(" read_bw {").append(entry.getValue().get("RBW")).append("}");
            text.append(" write_bw {").append(entry.getValue().get("WBW")).append("}} ");
        }
        container.getDesign().getSettings().setValue("BUSIFPARAM_VALUE." + master + "." + CONNECTIONS_PARAM, text.toString());
        return text.toString();
    }

    /** Whether more than one master connects to the destination. */
    public boolean isSharedTarget(String destination) {
        int count = 0;
        // Each map in busifParams belongs to one master, so this counts masters, not connections.
        for (HashMap<String, HashMap<String, String>> connections : busifParams.values()) {
            if (connections.containsKey(destination)) {
                count++;
            }
        }
        return count > 1;
    }

    /** Gives every master without a connection to the memory controller one to its first port. */
    public void applyDdrDefaults() {
        if (ddrNames.isEmpty()) {
            return;
        }
        for (NocParamSet master : otherPorts) {
            HashMap<String, HashMap<String, String>> connections = busifParams.get(master.getName());
            boolean connected = false;
            for (String frame : ddrNames) {
                // A connection to any frame is enough, not only to the first one.
                connected |= connections != null && connections.containsKey(frame);
            }
            if (!connected) {
                // The destination is passed as not inter-NoC, so the default connection always
                // gets bandwidth 5. The resulting text also becomes the master's CONNECTIONS
                // value.
                master.setFirstValue(CONNECTIONS_PARAM, buildConnections(master.getName(), ddrNames.get(0), master.isIniStrategy(), false));
            }
        }
        // This is set even when every master was already connected, but not when there are no
        // frames.
        ddrDefaultsSet = true;
    }

    //======================================================================
    // Strategies
    //======================================================================
    /** The INI connection strategy of a master ("auto", "driver" or "load"). */
    public String getMasterStrategy(NocInterface master) {
        String strategy = master.getFirstValue("INI_STRATEGY");
        // An unset strategy counts as "auto".
        return strategy == null ? "auto" : strategy;
    }

    /** The INI connection strategy of a slave ("auto", "driver" or "load"). */
    public String getSlaveStrategy(NocInterface slave) {
        // Slaves keep their strategy in the same INI_STRATEGY parameter as masters.
        return getMasterStrategy(slave);
    }

    /** Sets the INI connection strategy of the interface of the port and keeps it as its setting. */
    public void setInitStrategy(NocComponent port, String strategy) {
        for (NocParamSet set : otherPorts) {
            // A set matches by component identity or by name. Every matching master and slave is
            // updated, not just the first.
            if (set.getComponent() == port || set.getName().equals(port.getName())) {
                set.setFirstValue("INI_STRATEGY", strategy);
            }
        }
        for (NocParamSet set : streamPorts) {
            if (set.getComponent() == port || set.getName().equals(port.getName())) {
                set.setFirstValue("INI_STRATEGY", strategy);
            }
        }
        // Any strategy change makes isUpToDate give false.
        connectionsEdited = true;
        container.getDesign().getSettings().setValue("BUSIFPARAM_VALUE." + port.getName() + ".INI_STRATEGY", strategy);
    }

    /** Whether the strategies that the tool works out are known: the DRCs ran. */
    public boolean hasComputedStrategies() {
        return drcRun;
    }

    /** Whether the NoC is validated: the DRCs ran and nothing was edited since. */
    public boolean isUpToDate() {
        return drcRun && !connectionsEdited;
    }

    /** Reads the NoC's interfaces and connections again from the core. */
    public void refreshAll() {
        // The flags connectionsEdited, drcRun and ddrDefaultsSet are left as they were.
        loadPorts();
    }
}
