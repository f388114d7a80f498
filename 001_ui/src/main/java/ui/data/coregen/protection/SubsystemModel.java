package ui.data.coregen.protection;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ui.customizerjni.HACGCJModel;

/**
 * The subsystems of the protection of the processing system: each with the masters it holds and,
 * for each kind of slave, the segments of address space it may use. The data is read from the
 * parameters of the customizer's model (see ProtectionParams) and written back to them by
 * applyChanges once it was changed (markChanged).
 */
public class SubsystemModel {

    final HACGCJModel model;
    final HashMap<Integer, SegmentConfig> columns;
    final SlaveTypeList slaveTypes;

    /**
     * Every name here has a vector in masters and a map with every kind in subsystemMasters;
     * addSubsystem, rename and removeSubsystem keep the three in step, and the writers look them
     * up without null checks.
     */
    private final Vector<String> subsystemNames = new Vector<String>();
    private final HashMap<String, Vector<MasterItem>> masters = new HashMap<String, Vector<MasterItem>>();
    private final HashMap<String, HashMap<String, Master>> subsystemMasters = new HashMap<String, HashMap<String, Master>>();
    private final PartitionList partitions;
    private final SegmentSelection selection = new SegmentSelection();
    private final List<ModelListener> listeners = new ArrayList<ModelListener>();
    private SlaveProtectionList slaveList;
    private boolean changed;
    /**
     * If setParamValue leads back into applyChanges, the nested call returns at once instead of
     * reloading half-written parameters.
     */
    private boolean writing;
    private boolean ungrouped;

    /**
     * The subsystems of the model's parameters; the segments have a value for each column.
     */
    public SubsystemModel(HACGCJModel model, HashMap<Integer, SegmentConfig> columns) {
        this.model = model;
        this.columns = columns;
        // The kinds are fixed here; the vector is built once from the keys.
        this.slaveTypes = new SlaveTypeList(new Vector<String>(ProtectionParams.SEGMENT_PARAMS.keySet()));
        this.partitions = new PartitionList(this);
        reload();
    }

    /** The subsystems of the model's parameters, with the standard segment columns. */
    public SubsystemModel(HACGCJModel model) {
        this(model, ProtectionParams.segmentColumns());
    }

    // ---------------------------------------------------------------------------------------------
    // Listeners

    /**
     * Tells the listener when the data changes; it also hears the customizer's model, whose
     * changes reach it through refreshModel.
     */
    public void registerListener(ModelListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        model.addListener(listener);
    }

    public void removeListener(ModelListener listener) {
        listeners.remove(listener);
        model.removeListener(listener);
    }

