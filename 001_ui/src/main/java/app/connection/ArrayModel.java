/*
 * Builds an in-memory model of a mapped array design from a parsed GraphDocument: block types,
 * cell instances, buffers, partitions, ports, tile mappings, nets and debug info, plus a subgraph
 * tree built from dotted qualified names. The constructor indexes cells by tile (stream, packet
 * control and DMA groups) and buffers by memory bank site, and raises maxCol and maxRow as it goes
 * so views can size the array. Later calls add to this state: addRouting fills per-tile and
 * per-edge channel bitmasks, resolveConflicts spreads shared routes over nets, applyNameProperties
 * applies constraints, and assignRegions gives logic-side cells a column using maxCol as the upper
 * bound. Most public methods after these are aliases that delegate to the lookups, for the array
 * views and the AieDesign interface.
 */
package app.connection;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import ui.aie.array.layout.Tile;
import app.graph.model.AppSpec;
import app.graph.model.BufferSpec;
import ui.modules.graph.model.json.GraphDocument;
import ui.aie.graph.model.schema.RoutingData;
import ui.data.prefs.DataObject;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;

/**
 * Getters hand out the live maps and lists, not copies, so callers share the model's state and can
 * change it.
 */
public class ArrayModel implements ui.aie.model.connection.AieDesign {

    private SolutionKind design;
    private HashMap<String, BlockInstance> cells;
    private HashMap<String, AieNet> links;
    private HashMap<String, BlockDescriptor> blockTypes;
    private HashMap<String, Subgraph> pathNodes;
    private Subgraph rootNode;

    /**
     * Set only by applyNameProperties from an areaGroup tileGroup constraint; null until then.
     */
    private Integer areaX;
    private Integer areaY;

    /**
     * Both maxima start at -1 to mean nothing placed yet, so getColumns and getRows return 0 and
     * hasLayout is false until some tile is seen.
     */
    private Integer maxCol = -1;
    private Integer maxRow = -1;
// bitmasks over switch locations (S / T / U)
    private HashMap<DmaTile, Integer> uBits = new HashMap<>();
    /**
     * Bit layout used by addRouting and the countXBitsBelow methods: bit ch is set when the tile
     * is where the connection starts, bit 16 + ch when it ends there, so the two halves stay apart
     * only for channel ids 0 to 15.
     */
    private HashMap<AieStream, Integer> sBits = new HashMap<>();
    private HashMap<CtrlTile, Integer> tBits = new HashMap<>();
    /**
     * Key is an ordered switch pair (lower/left switch first) so both directions of one link share
     * a mask; a key with a null first switch stands for the link below a row -1 switch.
     */
    private HashMap<Pair<StreamSwitch,StreamSwitch>, Integer> edgeBits = new HashMap<>();
    /**
     * Tiles of cells that source a net whose source endpoint has the CASCADE memory kind.
     */
    private HashSet<AieStream> cascadeSources = new HashSet<>();
    /**
     * Cells with a group index of 0 or more, per stream tile, sorted by IndexComparator after
     * mapping.
     */
    private HashMap<AieStream, ArrayList<BlockInstance>> sGroups = new HashMap<>();
    /**
     * Cells of PKTCONTROL kind with a mapped row, per control tile.
     */
    private HashMap<CtrlTile, ArrayList<BlockInstance>> tGroups = new HashMap<>();
    /**
     * DMA-kind cells per DMA tile, filled from the pin mappings.
     */
    private HashMap<DmaTile,ArrayList<BlockInstance>> uGroups = new HashMap<>();
    /**
     * FIFO sites that appear at either end of a routed connection.
     */
    private HashSet<FifoSite> markedV = new HashSet<>();
    /**
     * Buffers per memory bank site; each list holds a buffer at most once, by equals.
     */
    private HashMap<MemoryBankSite, ArrayList<AieBuffer>> pinsByPos = new HashMap<>();
    /**
     * Column to logic-side cells; empty until assignRegions runs.
     */
    private HashMap<Integer, ArrayList<BlockInstance>> regionCells = new HashMap<>();
    /**
     * Buffers from the mapping's buffer specs, keyed by column and row; a later spec at the same
     * tile replaces an earlier one.
     */
    private HashMap<AieStream, AieBuffer> dmaPins = new HashMap<>();
    private HashMap<String, AiePartition> clocks = new HashMap<>();
    /**
     * Set by addRouting on every call, even for an unknown net name; nothing here clears it.
     */
    private boolean edited = false;

