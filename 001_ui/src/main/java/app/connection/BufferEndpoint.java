/*
 * Models one port of a placed block instance: the port's descriptor, naming and weight data copied
 * from its node definition, the nets attached to it and the memory buffers it uses. initPins
 * builds the buffers and shares them with other ports through a (bank site, offset) index.
 * addConnection attaches nets and writes them into buffers that already exist, so it must run
 * after initPins. resolveConnections links colocated nodes and ports. Most lists stay null until
 * the call that fills them runs, and the lower methods are other names that delegate to the core
 * ones.
 */
package app.connection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import fpga.aie.ArrayElementType;
import app.graph.model.BufferSpec;
import app.graph.model.NodeData;
import app.graph.model.NodeDef;
import app.graph.model.RegionUsage;
import ui.data.prefs.DataObject;
import ui.data.prefs.ObjectType;
import ui.icons.IconSet;
import ui.utils.collections.tuples.Pair;

public class BufferEndpoint implements DataObject {
  /**
   * The instance that owns the port; hashCode depends on it.
   */
  private BlockInstance node;
  private PortDescriptor descriptor;
  private PinGroup group;
  /**
   * Index, label, mode, qualified name, row index and weight are copied from the node definition
   * when the port is built.
   */
  private Integer portIndex;
  private String label;
  private String mode;
  private String qualifiedName;
  private Integer rowIndex;
  private Double weight;
  /**
   * Null until the first addConnection.
   */
  private ArrayList<AieNet> connections;
  /**
   * Set by initPins from the node data's port type, and passed to every buffer it builds.
   */
  private MemoryKind portKind;
  /**
   * Data buffers; initPins replaces the list and addPin appends to it.
   */
  private ArrayList<AieBuffer> pins;
  /**
   * Run-time parameter buffers, held apart from the data buffers.
   */
  private ArrayList<AieBuffer> rtpPins;
  private Double scale;
  /**
   * Ports found from the colocated DMA names of the region usage.
   */
  private ArrayList<BufferEndpoint> pairedPorts;
  /**
   * Kept on both sides: resolveConnections also gives each listed port a list naming this one.
   */
  private ArrayList<BufferEndpoint> peerPorts;
  private ArrayList<BlockInstance> sharedNodes;

  /**
   * Keeps the group it was built from, so getGroup returns it instead of building a new one.
   */
  public BufferEndpoint(BlockInstance inst, PinGroup group, NodeDef nodeDef) {
    this(inst, group.getDescriptor(), nodeDef);
    this.group = group;
  }

  public BufferEndpoint(BlockInstance inst, PortDescriptor descriptor, NodeDef nodeDef) {
    super();
    this.node = inst;
    this.descriptor = descriptor;
    this.portIndex = nodeDef.getPortIndex();
    this.label = nodeDef.getLabel();
    this.mode = nodeDef.getMode();
    this.qualifiedName = nodeDef.getQualifiedName();
    this.rowIndex = nodeDef.getRowIndex();
    this.weight = nodeDef.getWeight();
  }

  public ArrayList<AieBuffer> getPins() {
    return this.pins;
  }

  public ArrayList<AieBuffer> getAllPins() {
    // A new list each call, data buffers first and then run-time parameter buffers; empty when
    // neither list exists.
    ArrayList<AieBuffer> all = new ArrayList<AieBuffer>();
    if (this.pins != null) all.addAll(this.pins);
    if (this.rtpPins != null) all.addAll(this.rtpPins);
    return all;
  }

  public ArrayList<AieBuffer> getRtpPins() {
    return this.rtpPins;
  }

  public PortDescriptor getDescriptor() {
    return this.descriptor;
  }

  public Collection<AieNet> getConnections() {
    return this.connections;
  }

  public BufferEndpoint getFirstPeer() {
    // Needs at least one net, and gives the source end of the first one, which is this port when
    // it is that net's source.
    return this.connections.get(0).getSourceSite();
  }

  public BlockInstance getNode() {
    return this.node;
  }

  public Collection<BufferEndpoint> getConnectedPorts() {
    // A set drops duplicates when several nets reach the same port; equals is not overridden, so
    // ports are compared by identity.
    HashSet<BufferEndpoint> peers = new HashSet<BufferEndpoint>();
    if (this.connections != null) {
      for (AieNet wire : this.connections) {
        if (!wire.getSourceSite().equals(this)) peers.add(wire.getSourceSite());
        if (!wire.getTargetSite().equals(this)) peers.add(wire.getTargetSite());
      }
    }
    return peers;
  }