    private void notifyListeners() {
        // Iterates over a copy, so a listener may register or remove listeners while it is told.
        for (ModelListener listener : new ArrayList<ModelListener>(listeners)) {
            listener.onDataChanged();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Reading and writing the parameters

    private String value(String name) {
        String value = model.getParamValue(name);
        // A missing parameter reads as empty; "".split gives one empty entry, which the readers
        // skip.
        return value == null ? "" : value; //$NON-NLS-1$
    }

    /** Reads the subsystems, masters and segments again from the parameters. */
    public void reload() {
        subsystemNames.clear();
        masters.clear();
        subsystemMasters.clear();
        partitions.load(value(ProtectionParams.MASTERS));
        slaveList = new SlaveProtectionList(model);
        Vector<String> candidates = new Vector<String>(slaveList.getEnabledNames());
        // Enabled slaves sorted by name come first, then the kinds in parameter order: s2, s1 give
        // s1, s2, DDR, OCM, LPD, FPD.
        java.util.Collections.sort(candidates);
        candidates.addAll(slaveTypes.getNames());
        selection.setCandidates(candidates);

        for (String entry : value(ProtectionParams.SUBSYSTEMS).split("\\|")) { //$NON-NLS-1$
            // Only the first colon splits, so "A:" and "A" both give a subsystem without masters.
            String[] nameAndMasters = entry.split(":", 2); //$NON-NLS-1$
            String name = nameAndMasters[0].trim();
            if (name.isEmpty()) {
                continue;
            }
            // A repeated subsystem keeps its first place and gains the masters of the later entry;
            // a repeated master is kept once.
            addSubsystem(name);
            if (nameAndMasters.length > 1) {
                for (String master : nameAndMasters[1].split(";")) { //$NON-NLS-1$
                    if (!master.trim().isEmpty()) {
                        addMasterItem(name, master.trim());
                    }
                }
            }
        }
        for (Map.Entry<String, String> kind : ProtectionParams.SEGMENT_PARAMS.entrySet()) {
            for (String entry : value(kind.getValue()).split("\\|")) { //$NON-NLS-1$
                if (entry.trim().isEmpty()) {
                    continue;
                }
                HashMap<String, String> fields = new HashMap<String, String>();
                for (String field : entry.split(";")) { //$NON-NLS-1$
                    // A field without a colon is dropped, a value may hold colons, and a repeated
                    // key keeps its last value.
                    String[] keyAndValue = field.split(":", 2); //$NON-NLS-1$
                    if (keyAndValue.length == 2) {
                        fields.put(keyAndValue[0].trim(), keyAndValue[1].trim());
                    }
                }
                String subsystem = fields.get(ProtectionParams.SUBSYSTEM_KEY);
                // A segment without a subsystem is dropped; one that names an unknown subsystem
                // makes it, at the end of the names.
                if (subsystem == null || subsystem.isEmpty()) {
                    continue;
                }
                addSubsystem(subsystem);
                subsystemMasters.get(subsystem).get(kind.getKey()).addSegment(createSegment(fields));
            }
        }
        changed = false;
    }

    /** Writes the data to the parameters once it was changed, else reads it again from them. */
    public void applyChanges() {
        if (writing) {
            return;
        }
        // Without markChanged this only reloads, so edits made without it, such as through
        // addMaster or removeMaster, are lost.
        if (!changed) {
            reload();
            return;
        }
        changed = false;
        writing = true;
        try {
            // Only the subsystems and the segments are written; the masters and slave-list
            // parameters are only read.
            model.setParamValue(ProtectionParams.SUBSYSTEMS, subsystemsValue());
            for (Map.Entry<String, String> kind : ProtectionParams.SEGMENT_PARAMS.entrySet()) {
                model.setParamValue(kind.getValue(), segmentsValue(kind.getKey()));
            }
        } finally {
            writing = false;
        }
    }

    /** The data was changed: applyChanges writes it to the parameters. */
    public void markChanged() {
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }

    private void commit() {
        // The parameters are written before the listeners are told, so the listeners see them
        // already set.
        markChanged();
        applyChanges();
        notifyListeners();
    }

    private String subsystemsValue() {
        StringBuilder value = new StringBuilder();
        for (String name : subsystemNames) {
            if (value.length() > 0) {
                value.append('|');
            }
            // The colon is written even without masters, e.g. "A:m1;m2|B:".
            value.append(name).append(':');
            Vector<MasterItem> items = masters.get(name);
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    value.append(';');
                }
                value.append(items.get(i).getName());
            }
        }
        return value.toString();
    }

    private String segmentsValue(String kind) {
        StringBuilder value = new StringBuilder();
        for (String name : subsystemNames) {
            for (HashMap<Integer, ValueEditor> segment : subsystemMasters.get(name).get(kind).getSlaveMaps()) {
                if (value.length() > 0) {
                    value.append('|');
                }
                // Each field ends with ';' and subsystemId comes last, e.g.
                // "Name:d0;SA:0x0;SIZE:1;UNIT:MB;RegionTZ:Secure;WrAllowed:Read/Write;subsystemId:A".
                // Values are written as they are, so one holding ';' or '|' does not read back
                // whole.
                for (int column = 0; column < columns.size(); column++) {
                    ValueEditor editor = segment.get(column);
                    if (editor != null) {
                        value.append(editor.getConfig().getKey()).append(':').append(editor.getValue()).append(';');
                    }
                }
                value.append(ProtectionParams.SUBSYSTEM_KEY).append(':').append(name);
            }
        }
        return value.toString();
    }

    /** A segment with the fields given by column key; a column without a field has its default. */
    private HashMap<Integer, ValueEditor> createSegment(Map<String, String> fields) {
        HashMap<Integer, ValueEditor> segment = new HashMap<Integer, ValueEditor>();
        for (Map.Entry<Integer, SegmentConfig> column : columns.entrySet()) {
            SegmentConfig config = column.getValue();
            segment.put(column.getKey(), new ValueEditor(config, fields.get(config.getKey()), this::commit));
        }
        return segment;
    }

    // ---------------------------------------------------------------------------------------------
    // The data