    /**
     * The steps run in dependency order: types before instances, buffers before partitions, cells
     * before ports, ports before mappings and nets; each later step looks up maps filled by an
     * earlier one.
     */
    public ArrayModel(GraphDocument app) {

        blockTypes = new HashMap<>();
        app.getBlockTypes().getAdditionalProperties().forEach(
            (key, val) -> {
                blockTypes.put(key, new BlockDescriptor(key, val));
            }
        );

        this.cells = new HashMap<>();
        app.getBlockInstances().getAdditionalProperties().forEach(
            (key, val) -> { 
                // An instance whose block type name is absent from blockTypes gets a null
                // descriptor.
                BlockInstance cell = new BlockInstance(key, blockTypes.get(val.getBlockType()), val);
                cells.put(key, cell);
            }
        );

        // Local only: partitions and nets resolve buffers through it, then it is dropped.
        HashMap<String, AieBuffer> bufMap = new HashMap<>();
        if (null != app.getData()) {
            app.getData().getAdditionalProperties().forEach((name, desc) -> {
                bufMap.put(name, new AieBuffer(name, desc));
            });
        }

        if (null != app.getPartitioning()) {
            app.getPartitioning().getAdditionalProperties().forEach((name, desc) -> {
                AiePartition can = new AiePartition(name, desc, bufMap, cells);
                clocks.put(name, can);
            });
        }

        // Port instances by key, used by the pin mappings and by each AieNet to find its
        // endpoints.
        HashMap<String, BufferEndpoint> pinMap = new HashMap<>();
        app.getPortInstances().getAdditionalProperties().forEach(
            (key, val) -> {
                String portName = val.getPort();
                BlockInstance node = cells.get(val.getBlockName());
                // The port's block must be a known cell, since its descriptor is dereferenced
                // here.
                BufferEndpoint pin = new BufferEndpoint(node, node.getDescriptor().getProperty(portName), val);
                pinMap.put(key, pin);
                node.addEndpoint(pin);
            }
        );

        // Without a mapping section the tile groups, pinsByPos and dmaPins stay empty and the
        // maxima come only from routing and constraints.
        if (null != app.getMapping()) {
            app.getMapping().getInstanceMappings().getAdditionalProperties().forEach(
                (key, val) -> {
                    BlockInstance cell = cells.get(key);
                    cell.setShimConfig(val);
                    // Run before the row check so a cell with a column but no row still widens the
                    // array.
                    updateMaxima(cell.getCol(), cell.getRow());
                    if (null != cell.getRow()) {
    //                  index the cells against their concrete tile assignment
                        ArrayList<BlockInstance> sg = null;
                        // A cell lands in at most one group: the stream group if it has a group
                        // index, else the control group if it is PKTCONTROL; any other cell is not
                        // indexed by tile here.
                        if (cell.getGroupIndex() >= 0) {
                            AieStream sp = new AieStream(cell.getCol(), cell.getRow());
                            sg = sGroups.putIfAbsent(sp, new ArrayList<>(Collections.singletonList(cell)));
                        } else if (cell.getDescriptor().getKind().equals(BlockKind.PKTCONTROL)) {
                            CtrlTile sp = new CtrlTile(cell.getCol(), cell.getRow());
                            sg = tGroups.putIfAbsent(sp, new ArrayList<>(Collections.singletonList(cell)));
                        }
                        if (sg != null) sg.add(cell);
                    }
                }
            );

    //      order the cells within each stream slot
            for (Map.Entry<AieStream, ArrayList<BlockInstance>> group : sGroups.entrySet()) {
                // Sorting after all cells are grouped gives each tile a stable order that does not
                // depend on map iteration.
                Collections.sort(group.getValue(), new IndexComparator(this));
            }

            // One buffer index shared by every initPins call below.
            HashMap<Pair<MemoryBankSite, Integer>, AieBuffer> nameMap = new HashMap<>();
            app.getMapping().getPinMappings().getAdditionalProperties().forEach(
                (key, pin) -> {
                    BufferEndpoint sp = pinMap.get(key);
                    // The shared nameMap lets pin mappings that resolve to the same site and index
                    // reuse one AieBuffer.
                    sp.initPins(pin, nameMap);
                    if (sp.getPins() != null) {
                        for (AieBuffer p : sp.getAllPins()) {
                            MemoryBankSite plocation = p.toSite();
                            if (null != plocation) {
                                updateMaxima(plocation.getCol(), plocation.getRow());
                                ArrayList<AieBuffer> pg = pinsByPos.putIfAbsent(plocation, new ArrayList<>(Collections.singletonList(p)));
                                // Skips a buffer already listed at this site, so a buffer reached
                                // from several ports is listed once.
                                if (pg != null && !pg.contains(p)) pg.add(p);
                            }
                        }
                    }
                    ArrayList<BlockInstance> ug = null;
                    BlockInstance pgn = sp.getNode();
                    // The node is added once per mapped port, so a DMA block with two mapped ports
                    // appears twice in its tile's list.
                    if (sp.getNode().getDescriptor().getKind().equals(BlockKind.DMA)) {
                        ug = uGroups.putIfAbsent(new DmaTile(pgn.getCol(), pgn.getRow()), new ArrayList<>(Collections.singletonList(pgn)));
                    }
                    if (ug != null) ug.add(pgn);
                }
            );

            if (null != app.getMapping().getBufferSpecs()) {
                for (BufferSpec ubm : app.getMapping().getBufferSpecs()) {
                    AieBuffer pin = new AieBuffer(ubm);
                    // Keyed as a stream tile by column and row, independent of the bank site used
                    // for pinsByPos below.
                    dmaPins.put(new AieStream(ubm.getColumn(), ubm.getRow()), pin);
                    MemoryBankSite sLocation = pin.toSite();
                    if (null != sLocation) {
                        updateMaxima(sLocation.getCol(), sLocation.getRow());
                        ArrayList<AieBuffer> pg = pinsByPos.putIfAbsent(sLocation, new ArrayList<>(Collections.singletonList(pin)));
                        if (pg != null && !pg.contains(pin)) pg.add(pin);
                    }
                }
            }
        }

        // Nets come after ports because AieNet resolves its endpoints through pinMap.
        this.links = new HashMap<>();
        app.getNets().getAdditionalProperties().forEach(
            (key, val) -> {
                AieNet sp = new AieNet(key, pinMap, val);
                // A net is linked to a buffer only when its logical name matches a data entry;
                // otherwise its endpoints get no pin, but the net is still stored.
                AieBuffer pin = bufMap.get(sp.getLogicalName());
                if (null != pin) {
                    sp.getSourceSite().addPin(pin);
                    if (sp.getSourceSite().getDescriptor().getKind().equals(MemoryKind.CASCADE)) {
                        // The location can be null for an unmapped node, in which case no cascade
                        // tile is recorded.
                        AieStream plocation = sp.getSourceSite().getNode().getLocation();
                        if (null != plocation) {
                            cascadeSources.add(plocation);
                        }
                    }
                    sp.getTargetSite().addPin(pin);
                }
                links.put(sp.getName(), sp);
            }
        );

        app.getDebugInfo().getAdditionalProperties().forEach(
            (key, val) -> {
                // Debug entries for names that are not cells are ignored.
                BlockInstance sp = cells.get(key);
                if (null != sp) {
                    sp.applyDebugInfo(val);
                }
            }
        );

    //  construct subgraph structure
        this.rootNode = new Subgraph("", null);
        // Maps each dotted path prefix to its subgraph, so shared prefixes give one node each.
        pathNodes = new HashMap<>();
        for (BlockInstance node : cells.values()) {
            String subgraph = node.getQualifiedName();
            // Cells with no qualified name hang directly off the unnamed root.
            if (subgraph == null) {
                rootNode.addNode(node);
                continue;
            }
            // Fast path: the full path was built before, so the cell joins that subgraph without
            // walking.
            Subgraph parent = pathNodes.get(subgraph);
            if (null != parent) {
                parent.addNode(node);
            } else {
                parent = rootNode;
                String sp = "";
                // Walks the prefixes, creating missing levels and reusing existing ones; for
                // "g.sub" it finds or makes "g" under the root, then "g.sub" under "g", and adds
                // the cell there.
                for (String component : StringUtils2.split(subgraph, ".")) {
                    if (! sp.isEmpty()) sp = sp + ".";
                    sp = sp + component;
                    Subgraph group = pathNodes.get(sp);
                    if (group == null) {
                        group = new Subgraph(component,parent);
                        pathNodes.put(sp, group);
                        parent.addChild(group);
                        parent = group;
                    } else {
                        parent = group;
                    }
                }
                parent.addNode(node);
            }
        }
    }

