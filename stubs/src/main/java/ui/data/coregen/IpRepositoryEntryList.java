package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ip repository entry list objects of the database.
 * It keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class IpRepositoryEntryList extends NativeObject implements Iterable<IpRepositoryEntry> {

  public IpRepositoryEntryList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IpRepositoryEntryList() {
    this(DbObject.create("IpRepositoryEntryList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IpRepositoryEntryList");
  }

  public int size() {
    return record().list("items").size();
  }

  /** The entry at the index. */
  public IpRepositoryEntry get(int index) {
    return new IpRepositoryEntry(DbObject.asLong(record().list("items").get(index)));
  }

  /** Adds the entry at the end of the list. */
  public void add(IpRepositoryEntry entry) {
    record().list("items").add(entry.getHandle());
  }

  /** Empties the list. */
  public void clear() {
    record().list("items").clear();
  }

  @Override
  public java.util.Iterator<IpRepositoryEntry> iterator() {
    java.util.List<IpRepositoryEntry> entries = new java.util.ArrayList<>();
    for (int i = 0; i < size(); i++) {
      entries.add(get(i));
    }
    return entries.iterator();
  }
}
