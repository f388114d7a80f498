/*
 * Customizer panel for a logical NoC. On construction and on every model change, loadPorts sorts
 * the root block's components into data, other and clock ports. It records each port's clock, each
 * clock's associated interfaces and each other port's connections, and the inputs, outputs and AXI
 * clock panels then reload their rows. The QoS and Connectivity panels are added to the host's
 * tabs later on the event thread. Connection edits change the in-memory map, and formatConnections
 * then rewrites the CONNECTIONS setting, stored under the key
 * BUSIFPARAM_VALUE.<interface>.<field>.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.BorderLayout;
import java.awt.Label;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import ui.PlanAhead;
import ui.base.canvas.util.CanvasUtils;
import ui.resources.MainMenuMgr;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.bus.InterfaceType;
import ui.data.coregen.BandwidthInfo;
import ui.data.coregen.ConnectionEntry;
import ui.data.coregen.ConnectionIterator;
import ui.data.coregen.ConnectionList;
import ui.data.coregen.NocComponent;
import ui.data.coregen.NocParameter;
import ui.data.coregen.PortCollection;
import ui.data.coregen.PortIterator;
import ui.data.coregen.config.ClockTreeModel;
import ui.data.coregen.config.CorePanel;
import ui.data.coregen.config.presets.ModelPanel;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;

public class ParamEditor extends ModelPanel implements ModelListener {

    /**
     * Each non-data, non-internal port whose name does not start with "MC", in iteration order.
     */
    private Vector<NocParamSet> otherPorts = new Vector<NocParamSet>();
    /**
     * Holds every data port, not only streams: non-stream data ports first, in the order found,
     * followed by the AXI4-Stream ones.
     */
    private Vector<NocParamSet> streamPorts = new Vector<NocParamSet>();

    /**
     * Clock name, the part after the first '.', mapped to the interface names split from its
     * ASSOCIATED_BUSIF param. Clocks without that param and noc_clk are left out, and it is
     * rebuilt on every loadPorts.
     */
    HashMap<String, Set<String>> associatedBusifs = new HashMap<>();
    /**
     * Interface name, then destination, then a map with the keys READ_WRITE_MODE, RBW and WBW.
     * Only the other ports get entries, so the data ports have none.
     */
    private HashMap<String, HashMap<String, HashMap<String, String>>> busifParams = new HashMap<>();

    public static final String CONNECTIONS_PARAM = "CONNECTIONS";

    private NocParamPanel inputsPanel;
    private NocParamPanel outputsPanel;
    private NocParamPanel axiClocksPanel;
    private QosPanelList qosPanel;
    private ConnectionsPanel connectivityPanel;


    public ParamEditor(HACGCJModel model, HACGCGuiCustomWidget host) {
        super(model, host);
        this.setLayout(new MigLayout("fillx"));
        this.host.addListener(this);
        // The association callback is registered before the ports load; it reads portClocks only
        // when it fires.
        registerTabListener();
        // Ports load before the panels are created, so the port lists are already filled when the
        // panels are built.
        loadPorts();
        createPanels();
    }

    @Override
    public void modelChanged(HACGCJModel model) {
        // Clears and rebuilds the port lists, connection maps and clock associations before the
        // panels reload. portClocks is never cleared, so a port keeps the clock that was first
        // recorded for it.
        loadPorts();
        inputsPanel.loadRows();
        outputsPanel.loadRows();
        axiClocksPanel.loadRows();
        // The QoS and Connectivity panels are created in an invokeLater, so they can still be null
        // here.
        if(qosPanel != null) {
            qosPanel.rebuild();
        }
        if(connectivityPanel != null) {
            connectivityPanel.createModel();
        }
    }

    @Override
    public void modelClosed(HACGCJModel model) {

    }

    private void createPanels() {
        inputsPanel = new NocParamPanel("Inputs", this, "NOC_INPUTS", MainMenuMgr.NOCWidget_INPUTS);
        outputsPanel = new NocParamPanel("Outputs", this, "NOC_OUTPUTS", MainMenuMgr.NOCWidget_OUTPUTS);
        axiClocksPanel = new NocParamPanel("AXI Clocks", this, "NOC_CLOCKS", MainMenuMgr.NOCWidget_AXI_CLOCKS);

        add(inputsPanel, "growx,wrap");
        add(outputsPanel, "growx,wrap");
        add(axiClocksPanel, "wrap");
        final JPanel panel = host.getHostPanel();
        // Fill the QoS and Connectivity tabs later on the event thread
        SwingUtilities.invokeLater(() -> {

            // The tabs are filled only when the host panel is a CorePanel, and each only when the
            // tab with that exact title exists.
            if(panel != null && panel instanceof CorePanel) {
                CorePanel corePanel = (CorePanel)panel;
                ClockTreeModel qosTab = corePanel.getTab("QoS");
                if(qosTab != null) {
                    qosPanel = new QosPanelList(this);
                    qosTab.add(new JScrollPane(qosPanel,
                            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);

                }

                ClockTreeModel connectivityTab = corePanel.getTab("Connectivity");
                if(connectivityTab != null) {
                    String title = "Logical Noc Connectivity Panel";
                    connectivityPanel = new ConnectionsPanel(MainMenuMgr.NOCWidget_LOGICAL_NOC_CONNECTIVITY_PANEL, this);
                    connectivityTab.add(new JScrollPane(connectivityPanel,
                            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.CENTER);

                }
            }
        });
        createDdrControls();
    }

    //
    // Controls for the number of DDR ports and the DDR name
    //
    private void createDdrControls() {

        add(new Label("A Logical NOC can hold one single Memory with up to 4 ports"), "wrap");
        add(new Label("# of DDR Ports"));

        String[] comboOptions = {"0", "1", "2", "3", "4"};
        ddrPortsCombo = new BlockDesignComboBoxBase("# of DDR Ports", comboOptions,
                MainMenuMgr.NOCWidget_OF_DDR_PORTS);

        add(ddrPortsCombo, "wrap");

        String key = "NOC_DDR_NUM_PORTS";
        // The listener is attached before the model value is selected. Selecting it fires
        // itemStateChanged, which skips the write because the value equals the model value.
        ddrPortsCombo.addItemListener(new InputDdrPortsListener(this, key));
        String comboValue = getCoreModel().getParamValue(key);
        ddrPortsCombo.setSelectedItem(comboValue);

        add(new Label("DDR Name"));

        key = "NOC_DDR_NAME";
        String value = getCoreModel().getParamValue(key);
        String tip = "DDR Name";
        ddrNameField = new ResourceTextField(value, MainMenuMgr.NOCWidget_DDR_NAME);
        add(ddrNameField, "wrap");
        ddrNameField.addActionListener(new DdrNameListener(this, key));

        ddrNames.clear();
        // The port count comes from the model, not from the combo. A non-numeric value throws
        // NumberFormatException. With name "MEM" and count "2", the list becomes MEM0 and MEM1.
        int numDdrs = Integer.parseInt(comboValue);
        for(int i = 0; i < numDdrs; ++i) {
            ddrNames.add(value + String.valueOf(i));
        }
    }

    //
    // Reads the design's components into the port lists, the port clocks and the connection parameters
    //
    private void loadPorts() {
        //
        // Sort the components into data ports, other ports and clock, reset and clock enable ports.
        //
        PortCollection dataPorts = new PortCollection();
        PortCollection regularPorts = new PortCollection();
        PortCollection clockPorts = new PortCollection();

        for(NocComponent child : getCoreModel().getDesign().getRootBlock().getComponents()) {
            // A clock, reset or clock enable only counts when the lookup on the active canvas finds it
            Boolean ioIsClock = false;
            // Only clock, reset or clock enable components that the active canvas can find by key
            // are treated as clocks; any others fall through to the checks below.
            if(CanvasUtils.findByKey(PlanAhead.getInstance().getCanvasOfActiveFrame(), child.getIdentity().getKey()) != null) {
                ioIsClock = child.getType().equals("clock") || child.getType().equals("reset")
                        || child.getType().equals("clockenable");
            }

            // The clock test comes before the internal test, so internal clocks are still
            // collected while other internal components are dropped.
            if(ioIsClock)
                clockPorts.add(child);
            else if(child.isInternal())
                continue;
            else if(child.getKind() == NocComponent.DATA_PORT)
                dataPorts.add(child);
            else
                regularPorts.add(child);
        }

        streamPorts.clear();
        otherPorts.clear();
        associatedBusifs.clear();
        busifParams.clear();

        //
        // Data ports, with the AXI4-Stream ports after all others
        //
        int streamIndex = 0;
        // streamIndex is the boundary between non-stream and stream entries. For example, S1
        // (stream), A, S2, B gives [S1], then [A, S1], then [A, S1, S2], then [A, B, S1, S2].
        for(PortIterator it = dataPorts.portIterator(); it.hasNext();) {
            boolean insertAtEnd;
            NocComponent port = it.nextPort();

            insertAtEnd = InterfaceType.classify(port.getKeyObject().getKey()) == InterfaceType.AXI4Stream;
            if(insertAtEnd) {
                streamPorts.add(new NocParamSet(port));
            } else {
                if(streamIndex == streamPorts.size())
                    streamPorts.add(new NocParamSet(port));
                else
                    streamPorts.insertElementAt(new NocParamSet(port), streamIndex);
                streamIndex++;
            }

            NocComponent clockOwner = port.getOwner();
            String clockName = null;
            if(clockOwner != null) {
                // The clock name is the text after the first '.', so "blk.clk0" becomes "clk0". A
                // name with no dot makes indexOf return -1, which keeps the whole name.
                int i = clockOwner.getName().indexOf('.', 0);
                clockName = clockOwner.getName().substring(i + 1);
            }

            if (!portClocks.containsKey(port.getName())) {
                // An existing entry is never overwritten. A port without an owner defaults to
                // "aclk".
                portClocks.put(port.getName(), (clockName != null) ? clockName : "aclk");
            }
        }

        //
        // Other ports, except the ones whose name starts with "MC"
        //
        for(PortIterator it = regularPorts.portIterator(); it.hasNext();) {
            NocComponent port = it.nextPort();
            // Ports whose names start with "MC" get no row, no clock entry and no connection map.
            if(port.getName().startsWith("MC"))
                continue;
            otherPorts.add(new NocParamSet(port));
            NocComponent clockOwner = port.getOwner();
            String clockName = null;
            if(clockOwner != null) {
                int i = clockOwner.getName().indexOf('.', 0);
                clockName = clockOwner.getName().substring(i + 1);
            }
            if (!portClocks.containsKey(port.getName())) {
                portClocks.put(port.getName(), (clockName != null) ? clockName : "aclk");
            }
        }

        //
        // Load the clock ports and their ASSOCIATED_BUSIF values
        //
        for(PortIterator it = clockPorts.portIterator(); it.hasNext(); ) {
            NocComponent clock = it.nextPort();
            NocParameter ASSOCIATED_BUSIF = clock.getParam("ASSOCIATED_BUSIF");
            if(ASSOCIATED_BUSIF == null)
                continue;
            int i = clock.getName().indexOf('.', 0);
            String clockName = clock.getName().substring(i + 1);
            if(clockName.equals("noc_clk"))
                continue;
            // An empty value splits to one empty string, so that clock's set holds "" rather than
            // being empty.
            String busifs[] = ASSOCIATED_BUSIF.getValue().split(":");
            associatedBusifs.put(clockName, new HashSet<String>());
            for(String busif : busifs) {
                associatedBusifs.get(clockName).add(busif);
            }
        }

        //
        // Read/write mode and read and write bandwidth of each connection of the other ports
        //
        for(NocParamSet inputParam : otherPorts) {
            HashMap<String, HashMap<String, String>> param = null;
            String value = inputParam.getFirstValue(CONNECTIONS_PARAM);
            ConnectionList list = new ConnectionList();
            if(value != null)
                list.parse(value);
            ConnectionIterator it;
            it = list.connectionIterator();
            param = new HashMap<>();
            while(it.hasNext()) {
                ConnectionEntry entry = it.nextConnection();
                String destination = entry.getKey();
                BandwidthInfo bwInfo = entry.getBandwidth();
                HashMap<String, String> item = new HashMap<>();
                item.put("READ_WRITE_MODE", entry.getReadWriteMode());
                item.put("RBW", bwInfo.getReadBandwidth());
                item.put("WBW", bwInfo.getWriteBandwidth());
                param.put(destination, item);
            }
            busifParams.put(inputParam.getName(), param);
        }
    }

    public Vector<NocParamSet> getStreamPorts() {
        return streamPorts;
    }

    public Vector<NocParamSet> getOtherPorts() {
        return otherPorts;
    }

    //
    // Clock name of each port
    //
    HashMap<String, String> portClocks = new HashMap<>();

    public HashMap<String, String> getPortClocks() {
        return portClocks;
    }

    /**
     * Returns the live map, so callers that change it change the data formatConnections writes. It
     * is null for data ports and for unknown names.
     */
    public HashMap<String, HashMap<String, String>> getBusifParams(String busif) {
        return busifParams.get(busif);
    }

    /** The model of the customizer of the core (see getModel). */
    public HACGCJModel getCoreModel() {
        return getModel();
    }

    /** The clock of each interface, by interface name (see getPortClocks). */
    public HashMap<String, String> getInterfaceClocks() {
        return getPortClocks();
    }

    /** Sets a property of an interface (see setBusifParam). */
    public void setInterfaceProperty(String entry, String field, String value) {
        setBusifParam(entry, field, value);
    }

    public void setBusifParam(String entry, String field, String value) {
        // For example, ("S00", "CONNECTIONS", v) writes v to the setting
        // "BUSIFPARAM_VALUE.S00.CONNECTIONS".
        getCoreModel().getDesign().getSettings().setValue("BUSIFPARAM_VALUE." + entry + "." + field, value);
    }

    //
    // Removes a connection and returns the new set of connections
    //
    public String removeConnection(String comp, String connName) {
        HashMap<String, HashMap<String, String>> connections =
                this.getBusifParams(comp);
        // "N/A" marks an interface that has no connection map, meaning a data port or an unknown
        // name. Nothing is written in that case.
        if(connections == null)
            return "N/A";

        // Removing a name that is not present still rewrites the setting with the unchanged list.
        connections.remove(connName);
        return formatConnections(comp);
    }

    //
    // Adds a connection with default values and returns the new set of connections
    //
    public String addConnection(String comp, String connName) {
        HashMap<String, HashMap<String, String>> connections =
                this.getBusifParams(comp);
        if(connections == null)
            return "N/A";
        // A connection with the same name is replaced by one with the defaults READ_WRITE, read 5
        // and write 5.
        if(connections != null) {
            HashMap<String, String> param = new HashMap<String, String>();
            String defaultValue =  "READ_WRITE";
            param.put("READ_WRITE_MODE", defaultValue);

            defaultValue = "5";
            param.put("RBW", defaultValue);
            param.put("WBW", defaultValue);
            connections.put(connName, param);
        }
        return formatConnections(comp);
    }

    //
    // Formats the list of connections, stores it as the CONNECTIONS parameter and returns it.
    //
    public String formatConnections(String comp) {
        // comp must have a connection map; for a name without one, the iteration below throws
        // NullPointerException.
        HashMap<String, HashMap<String, String>> connections =
                this.getBusifParams(comp);

        StringBuilder formattedConnections = new StringBuilder();
        // Entries follow HashMap order, so the order in the stored string is not stable across
        // edits.
        Iterator it = connections.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry entryPair = (Map.Entry) it.next();

            formattedConnections.append((String) entryPair.getKey());

            HashMap<String, String> values = (HashMap<String, String>) entryPair.getValue();
            formattedConnections
                    .append(" {read_write_mode {" + values.get("READ_WRITE_MODE") + "}");
            formattedConnections.append(" read_bw {" + values.get("RBW") + "}");
            // Each entry ends with a space, for example "M0 {read_write_mode {READ_WRITE} read_bw
            // {5} write_bw {5}} ". An empty map stores the empty string.
            formattedConnections.append(" write_bw {" + values.get("WBW") + "}} ");
        }

        this.setBusifParam(comp, CONNECTIONS_PARAM, formattedConnections.toString());
        return formattedConnections.toString();
    }

    public void refreshBusifs(String bank) {
        // Valid only after the deferred QoS panel exists; before that, qosPanel is null.
        qosPanel.refreshSection(bank);
    }

    // Adds a callback that syncs the ASSOCIATED_BUSIF param of the clocks
    // with the clocks of the ports.
    private void registerTabListener() {
        CorePanel corePanel = getCorePanel();
        // Without a CorePanel no callback is set, so the clocks' ASSOCIATED_BUSIF params are not
        // kept in step with the ports.
        if(corePanel == null) return;

        corePanel.setAssociationCallback(new AssociatedBusifSync(this));
    }

    // Number of ddr ports
    BlockDesignComboBoxBase ddrPortsCombo;

    ResourceTextField ddrNameField;

    /**
     * Filled only in createDdrControls, from the model's count and name at that time; later
     * changes to the combo or the field do not update it.
     */
    ArrayList<String> ddrNames = new ArrayList<>();

}