    public Subgraph getRootNode() {
        return rootNode;
    }

    public AieNet getLink(String name) {
        return links.get(name);
    }

    public HashMap<String, AieNet> getLinks() {
        return links;
    }

    public HashMap<String, BlockInstance> getCells() {
        return cells;
    }

    public HashMap<AieStream, ArrayList<BlockInstance>> getSGroups() {
        return sGroups;
    }

    public HashMap<CtrlTile, ArrayList<BlockInstance>> getTGroups() {
        return tGroups;
    }

    public HashMap<DmaTile, ArrayList<BlockInstance>> getUGroups() {
        return uGroups;
    }

    public HashMap<MemoryBankSite, ArrayList<AieBuffer>> getPinsByPos() {
        return pinsByPos;
    }

    /**
     * Null, not an empty list, when no buffer sits at that bank.
     */
    public ArrayList<AieBuffer> pinsAt(int col, int row, int memIdx) {
        return (pinsByPos.get(new MemoryBankSite(col, row, memIdx)));
    }

    /**
     * Null when the tile has no stream group; cellsAt below merges the three lookups.
     */
    public ArrayList<BlockInstance> sCellsAt(int col, int row) {
        return sGroups.get(new AieStream(col, row));
    }

    public ArrayList<BlockInstance> tCellsAt(int col, int row) {
        return tGroups.get(new CtrlTile(col, row));
    }

    public ArrayList<BlockInstance> uCellsAt(int col, int row) {
        return uGroups.get(new DmaTile(col, row));
    }

    public HashMap<DmaTile, ArrayList<BlockInstance>> getUGroupMap() {
        return uGroups;
    }
    
    public HashMap<String, AiePartition> getClocks() {
        return clocks;
    }

    public AiePartition getClock(String key) {
        return clocks.get(key);
    }

    public boolean hasClocks() {
        return clocks.size() > 0;
    }

    public HashMap<AieStream, AieBuffer> getDmaPins() {
        return dmaPins;
    }

    public AieBuffer dmaPinAt(int col, int row) {
        return dmaPins.get(new AieStream(col, row));
    }

    public boolean isEdited() {
        return edited;
    }

    public ArrayList<BlockInstance> cellsAt(int col, int row) {
        // Never null: a fresh list of the tile's stream, then control, then DMA cells, empty when
        // none; the cells themselves are shared.
        ArrayList<BlockInstance> consolidated = new ArrayList<>();
        ArrayList<BlockInstance> sg = sCellsAt(col, row);
        ArrayList<BlockInstance> tg = tCellsAt(col, row);
        ArrayList<BlockInstance> ug = uCellsAt(col, row);

        if (null != sg) consolidated.addAll(sg);
        if (null != tg) consolidated.addAll(tg);
        if (null != ug) consolidated.addAll(ug);
        return consolidated;
    }

    /**
     * Counts cells with isAieKernel per descriptor; three kernels of one type and one of another
     * give {A=3, B=1}.
     */
    public HashMap<BlockDescriptor, Integer> countPrimaryByType() {
        HashMap<BlockDescriptor, Integer> cellsByType = new HashMap<>();
        for (Map.Entry<String, BlockInstance> cellEntry : cells.entrySet()) {
            if (cellEntry.getValue().isAieKernel()) {
                Integer currentCount = cellsByType.putIfAbsent(cellEntry.getValue().getDescriptor(), 1);
                if (null != currentCount) cellsByType.put(cellEntry.getValue().getDescriptor(), currentCount + 1);
            }
        }
        return cellsByType;
    }

    /**
     * Same counting as countPrimaryByType, over cells with isPlKernel.
     */
    public HashMap<BlockDescriptor, Integer> countSecondaryByType() {
        HashMap<BlockDescriptor, Integer> cellsByType = new HashMap<>();
        for (Map.Entry<String, BlockInstance> cellEntry : cells.entrySet()) {
            if (cellEntry.getValue().isPlKernel()) {
                Integer currentCount = cellsByType.putIfAbsent(cellEntry.getValue().getDescriptor(), 1);
                if (null != currentCount) cellsByType.put(cellEntry.getValue().getDescriptor(), currentCount + 1);
            }
        }
        return cellsByType;
    }

    /**
     * Tells whether an object still belongs to this model: a cell only if the map holds that exact
     * instance, an endpoint through its cell, a net if its name is listed and its source endpoint
     * is current, and a buffer if its net still lists it. Any other type, or a buffer with no net,
     * counts as current.
     */
    public boolean isCurrent(DataObject obj) {
        if (obj instanceof BufferEndpoint) {
            return (isCurrent(((BufferEndpoint) obj).getNode()));
        } else if (obj instanceof BlockInstance) {
            BlockInstance candidate = cells.get(((BlockInstance) obj).getInternalName());
            return (candidate == obj);
        } else if (obj instanceof AieNet) {
            return (links.containsKey(obj.getName()) && isCurrent(((AieNet) obj).getSourceSite()));
        } else if (obj instanceof AieBuffer) {
            AieNet candidate = ((AieBuffer) obj).getConnection();
            if (null != candidate) {
                return (candidate.getPorts().contains((AieBuffer) obj));
            }
        }
        return true;
    }

    public HashMap<Integer, ArrayList<BlockInstance>> getRegionCells() {
        return regionCells;
    }

    public ArrayList<BlockInstance> regionCellsAt(int column) {
        return regionCells.get(column);
    }

    public ArrayList<AieBuffer> getPendingPins() {
        return null;
    }

    /**
     * Linear search; -1 before assignRegions or for a cell that got no column.
     */
    public int regionOf(BlockInstance node) {
        for (Map.Entry<Integer, ArrayList<BlockInstance>> candidate : regionCells.entrySet()) {
            if (candidate.getValue().indexOf(node) >= 0) {
                return candidate.getKey();
            }
        }
        return -1;
    }

    public int getMaxRow() {
        return maxRow;
    }

    public int getMaxCol() {
        return maxCol;
    }

    /**
     * Only raises the maxima and ignores null coordinates, so the array never shrinks.
     */
    private void updateMaxima(Integer col, Integer row) {
        if (col != null) {
            this.maxCol = Math.max(this.maxCol, col);
        }
        if (row != null) {
            this.maxRow = Math.max(this.maxRow, row);
        }
    }

