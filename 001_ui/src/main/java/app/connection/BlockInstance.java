/*
 * Represents one node of a dataflow graph by joining a shared BlockDescriptor with per-node facts
 * from NodeInfo and, later, from shim, colocation, variable and debug data. Ports are added one at
 * a time and sorted into input, output and in-out lists by their pin group's direction, and
 * connectivity is derived from the nets on those ports. Placement starts unset at -1 and is filled
 * by setPosition or setShimConfig. loadNeighbors links colocated instances in both directions and
 * shares their tile. getName and getFullName pick the most specific label available.
 */
package app.connection;

import ui.data.ahier.PinDirection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import fpga.aie.ArrayElementType;
import app.graph.model.NodeConfig;
import ui.aie.model.connection.schema.NodeInfo;
import app.graph.model.RegionUsage;
import ui.aie.model.connection.schema.ShimConfig;
import app.graph.model.VariableDecl;
import ui.data.prefs.DataObject;
import ui.data.prefs.ElementKind;
import ui.icons.IconSet;
import ui.utils.StringUtils2;

public class BlockInstance implements BufferDescriptor, DataObject {

   /**
    * The node name in the graph, used by getLabel and as a late fallback in getName; it is
    * separate from name, which comes from NodeInfo.
    */
   private String m_name;
   private BlockDescriptor descriptor;
   
   // ports
   private ArrayList<BufferEndpoint> inputPorts;
   private ArrayList<BufferEndpoint> outputPorts;
   private ArrayList<BufferEndpoint> inoutPorts;

   
   private String name;
   private String qualifiedName;
   private String path;
   private Integer column;
   private Integer row;
   private String ioName;
   private String displayName;
   private Integer streamIndex;
   private String coreName;
   private Double weight;
   private TargetDomain domain;
   
   /**
    * A value of -1 in either coordinate means not yet placed; getLocation treats that the same as
    * null.
    */
   private Integer locationRow = -1;
   private Integer locationCol = -1;
   private Integer shimSlot;
   private Integer groupIndex;
   private ShimKind shimKind;
   private Integer shimIndex;


   
   private String varName;
   
   /**
    * Other instances colocated with this one, filled by loadNeighbors from either side of the
    * group.
    */
   private ArrayList<BlockInstance> neighbors = new ArrayList<>();
   /**
    * Tile coordinates shared among colocated instances; only loadNeighbors sets them.
    */
   private Integer tileRow;
   private Integer tileCol;

   
   
   public BlockInstance(String name, BlockDescriptor descriptor, NodeInfo info) {
      m_name = name;
      this.descriptor = descriptor;
      this.name = info.getName();

      inputPorts = new ArrayList<>();
      outputPorts = new ArrayList<>();
      inoutPorts = new ArrayList<>();

      qualifiedName = info.getQualifiedName();
      // Without a qualified name, the NodeInfo name stands in, so getFullName can still build a
      // dotted name.
      if (qualifiedName == null) {
         qualifiedName = this.name;
      }
      path = info.getPath();
      column = info.getColumn();
      row = info.getRow();
      ioName = info.getIoName();
      displayName = info.getDisplayName();
      streamIndex = info.getStreamIndex();
      weight = info.getWeight();
      coreName = info.getCoreName();
      
      // ME maps to AIE, PS to PS and FPGA to PL. No platform leaves the domain null, which
      // isPlKernel and isAieKernel treat as neither.
      if (info.getPlatform() != null) {
         switch (info.getPlatform()) {
            case ME:
               domain = TargetDomain.AIE;
               break;
            case PS:
               domain = TargetDomain.PS;
               break;
            case FPGA:
               domain = TargetDomain.PL;
               break;
         }
      }      
   }
   @Override
   public String getName() {
      // Labels are tried in order: I/O name, PLIO display name, GMIO display name, variable name,
      // node name, then "unknown".
      if (ioName != null && !ioName.isEmpty()) {
         // This needs at least one pin group whenever ioName is set. The first group's direction
         // picks the prefix: IN gives "Output: " and OUT gives "Input: ". For example, displayName
         // "in0" and ioName "a" with an IN group yield "Output: in0 (a)".
         PinDirection dir = descriptor.getPropertyList().get(0).getDirection();
         String s = displayName != null ? displayName + " (" + ioName +")" : ioName; 
         if (dir.equals(PinDirection.IN)) {
            return "Output: " + s;
         } else if (dir.equals(PinDirection.OUT)) {
            return "Input: " + s;
         } else {
            return "I/O: "+ s;
         }
      } else if (descriptor.getKind().equals(BlockKind.PLIO) && displayName != null && !displayName.isEmpty()) {
         // A display name such as "plio:data" becomes "I/O: data".
         return displayName.replace("plio:", "I/O: ");
      } else if (descriptor.getKind().equals(BlockKind.GMIO) && displayName != null && !displayName.isEmpty()) {
         return displayName; 
      } else if (varName != null && !varName.isEmpty()) {
         return varName;
      } else if (m_name != null && !m_name.isEmpty()) {
         return m_name;
      } else {
         return "unknown";
      }
   }
   
