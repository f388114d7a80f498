/*
 * Groups block instances with a weight and a buffer site, resolving every name through the given
 * index maps when it is built. The display name rewrites the raw name, while the label and hash
 * keep it unchanged.
 */
package app.connection;

import java.util.ArrayList;
import java.util.HashMap;

import ui.data.prefs.DataObject;
import ui.data.prefs.ElementKind;
import fpga.aie.ArrayElementType;
import app.graph.model.Partitioning;

public class AiePartition implements DataObject {
    private String m_name;
    private ArrayList<BlockInstance> partitionNodes = new ArrayList<>();
    private Double partitionWeight;
    private AieBuffer partitionSite;

    /**
     * A node or site name missing from its map becomes null; a node that appears twice is added
     * twice.
     */
    public AiePartition(String name, Partitioning partData, HashMap<String, AieBuffer> bufferIdx, HashMap<String, BlockInstance> nodeIdx) {
        m_name = name;
        for (String nodeName : partData.getNodeNames()) {
            partitionNodes.add(nodeIdx.get(nodeName));
        }
        partitionWeight = partData.getWeight();
        partitionSite = bufferIdx.get(partData.getSiteName());
    }

    public ArrayList<BlockInstance> getNodes() {
        return partitionNodes;
    }

    @Override
    public String getName() {
        // Names with the "PT" prefix show the rest after it, so "PT3" becomes "Partition 3"; other
        // names are shown unchanged.
        if (m_name.startsWith("PT")) {
            return "Partition " + m_name.substring(2);
        }
        return m_name;
    }

    @Override
    public String getLabel(Object userData) {
        return m_name;
    }

    @Override
    public ElementKind getType() {
        return ArrayElementType.FRANK_AIE_PARTITION;
    }

    @Override
    public String getTypeName() {
        return  getType().getName();
    }

    @Override
    public String getTooltip(boolean detailed) {
        return "";
    }
    @Override
    public int hashCode() {
        return m_name.hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