    /** The subsystems by name: for each, the slaves of each kind with their segments. */
    public HashMap<String, HashMap<String, Master>> getSubsystemMasters() {
        return subsystemMasters;
    }

    /** The names of the subsystems, in their order. */
    public Vector<String> getSubsystemNames() {
        return subsystemNames;
    }

    /** The masters of the subsystem; null for a name that is no subsystem. */
    public Vector<MasterItem> getMasters(String subsystem) {
        return masters.get(subsystem);
    }

    /** Whether the tree is to show no subsystems (the masters are not grouped). */
    public boolean isUngrouped() {
        return ungrouped;
    }

    public void setUngrouped(boolean ungrouped) {
        this.ungrouped = ungrouped;
    }

    /** The masters that a subsystem can hold. */
    public PartitionList getPartitionInfo() {
        return partitions;
    }

    /** The slaves of the slave list parameter. */
    public SlaveProtectionList getSlaveList() {
        return slaveList;
    }

    /** What may be added to a subsystem as segments, with the names chosen. */
    public SegmentSelection getSelection() {
        return selection;
    }

    /** Adds a subsystem of the name, when there is none, without masters or segments. */
    void addSubsystem(String name) {
        if (subsystemNames.contains(name)) {
            return;
        }
        subsystemNames.add(name);
        masters.put(name, new Vector<MasterItem>());
        // Linked, so the kinds keep the parameter order.
        HashMap<String, Master> kinds = new LinkedHashMap<String, Master>();
        for (String kind : slaveTypes.getNames()) {
            kinds.put(kind, new Master(kind, name));
        }
        subsystemMasters.put(name, kinds);
    }

    private void addMasterItem(String subsystem, String master) {
        Vector<MasterItem> items = masters.get(subsystem);
        // A master already in the subsystem is not added twice; the index is the place where it is
        // added.
        for (MasterItem item : items) {
            if (item.getName().equals(master)) {
                return;
            }
        }
        items.add(new MasterItem(master, subsystem, items.size()));
    }

    /** Gives the master to the subsystem; a subsystem of that name is made when there is none. */
    void addMaster(String subsystem, String master) {
        // Null or empty names are ignored, and nothing is marked changed or written.
        if (subsystem == null || subsystem.isEmpty() || master == null || master.isEmpty()) {
            return;
        }
        addSubsystem(subsystem);
        addMasterItem(subsystem, master);
    }