   // name of node in the graph
   public String getInternalName() {
      return m_name;
   }
   
   // block type
   public TargetDomain getDomain() {
      return domain;
   }
   public boolean isPlKernel( ) {
      // True only for FUNCTION blocks whose domain is PL; an unset domain gives false rather than
      // an exception.
      return getKind().equals(BlockKind.FUNCTION) && domain != null && domain.equals(TargetDomain.PL);
   }
   public boolean isAieKernel() {
      return getKind().equals(BlockKind.FUNCTION) && domain != null && domain.equals(TargetDomain.AIE);
   }
   
   
   // tile
   
   public Integer getColumn() {
      return column;
   }
   public Integer getRow() {
      return row;
   }
   
   
   
   // ports
   
   public ArrayList<BufferEndpoint> getPorts() {
      // A new list is built on each call, with inputs first, then outputs, then in-out ports, so
      // changing it does not change the instance.
      ArrayList<BufferEndpoint> ports = new ArrayList<>(inputPorts);
      ports.addAll(outputPorts);
      ports.addAll(inoutPorts);
      return ports;
   }
   
   public ArrayList<BufferEndpoint> getInputPorts() {
      return inputPorts;
   }
   public ArrayList<BufferEndpoint> getOutputPorts() {
      return outputPorts;
   }
   public int getInputCount() {
      return inputPorts.size();
   }
   public int getInOutCount() {
      return inoutPorts.size();
   }
   public int getOutputCount() {
      return outputPorts.size();
   }
   public int getPortCount() {
      return inputPorts.size() + outputPorts.size() + inoutPorts.size();
   }
   
   
   // connectivity
   
   public ArrayList<AieNet> getConnections() {
      ArrayList<AieNet> connections = new ArrayList<AieNet>();
      // A net attached to two ports of this instance is added once per port, so the list can hold
      // it twice.
      for (BufferEndpoint p : getPorts()) {
         connections.addAll(p.getNets());
      }
      return connections;
   }
   
   public Collection<BlockInstance> getNeighborInstances() {
      // Both ends of each net go in, so the set holds this instance whenever it sits at an end of
      // its own nets. Duplicates collapse by object identity, since equals is not overridden.
      HashSet<BlockInstance> neighbors = new HashSet<BlockInstance>();
      for (AieNet conn : getConnections()) {
         neighbors.add(conn.getSourceSite().getInstance());
         neighbors.add(conn.getTargetSite().getInstance());
      }
      return neighbors;
   }
   
   
   // location, placement and mapping
   
   public String getCoreName() {
      return coreName;
   }
   public Integer getShimIndex() {
      return shimIndex;
   }
   
   
   @Override
   public Integer getLocationCol() {
      return  locationCol;
   }

   @Override
   public Integer getLocationRow() {
      return locationRow;
   }
   

   public void setPosition(Integer col, Integer row) {
      this.locationRow = row;
      this.locationCol = col;
   }
   
