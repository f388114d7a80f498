/*
 * Reads the ports of the customizer's port model and splits them into stream (slave) signals, bus
 * signals and clocks. It builds three panels in sections of the core panel: a clock association
 * table, a connectivity grid and a QoS tree. It tracks which signals belong to which clock
 * interface and which bus connects to which stream signal. Every change is written back to the
 * parameter store under BUSIFPARAM_VALUE.<busif>.<param>. The constructor loads signals and defers
 * panel creation to the event thread. refresh snapshots the current state, reloads the signals,
 * rebuilds the panels and then restores the associations.
 */
package ui.data.coregen.axinoc.qos;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.data.design.DesignLookup;
import ui.compatibility.popup.CustomizeIpDialog;
import ui.boards.widgets.FormBuilder;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.addr.NocParamKeys;
import ui.data.coregen.BandwidthInfo;
import ui.data.coregen.ConnectionEntry;
import ui.data.coregen.ConnectionIterator;
import ui.data.coregen.ConnectionList;
import ui.data.coregen.NocComponent;
import ui.data.coregen.NocParameter;
import ui.data.coregen.PortCollection;
import ui.data.coregen.PortIterator;
import ui.data.coregen.config.AssociationCallback;
import ui.data.coregen.config.ClockTreeModel;
import ui.data.coregen.config.CorePanel;
import ui.data.coregen.config.presets.ModelPanel;
import ui.frmwork.resource.ResourceId;
import ui.resources.MainMenuMgr;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.toolbar.Toolbar;

@SuppressWarnings({ "unchecked", "rawtypes" })

public class NocParamHolder extends ModelPanel implements ActionListener {
    private static final String CONNECTIONS_KEY = "CONNECTIONS";
    // Holds the parsed connection lists per bus signal, used instead of connectionMap only when
    // useClockMap is set.
    private HashMap<String, ConnectionList> clockConnections = new HashMap<>();
    private HashMap<String, HashMap<String, HashMap<String, String>>> connectionMap = new HashMap<>();
    // Bus signals are non-slave, non-clock ports whose names do not start with "MC"; stream
    // signals are slave ports.
    Vector<NocParamSet> busSignals = new Vector<>();
    Vector<NocParamSet> streamSignals = new Vector<>();
    private HACGCJModel model;
    ConnectivityTablePanel optionsTable;
    BusPathTreePanel qosTable;
    ParamTablePanel clockTable;
    /** The clock table, whose view SwitchViewAction switches (see clockTable). */
    ParamTablePanel viewPanel;
    /** The QoS tree, that ExpandCollapseAction expands and collapses (see qosTable). */
    BusPathTreePanel treeTable;
    ResourceRadioButton basicToggle;
    private ResourceRadioButton advancedToggle;
    // Once true, the build methods clear and refill their sections instead of creating new
    // widgets.
    private boolean initialized = false;
    private boolean useClockMap = false;
    // Maps each signal to its single clock interface; busifMembers is the reverse view, mapping
    // each interface to its signals, and linkSignal keeps the two in step.
    private HashMap<String, String> busifAssociations = new HashMap<>();
    HashMap<String, Set<String>> busifMembers = new HashMap<>();
    // A copy of the non-empty memberships taken at the first load, which AssociationListener
    // compares against.
    HashMap<String, Set<String>> initialBusifMembers = new HashMap<>();
    ParamWidget switchViewButton;
    private ResourceButton connectAllButton, disconnectAllButton;

    public NocParamHolder(HACGCJModel model, HACGCGuiCustomWidget widget) {
        super(model, widget);
        this.model = model;
        Object component = null;
        if (model.getOwner() instanceof CustomizeIpDialog) {
            CustomizeIpDialog dialog = (CustomizeIpDialog) model.getOwner();
        }

        final Vector<NocParamSet> set = new Vector<>();

        loadSignals(set);

        // The tables are created only inside initializeLayout, so they exist only once this
        // runnable has run on the event thread.
        SwingUtilities.invokeLater(() -> {
            customizerModel.getContext().getDisplay().setDirty(true);
            initializeLayout(set);
        });

        // If there is no core panel, no callback is added, and association changes are then never
        // written back by AssociationListener.
        registerAssociationListener();
    }

