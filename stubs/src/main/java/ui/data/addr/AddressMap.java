package ui.data.addr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.AddrSpace;
import ui.data.design.Collector;
import ui.data.design.Connection;

/**
 * Stand-in for the native design database: the address map of a block design, its address spaces
 * (whose segments map the address blocks of the slaves) and its slaves. It keeps in Java what the
 * program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable. Its lists: "addressSpaces" (handles of AddrSpace), "networks" (handles of the
 * AddressGroup of each space, the paths from its master), "slaves" (handles of the slaves'
 * AddrBlock), "masterBlocks" (handles of the master blocks); a slave group of a
 * segment is kept under "segmentSlaves(segment)", the slaves that a space may address under
 * "addressableSlaves(space)".
 */
public class AddressMap extends NativeObject {

  public AddressMap(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddressMap");
  }

  private static ArrayList<AddrBlock> blocksOf(List<Object> handles) {
    ArrayList<AddrBlock> blocks = new ArrayList<>();
    for (Object handle : handles) {
      blocks.add(new AddrBlock(DbObject.asLong(handle)));
    }
    return blocks;
  }

  //======================================================================
  // Spaces and segments
  //======================================================================
  /**
   * The address spaces of the map as the address editor groups its paths: one group (an
   * AddressGroup, its list "networks") for each space, with the paths from the space's master.
   */
  public ArrayList<AddressGroup> getAddressSpaces() {
    ArrayList<AddressGroup> groups = new ArrayList<>();
    for (Object handle : record().list("networks")) {
      groups.add(new AddressGroup(DbObject.asLong(handle)));
    }
    return groups;
  }

  /** The address spaces of the map (its list "addressSpaces"). */
  private ArrayList<AddrSpace> spaces() {
    ArrayList<AddrSpace> spaces = new ArrayList<>();
    for (Object handle : record().list("addressSpaces")) {
      spaces.add(new AddrSpace(DbObject.asLong(handle)));
    }
    return spaces;
  }

  public boolean hasAddressSpaces() {
    return !record().list("addressSpaces").isEmpty();
  }

  /** The segments of the address space. */
  public Collection<AddrSegment> getSegments(AddrSpace space) {
    return space.getSegments();
  }

  /** The segments of every address space of the map. */
  public ArrayList<AddrSegment> getSegments() {
    ArrayList<AddrSegment> segments = new ArrayList<>();
    for (AddrSpace space : spaces()) {
      segments.addAll(space.getSegments());
    }
    return segments;
  }

  /** Adds to the collector the segments (assigned or excluded) that map the address block. */
  public void collectSegments(AddrBlock slave, Collector collector) {
    for (AddrSpace space : spaces()) {
      List<AddrSegment> segments = space.getSegments();
      segments.addAll(space.getExcludedSegments());
      for (AddrSegment segment : segments) {
        if (slave.equals(segment.getSlaveSegment())) {
          collector.add(segment);
        }
      }
    }
  }

  /**
   * Adds to the collector the interfaces that a slave interface stands for: the interface, and
   * for an interface of a hierarchical block, the external interface inside its design.
   */
  public void collectInterfaces(Connection definition, Collector collector) {
    if (definition == null) {
      return;
    }
    collector.add(definition);
    if (definition instanceof InterfacePin) {
      InterfacePort inner = ((InterfacePin) definition).getAssociatedExtBif();
      if (inner != null) {
        collector.add(inner);
      }
    }
  }

  //======================================================================
  // Slaves
  //======================================================================
  public ArrayList<AddrBlock> getSlaves() {
    return blocksOf(record().list("slaves"));
  }

  /** The address blocks that a segment of the map that is not excluded maps, each once. */
  public ArrayList<AddrBlock> getAssignedBlocks() {
    ArrayList<AddrBlock> assigned = new ArrayList<>();
    for (AddrSegment segment : getSegments()) {
      AddrBlock block = segment.getSlaveSegment();
      if (!segment.isExcluded() && !assigned.contains(block)) {
        assigned.add(block);
      }
    }
    return assigned;
  }

  /** The slaves that no segment of the map maps. */
  public ArrayList<AddrBlock> getUnconnectedSlaves() {
    ArrayList<AddrBlock> unconnected = getSlaves();
    for (AddrSpace space : spaces()) {
      for (AddrSegment segment : space.getSegments()) {
        unconnected.remove(segment.getSlaveSegment());
      }
      for (AddrSegment segment : space.getExcludedSegments()) {
        unconnected.remove(segment.getSlaveSegment());
      }
    }
    return unconnected;
  }

  public Collection<AddrBlock> getAddressableSlaves(AddrSpace space) {
    return blocksOf(record().list(DbObject.key("addressableSlaves", (space == null) ? 0L : space.getHandle())));
  }

  /** The slaves that share the segment's place in the space; the slave of the segment when alone. */
  public ArrayList<AddrBlock> getSegmentSlaves(AddrSegment segment) {
    ArrayList<AddrBlock> slaves = blocksOf(record().list(DbObject.key("segmentSlaves", segment.getHandle())));
    if (slaves.isEmpty()) {
      slaves.add(segment.getSlaveSegment());
    }
    return slaves;
  }

  /** The slaves that share the slave's segment in the space; the slave alone when none does. */
  public ArrayList<AddrBlock> getSlaveGroup(AddrBlock slave, AddrSpace space) {
    if (space != null) {
      for (AddrSegment segment : space.getSegments()) {
        if (slave.equals(segment.getSlaveSegment())) {
          return getSegmentSlaves(segment);
        }
      }
    }
    ArrayList<AddrBlock> alone = new ArrayList<>();
    alone.add(slave);
    return alone;
  }

  //======================================================================
  // Masters and networks
  //======================================================================
  public List<BlockObject> getMasterBlocks() {
    return record().list("masterBlocks").stream().map(h -> IpStatusRecord.createBlock(DbObject.asLong(h))).collect(Collectors.toList());
  }

  public Collection<AddressGroup> getNetworks() {
    return record().list("networks").stream().map(h -> new AddressGroup(DbObject.asLong(h))).collect(Collectors.toList());
  }

  /** Asks the database to bring the map up to date with the design. */
  public void update(boolean flag) {
    record().list("requests").add(DbObject.key("update", flag));
  }
}