  public BlockInstance getSingleNode() {
    if (this.connections != null && this.connections.size() == 1) {
      AieNet wire = this.connections.get(0);
      // Picks the end that is not this port by reference.
      BufferEndpoint peer = wire.getSourceSite() == this ? wire.getTargetSite()
          : wire.getSourceSite();
      // Gives a result only when the single peer's node is a file block; any other case gives
      // null.
      if (peer.getNode().getKind().equals(BlockKind.FILE)) return peer.getNode();
    }
    return null;
  }

  public boolean hasDmaPeer() {
    return getDmaPeer() != null;
  }
  
  public BufferEndpoint getDmaPeer() {
    // Non-file nodes give null at once; for a file node at least one net must be attached.
    if (getNode().getKind().equals(BlockKind.FILE)) {
      AieNet wire = this.connections.get(0);
      BufferEndpoint peer = wire.getSourceSite() == this ? wire.getTargetSite()
          : wire.getSourceSite();
      BlockInstance peerInst = peer.getNode();
      // The domain is compared by equals on the constant, so a null domain gives null.
      if (TargetDomain.PL.equals(peerInst.getDomain())) {
        return peer;
      }
    }
    return null;
  }

  public int getSouthColumn() {
    if (this.connections != null) {
      for (AieNet wire : this.connections) {
        // A child net is swapped for its parent, and the parent's window entries are searched.
        if (wire.getParent() != null) wire = wire.getParent();
        for (Connection conx : wire.getWindowEntries()) {
          // A stream switch at row -1, reached from the south at either end, marks the column; the
          // first match wins.
          if (conx.getStartDirection() == Direction.SOUTH && conx.getStart() instanceof StreamSwitch
              && ((StreamSwitch) conx.getStart()).getRow() == -1) {
            return ((StreamSwitch) conx.getStart()).getCol();
          } else if (conx.getEndDirection() == Direction.SOUTH && conx.getEnd() instanceof StreamSwitch
              && ((StreamSwitch) conx.getEnd()).getRow() == -1) {
            return ((StreamSwitch) conx.getEnd()).getCol();
          }
        }
      }
    }
    // -1 when no net has such an entry, or when no nets are attached.
    return -1;
  }

  public String getPortName() {
    if (this.descriptor.getAlias() != null) {
      return this.descriptor.getAlias();
    } else if (this.qualifiedName != null && this.qualifiedName.isEmpty() == false) {
      // "g.k.in" gives "in"; a name with no dot, or whose only dot is at index 0, falls through to
      // the descriptor name.
      int li = this.qualifiedName.lastIndexOf('.');
      if (li > 0) {
        return this.qualifiedName.substring(li + 1);
      }
    }
    return this.descriptor.getName();
  }

  public IconSet getAieType() {
    // Every kind gives the same icon.
    switch (this.descriptor.getKind()) {
      default:
        return IconSet.AIE_INST_PORT;
    }
  }

  public void addConnection(AieNet conx) {
    if (this.connections == null) this.connections = new ArrayList<AieNet>();
    this.connections.add(conx);
    if (this.pins != null) {
      for (AieBuffer pin : this.pins) {
        // A buffer keeps its first net, except on memory ports, where each new net replaces the
        // one it held.
        if (pin.getConnection() == null
            || this.getDescriptor().getKind().equals(MemoryKind.MEM)) {
          pin.setConnection(conx);
        }
      }
      // Run-time parameter buffers are visited only when the data buffer list exists, and always
      // take the newest net.
      if (this.rtpPins != null) {
        for (AieBuffer pin : this.rtpPins) {
          pin.setConnection(conx);
        }
      }
    }
  }

