package ui.data.design;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.tree.TreePath;

import ui.data.addr.AddrObject;
import ui.data.addr.AddrSegment;
import ui.data.addr.BlockObject;
import ui.data.addr.IpStatusRecord;
import ui.data.ahier.HierNet;
import ui.data.common.collections.StringList;
import ui.data.common.messages.MessageList;
import ui.data.containers.DbObject;
import ui.data.containers.containersi;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: an address space of a block design, the range of
 * addresses that a master block reaches, and the segments of it that are assigned. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. Its values: "name", "fullName", "owner" (the handle of the block
 * that it belongs to), "addressBits", "rangeText", "defaultRangeText", "addressText", "enabled";
 * its lists "segments" and "excludedSegments" hold the handles of its address segments.
 */
public class AddrSpace extends AddrObject implements DataObject {

  public AddrSpace(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSpace");
  }

  //======================================================================
  // Owner
  //======================================================================
  /** The block that the address space belongs to. */
  public BlockObject getOwner() {
    return IpStatusRecord.createBlock(record().getHandle("owner"));
  }

  /** The master block whose address space this is (see getOwner). */
  public BlockObject getMasterBlock() {
    return getOwner();
  }

  //======================================================================
  // Size
  //======================================================================
  public long getAddressBits() {
    return record().getLong("addressBits");
  }

  public long getWidth() {
    return getAddressBits();
  }

  public String getRangeText() {
    return record().getString("rangeText");
  }

  public boolean hasRange() {
    return !getRangeText().isEmpty();
  }

  public boolean hasRangeText() {
    return hasRange();
  }

  public String getDefaultRangeText() {
    return record().getString("defaultRangeText");
  }

  public String getAddressText() {
    return record().getString("addressText");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  //======================================================================
  // Segments
  //======================================================================
  private static List<AddrSegment> segmentsOf(List<Object> handles) {
    List<AddrSegment> segments = new ArrayList<>();
    for (Object handle : handles) {
      segments.add(new AddrSegment(DbObject.asLong(handle)));
    }
    return segments;
  }

  /** The segments of the space that are assigned. */
  public List<AddrSegment> getSegments() {
    return segmentsOf(record().list("segments"));
  }

  /** The segments of the space that are excluded from it. */
  public List<AddrSegment> getExcludedSegments() {
    return segmentsOf(record().list("excludedSegments"));
  }

  /** The segment of the given name, assigned or excluded; null when there is none. */
  public AddrSegment findSegment(String name) {
    List<AddrSegment> all = getSegments();
    all.addAll(getExcludedSegments());
    for (AddrSegment segment : all) {
      if (segment.getName().equals(name)) {
        return segment;
      }
    }
    return null;
  }

  /**
   * Whether the segment may sit at the offset with the range: inside the space and over no other
   * assigned segment of it. The reasons against it are added to messages.
   */
  public boolean checkSegment(String offset, String range, AddrSegment segment, MessageList messages) {
    return checkSegment(offset, range, segment, DbObject.at(messages.getHandle(), "MessageList").list("items"));
  }

  public boolean checkSegment(String offset, String range, AddrSegment segment, StringList messages) {
    List<Object> added = new ArrayList<>();
    boolean fits = checkSegment(offset, range, segment, added);
    for (Object message : added) {
      containersi.StringVector_push_back(messages.getHandle(), message.toString());
    }
    return fits;
  }

  private boolean checkSegment(String offset, String range, AddrSegment segment, List<Object> messages) {
    BigInteger base;
    BigInteger size;
    try {
      base = parseAddress(offset);
      size = parseSize(range);
    } catch (NumberFormatException e) {
      messages.add("Invalid offset or range: " + offset + ", " + range);
      return false;
    }
    if (size.signum() <= 0 || base.mod(size).signum() != 0) {
      messages.add("The offset " + offset + " is not aligned to the range " + range);
      return false;
    }
    BigInteger end = base.add(size);
    long bits = getAddressBits();
    if (bits > 0 && end.compareTo(BigInteger.ONE.shiftLeft((int) bits)) > 0) {
      messages.add("The segment " + segment.getName() + " does not fit in the address space " + getName());
      return false;
    }
    for (AddrSegment other : getSegments()) {
      if (other.equals(segment) || other.isExcluded() || other.isDummy()) {
        continue;
      }
      try {
        BigInteger otherBase = parseAddress(other.getOffset());
        BigInteger otherEnd = otherBase.add(parseSize(other.getRange()));
        if (base.compareTo(otherEnd) < 0 && otherBase.compareTo(end) < 0) {
          messages.add("The segment " + segment.getName() + " overlaps the segment " + other.getName());
          return false;
        }
      } catch (NumberFormatException e) {
        // A segment without an address takes no room.
      }
    }
    return true;
  }

  /** An address in hexadecimal, with or without "0x" and "_" separators. */
  static BigInteger parseAddress(String address) {
    String digits = address.trim().replace("_", "");
    if (digits.startsWith("0x") || digits.startsWith("0X")) {
      digits = digits.substring(2);
    }
    return new BigInteger(digits, 16);
  }

  /** A size: a number with a unit (K, M, G, T, P, E: powers of 1024), or a hexadecimal number. */
  static BigInteger parseSize(String size) {
    String value = size.trim().toUpperCase();
    String units = "KMGTPE";
    int unit = value.isEmpty() ? -1 : units.indexOf(value.charAt(value.length() - 1));
    if (unit >= 0) {
      return new BigInteger(value.substring(0, value.length() - 1).trim()).shiftLeft(10 * (unit + 1));
    }
    return parseAddress(value);
  }

  //======================================================================
  // The net tree that a net chooser keeps with the space
  //======================================================================
  public void addTreeSelectionListener(Object netTreeSelectionListener) {
    record().list("treeSelectionListener").add(netTreeSelectionListener);
  }

  public void clearSelection() {
    record().list("selection").clear();
  }

  public void getModel() {
    record().set("getModel", true);
  }

  public Resource getResource() {
    return record().getAs("resource", Resource.class);
  }

  public TreePath[] getSelectionPaths() {
    return record().getAs("selectionPaths", TreePath[].class);
  }

  public void setNets(Collection<HierNet> candidateNets) {
    record().set("nets", candidateNets);
  }
}
