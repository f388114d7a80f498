/*
 * Models a net between a source and a target BufferEndpoint. It registers itself with both ends
 * and tracks the bounding box of the array rows and columns it touches. Routing Connections arrive
 * through loadEntries, tryAddSource, tryAddTarget or mergeEntries; those passing through
 * updateBounds grow the box, and at south-facing shim-row ends they can make a neighbouring packet
 * net a child of this one. The box answers hit tests. The entries feed findChain and the cached
 * FIFO and switch counts that getDelay turns into a delay, and getNetType picks a display colour
 * from the kind, the parent and the entry counts.
 */
package app.connection;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import ui.data.prefs.DataObject;
import ui.data.prefs.ElementKind;
import ui.aie.array.layout.Tile;
import fpga.aie.ArrayElementType;
import app.graph.model.EdgeSpec;
import app.graph.model.TreeLayout;
import ui.frmwork.ColorKey;
import ui.icons.IconSet;
import ui.utils.collections.entries.Entry;

public class AieNet implements DataObject {
    private String m_name;
    private BufferEndpoint sourceSite, targetSite;
    /**
     * Set from the edge type in the constructor and left null when the spec has none, in which
     * case getKind falls back to the source buffer's kind.
     */
    private MemoryKind netKind;
    private String logicalName;

    private String baseName;
    private Boolean isBundled;
    private Integer sourceRow, sourceCol;

    /**
     * The FIFO and switch counts are filled on the first call to their getters and never reset, so
     * they reflect the entries present at that first call.
     */
    private Integer fifoSiteCount, switchSiteCount, sourceTileCount, targetTileCount;
    private Integer bufferCount;
    /**
     * getWindowEntries hands out this live list and may append a synthesised cascade hop to it.
     */
    private ArrayList<Connection> entries = new ArrayList<>();
    /**
     * Last connection accepted by tryAddSource or tryAddTarget; such a connection is not stored in
     * entries.
     */
    private Connection lastEntry;
    /**
     * Set by another net's propagateShim; a net with a parent counts its sites along the parent's
     * chain.
     */
    private AieNet parentNet;

    /**
     * The inverted start values mean an empty box: containsPoint is false everywhere, and the
     * first expandBounds call sets both ends of each range.
     */
    private int minRow = Integer.MAX_VALUE, maxRow = Integer.MIN_VALUE;
    private int minCol = Integer.MAX_VALUE, maxCol = Integer.MIN_VALUE;

    public AieNet(String name, HashMap<String, BufferEndpoint> sites, EdgeSpec spec) {
        m_name = name;
        // Both port names must map to an endpoint, because addNet is called on each result at
        // once.
        sourceSite = sites.get(spec.getSrcPort());
        targetSite = sites.get(spec.getDstPort());

        sourceSite.addNet(this);
        targetSite.addNet(this);

        baseName = spec.getBaseName();
        isBundled = spec.getEphemeral();
        sourceRow = spec.getNumLocks();
        sourceCol = spec.getFifoDepth();
        logicalName = spec.getDataName();

        // Maps the edge type one to one onto MemoryKind; a null edge type leaves netKind null.
        if (spec.getEdgeType() != null) {
            switch (spec.getEdgeType()) {
                case MEM : {
                    netKind = MemoryKind.MEM;
                    break;
                }
                case MEMREF : {
                    netKind = MemoryKind.MEMREF;
                    break;
                }
                case STREAM : {
                    netKind = MemoryKind.STREAM;
                    break;
                }
                case PKTSTREAM : {
                    netKind = MemoryKind.PKTSTREAM;
                    break;
                }
                case CASCADE : {
                    netKind = MemoryKind.CASCADE;
                    break;
                }
                case LUT : {
                    netKind = MemoryKind.LUT;
                    break;
                }
                case RTP : {
                    netKind = MemoryKind.RTP;
                    break;
                }
                case GMEM : {
                    netKind = MemoryKind.GMEM;
                    break;
                }
            }
        }
        // An endpoint block counts only if the endpoint has inputs and the block has a
        // non-negative row, so shim blocks are skipped here; shim positions can still enter
        // through port rows or connections.
        if (sourceSite.getInputs() != null) {
            if (sourceSite.getBlock().getRow() != null && sourceSite.getBlock().getRow() >= 0) {
                expandBounds(sourceSite.getBlock().getRow(), sourceSite.getBlock().getCol());
            }
        }
        if (targetSite.getInputs() != null) {
            if (targetSite.getBlock().getRow() != null && targetSite.getBlock().getRow() >= 0) {
                expandBounds(targetSite.getBlock().getRow(), targetSite.getBlock().getCol());
            }
        }
        for (AieBuffer port : getPorts()) {
            if (port.getRow() != null & port.getCol() != null) {
                expandBounds(port.getRow(), port.getCol());
            }
        }
    }