    public boolean hasTGroup(CtrlTile sp) {
        // Tests the routing mask, not tGroups, so it is true only once addRouting recorded a
        // channel at this tile; hasSGroup, by contrast, tests mapped cells.
        return tBits.containsKey(sp);
    }

    public boolean hasUGroup(DmaTile sp) {
        // Like hasTGroup, this tests uBits, filled by addRouting, not uGroups.
        return uBits.containsKey(sp);
    }

    public boolean hasSGroup(AieStream sp) {
        return sGroups.containsKey(sp);
    }

    public boolean hasMarked(FifoSite sp) {
        return markedV.contains(sp);
    }

    public boolean hasPinAt(MemoryBankSite sp) {
        return pinsByPos.containsKey(sp);
    }

// true when a route uses any edge to a neighbouring switch
    public boolean isRoutable(StreamSwitch sp) {
        // Probes the four neighbours, but west only from column 1 upward and south only from row 0
        // upward. The (null, switch) boundary key is never consulted here.
        if (edgeBitCount(sp, new StreamSwitch(sp.getCol(), sp.getRow() + 1)) > 0)
            return true;
        if (sp.getCol() > 0 && edgeBitCount(sp, new StreamSwitch(sp.getCol() - 1, sp.getRow())) > 0)
            return true;
        if (edgeBitCount(sp, new StreamSwitch(sp.getCol() + 1, sp.getRow())) > 0)
            return true;
        if (sp.getRow() >= 0 && edgeBitCount(sp, new StreamSwitch(sp.getCol(), sp.getRow() - 1)) > 0)
            return true;
        return false;
    }

    /**
     * Orders the pair the same way addRouting does so either argument order hits one key: for
     * (2,3) and (2,2) the left is (2,2) both ways. A null argument gives the boundary key (null,
     * other). The result counts both halves, so mask bits 0, 2 and 16 give 3.
     */
    public int edgeBitCount(StreamSwitch a, StreamSwitch b) {
        Pair<StreamSwitch, StreamSwitch> hash;
        StreamSwitch left = null;
        StreamSwitch right;
        if (a == null || b == null) {
            right = a == null ? b : a;
        } else {
            left = (a.getRow() >= b.getRow() && a.getCol() >= b.getCol()) ? b : a;
            right = left.equals(a) ? b : a;
        }
        hash = new Pair<>(left, right);
        int bitmask = 0;
        Integer deposit = edgeBits.get(hash);
        if (deposit != null) bitmask = deposit;
        return Integer.bitCount(bitmask);
    }

    public int edgeBitCountFrom(StreamSwitch sp, Direction dir) {
        // stepFrom returns null only going south from a row below 0, which makes edgeBitCount read
        // the boundary key.
        StreamSwitch n = stepFrom(sp, dir);
        return edgeBitCount(sp, n);
    }

    /**
     * Any direction other than east, west or north is taken as south; from row 0 south gives a row
     * -1 switch, from row -1 it gives null.
     */
    public StreamSwitch stepFrom(StreamSwitch sp, Direction dir) {
        if (dir.equals(Direction.EAST)) {
            return new StreamSwitch(sp.getCol() + 1, sp.getRow());
        }
        if (dir.equals(Direction.WEST)) {
            return new StreamSwitch(sp.getCol() - 1, sp.getRow());
        }
        if (dir.equals(Direction.NORTH)) {
            return new StreamSwitch(sp.getCol(), sp.getRow() + 1);
        }
        if (sp.getRow() >= 0) {
            return new StreamSwitch(sp.getCol(), sp.getRow() - 1);
        }
        return null;
    }

    /**
     * Returns the position of a channel among the edge's routed channels, with the low half
     * counted before the high half. The half is read from the key's left switch; when sp is not
     * that switch, inbound is flipped. Example with bits 0, 1 and 16 set: inbound channel 1 masks
     * bit 0 and gives 1; outbound channel 1 masks bits 0 to 16 and gives 3.
     */
    public int edgeBitsFrom(StreamSwitch sp, Direction dir, int chid, boolean inbound) {
        StreamSwitch n = stepFrom(sp, dir);
        Pair<StreamSwitch, StreamSwitch> hash;
        StreamSwitch left = null;
        StreamSwitch right = null;
        if (n != null) {
            left = (sp.getRow() >= n.getRow() && sp.getCol() >= n.getCol()) ? n : sp;
            right = left.equals(sp) ? n : sp;
        } else {
            right = sp;
        }
        hash = new Pair<>(left, right);
        Integer deposit = edgeBits.get(hash);
        if (deposit != null) {
            boolean revSense = left != null && left.equals(sp);
            if (! revSense) inbound = !inbound;
            // Channel 0 on the low half has nothing below it, so 0 without reading the mask.
            if (chid == 0 && inbound) return 0;
            int chmask = 1 << (inbound ? chid : chid + 16);
            chmask--;
            return (Integer.bitCount(deposit & chmask));
        }
        // No routed channel on this edge gives 0, unlike the per-tile countXBitsBelow methods,
        // which give -1.
        return 0;
    }

    /**
     * Total routed channels at the tile, both halves; 0 when none is recorded.
     */
    public int countUBits(DmaTile sp) {
        Integer uBitCount = uBits.get(sp);
        if (uBitCount != null) {
            return (Integer.bitCount(uBitCount));
        }
        return 0;
    }

    /**
     * Index of a channel among the tile's routed ports, low half first. With bits 0, 2 and 16 set:
     * inbound channel 2 counts bit 0 and gives 1; outbound channel 1 counts bits 0 to 16 and gives
     * 3. Returns -1 when the tile has no mask; countSBitsBelow and countTBitsBelow work the same
     * way.
     */
    public int countUBitsBelow(DmaTile sp, boolean inbound, int chid) {
        Integer uBitCount = uBits.get(sp);
        if (uBitCount != null) {
            if (chid == 0 && inbound) return 0;
            int chmask = 1 << (inbound ? chid : chid + 16);
            return Integer.bitCount(uBitCount & (chmask - 1));
        }
        return -1;
    }

    public int countSBits(AieStream sp) {
        Integer sBitCount = sBits.get(sp);
        if (sBitCount != null) {
            return (Integer.bitCount(sBitCount));
        }
        return 0;
    }

    public int countSBitsBelow(AieStream sp, boolean inbound, int chId) {
        Integer sBitCount = sBits.get(sp);
        if (sBitCount != null) {
            if (chId == 0 && inbound) return 0;
            int chmask = 1 << (inbound ? chId : chId + 16);
            return Integer.bitCount(sBitCount & (chmask - 1));
        }
        return -1;
    }

