package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a group of device objects that a rule check reports
 * together (the group's "items": sites, banks, cross banks, pin blocks, tracks, wire pins or port
 * pins), walked with the iterator of their kind.
 */
public class ViolationGroup extends NativeObject {

  public ViolationGroup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ViolationGroup");
  }

  /** The number of objects of the group. */
  public int size() {
    return record().list("items").size();
  }

  /** The sites of the group, in their order. */
  public SiteIterator sites(boolean all) {
    return new SiteIterator(record().createIterator("items"));
  }

  /** The banks of the group, in their order. */
  public BankIterator banks() {
    return new BankIterator(record().createIterator("items"));
  }

  /** The cross banks of the group, in their order. */
  public CrossIterator crossBanks(boolean all) {
    return new CrossIterator(record().createIterator("items"));
  }

  /** The pin blocks of the group, in their order. */
  public PinBlockIterator pinBlocks(boolean all) {
    return new PinBlockIterator(record().createIterator("items"));
  }

  /** The tracks of the group, in their order. */
  public TrackIterator tracks() {
    return new TrackIterator(record().createIterator("items"));
  }

  /** The wire pins of the group, in their order. */
  public WirePinIterator wirePins() {
    return new WirePinIterator(record().createIterator("items"));
  }

  /** The port pins of the group, in their order. */
  public PortPinIterator portPins() {
    return new PortPinIterator(record().createIterator("items"));
  }
}