    @Override
    public void refresh(HACGCJModel model) {
        // Parameters and associations are cached before loadSignals clears busifAssociations and
        // replaces every NocParamSet, so applyAssociations can restore them afterwards.
        final HashMap<String, HashMap<String, Vector<String>>> paramMap = new HashMap<>();
        final HashMap<String, String> busifParamsCache = new HashMap<>();

        qosTable.clearRows();
        clockTable.clearTable();
        optionsTable.clearRows();

        final Vector<NocParamSet> set = new Vector<>();

        snapshotState(paramMap, busifParamsCache);

        if (useClockMap) {
            for (Map.Entry<String, ConnectionList> entry : clockConnections.entrySet()) {

                final ConnectionIterator iter = entry.getValue().entries();
                while (iter.hasNext()) {
                    final ConnectionEntry connection = iter.nextEntry();
                    connection.getBandwidth().delete();
                    entry.getValue().removeEntry(connection.getTargetName());
                    // Each loop pass takes two entries from the iterator.
                    iter.nextEntry().delete();
                }
                entry.getValue().delete();
            }
            clockConnections.clear();
        }
        else {
            connectionMap.clear();
        }

        loadSignals(set);

        // The tables are refilled from the reloaded signals before rebuildLayout re-adds them to
        // their sections.
        clockTable.setComponents(set);
        clockTable.repaint();

        optionsTable.initTable();
        optionsTable.repaint();

        qosTable.initTable();
        qosTable.setRateColumnsVisible(basicToggle.isSelected());
        qosTable.repaint();

        rebuildLayout();
        applyAssociations(paramMap, busifParamsCache, set);
    }

    public Vector<NocParamSet> getStreamSignals() {
        return streamSignals;
    }

    public Vector<NocParamSet> getBusSignals() {
        return busSignals;
    }

    public HashMap<String, ConnectionList> getClockConnections() {
        return clockConnections;
    }

    public boolean isAssociatedWith(String signal, String busif) {
        // A signal with no association gives false.
        return busifAssociations.get(signal) == null ? false : busifAssociations.get(signal).equals(busif);
    }

    void registerAssociationListener() {
        final CorePanel corePanel = getCorePanel();
        if (corePanel == null) {
            return;
        }

        AssociationCallback cb = new AssociationListener(this);
        corePanel.addAssociationCallback(cb);

    }

    public void associate(String signal, String busif) {
        linkSignal(signal, busif);
    }

    public HashMap<String, HashMap<String, HashMap<String, String>>> getConnectionMap() {
        return connectionMap;
    }

    // Nothing is cached when useClockMap is set.
    public void snapshotState(final HashMap<String, HashMap<String, Vector<String>>> paramMap,
            final HashMap<String, String> busifParamsCache) {
        if (!useClockMap) {
            for (NocParamSet signal : busSignals) {
                final HashMap<String, Vector<String>> paramCache = new HashMap<>();
                paramCache.putAll(signal.getParamMap());
                paramMap.put(signal.getName(), paramCache);
            }
            for (NocParamSet signal : streamSignals) {
                final HashMap<String, Vector<String>> paramCache = new HashMap<>();
                paramCache.putAll(signal.getParamMap());
                paramMap.put(signal.getName(), paramCache);
            }

            busifParamsCache.putAll(busifAssociations);
        }
    }