    /**
     * Inclusive on every edge: with columns 1..4 and rows 0..2, the point (4,2) is inside.
     */
    public boolean containsPoint(int col, int row) {
        return col >= minCol && col <= maxCol && row >= minRow && row <= maxRow;
    }

    public boolean intersectsRect(int x1, int y1, int x2, int y2) {
        if (maxCol == Integer.MAX_VALUE) {
            return true;
        }
        // Width and height are spans, not counts, so columns 1..4 give width 3; a single tile at
        // column 3, row 2 has zero size, and the grow below turns it into a 2 by 2 rectangle from
        // (2,1).
        Rectangle srcBounds = new Rectangle(minCol, minRow, maxCol - minCol, maxRow - minRow);
        // Need to handle a rectangle drawn from only one tile
        srcBounds.grow((srcBounds.width == 0) ? 1 : 0, (srcBounds.height == 0) ? 1 : 0);
        // First check selected points:
        if (srcBounds.contains(x1, y1) || srcBounds.contains(x2, y2)) {
            return true;
        }
        // Next check for intersection
        int xMin = Math.min(y1, y2), xMax = Math.max(y1, y2);
        // Normalises the drag corners so the selection works in any direction; the y values form
        // the vertical span.
        Rectangle rect = new Rectangle(Math.min(x1, x2), xMin, Math.abs(x2 - x1), xMax - xMin);
        // Need to handle a rectangle drawn from only one tile
        rect.grow((rect.width == 0) ? 1 : 0, (rect.height == 0) ? 1 : 0);
        // Rectangle.intersects is false for zero width or height, which is why both rectangles are
        // grown when degenerate.
        return srcBounds.intersects(rect);
    }

    /**
     * True once the lowest row reached is the shim row -1, for example after a connection ending
     * in a shim tile.
     */
    public boolean isFromShim() {
        return minRow == -1;
    }

    public MemoryKind getKind() {
        if (netKind == null) {
            return sourceSite.getBuffer().getKind();
        }
        return netKind;
    }

    /**
     * Cascade and packet kinds come first. An unparented net with at most one start-direct entry
     * is a plain net, or a window net when it has no entries but has ports; a child net or one
     * with several start-direct entries is drawn as a broadcast. getWindowEntries may append a
     * cascade hop as a side effect.
     */
    public ColorKey getNetType() {
        if (getKind().equals(MemoryKind.CASCADE)) {
            return ColorKey.AIE_ARRAY_CASCADE_NET;
        } else if (getKind().equals(MemoryKind.PKTSTREAM)) {
            return ColorKey.AIE_ARRAY_PACKET_NET;
        } else if (getParent() == null && getSelectedEntries().size() <= 1) {
            if (getWindowEntries().size() == 0 && getPorts().size() > 0) {
                return ColorKey.AIE_ARRAY_WINDOW_NET;
            } else {
                return ColorKey.AIE_ARRAY_NET;
            }
        } else {
            return ColorKey.AIE_ARRAY_BROADCAST_NET;
        }
    }

    /**
     * Always two elements, source first, in a new list on each call.
     */
    public ArrayList<BufferEndpoint> getSites() {
        ArrayList<BufferEndpoint> siteList = new ArrayList<>();
        siteList.add(sourceSite);
        siteList.add(targetSite);
        return siteList;
    }

    /**
     * A buffer shared by both endpoints appears once.
     */
    public HashSet<AieBuffer> getPorts() {
        HashSet<AieBuffer> result = new HashSet<>();
        for (BufferEndpoint site : getSites()) {
            if (site.getInputs() != null) {
                result.addAll(site.getInputs());
            }
            if (site.getOutputs() != null) {
                result.addAll(site.getOutputs());
            }
        }
        return result;
    }

    public int getStreamSwitchCount() {
        if (switchSiteCount != null) {
            return switchSiteCount;
        }
        switchSiteCount = countSites(ArrayElementType.FRANK_AIE_STREAM_SWITCH_SITE);
        return switchSiteCount;
    }

    public int getFifoCount() {
        if (fifoSiteCount != null) {
            return fifoSiteCount;
        }
        fifoSiteCount = countSites(ArrayElementType.FRANK_AIE_FIFO_SITE);
        return fifoSiteCount;
    }