   public AieStream getLocation() {
      // Both the row and the column must be set; a null or -1 in either gives no location.
      if (locationRow != null && locationCol != null && locationRow != -1 && locationCol != -1) {
         return new AieStream(locationCol, locationRow);
      } else {
         return null;
      }
   }
   
   public Integer getGroupIndex() {
      return groupIndex;
   }
   
   
   // flags and attributes
   
   public Double getWeight() {
      return weight;
   }
   
   
   // editor look and feel
   
   public IconSet getEditorType() {
      // GMIO and PLIO blocks with no output ports get the output icon, and those with outputs get
      // the input icon. FUNCTION blocks need a non-null domain here, because equals is called on
      // getDomain().
      switch (descriptor.getKind()) {
         case FILE:
            return IconSet.AIE_FILE;
         case GMIO:
            if (outputPorts.size() == 0)
               return IconSet.AIE_PORT_OUTPUT;
            else
               return IconSet.AIE_PORT_INPUT;
         case PLIO:
            if (outputPorts.size() == 0)
               return IconSet.AIE_PORT_OUTPUT;
            else
               return IconSet.AIE_PORT_INPUT;
         case DMA:
            return IconSet.AIE_DMA;
         case PKTCONTROL:
            return IconSet.AIE_CONTROL;
         case PKTSPLIT:
            return IconSet.AIE_SPLIT;
         case PKTMERGE:
            return IconSet.AIE_MERGE;
         case FUNCTION:
            return getDomain().equals(TargetDomain.PL) ? IconSet.AIE_PL_KERNEL : IconSet.AIE_KERNEL;
         case CORE:
         case SUBGRAPH:
         case COND:
         case FORLOOP:
         case GRAPHIO:
         default:
            return IconSet.AIE_INST_DEFAULT;
      }
   }
   public void loadNeighbors(NodeConfig node, HashMap<String, BlockInstance> instances) {
      ArrayList<BlockInstance> neigh = new ArrayList<>();
      // Colocated names missing from the instances map are skipped. The neighbor list is replaced
      // only when at least one instance was found, so an empty result keeps the earlier list.
      for (String nodeName : node.getColocatedNodes()) {
         BlockInstance n = instances.get(nodeName);
         if (n != null) {
            neigh.add(n);
         }
      }
      if (neigh.size() > 0) {
         neighbors = new ArrayList<BlockInstance>(neigh);
      }
      
      if (node.getTile() != null) {
         tileRow = node.getTile().getLocationRow();
         tileCol = node.getTile().getLocationCol();
      }

      // assign the other way
      for (BlockInstance nb : neigh) {
         ArrayList<BlockInstance> instNb = new ArrayList<BlockInstance>(neigh);
         instNb.remove(nb);
         instNb.add(this);
         nb.neighbors = instNb;
         if (tileRow != null && tileCol != null) {
            nb.tileRow = tileRow;
            nb.tileCol = tileCol;
         }
         
      }
   }


   public void setPortUsage(RegionUsage usage, HashMap<String, BlockInstance> instances, String name) {
      // Ports are matched by pin group name; an unknown name is ignored without error.
      BufferEndpoint p = findPort(name);
      if (p != null) {
         p.setUsage(usage, instances);
      }
   }

   public BufferEndpoint findPort(String pathName) {
      // Searches inputs, then outputs, then in-out ports, and returns the first match.
      for (BufferEndpoint p : getPorts()) {
         if (p.getGroup().getName().equals(pathName)) return p;
      }
      return null;
   }

   public void addPort(BufferEndpoint port) {
      // Any direction other than IN or OUT, including INOUT, goes to the in-out list.
      if (port.getGroup().getDirection().equals(PinDirection.IN)) {
         inputPorts.add(port);
      } else if (port.getGroup().getDirection().equals(PinDirection.OUT)) {
         outputPorts.add(port);
      } else {
         inoutPorts.add(port);
      }
   }

