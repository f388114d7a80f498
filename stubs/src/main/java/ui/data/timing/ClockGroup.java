package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a group of clock domains (of a timing violation). It
 * keeps in Java what the program gives it and answers from that: the domains are the list
 * "clockDomains" (handles).
 */
public class ClockGroup extends NativeObject {

  public ClockGroup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockGroup");
  }

  public void addClockDomain(ClockDomain domain) {
    record().list("clockDomains").add(domain.getHandle());
  }

  /** A new iterator over the group's clock domains. */
  public ClockDomainIterator clockDomains() {
    return new ClockDomainIterator(record().createIterator("clockDomains"));
  }
}