    /**
     * A child net walks its parent's chain from this net's target block. An unparented stream net
     * uses its own chain, or all entries when the chain is empty, and any other net uses all
     * entries. Sites go into a set, so a site reached by several hops counts once; each tile must
     * be a DataObject for the casts.
     */
    private int countSites(ArrayElementType type) {
        Collection<Connection> refEntries = entries;
        if (parentNet != null) {
            refEntries = parentNet.findChain(this);
        }
        else if (getKind().equals(MemoryKind.STREAM)) {
            refEntries = findChain(this);
            if (refEntries.size() == 0) {
                refEntries = entries;
            }
        }
        HashSet<DataObject> sites = new HashSet<>();
        for (Connection conn : refEntries) {
            if (((DataObject)conn.getStart()).getType().equals(type)) {
                sites.add((DataObject)conn.getStart());
            }
            if (((DataObject)conn.getEnd()).getType().equals(type)) {
                sites.add((DataObject)conn.getEnd());
            }
        }
        return sites.size();
    }

    /**
     * Cascade is fixed at 1 and packet streams return -1. Otherwise each FIFO and switch site adds
     * 4, so 2 FIFOs and 3 switches give 20; with no such sites the result is still 4 if either
     * endpoint has links.
     */
    public int getDelay() {
        if (getKind().equals(MemoryKind.CASCADE)) {
            return 1;
        }
        if (getKind().equals(MemoryKind.PKTSTREAM)) {
            return -1;
        }
        int result = (getFifoCount() + getStreamSwitchCount()) * 4;
        if (result == 0 && (sourceSite.getLinks().size() > 0 || targetSite.getLinks().size() > 0)) {
            return 4;
        }
        return result;
    }

    private void expandBounds(int row, int col) {
        if (row < minRow) {
            minRow = row;
        }
        if (row > maxRow) {
            maxRow = row;
        }
        if (col < minCol) {
            minCol = col;
        }
        if (col > maxCol) {
            maxCol = col;
        }
    }

    /**
     * One of the sites of the net is a shim tile, make sure to propagate down the shim split/merge
     */
    private void propagateShim(boolean isSource, int col) {
        // Target in the shim below a packet split: the split's first input leads to a peer, and if
        // the peer block is a PLIO with inputs, the first net on its first input port becomes a
        // child of this net. Each next() call needs a non-empty collection and throws
        // NoSuchElementException otherwise.
        if (!isSource && sourceSite.getBlock().getKind().equals(BlockKind.PKTSPLIT)) {
            BufferEndpoint input = sourceSite.getBlock().getInputPorts().iterator().next().getPeer();
            if (input.getBlock().getKind().equals(BlockKind.PLIO) && input.getBlock().getInputCount() > 0) {
                AieNet childNet = input.getBlock().getInputPorts().iterator().next().getNets().iterator().next();
                childNet.setParentNet(this);
            }
        } else if (isSource && targetSite.getBlock().getKind().equals(BlockKind.PKTMERGE)) {
            AieNet childNet = targetSite.getBlock().getOutputPorts().iterator().next().getNets().iterator().next();
            BufferEndpoint exit = childNet.getTargetSite();
            if (exit.getBlock().getKind().equals(BlockKind.PLIO) && exit.getBlock().getInputCount() > 0) {
                AieNet childNet2 = exit.getBlock().getInputPorts().iterator().next().getNets().iterator().next();
                childNet2.setParentNet(this);
            }

        }
    }

    /**
     * Each tree item that is a two-element list becomes one connection from its two strings, and
     * any other item is skipped; each connection grows the bounds before it is stored.
     */
    public void loadEntries(TreeLayout treeLayout) {
        for (Object obj : treeLayout.getTree()) {
            if (obj instanceof ArrayList) {
                ArrayList<String> row = (ArrayList<String>) obj;
                if (row.size() == 2) {
                    Connection conn = new Connection(row.get(0), row.get(1));
                    updateBounds(conn);
                    entries.add(conn);
                }
            }
        }
    }

    /**
     * Update the bounds of a net based on connection information.
     * @param conn
     */
    private void updateBounds(Connection conn) {
        expandBounds(conn.getStart().getRow(), conn.getStart().getCol());
        expandBounds(conn.getEnd().getRow(), conn.getEnd().getCol());
        // Only ends in the shim row -1 that face south propagate: the start end as source and the
        // end end as target.
        if (conn.getStart().getRow() == -1 && Direction.SOUTH.equals(conn.getStartDirection())) {
            propagateShim(true, conn.getStart().getCol());
        }
        if (conn.getEnd().getRow() == -1 && Direction.SOUTH.equals(conn.getEndDirection())) {
            propagateShim(false, conn.getEnd().getCol());
        }
    }