  /**
   * Collects the colocated nodes, DMA ports and peer ports listed in the region usage.
   *
   * @param region
   * @param nodeIndex
   */
  public void resolveConnections(RegionUsage region, HashMap<String, BlockInstance> nodeIndex) {
    Collection<String> shared = region.getColocatedNodes();
    ArrayList<BlockInstance> colocated = new ArrayList<BlockInstance>();
    // Names missing from the index are dropped.
    for (String name : shared) {
      BlockInstance inst = nodeIndex.get(name);
      if (inst != null) colocated.add(inst);
    }
    // When no name resolves, sharedNodes keeps its previous value.
    if (colocated.size() > 0) {
      this.sharedNodes = new ArrayList<BlockInstance>(colocated);
      ArrayList<BufferEndpoint> connected = new ArrayList<BufferEndpoint>();
    }
    
    shared = region.getColocatedDma();
    ArrayList<BufferEndpoint> connected = new ArrayList<BufferEndpoint>();
    for (String name : shared) {
      // Each name must hold a '/'; the part before the last one names the node.
      String nodename = name.substring(0, name.lastIndexOf('/'));
      BlockInstance inst = nodeIndex.get(nodename);
      if (inst != null) {
        BufferEndpoint peer = inst.findPort(nodename+'1');
        if (peer != null) connected.add(peer);
      }
    }
    if (connected.size() > 0) {
      this.pairedPorts = new ArrayList<BufferEndpoint>(connected);
    }
    
    shared = region.getColocatedPorts();
    connected = new ArrayList<BufferEndpoint>();
    for (String name : shared) {
      String nodename = name.substring(0, name.lastIndexOf('/'));
      BlockInstance inst = nodeIndex.get(nodename);
      if (inst != null) {
        // "n1/in" looks up node "n1" and its port "in".
        BufferEndpoint peer = inst.findPort(name.substring(name.lastIndexOf('/')+1));
        if (peer != null) connected.add(peer);
      }
    }
    if (connected.size() > 0) {
      this.peerPorts = new ArrayList<BufferEndpoint>(connected);
      // Each found port gets the other found ports plus this one. With peers A and B, A gets [B,
      // this] and B gets [A, this].
      for (BufferEndpoint port : connected) {
        ArrayList<BufferEndpoint> nb = new ArrayList<BufferEndpoint>(connected);
        nb.remove(port);
        nb.add(this);
        port.peerPorts = nb;
      }
    }
  }

  public void initPins(NodeData dataDef, HashMap<Pair<MemoryBankSite, Integer>, AieBuffer> memoryIndex) {
    // Port types with no case leave portKind as it was, which is null on the first call.
    switch (dataDef.getPortType()) {
      case MEM:
        this.portKind = MemoryKind.MEM;
        break;
      case MEMREF:
        this.portKind = MemoryKind.MEMREF;
        break;
      case STREAM:
        this.portKind = MemoryKind.STREAM;
        break;      
      case CASCADE:
        this.portKind = MemoryKind.CASCADE;
        break;
      case LUT:
        this.portKind = MemoryKind.LUT;
        break;
      case RTP:
        this.portKind = MemoryKind.RTP;
        break;
      case GMEM:
        this.portKind = MemoryKind.GMEM;
        break;
      case PARAM:
        this.portKind = MemoryKind.PARAM;
        break;
      default:
        break;
    }
    // Replaces any buffers added earlier through addPin.
    this.pins = new ArrayList<AieBuffer>();
    ArrayList<BufferSpec> specs = dataDef.getBuffers();
    for (BufferSpec spec : specs) {
      // A probe buffer only works out the (bank site, offset) key. The first port to reach a key
      // stores its buffer, and later ports reuse that same object, so ports on one memory share a
      // buffer.
      AieBuffer data = new AieBuffer(spec, portKind, false);
      AieBuffer buf = memoryIndex.get(new Pair<>(data.toSite(), data.getOffset()));
      if (buf == null) {
        buf = new AieBuffer(spec, portKind, false);
        memoryIndex.put(new Pair<>(data.toSite(), data.getOffset()), buf);
      }
      this.pins.add(buf);
    }

    this.rtpPins = new ArrayList<AieBuffer>();
    specs = dataDef.getRtpBuffers();
    for (BufferSpec spec : specs) {
      // The true flag marks these buffers as run-time parameters.
      AieBuffer data = new AieBuffer(spec, portKind, true);
      AieBuffer buf = memoryIndex.get(new Pair<>(data.toSite(), data.getOffset()));
      if (buf == null) {
        buf = new AieBuffer(spec, portKind, true);
        memoryIndex.put(new Pair<>(data.toSite(), data.getOffset()), buf);
      }
      this.rtpPins.add(buf);
    }

    // A DMA node takes the start column and row of its first data buffer as its location.
    if (this.pins.size() > 0 && this.getNode().getDescriptor().getKind().equals(BlockKind.DMA)) {
      this.getNode().setLocation(this.pins.get(0).getStartCol(), this.pins.get(0).getStartRow());
    }
  }

  public void addPin(AieBuffer pin) {
    // Names starting with "rtpsel" go to the run-time parameter list; all others go to the data
    // list, and each list is created when first needed.
    if (pin.getName().startsWith("rtpsel")) {
      if (this.rtpPins == null) this.rtpPins = new ArrayList<AieBuffer>();
      this.rtpPins.add(pin);
    } else {
      if (this.pins == null) this.pins = new ArrayList<AieBuffer>();
      this.pins.add(pin);
    }
  }

  /** The label of the port, as its node definition gives it (the array view draws it at the pin). */
  public String getLabel() {
    return this.label;
  }

  @Override
  public String getLabel(Object ignore) {
    return this.getName();
  }

  @Override
  public ObjectType getBlockType() {
    return ArrayElementType.FRANK_AIE_BLOCK_INSTANCE_PORT;
  }