    // Any non-NocToMc signal of set that has no association is first put on aclk; then every
    // association found in the cache overwrites that. For example, a signal cached on clk1 that is
    // unassociated after the reload goes to aclk and then back to clk1.
    public void applyAssociations(final HashMap<String, HashMap<String, Vector<String>>> paramMap,
            final HashMap<String, String> busifParamsCache, final Vector<NocParamSet> set) {
        // signals without an association default to aclk
        for (NocParamSet signal : set) {
            if (!signal.isNocToMc() && !busifAssociations.containsKey(signal.getName())) {
                associate(signal.getName(), "aclk");
            }
        }

        for (Map.Entry<String, String> entry : this.busifAssociations.entrySet()) {
            if (busifParamsCache.containsKey(entry.getKey())) {
                associate(entry.getKey(), busifParamsCache.get(entry.getKey()));
            }
        }
    }

    // Each connection becomes "<target> {read_write_mode {READ_WRITE} read_bw {5} write_bw {5}} ",
    // and an empty map gives "". The string is stored as the bus's CONNECTIONS parameter and also
    // returned, and the QoS tree rebuilds the children of that bus.
    private String buildConnectionString(String key) {
        final HashMap<String, HashMap<String, String>> columns = connectionMap.get(key);
        qosTable.rebuildChildren(key);
        final StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, HashMap<String, String>> e : columns.entrySet()) {
            sb.append(e.getKey());
            HashMap<String, String> paramTable = e.getValue();
            sb.append(" {read_write_mode {" + paramTable.get("READ_WRITE_MODE") + "}");
            sb.append(" read_bw {" + paramTable.get("RBW") + "}");
            sb.append(" write_bw {" + paramTable.get("WBW") + "}} ");
        }