    public ArrayList<Connection> findChain(AieNet rootNet) {
        // Trace the FIFO-only chain from the root net
        Collection<Connection> selected = getSelectedEntries();
        ArrayList<Connection> seen = new ArrayList<>();
        // A net with two or fewer start-direct entries, or a packet stream, has no chain and gets
        // an empty list.
        if (selected.size() <= 2 || getKind().equals(MemoryKind.PKTSTREAM)) {
            return seen;
        }
        // Indexes connections by start entry and by end entry, leaving out FIFO-to-FIFO hops that
        // stay on one channel, so the walk never steps through them.
        HashMap<Entry, ArrayList<Connection>> startMap = new HashMap<>(), endMap = new HashMap<>();
        for (Connection conn : entries) {
            if (conn.getStart() instanceof FifoSite && conn.getEnd() instanceof FifoSite && conn.getStartChannel() == conn.getEndChannel()) {
                // Skip FIFO-to-FIFO connections on the same channel
            } else {
                ArrayList<Connection> tmp = startMap.putIfAbsent(conn.getStartEntry(), new ArrayList<>(Collections.singletonList(conn)));
                if (tmp != null) {
                    tmp.add(conn);
                }
                tmp = endMap.putIfAbsent(conn.getEndEntry(), new ArrayList<>(Collections.singletonList(conn)));
                if (tmp != null) {
                    tmp.add(conn);
                }
            }
        }
        // The chain starts at the root net's target block, where a null row means the shim row -1;
        // the column is unboxed, so the block must have one.
        Integer startCol = rootNet.targetSite.getBlock().getCol(), startRow = rootNet.targetSite.getBlock().getRow();
        if (startRow == null) {
            startRow = -1;
        }
        Connection lastConn = null;
        // Find the initial start of the chain
        for (Connection conn : selected) {
            Tile startPos = conn.getStart();
            if (startPos.getCol() == (int) startCol && startRow.equals(startPos.getRow())) {
                lastConn = conn;
                break;
            }
        }
        if (lastConn != null) {
            seen.add(lastConn);
        } else {
            return seen;
        }
        boolean towardsEnd = true;
        Connection nextConn = null;
        // Walk through the chain, alternating between end and start entries
        while (nextConn == null || !nextConn.equals(lastConn)) {
            nextConn = lastConn;
            Entry currEntry = (towardsEnd) ? lastConn.getEndEntry() : lastConn.getStartEntry();
            // A FIFO site continues the chain through the start map
            if (towardsEnd && currEntry.getValue() instanceof FifoSite) {
                // Moving toward the end through a FIFO keeps the direction and follows the first
                // connection that starts at that entry; when none does, the walk stops.
                if (startMap.containsKey(currEntry)) {
                    lastConn = startMap.get(currEntry).get(0);
                    seen.add(lastConn);
                }
            } else {
                // Other entries look up the connections sharing the current entry on the same
                // side; with exactly two, the walk takes the one it did not arrive on.
                ArrayList<Connection> nextConnList = (towardsEnd) ? endMap.get(currEntry) : startMap.get(currEntry);
                if (nextConnList.size() == 2) {
                    lastConn = (nextConnList.get(0).equals(lastConn)) ? nextConnList.get(1) : nextConnList.get(0);
                } else {
                    // With any other count, the walk takes the first other connection whose start
                    // tile, or whose end tile when walking back, is not at lastConn's end
                    // position.
                    for (Connection conn : nextConnList) {
                        if (!conn.equals(lastConn)) {
                            // Only something that has a different position matters
                            Tile testPos = (towardsEnd) ? conn.getStart() : conn.getEnd();
                            if (!(testPos.getRow() == lastConn.getEnd().getRow() && testPos.getCol() == lastConn.getEnd().getCol())) {
                                lastConn = conn;
                                break;
                            }
                        }
                    }
                }
                seen.add(lastConn);
                // Each hop through an entry that is not a FIFO flips the side looked at next, so
                // the walk alternates between end and start entries.
                towardsEnd = !towardsEnd;
            }
        }
        return seen;
    }

    /**
     * Appends the other net's connections as they are, without recomputing bounds, parent links or
     * cached counts.
     */
    public void mergeEntries(AieNet otherNet) {
        entries.addAll(otherNet.entries);
    }

    public void setParentNet(AieNet net) {
        parentNet = net;
    }