    public int countTBits(CtrlTile sp) {
        Integer tBitCount = tBits.get(sp);
        if (tBitCount != null) {
            return (Integer.bitCount(tBitCount));
        }
        return 0;
    }

    public int countTBitsBelow(CtrlTile sp, boolean inbound, int chId) {
        Integer tBitCount = tBits.get(sp);
        if (tBitCount != null) {
            if (chId == 0 && inbound) return 0;
            int chmask = 1 << (inbound ? chId : chId + 16);
            return Integer.bitCount(tBitCount & (chmask - 1));
        }
        return -1;
    }

    /**
     * Gives a column to each logic-side cell: one with a PL domain, or a single-port PLIO or GMIO
     * cell, but never a non-FUNCTION single-port cell whose port has a DMA peer. Columns come from
     * port votes, and cells with no usable vote get free columns later. It reads maxCol, so its
     * result depends on earlier mapping, routing and constraints, and it adds to regionCells
     * without clearing it.
     */
    public void assignRegions() {
        ArrayList<BlockInstance> pl = new ArrayList<>();
        HashSet<Integer> occupied = new HashSet<>();
        ArrayList<BlockKind> symmetric = new ArrayList<>();
        symmetric.add(BlockKind.PLIO);
        symmetric.add(BlockKind.GMIO);

        for (Map.Entry<String, BlockInstance> e : cells.entrySet()) {
            BlockInstance sp = e.getValue();

            if (!(!sp.getKind().equals(BlockKind.FUNCTION) && sp.getPortCount() == 1 && sp.getPorts().iterator().next().hasDmaPeer())
                && ((sp.getPorts().size() == 1 && symmetric.contains(sp.getDescriptor().getKind()))
                    || (sp.getDomain() != null && sp.getDomain().equals(TargetDomain.PL)))
            ) {
                HashMap<Integer, Integer> candidates = new HashMap<>();
                int majority = -1;

                for (BufferEndpoint pin : sp.getPorts()) {
                    // A negative south column means the port has none; such votes are counted but
                    // can never win.
                    int rgn = pin.getSouthColumn();
                    // For FUNCTION cells the vote comes from the peer cell across the port's first
                    // net: its first port with a column of 0 or more, else its last port's value.
                    if (pin.getConnections() != null && sp.getDescriptor().getKind().equals(BlockKind.FUNCTION)) {
                        AieNet net = pin.getConnections().iterator().next();
                        BlockInstance node = net.getSourceSite().equals(pin) ? net.getTargetSite().getNode() : net.getSourceSite().getNode();
                        for (BufferEndpoint pin2 : node.getPorts()) {
                            rgn = pin2.getSouthColumn();
                            if (rgn >= 0) break;
                        }
                    }
                    Integer current = candidates.putIfAbsent(rgn, 1);
                    if (null != current) candidates.put(rgn, current + 1);
                    // The majority is the highest vote among real columns; ports at 3, 3 and 5
                    // give {3=2, 5=1} and a majority of 2.
                    if (majority < candidates.get(rgn) && rgn >= 0) {
                        majority = candidates.get(rgn);
                    }
                }
                // Negative keys are recorded too, which affects the occupied.size() test used for
                // deferred cells.
                occupied.addAll(candidates.keySet());

                ArrayList<Integer> ir = new ArrayList();
                for (Map.Entry<Integer, Integer> p : candidates.entrySet()) {
                    if (majority == p.getValue() && p.getKey() >= 0) {
                        ir.add(p.getKey());
                    }
                }
                // Ties go through pickLeastUsedRegion in ascending column order, so votes 3 and 5
                // offer [3, 5].
                Collections.sort(ir);

                ArrayList<BlockInstance> bucket = null;
                // No real column won: defer the cell until the used columns are known.
                if (ir.size() == 0) {
                    pl.add(sp);
                    continue;
                } else {
                    bucket = regionCells.putIfAbsent(pickLeastUsedRegion(ir), new ArrayList<>(Collections.singletonList(sp)));
                }
                if (bucket != null) bucket.add(sp);
            }
        }

        if (pl.size() > 0) {
            ArrayList<Integer> unused = new ArrayList();
            for (int c = 0; c <= maxCol; c++) {
                // Free columns are taken only while fewer keys are occupied than maxCol;
                // collection stops once there are more free columns than deferred cells.
                if (occupied.size() <= maxCol && !occupied.contains(c)) {
                    unused.add(c);
                }
                if (unused.size() > pl.size()) {
                    break;
                }
            }

            for (BlockInstance sp : pl) {
                // Each deferred cell goes to the least filled free column; with no free column
                // pickLeastUsedRegion returns 0.
                ArrayList<BlockInstance> bucket = regionCells.putIfAbsent(pickLeastUsedRegion(unused), new ArrayList<>(Collections.singletonList(sp)));
                if (bucket != null) bucket.add(sp);
            }
        }
    }

    /**
     * A single candidate is returned as is; otherwise the first one with no cells yet wins, else
     * the one with fewest cells, earlier on ties. A candidate counts only with fewer than 10000
     * cells, and if none qualifies or the list is empty the result is 0.
     */
    private int pickLeastUsedRegion(ArrayList<Integer> cu) {
        int sp = 0;
        int wm = 10000;
        if (cu.size() == 1) return cu.get(0);
        for (Integer candidate : cu) {
            if (regionCells.get(candidate) == null) {
                sp = candidate;
                break;
            } else if (regionCells.get(candidate).size() < wm) {
                wm = regionCells.get(candidate).size();
                sp = candidate;
            }
        }
        return sp;
    }