        writeBusifParam(key, CONNECTIONS_KEY, sb.toString());
        return sb.toString();
    }

    // Returns "N/A" without writing anything when the bus has no map entry.
    public String disconnect(String row, String col) {
        final HashMap<String, HashMap<String, String>> columns = connectionMap.get(row);
        if (columns == null)
            return "N/A";
        columns.remove(col);
        return buildConnectionString(row);
    }

    // Connecting again resets an existing connection to the defaults: READ_WRITE mode and read and
    // write bandwidths of 5.
    public String connect(String row, String col) {
        final HashMap<String, HashMap<String, String>> columns = connectionMap.get(row);
        if (columns != null) {
            HashMap<String, String> paramTable = new HashMap<>();
            paramTable.put("READ_WRITE_MODE", "READ_WRITE");
            paramTable.put("RBW", "5");
            paramTable.put("WBW", "5");
            columns.put(col, paramTable);
        }
        return buildConnectionString(row);
    }

    // If the connection does not exist, it is created with the defaults and the given value is not
    // stored; in both cases the whole connection string is rebuilt and written.
    public String setConnectionParam(String busif, String bifName, String param, String value) {
        final HashMap<String, HashMap<String, String>> columns = connectionMap.get(busif);
        if (columns != null) {
            HashMap<String, String> paramTable = columns.get(bifName);
            if (paramTable != null) {
                paramTable.put(param, value);
            }
            else {
                paramTable = new HashMap<>();
                paramTable.put("READ_WRITE_MODE", "READ_WRITE");
                paramTable.put("RBW", "5");
                paramTable.put("WBW", "5");
                columns.put(bifName, paramTable);
            }
        }
        return buildConnectionString(busif);
    }

    public void writeBusifParam(String busif, String param, String value) {
        // For example, busif "m0" and param "CONNECTIONS" give the key
        // "BUSIFPARAM_VALUE.m0.CONNECTIONS".
        model.getContext().getParamStore().set("BUSIFPARAM_VALUE." + busif + "." + param, value);
    }

    protected void initializeLayout(Vector<NocParamSet> set) {
        // retrieve tree panel, remove every item and rebuild them
        JPanel panel = model.getPanel();
        if (panel != null && panel instanceof CorePanel) {

            // The panel ids need at least three "_"-separated parts, naming the clock, options and
            // QoS sections in that order. For example, "a_b_c" places the clock table in a, the
            // grid in b and the tree in c.
            final String[] bifNames = getCustomWidget().getPanelIds().trim().split("_");
            final CorePanel corePanel = (CorePanel) panel;
            ClockTreeModel cpm = corePanel.findSection(bifNames[0]);
            if (cpm != null) {
                buildClockPanel(cpm, set);
            }

            cpm = corePanel.findSection(bifNames[1]);
            if (cpm != null) {
                buildOptionsPanel(cpm);
            }

            cpm = corePanel.findSection(bifNames[2]);
            if (cpm != null) {
                buildQosPanel(cpm);
            }
        }
        // Set even when the panel is not a CorePanel, so later builds take the rebuild path.
        initialized = true;
    }

    protected void rebuildLayout() {
        JPanel panel = model.getPanel();
        if (panel != null && panel instanceof CorePanel) {

            final String[] bifNames = getCustomWidget().getPanelIds().trim().split("_");
            final CorePanel corePanel = (CorePanel) panel;
            ClockTreeModel cpm = corePanel.findSection(bifNames[0]);
            if (cpm != null) {
                // With initialized set, buildClockPanel never reads set, so null is passed here.
                buildClockPanel(cpm, null);
            }

            cpm = corePanel.findSection(bifNames[1]);
            if (cpm != null) {
                buildOptionsPanel(cpm);
            }

            cpm = corePanel.findSection(bifNames[2]);
            if (cpm != null) {
                buildQosPanel(cpm);
            }
        }
    }

    // On the first call this creates the clock table from set; later calls empty the section and
    // re-add the same table. A new toolbar is made on every call, placed at grid row 0, with the
    // table at row 1.
    private void buildClockPanel(ClockTreeModel container, Vector<NocParamSet> set) {
        if (initialized) {
            container.removeAll();
        }
        else {
            clockTable = new ParamTablePanel(PlanAhead.getInstance().getCanvasOfActiveFrame(), this);
            clockTable.setBorder(SwingUtils.wrapBorder(SwingUtils.createTitledBorder("Clocks")));

            clockTable.setComponents(set);
            clockTable.repaint();
            viewPanel = clockTable;
        }
        container.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        SwingUtils.setConstraints(c, 0, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);

        c.weightx = 2;

        final Toolbar tb = new Toolbar("NOC Clock Connectivity", this, PlanAhead.getInstance().getCanvasOfActiveFrame());

        clockTable.setResizable(true);
        tb.setOrientation(0);
        switchViewButton = tb.createToggleButton(new SwitchViewAction(this), MainMenuMgr.NOCIPWidget_SWITCHVIEW);
        switchViewButton.setText("SwitchView");
        switchViewButton.setVisible(true);
        tb.add(switchViewButton);

        GridBagConstraints c2 = new GridBagConstraints();
        SwingUtils.setConstraints(c2, 0, 0, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c2.weightx = 2;

        container.add(tb, c2);

        container.add(clockTable, c);

        tb.getExtraPanel().add(clockTable.getToolbarControl());
        // Sized from the section's current size, leaving a 20-pixel width margin and a 40-pixel
        // height margin.
        clockTable.setPreferredSize(
                new Dimension((int) container.getSize().getWidth() - 20, (int) container.getSize().getHeight() - 40));
    }

    // The button row goes at grid row 0 and the connectivity grid at row 1; the buttons, the
    // listeners and the grid are created only once.
    private void buildOptionsPanel(ClockTreeModel container) {
        if (initialized) {
            container.removeAll();
        }
        else {
            connectAllButton = new ResourceButton("Connect All", MainMenuMgr.NOCIPWidget_CONNECT_ALL);
            connectAllButton.addActionListener(new ConnectAllListener(this));

            disconnectAllButton = new ResourceButton("Disconnect All", MainMenuMgr.NOCIPWidget_DISCONNECT_ALL);
            disconnectAllButton.addActionListener(new DisconnectAllListener(this));

            optionsTable = new ConnectivityTablePanel(PlanAhead.getInstance().getCanvasOfActiveFrame(), this);
            optionsTable.setBorder(SwingUtils.wrapBorder(SwingUtils.createTitledBorder("Options")));

            optionsTable.initTable();
            optionsTable.repaint();
            optionsTable.setResizable(true);
        }
        container.setLayout(new GridBagLayout());
        LayoutPanel panel = new LayoutPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(connectAllButton);
        panel.add(disconnectAllButton);
        panel.add(new ResourceLabel("   ", (ResourceId) null));

        GridBagConstraints c = new GridBagConstraints();

        SwingUtils.setConstraints(c, 0, 0, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c.weightx = 2;
        container.add(panel, c);

        GridBagConstraints c2 = new GridBagConstraints();
        SwingUtils.setConstraints(c2, 0, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        c2.weightx = 2;
        container.add(optionsTable, c2);

        optionsTable
                .setPreferredSize(new Dimension((int) container.getSize().getWidth() - 20, (int) container.getSize().getHeight() - 35));
    }

    // The radio buttons, the tree and the mode listener are created once. The button group, the
    // toolbar and the expand and collapse actions are created again on each build.
    private void buildQosPanel(ClockTreeModel container) {
        if (initialized) {
            container.removeAll();
        }
        else {
            basicToggle = new ResourceRadioButton("Basic", MainMenuMgr.NOCIPWidget_BASIC);
            advancedToggle = new ResourceRadioButton("Advanced", MainMenuMgr.NOCIPWidget_ADVANCED);
            qosTable = new BusPathTreePanel(PlanAhead.getInstance().getCanvasOfActiveFrame(), this);
            qosTable.initTable();
            qosTable.repaint();
            treeTable = qosTable;

            ModeToggleListener modeListener = new ModeToggleListener(this);
            basicToggle.addActionListener(modeListener);
            advancedToggle.addActionListener(modeListener);

            // start off in basic mode

            basicToggle.doClick();
        }

        container.setLayout(new BorderLayout());
        FormBuilder buttonArrayPanel = new FormBuilder();
        final ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(basicToggle);
        buttonGroup.add(advancedToggle);

        buttonArrayPanel.addCell(0, 0, basicToggle, false, true);
        buttonArrayPanel.addCell(1, 0, advancedToggle, true, false);

        container.add(buttonArrayPanel, BorderLayout.NORTH);
        container.add(qosTable, BorderLayout.CENTER);

        final String path = "_qos_parameters";
        Toolbar qosToolbar = new Toolbar("QOS Parameters", this, PlanAhead.getInstance().getCanvasOfActiveFrame());
        qosTable.setResizable(true);
        qosToolbar.setOrientation(0);

        final ExpandCollapseAction expandAction = new ExpandCollapseAction(this);

        qosToolbar.addAction("collapse_all", "Collapse All", MainMenuMgr.NOCIPWidget_COLLAPSE_ALL, this, expandAction, path);
        qosToolbar.addAction("expand_all", "Expand All", MainMenuMgr.NOCIPWidget_EXPAND_ALL, this, expandAction, path);

        qosToolbar.getExtraPanel().add(qosTable.getToolbarControl());

        buttonArrayPanel.addCell(0, 1, qosToolbar, true, true);

        qosTable.setPreferredSize(new Dimension((int) container.getSize().getWidth() - 30, (int) container.getSize().getHeight() - 85));
    }

    public Set<String> getBusifNames() {
        return busifMembers.keySet();
    }

    /** The clock interfaces: the columns of the clock table (see getBusifNames). */
    public Set<String> getParameterNames() {
        return getBusifNames();
    }

    /** Whether the signal is associated with the clock interface (a cell of the clock table). */
    public boolean getSelection(String signal, String busif) {
        return isAssociatedWith(signal, busif);
    }

    /** Associates the signal with the clock interface (a cell of the clock table). */
    public void setSelection(String signal, String busif) {
        associate(signal, busif);
    }

    /** The bus signals: the roots of the QoS tree. */
    public Vector<NocParamSet> getBuses() {
        return busSignals;
    }

    /** The stream signals: the ports that the buses connect to. */
    public Vector<NocParamSet> getPorts() {
        return streamSignals;
    }

    /** The bus signals: the rows of the connectivity table. */
    public Vector<NocParamSet> getColumnParamSets() {
        return busSignals;
    }

    /** The stream signals: the columns of the connectivity table. */
    public Vector<NocParamSet> getRowParamSets() {
        return streamSignals;
    }

    /** Sets a parameter of a connection (see setConnectionParam). */
    public String buildConnections(String busif, String port, String param, String value) {
        return setConnectionParam(busif, port, param, value);
    }

    /** Sets a parameter of the signal of the name and keeps it as its bus interface parameter. */
    public void saveParam(String signal, String param, String value) {
        for (NocParamSet set : busSignals) {
            if (set.getName().equals(signal)) {
                set.setFirstValue(param, value);
            }
        }
        for (NocParamSet set : streamSignals) {
            if (set.getName().equals(signal)) {
                set.setFirstValue(param, value);
            }
        }
        writeBusifParam(signal, param, value);
    }

    // Fills busSignals, streamSignals and the associations from the port model, and adds the
    // stream, MC and bus signals to set in that order. busSignals and streamSignals are cleared
    // first, so the NocParamSets they held are replaced by new ones.
    private void loadSignals(Vector<NocParamSet> set) {
        PortCollection streams = new PortCollection();
        PortCollection signals = new PortCollection();
        PortCollection clocks = new PortCollection();

        for (NocComponent component : customizerModel.getContext().getPortModel().getPorts()) {
            boolean isClock = false;
            // A port counts as a clock only when its definition key is found in the active design
            // and its bus type is clock, reset or clockenable. Clocks are kept even when excluded,
            // because the exclusion check comes later.
            if (DesignLookup.find(PlanAhead.getInstance().getCanvasOfActiveFrame(), component.getDefinition().getKey()) != null) {
                isClock = component.getBusTypeName().equals("clock") || component.getBusTypeName().equals("reset")
                        || component.getBusTypeName().equals("clockenable");
            }
            if (isClock) {
                clocks.add(component);
            }
            else if (component.isExcluded()) {
                continue;
            }
            else if (component.getMode() == NocComponent.MODE_SLAVE) {
                streams.add(component);
            }
            else {
                signals.add(component);
            }
        }
        streamSignals.clear();
        busSignals.clear();
        busifAssociations.clear();
        busifMembers.clear();

        // Ports that are not AXI4Stream are inserted in the order found ahead of the AXI4Stream
        // ones. For example, A (AXI4Stream), then B and C (other) give [B, C, A].
        PortIterator iter = streams.iterate();

        int index = 0;
        while (iter.hasNext()) {
            NocComponent component = iter.nextItem();
            if (NocParamKeys.fromKey(component.getAbstraction().getKey()) == NocParamKeys.AXI4Stream) {
                streamSignals.add(new NocParamSet(component));
            }
            else {
                if (index == this.streamSignals.size()) {
                    streamSignals.add(new NocParamSet(component));
                }
                else {
                    streamSignals.insertElementAt(new NocParamSet(component), index);
                }
                ++index;
            }
        }

        set.addAll(streamSignals);

        iter = signals.iterate();
        index = 0;

        while (iter.hasNext()) {
            NocComponent component = iter.nextItem();
            // Names starting with "MC" go only into set, never into busSignals.
            if (component.getName().startsWith("MC")) {
                set.add(new NocParamSet(component));
            }
            else if (NocParamKeys.fromKey(component.getAbstraction().getKey()) == NocParamKeys.AXI4Stream) {
                busSignals.add(new NocParamSet(component));
            }
            else {
                if (index == this.busSignals.size()) {
                    busSignals.add(new NocParamSet(component));
                }
                else {
                    busSignals.insertElementAt(new NocParamSet(component), index);
                }
                ++index;
            }
        }
        set.addAll(busSignals);

        iter = clocks.iterate();
        while (iter.hasNext()) {
            NocComponent component = iter.nextItem();
            NocParameter param = component.getParameter("ASSOCIATED_BUSIF");
            if (param == null) {
                continue;
            }

            // The interface name is the text after the first '.'; for example, "ip.aclk" gives
            // "aclk", and a name without '.' is kept whole.
            final int firstPeriod = component.getName().indexOf('.', 0);
            final String busif = component.getName().substring(firstPeriod + 1);
            if (busif.equals("noc_clk")) {
                continue;
            }

            // The member set exists before linkSignal runs, so linkSignal adds each listed signal
            // to it.
            if (!this.busifMembers.containsKey(busif)) {
                busifMembers.put(busif, new HashSet<>());
            }

            for (String s : param.getValue().split(":")) {
                if (StringUtils2.isValid(s)) {
                    // A signal listed under two clocks ends up under the later one and is removed
                    // from the earlier set.
                    linkSignal(s, busif);
                }
            }
        }

        // Only the first load takes the snapshot, since initialized becomes true in
        // initializeLayout. The sets are copied so later linkSignal calls leave the snapshot
        // unchanged.
        if (!initialized) {
            for (Map.Entry<String, Set<String>> e : busifMembers.entrySet()) {
                if (e.getValue().size() == 0) {
                    continue;
                }
                Set<String> data = new HashSet<>();
                data.addAll(e.getValue());
                initialBusifMembers.put(e.getKey(), data);
            }
        }

        // connection map: interface name -> connected interface name -> parameter map

        for (NocParamSet signal : busSignals) {
            // A missing CONNECTIONS value gives an empty list, so every bus still gets a map
            // entry, which connect needs in order to add a connection.
            String value = signal.getFirstValue(CONNECTIONS_KEY);
            ConnectionList list = new ConnectionList();
            if (value != null) {
                list.parse(value);
            }

            if (useClockMap) {
                clockConnections.put(signal.getName(), list);
            }
            else {
                ConnectionIterator ci = list.entries();
                HashMap<String, HashMap<String, String>> connections = new HashMap<>();
                while (ci.hasNext()) {
                    ConnectionEntry connection = ci.nextEntry();
                    final String name = connection.getTargetName();
                    BandwidthInfo chunk = connection.getBandwidth();

                    // The read/write mode and the read and write bandwidths are kept from parsed entries.
                    HashMap<String, String> dataTable = new HashMap<>();
                    dataTable.put("READ_WRITE_MODE", connection.getReadWriteMode());
                    dataTable.put("RBW", chunk.getReadBandwidth());
                    dataTable.put("WBW", chunk.getWriteBandwidth());
                    connections.put(name, dataTable);
                }
                connectionMap.put(signal.getName(), connections);
            }
        }
    }

    // Relinking to the same interface does nothing. The signal is added to the new interface's set
    // only if that set already exists. It is removed from the previous set, if any; with no
    // previous association, nothing is removed.
    private void linkSignal(String signal, String busif) {
        final String previousBusif = busifAssociations.get(signal);
        if (busif.equals(previousBusif))
            return;
        busifAssociations.put(signal, busif);
        if (busifMembers.containsKey(busif)) {
            busifMembers.get(busif).add(signal);
        }
        if (busifMembers.containsKey(previousBusif) && busifMembers.get(previousBusif).contains(signal)) {
            busifMembers.get(previousBusif).remove(signal);
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {

    }
}
