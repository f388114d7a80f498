package ui.data.profile.records;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.StreamTransferRecord;

/**
 * Stand-in for the native design database: the records of the stream transfers of a profile run
 * (the handles of its list "entries", StreamTransferRecord objects). It keeps in Java what the
 * program gives it; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class ProfileData extends NativeObject {

  public ProfileData(long handle) {
    super(handle);
  }

  public ProfileData() {
    this(DbObject.create("ProfileData").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProfileData");
  }

  public List<StreamTransferRecord> getEntriesList() {
    List<StreamTransferRecord> entries = new ArrayList<>();
    for (Object entry : record().list("entries")) {
      entries.add(new StreamTransferRecord(DbObject.asLong(entry)));
    }
    return entries;
  }

  public int getEntriesCount() {
    return record().list("entries").size();
  }

  public StreamTransferRecord getEntry(int index) {
    return new StreamTransferRecord(DbObject.asLong(record().list("entries").get(index)));
  }

  public void addEntry(StreamTransferRecord entry) {
    record().list("entries").add(entry.getHandle());
  }
}