   public void setShimConfig(ShimConfig shimCfg) {
      // Overwrites placement, slot, group index and shim index with the shim's values, nulls
      // included.
      this.locationRow = shimCfg.getLocationRow();
      this.locationCol = shimCfg.getLocationCol();
      this.shimSlot = shimCfg.getShimSlot();
      this.groupIndex = shimCfg.getGroupIndex();
      this.shimIndex = shimCfg.getShimIndex();
      
      if (shimCfg.getShimType() != null) {
         switch (shimCfg.getShimType()) {
            case PLIOSHIM:
               shimKind = ShimKind.PLIOSHIM;
               break;
            case IOSHIM:
               shimKind = ShimKind.IOSHIM;
               break;
            case SHIM_DMA:
               shimKind = ShimKind.SHIM_DMA;
               break;
         }
      }
      // This runs after the location is copied, so the ME case sees the shim's column: ME sets AIE
      // only when that column is non-null. A null platform keeps the domain from the constructor.
      if (shimCfg.getPlatform() != null) {
         switch (shimCfg.getPlatform()) {
            case ME:
               if (locationCol != null) {
                  domain = TargetDomain.AIE;
               }
               break;
            case PS:
               domain = TargetDomain.PS;
               break;
            case FPGA:
               domain = TargetDomain.PL;
               break;
         }
      }
   }


   public BlockDescriptor getDescriptor() {
      return descriptor;
   }
   
   public BlockKind getKind() {
      return descriptor.getKind();
   }
   
   public String getQualifiedName() {
      return qualifiedName;
   }

   public void setVarDecl(VariableDecl varDecl) {
      this.varName = varDecl.getVarName();
   }

   /**
    * Takes what the graph's debug information tells of the instance: the variable that the graph
    * source declares it as (the entry's "varName").
    */
   public void applyDebugInfo(ui.modules.graph.model.json.GraphDocument.DebugEntry entry) {
      // Any non-null value is stored through its toString; without the key, the earlier variable
      // name stays.
      Object var = entry.getAdditionalProperties().get("varName");
      if (var != null) {
         VariableDecl decl = new VariableDecl();
         decl.setVarName(var.toString());
         setVarDecl(decl);
      }
   }

   public String getFullName() {
      // The order is display name, then the qualified name joined with the variable name or,
      // lacking one, with getName(). For example, "top.g" and "k1" give "top.g.k1".
      if (StringUtils2.isValid(displayName)) {
         return displayName;         
      } else if (StringUtils2.isValid(qualifiedName)) {
         if (StringUtils2.isValid(varName))
            return qualifiedName + "." + varName;
         else
            return qualifiedName + "." + getName();
            
      } else {
         return getName();
      }
   }

   @Override
   public String getLabel(Object location) {
      // Unlike getName, this is always the raw node name, even when it is null.
      return m_name;
   }

   @Override
   public ElementKind getBlockType() {
      return ArrayElementType.FRANK_AIE_BLOCK_INSTANCE;
   }

   @Override
   public String getTypeName() {
      return getBlockType().getName();
   }

   @Override
   public String getHtmlLabel(boolean toHtml) {
      return "Graph Instance: "+getName();
   }
   
   @Override
   public int hashCode() {
      // Instances that share a descriptor share a hash code.
      return descriptor.hashCode();
   }
   @Override
   public String toString() {
      return getName();
   }

   //======================================================================
   // The names the array views and buffer tables ask a cell by
   //======================================================================
   public Integer getCol() {
      // This is the column read from NodeInfo, not the placed column; getStartCol gives the placed
      // one.
      return getColumn();
   }

   public Integer getTileCol() {
      return tileCol;
   }

   /** Where the cell is placed (see getLocationCol). */
   public Integer getStartCol() {
      return getLocationCol();
   }

   public Integer getStartRow() {
      return getLocationRow();
   }

   public Integer getTileRow() {
      return tileRow;
   }

   public void addEndpoint(BufferEndpoint port) {
      addPort(port);
   }

   /** The place of the cell in its stream group; -1 when it is in none. */
   public Integer getIndex() {
      return getGroupIndex();
   }

   public void setLocation(Integer col, Integer row) {
      setPosition(col, row);
   }
}