    /**
     * A switch start is accepted anywhere in the target block's column. Any other start must sit
     * at the target block's exact position, with a null row meaning -1, and be a DMA tile when the
     * target has inputs, an AIE stream when it has none, or a control tile for a packet-control
     * descriptor.
     */
    public boolean tryAddSource(Connection conn) {
        Tile startPos = conn.getStart();
        if (startPos instanceof StreamSwitch) {
            if (getTargetSite().getBlock().getCol() != null && startPos.getCol() == (int) getTargetSite().getBlock().getCol()) {
                lastEntry = conn;
                updateBounds(conn);
                return true;
            } else {
                return false;
            }
        }
        if (startPos == null) {
            return false;
        } else if (getTargetSite().getBlock().getCol() != null && startPos.getRow() == (getTargetSite().getBlock().getRow() != null ? (int) getTargetSite().getBlock().getRow() : -1) &&
                startPos.getCol() == (int) getTargetSite().getBlock().getCol()) {
            if ((startPos instanceof DmaTile && getTargetSite().getInputs() != null) ||
                    (startPos instanceof AieStream && getTargetSite().getInputs() == null) ||
                    (startPos instanceof CtrlTile && getTargetSite().getBlock().getDescriptor().getKind().equals(BlockKind.PKTCONTROL))) {
                lastEntry = conn;
                updateBounds(conn);
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts a connection whose end sits at the source block's exact position, with a null row
     * meaning the shim row -1.
     */
    public boolean tryAddTarget(Connection conn) {
        Tile endPos = conn.getEnd();
        if (endPos == null) {
            return false;
        } else if (getSourceSite().getBlock().getCol() != null && endPos.getRow() == (getSourceSite().getBlock().getRow() != null ? (int) getSourceSite().getBlock().getRow() : -1) &&
                endPos.getCol() == (int) getSourceSite().getBlock().getCol()) {
            lastEntry = conn;
            updateBounds(conn);
            return true;
        }
        return false;
    }

    public Connection getLastEntry() {
        return lastEntry;
    }

    public AieNet getParent() {
        return parentNet;
    }

    /**
     * A set, so equal connections collapse; getNetType and findChain depend on this count.
     */
    public Collection<Connection> getSelectedEntries() {
        HashSet<Connection> rawEntries = new HashSet<>();
        for (Connection conn : entries) {
            if (conn.isStartDirect()) {
                rawEntries.add(conn);
            }
        }
        return rawEntries;
    }

    public ArrayList<Connection> getFlaggedEntries() {
        ArrayList<Connection> rawEntries = new ArrayList<>();
        for (Connection conn : entries) {
            if (conn.isEndDirect()) {
                rawEntries.add(conn);
            }
        }
        return rawEntries;
    }

    /**
     * A net with no connections whose source buffer is a cascade and whose two blocks are both in
     * array rows gets one stream-to-stream hop between the blocks. The hop is kept, so later calls
     * return it unchanged.
     */
    public Collection<Connection> getWindowEntries() {
        // Virtual cascade
        if (entries.size() == 0 && getSourceSite().getBuffer().getKind().equals(MemoryKind.CASCADE)) {
            BlockInstance srcBlock = getSourceSite().getBlock();
            BlockInstance tgtBlock = getTargetSite().getBlock();
            if (srcBlock.getRow() >= 0 && tgtBlock.getRow() >= 0) {
                Connection conn = new Connection(new AieStream(srcBlock.getCol(), srcBlock.getRow()),
                        new AieStream(tgtBlock.getCol(), tgtBlock.getRow()));
                updateBounds(conn);
                entries.add(conn);
            }
        }
        return entries;
    }


    @Override
    public String getName() {
        return m_name;
    }

    public String getLogicalName() { return logicalName; }

    public BufferEndpoint getSourceSite() {
        return sourceSite;
    }

    public BufferEndpoint getTargetSite() {
        return targetSite;
    }

    public IconSet getDomain() {
        return IconSet.AIE_NET;
    }

    @Override
    public String getLabel(Object userData) {
        return m_name;
    }

    @Override
    public ElementKind getType() {
        return ArrayElementType.FRANK_AIE_NET;
    }

    @Override
    public String getTypeName() {
        return  getType().getName();
    }

    @Override
    public String getTooltip(boolean detailed) {
        return "Net: " + getName();
    }

    @Override
    public int hashCode() {
        return m_name.hashCode();
    }

    @Override
    public String toString() {
        return m_name;
    }

    public IconSet getLayer() {
        return getDomain();
    }
}