    /** Takes the master from the subsystem. */
    void removeMaster(String subsystem, String master) {
        Vector<MasterItem> items = masters.get(subsystem);
        if (items == null) {
            return;
        }
        // Walks backwards so a removal does not skip the next item; every item of that name is
        // removed.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getName().equals(master)) {
                items.remove(i);
            }
        }
    }

    /** Renames the subsystem of the old name, else every master of it. */
    void rename(String oldName, String newName) {
        // The subsystem is renamed first. When oldName is no subsystem, or newName already is one,
        // the masters named oldName are renamed instead.
        if (oldName == null || newName == null || newName.isEmpty() || oldName.equals(newName)) {
            return;
        }
        int index = subsystemNames.indexOf(oldName);
        if (index >= 0 && !subsystemNames.contains(newName)) {
            subsystemNames.set(index, newName);
            Vector<MasterItem> oldItems = masters.remove(oldName);
            Vector<MasterItem> items = new Vector<MasterItem>();
            for (MasterItem item : oldItems) {
                // The items carry the subsystem name, so they are made again, numbered from 0.
                items.add(new MasterItem(item.getName(), newName, items.size()));
            }
            masters.put(newName, items);
            HashMap<String, Master> kinds = new LinkedHashMap<String, Master>();
            for (Map.Entry<String, Master> kind : subsystemMasters.remove(oldName).entrySet()) {
                // The Master objects also carry the subsystem name; the segments move over
                // unchanged.
                Master renamed = new Master(kind.getKey(), newName);
                for (HashMap<Integer, ValueEditor> segment : kind.getValue().getSlaveMaps()) {
                    renamed.addSegment(segment);
                }
                kinds.put(kind.getKey(), renamed);
            }
            subsystemMasters.put(newName, kinds);
            // Only marked; the caller writes the change with applyChanges.
            markChanged();
            return;
        }
        for (String subsystem : subsystemNames) {
            Vector<MasterItem> items = masters.get(subsystem);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getName().equals(oldName)) {
                    items.set(i, new MasterItem(newName, subsystem, i));
                    markChanged();
                }
            }
        }
    }

    /** Removes the subsystem with its masters and segments. */
    public void removeSubsystem(String name) {
        if (subsystemNames.remove(name)) {
            masters.remove(name);
            subsystemMasters.remove(name);
            commit();
        }
    }

    /** Removes the segment at the index from the slaves. */
    public void removeSegment(Master master, int index) {
        HashMap<String, Master> kinds = subsystemMasters.get(master.getSubsystemName());
        if (kinds == null || kinds.get(master.getName()) == null) {
            return;
        }
        kinds.get(master.getName()).removeSegment(index);
        commit();
    }

    /** Takes the master from its subsystem and writes the change. */
    public void removeMasterItem(MasterItem item) {
        removeMaster(item.getSubsystemName(), item.getName());
        commit();
    }

    /**
     * Adds the names chosen to the subsystem: a slave of the slave list becomes a segment over its
     * address range, in the segments of its kind; a kind of slave becomes a new segment of that
     * kind with the default values.
     */
    public void assignSelected(Vector<String> names, String subsystem) {
        if (subsystem == null || subsystem.isEmpty() || names.isEmpty()) {
            return;
        }
        addSubsystem(subsystem);
        HashMap<String, Master> kinds = subsystemMasters.get(subsystem);
        for (String name : new ArrayList<String>(names)) {
            HashMap<String, String> fields = new HashMap<String, String>();
            String kind;
            // The slave list is asked first, so a slave named like a kind becomes a slave segment.
            IpStatusRecord slave = slaveList.findEntry(name);
            if (slave != null) {
                // A slave of an unknown type goes to the first kind.
                kind = slaveTypes.contains(slave.getType()) ? slave.getType() : slaveTypes.getNames().get(0);
                fields.put("Name", name); //$NON-NLS-1$
                fields.put("SA", slave.getLowAddress()); //$NON-NLS-1$
                putSize(fields, slave.getLowAddress(), slave.getHighAddress());
            } else if (slaveTypes.contains(name)) {
                kind = name;
                // Numbered by the segments of that kind already in the subsystem: the first DDR
                // segment is DDR_0, the next DDR_1.
                fields.put("Name", name + "_" + kinds.get(kind).getSlaveMaps().size()); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                continue;
            }
            kinds.get(kind).addSegment(createSegment(fields));
        }
        selection.clear();
        commit();
    }

    /** Sets the size and unit of the range from low to high (inclusive), rounded up to the unit. */
    private static void putSize(HashMap<String, String> fields, String low, String high) {
        try {
            // "0x" is removed wherever it occurs; a bound that is not hex leaves SIZE and UNIT at
            // the column defaults.
            BigInteger from = new BigInteger(low.replace("0x", "").replace("0X", "").trim(), 16); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            BigInteger to = new BigInteger(high.replace("0x", "").replace("0X", "").trim(), 16); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            // The range is inclusive: 0x0 to 0xFFFFF is 1048576 bytes, written as 1 MB.
            long bytes = to.subtract(from).add(BigInteger.ONE).longValue();
            String unit = "KB"; //$NON-NLS-1$
            // KB rounds up, so 4097 bytes give 5 KB. MB and GB are used only for exact multiples,
            // so a 1.5 MB range gives 1536 KB.
            long size = (bytes + 1023) >> 10;
            if (bytes >= (1L << 30) && bytes % (1L << 30) == 0) {
                unit = "GB"; //$NON-NLS-1$
                size = bytes >> 30;
            } else if (bytes >= (1L << 20) && bytes % (1L << 20) == 0) {
                unit = "MB"; //$NON-NLS-1$
                size = bytes >> 20;
            }
            // Kept at 1 or more, as check requires; a high below the low gives 0 or less here.
            fields.put("SIZE", Long.toString(Math.max(size, 1))); //$NON-NLS-1$
            fields.put("UNIT", unit); //$NON-NLS-1$
        } catch (NumberFormatException e) {
            // the defaults of the columns stay
        }
    }

    /**
     * The name typed for a new subsystem: a subsystem of that name is added when there is none.
     */
    public void search(String name) {
        // The name is trimmed; an empty or existing name changes nothing and tells no one.
        if (name == null || name.trim().isEmpty() || subsystemNames.contains(name.trim())) {
            return;
        }
        addSubsystem(name.trim());
        commit();
    }
}