    public void addRouting(String name, RoutingData model) {
        edited = true;
        AieNet net = links.get(name);
        if (null != net) {
            // The net parses the routing first; the masks below are built from its window entries.
            net.loadEntries(model);
            for (Connection conn : net.getWindowEntries()) {
                Tile first = conn.getStart();
                Tile last = conn.getEnd();
                updateMaxima(first.getCol(), first.getRow());
                updateMaxima(last.getCol(), last.getRow());
                // A connection that starts and ends on one tile sets no channel bit, though the
                // boundary and FIFO checks below still run.
                if (! first.equals(last)) {
                    // One bit per connection, in priority DMA, control, stream, then switch pair,
                    // so a connection touching a DMA tile never marks the other end.
                    if (first instanceof DmaTile || last instanceof DmaTile) {
                        DmaTile dt = first instanceof DmaTile ? (DmaTile) first : (DmaTile) last;
                        int chId = first instanceof DmaTile ? conn.getStartChannel() : conn.getEndChannel();
                        int mask = first instanceof DmaTile ? 1 << chId : 1 << (16 + chId);
                        Integer current = uBits.putIfAbsent(dt, mask);
                        if (null != current) uBits.put(dt, current | mask);
                    } else if (first instanceof CtrlTile || last instanceof CtrlTile) {
                        CtrlTile dt = first instanceof CtrlTile ? (CtrlTile) first : (CtrlTile) last;
                        // Control tiles carry only channel 0: bit 0 when the start is a stream
                        // tile, bit 16 otherwise.
                        int chId = 0;
                        int mask = first instanceof AieStream ? 1 << chId : 1 << (16 + chId);
                        Integer current = tBits.putIfAbsent(dt, mask);
                        if (null != current) tBits.put(dt, current | mask);
                    } else if (first instanceof AieStream || last instanceof AieStream) {
                        AieStream dt = first instanceof AieStream ? (AieStream) first : (AieStream) last;
                        int chId = first instanceof AieStream ? conn.getStartChannel() : conn.getEndChannel();
                        int mask = first instanceof AieStream ? 1 << chId : 1 << (16 + chId);
                        Integer current = sBits.putIfAbsent(dt, mask);
                        if (null != current) sBits.put(dt, current | mask);
                    } else if (first instanceof StreamSwitch && last instanceof StreamSwitch) {
                        // Same ordering as edgeBitCount; the bit is the start channel, in the low
                        // half when the lower/left switch is the start and the high half
                        // otherwise.
                        StreamSwitch sp = (((StreamSwitch) first).getRow() >= ((StreamSwitch) last).getRow() && ((StreamSwitch) first).getCol() >= ((StreamSwitch) last).getCol()) ? (StreamSwitch) last : (StreamSwitch) first;
                        StreamSwitch p = sp.equals(first) ? (StreamSwitch) last : (StreamSwitch) first;
                        Pair<StreamSwitch, StreamSwitch> hash = new Pair<>(sp, p);
                        boolean endFirst = sp.equals(first);
                        int mask = endFirst ? 1 << conn.getStartChannel() : 1 << (16 + conn.getStartChannel());
                        Integer current = edgeBits.putIfAbsent(hash, mask);
                        if (null != current) edgeBits.put(hash, current | mask);
                    }
                }
                // A route leaving a row -1 switch southward, or arriving there from the south,
                // also marks the boundary key (null, switch).
                if (first instanceof StreamSwitch && Direction.SOUTH.equals(conn.getStartDirection()) && ((StreamSwitch) first).getRow() == -1
                    || last instanceof StreamSwitch && ((StreamSwitch) last).getRow() == -1 && Direction.SOUTH.equals(conn.getEndDirection())
                ) { 
                    StreamSwitch s = first instanceof StreamSwitch ? (StreamSwitch) first : (StreamSwitch) last;
                    Pair<StreamSwitch, StreamSwitch> hash = new Pair<>(null, s);
                    // The start channel is used when the start direction is south, else the end
                    // channel; the low half holds routes that do not start southward.
                    boolean orient = !Direction.SOUTH.equals(conn.getStartDirection());
                    int chId = Direction.SOUTH.equals(conn.getStartDirection()) ? conn.getStartChannel() : conn.getEndChannel();
                    int mask = orient ? 1 << chId : 1 << (16 + chId);
                    Integer current = edgeBits.putIfAbsent(hash, mask);
                    if (null != current) edgeBits.put(hash, current | mask);
                }
                if (first instanceof FifoSite) {
                    markedV.add((FifoSite) first);
                }
                if (last instanceof FifoSite) {
                    markedV.add((FifoSite) last);
                }
            }
        }
    }