  @Override
  public String getTypeName() {
    return getBlockType().getName();
  }

  @Override
  public String getHtmlLabel(boolean forToolTip) {
    return "Port: " + this.getName();
  }

  @Override
  public String getName() {
    return this.getPortName();
  }
  
  public boolean isInput() {
    return this.getDescriptor() != null && this.getDescriptor().getDirection().equals(PortDirection.IN);
  }
  
  public boolean isOutput() {
    return this.getDescriptor() != null && this.getDescriptor().getDirection().equals(PortDirection.OUT);
  }
  
  public boolean isInOut() {
    return this.getDescriptor() != null && this.getDescriptor().getDirection().equals(PortDirection.INOUT);
  }

  /**
   * Ports of one node share a hash code; equality stays by identity.
   */
  @Override
  public int hashCode() {
    return this.node.hashCode();
  }

  //======================================================================
  // The names the array views and buffer tables ask a port by
  //======================================================================
  public BlockInstance getBlock() {
    return getNode();
  }

  public BlockInstance getBlockInstance() {
    return getNode();
  }

  public BlockInstance getInstance() {
    return getNode();
  }

  public BlockInstance getOwner() {
    return getNode();
  }

  /** The port of the cell's type as a group of pins: its name, kind and direction. */
  public PinGroup getGroup() {
    // Built from the descriptor on first call and cached; stays null without a descriptor.
    if (group == null && descriptor != null) {
      group = new PinGroup(descriptor);
    }
    return group;
  }

  public PortDescriptor getPin() {
    return getDescriptor();
  }

  public IconSet getEditorType() {
    return getAieType();
  }

  public String getDisplayName() {
    return getName();
  }

  public void addNet(AieNet conx) {
    addConnection(conx);
  }

  /** The nets of the port; null before any is attached. */
  public Collection<AieNet> getNets() {
    return getConnections();
  }

  /** The nets of the port; empty before any is attached. */
  public Collection<AieNet> getLinks() {
    // The empty list is new each call and is not stored, so adding to it attaches nothing.
    return (getConnections() == null) ? new ArrayList<AieNet>() : getConnections();
  }

  public void setUsage(RegionUsage region, HashMap<String, BlockInstance> nodeIndex) {
    resolveConnections(region, nodeIndex);
  }

  //  buffers of the port

  /** The data buffers of the port; null before any is attached. */
  public ArrayList<AieBuffer> getInputs() {
    return getPins();
  }

  /** The run-time parameter buffers of the port; null before any is attached. */
  public ArrayList<AieBuffer> getOutputs() {
    return getRtpPins();
  }

  public ArrayList<AieBuffer> getInputBuffers() {
    return getPins();
  }

  public ArrayList<AieBuffer> getOutputBuffers() {
    return getRtpPins();
  }

  public ArrayList<AieBuffer> getBuffers() {
    return getAllPins();
  }

  /** The first buffer of the port; null when it has none. */
  public AieBuffer getBuffer() {
    // A data buffer comes first when there is one, otherwise the first run-time parameter buffer.
    ArrayList<AieBuffer> all = getAllPins();
    return all.isEmpty() ? null : all.get(0);
  }

  //  peers

  public BufferEndpoint getPeer() {
    return getFirstPeer();
  }

  /** The port in the programmable logic that a file port streams to; null when there is none. */
  public BufferEndpoint getLinked() {
    return getDmaPeer();
  }

  public BufferEndpoint getLinkedItem() {
    return getDmaPeer();
  }

  public boolean hasLinkedItem() {
    return hasDmaPeer();
  }

  /** The ports at the source ends of the nets that this port is the target of. */
  public ArrayList<BufferEndpoint> getSourceList() {
    ArrayList<BufferEndpoint> sources = new ArrayList<BufferEndpoint>();
    for (AieNet wire : getLinks()) {
      // Skips nets where this port is the source; reference checks and a linear contains keep
      // first-seen order without duplicates.
      if (wire.getSourceSite() != this && !sources.contains(wire.getSourceSite())) sources.add(wire.getSourceSite());
    }
    return sources;
  }

  public ArrayList<BufferEndpoint> getSourceBlocks() {
    return getSourceList();
  }

  /** The ports at the target ends of the nets that this port is the source of. */
  public ArrayList<BufferEndpoint> getSinkList() {
    ArrayList<BufferEndpoint> sinks = new ArrayList<BufferEndpoint>();
    for (AieNet wire : getLinks()) {
      // Skips nets where this port is the target, with the same ordering and duplicate rule.
      if (wire.getTargetSite() != this && !sinks.contains(wire.getTargetSite())) sinks.add(wire.getTargetSite());
    }
    return sinks;
  }
}