    public void resolveConflicts() {
// pruning ambiguous associations
        HashMap<BufferEndpoint, HashSet<AieNet>> communities = new HashMap<>();
// group nets by their source endpoint
        for (Map.Entry<String, AieNet> candidate : links.entrySet()) {
            AieNet net = candidate.getValue();
            HashSet<AieNet> ns = communities.putIfAbsent(net.getSourceSite(), new HashSet(Collections.singletonList(net)));
            if (ns != null) ns.add(net);
        }

        for (Map.Entry<String,AieNet> candidate : links.entrySet()) {
            AieNet pr = candidate.getValue();
            Collection<Connection> s = pr.getSelectedEntries();
            // A net holding several selected routes hands them out: each route goes to the first
            // candidate that accepts it through tryAddSource, and that candidate then leaves the
            // set, so it receives at most one.
            if (s.size() > 1) {
                HashSet<AieNet> ns = communities.get(pr.getSourceSite());
                // A net alone at its source looks for candidates through packet split and merge
                // nodes instead.
                if (ns == null || ns.size() == 1) {
//                  collect nets reachable through packet switches
                    ns = collectReachable(pr);
                }
                if (s.size() > 1 && ns.size() > 1) {
                    for (Connection a: s) {
                        AieNet candAssoc = null;
                        for (AieNet cand : ns) {
                            // Candidates with no routes of their own are tied to this net as their
                            // parent before the offer.
                            if (cand != pr && cand.getWindowEntries().size() == 0) {
                                cand.setParentNet(pr);
                            }
                            if (cand.tryAddSource(a)) {
                                candAssoc = cand;
                                break;
                            }
                        }
                        if (candAssoc != null) ns.remove(candAssoc);
                    }
                    // The set is the one stored in communities, so clearing it makes later nets
                    // with the same source find it empty and skip this step; each source is handed
                    // out once.
                    ns.clear();
                }
            } else if (pr.getSourceSite().getNode().getKind().equals(BlockKind.PKTMERGE)
                && pr.getTargetSite().getNode().getRow() != null) {
//              add an association when tile row is set
                if (0 <= pr.getTargetSite().getNode().getRow()) {
                    // A net out of a packet merge into a mapped tile takes the first selected
                    // route found on the merge node's nets, which may be its own.
                    for (AieNet a : pr.getSourceSite().getNode().getConnections()) {
                        Collection<Connection> s1 = a.getSelectedEntries();
                        if (s1.size() > 0) {
                            pr.tryAddSource(s1.iterator().next());
                            break;
                        }
                    }
                }
            } else if (pr.getTargetSite().getNode().getKind().equals(BlockKind.PKTSPLIT)
                && pr.getSourceSite().getNode().getRow() != null) {
                if (0 <= pr.getSourceSite().getNode().getRow()) {
                    // The split case mirrors the merge case but reads flagged entries and adds
                    // them as targets.
                    for (AieNet a : pr.getTargetSite().getNode().getConnections()) {
                        Collection<Connection> s1 = a.getFlaggedEntries();
                        if (s1.size() > 0) {
                            pr.tryAddTarget(s1.iterator().next());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Breadth-first walk over endpoints starting at the net's own sites: packet split and merge
     * nodes pass the walk on to their other nets, and any other endpoint adds all its nets to the
     * result. The start net can be in the result, since its own endpoints at ordinary nodes
     * contribute it.
     */
    private HashSet<AieNet> collectReachable(AieNet start) {
        HashSet<AieNet> reachable = new HashSet<>();
        ArrayDeque<BufferEndpoint> queue = new ArrayDeque<>(start.getSites());
        HashSet<BufferEndpoint> seen = new HashSet<>();
        while (queue.size() > 0) {
// traverse mux / demux
            BufferEndpoint pin = queue.pop();
            seen.add(pin);
            BlockInstance cand = pin.getNode();
            BlockKind ck = cand.getDescriptor().getKind();
            if (ck.equals(BlockKind.PKTSPLIT) || ck.equals(BlockKind.PKTMERGE)) {
                ArrayList<AieNet> roster = new ArrayList<>(cand.getConnections());
                roster.remove(start);
                for (AieNet n : roster) {
                    if (! reachable.contains(n)) {
                        queue.addAll(n.getSites());
                        // Drops endpoints already visited so the walk ends even when nets loop
                        // back through packet nodes.
                        queue.removeAll(seen);
                    }
                }
            } else {
                reachable.addAll(pin.getConnections());
            }
        }
        return reachable;
    }

    public void applyNameProperties(AppSpec app) {
        // Full name to cell, used to resolve the names in constraint keys; cells without a full
        // name are left out.
        HashMap<String, BlockInstance> cellNames = new HashMap<>();
        for (BlockInstance cand : cells.values()) {
            String cp = cand.getFullName();
            if (null != cp) cellNames.put(cp, cells.get(cand.getName()));
        }

        if (null != app.getNodeConstraints()) {
            app.getNodeConstraints().getAdditionalProperties().forEach(
                (k,v) -> {
                    BlockInstance node = cellNames.get(k);
                    if (null != node) {
                        node.loadNeighbors(v, cellNames);
                    }
                }
            );
        }

        if (null != app.getPortConstraints()) {
            app.getPortConstraints().getAdditionalProperties().forEach(
                (k,v) -> {
                    // Keys read as cell/port split at the last slash, so "g.k/in0" gives cell
                    // "g.k" and port "in0"; a key with no slash is used whole for both.
                    int ix = k.lastIndexOf('/');
                    if (ix == -1) ix = k.length();
                    String cname = k.substring(0, ix);
                    BlockInstance node = cellNames.get(cname);
                    if (null != node) {
                        node.setPortUsage(v, cellNames, k.substring(k.lastIndexOf('/') + 1));
                    }
                }
            );
        }

        if (null != app.getGlobalConstraints() && null != app.getGlobalConstraints().getAdditionalProperties()) {
            app.getGlobalConstraints().getAdditionalProperties().forEach(
                (k,v) -> {
                    if (k.equals("areaGroup")) {
                        v.getAdditionalProperties().forEach(
                            (k2, v2) -> {
                                if (k2.equals("tileGroup")) {
                                    // Only the first string of the tileGroup list is read; it must
                                    // split into exactly four parts, or the constraint is ignored.
                                    String tp = ((ArrayList<String>) v2).get(0);
                                    ArrayList<String> eta = StringUtils2.split(tp, "(,:)");
                                    if (4 == eta.size()) {
                                        // The first two parts set areaX and areaY, the last two
                                        // widen the array as a column and row; a non-numeric part
                                        // makes parseInt throw NumberFormatException.
                                        areaX = Integer.parseInt(eta.get(0));
                                        areaY = Integer.parseInt(eta.get(1));
                                        updateMaxima(Integer.parseInt(eta.get(2)), Integer.parseInt(eta.get(3)));
                                    }
                                }
                            }
                        );
                    }
                }
            );
        }
    }

    //======================================================================
    // The names the array views and tables ask the model by
    //======================================================================
    public Subgraph getRoot() {
        return getRootNode();
    }

    /** Whether the design is mapped to the array: some cell or buffer has a tile. */
    public boolean hasLayout() {
        // Both maxima must be non-negative; they are also raised by addRouting and a tileGroup
        // constraint, not only by mapped cells and buffers.
        return maxCol >= 0 && maxRow >= 0;
    }

    public HashMap<String, BlockInstance> getBlocks() {
        return getCells();
    }

    /** The nets of the design by name. */
    public HashMap<String, AieNet> getNets() {
        return links;
    }

    public HashMap<String, AiePartition> getPartitions() {
        return getClocks();
    }

    public HashMap<BlockDescriptor, Integer> getAieKernels() {
        return countPrimaryByType();
    }

    public HashMap<BlockDescriptor, Integer> getPlKernels() {
        return countSecondaryByType();
    }

    /** Number of columns that hold a mapped cell or buffer. */
    public int getColumnCount() {
        // Counts every column from 0 to the largest seen, empty ones included: a largest column of
        // 7 gives 8, and nothing seen gives 0.
        return maxCol + 1;
    }

    /** Number of rows that hold a mapped cell or buffer. */
    public int getRowCount() {
        // As for columns, empty rows below the largest row seen are counted.
        return maxRow + 1;
    }

    public int getMaxColumn() {
        return getMaxCol();
    }

    //  cells by tile

    public ArrayList<BlockInstance> getCellsAt(int col, int row) {
        return cellsAt(col, row);
    }

    public ArrayList<BlockInstance> getInstancesAt(int col, int row) {
        return cellsAt(col, row);
    }

    public ArrayList<BlockInstance> getFunctionInstancesAt(int col, int row) {
        return sCellsAt(col, row);
    }

    public ArrayList<BlockInstance> getCtrlInstancesAt(int col, int row) {
        return tCellsAt(col, row);
    }

    public ArrayList<BlockInstance> getDmaInstancesAt(int col, int row) {
        return uCellsAt(col, row);
    }

    /** The kernel cells of the tile: its stream group. */
    public ArrayList<BlockInstance> getTileBlocks(int col, int row) {
        return sCellsAt(col, row);
    }

    /** The DMA cells of the tile, that move its buffers. */
    public ArrayList<BlockInstance> getTileBuffers(int col, int row) {
        return uCellsAt(col, row);
    }

    /** The packet control cells of the tile, that steer its nets. */
    public ArrayList<BlockInstance> getTileNets(int col, int row) {
        return tCellsAt(col, row);
    }

    /** The kernel cells by their stream tile. */
    public HashMap<DataObject, ArrayList<BlockInstance>> getFunctions() {
        // A new map over the same lists, so changing a list changes the model's stream group.
        return new HashMap<DataObject, ArrayList<BlockInstance>>(sGroups);
    }

    /**
     * The packet control cells by the site of their tile: the first memory bank site (bank 0) of
     * the tile's column and row.
     */
    public HashMap<MemoryBankSite, ArrayList<BlockInstance>> getCtrlInstances() {
        // Built afresh on each call; only the key is new, the cell lists are the model's own.
        HashMap<MemoryBankSite, ArrayList<BlockInstance>> groups = new HashMap<>();
        for (Map.Entry<CtrlTile, ArrayList<BlockInstance>> group : tGroups.entrySet()) {
            groups.put(new MemoryBankSite(group.getKey().getCol(), group.getKey().getRow(), 0), group.getValue());
        }
        return groups;
    }

    /**
     * The DMA cells by the site of their tile: the first memory bank site (bank 0) of the tile's
     * column and row.
     */
    public HashMap<MemoryBankSite, ArrayList<BlockInstance>> getDmaInstances() {
        HashMap<MemoryBankSite, ArrayList<BlockInstance>> groups = new HashMap<>();
        for (Map.Entry<DmaTile, ArrayList<BlockInstance>> group : uGroups.entrySet()) {
            groups.put(new MemoryBankSite(group.getKey().getCol(), group.getKey().getRow(), 0), group.getValue());
        }
        return groups;
    }

    /** The cells placed in the programmable logic, by the column of their region. */
    public HashMap<Integer, ArrayList<BlockInstance>> getLogicGroups() {
        return getRegionCells();
    }

    /**
     * The cells placed in the programmable logic, by the shim tile of the column of their region
     * (the logic lies beyond the shim row).
     */
    public HashMap<DataObject, ArrayList<BlockInstance>> getPlFunctions() {
        HashMap<DataObject, ArrayList<BlockInstance>> groups = new HashMap<>();
        for (Map.Entry<Integer, ArrayList<BlockInstance>> region : regionCells.entrySet()) {
            // Each region column becomes a shim tile key; empty until assignRegions runs.
            groups.put(new ShimTile(region.getKey()), region.getValue());
        }
        return groups;
    }

    /** The ports of the cells placed in the programmable logic. */
    public ArrayList<BufferEndpoint> getPlEndpoints() {
        // Ports of every cell in every region, in no fixed order; empty until assignRegions runs.
        ArrayList<BufferEndpoint> endpoints = new ArrayList<>();
        for (ArrayList<BlockInstance> region : regionCells.values()) {
            for (BlockInstance cell : region) {
                endpoints.addAll(cell.getPorts());
            }
        }
        return endpoints;
    }

    public ArrayList<BlockInstance> getColumnInstances(int column) {
        return regionCellsAt(column);
    }

    public int getColumnOf(BlockInstance node) {
        return regionOf(node);
    }

    //  buffers

    public HashMap<MemoryBankSite, ArrayList<AieBuffer>> getBuffersByBank() {
        return getPinsByPos();
    }

    public ArrayList<AieBuffer> getBufferEndpoints(int col, int row, int memIdx) {
        return pinsAt(col, row, memIdx);
    }

    //  presence and use

    public boolean isPresent(DataObject obj) {
        return isCurrent(obj);
    }

    /** Whether a selected object still belongs to this model. */
    public boolean isSelected(DataObject obj) {
        return isCurrent(obj);
    }

    public boolean isUsed(AieStream sp) {
        return hasSGroup(sp);
    }

    public boolean isUsed(CtrlTile sp) {
        return hasTGroup(sp);
    }

    public boolean isUsed(DmaTile sp) {
        return hasUGroup(sp);
    }

    public boolean isUsed(FifoSite sp) {
        return hasMarked(sp);
    }

    public boolean isUsed(MemoryBankSite sp) {
        return hasPinAt(sp);
    }

    public boolean isUsed(StreamSwitch sp) {
        // True when any neighbouring edge carries a routed channel, per isRoutable.
        return isRoutable(sp);
    }

    /** Number of routed channels between two switches; 0 when they are not linked. */
    public int linkState(StreamSwitch a, StreamSwitch b) {
        // Argument order does not matter, since edgeBitCount orders the pair.
        return edgeBitCount(a, b);
    }

    //  routed ports

    public int getPortCount(AieStream sp) {
        return countSBits(sp);
    }

    public int getPortCount(CtrlTile sp) {
        return countTBits(sp);
    }

    public int getPortCount(DmaTile sp) {
        return countUBits(sp);
    }

    public int getPortIndex(AieStream sp, boolean inbound, int chId) {
        // -1 when no channel is routed at the tile, 0 for inbound channel 0.
        return countSBitsBelow(sp, inbound, chId);
    }

    public int getPortIndex(CtrlTile sp, boolean inbound, int chId) {
        return countTBitsBelow(sp, inbound, chId);
    }

    public int getPortIndex(DmaTile sp, boolean inbound, int chId) {
        return countUBitsBelow(sp, inbound, chId);
    }

    public int getSidePortCount(StreamSwitch sp, Direction dir) {
        return edgeBitCountFrom(sp, dir);
    }

    public int getSidePortIndex(StreamSwitch sp, Direction dir, int chId, boolean inbound) {
        // Takes the channel before the direction flag, the reverse of getPortIndex, and gives 0
        // rather than -1 when the edge has no channels.
        return edgeBitsFrom(sp, dir, chId, inbound);
    }

    //======================================================================
    // The design as its views read it (AieDesign)
    //======================================================================
    @Override
    public Map<String, BlockInstance> getBlockMap() {
        return getCells();
    }

    /** The number of columns of the array: one more than the last column in use. */
    @Override
    public int getColumns() {
        // Same value as getColumnCount.
        return maxCol + 1;
    }

    /** The number of rows of the array: one more than the last row in use. */
    @Override
    public int getRows() {
        return maxRow + 1;
    }

    @Override
    public Map<String, AiePartition> getPartitionMap() {
        return getClocks();
    }

    @Override
    public Map<?, ArrayList<BlockInstance>> getLogicGroupMap() {
        return getLogicGroups();
    }
}
