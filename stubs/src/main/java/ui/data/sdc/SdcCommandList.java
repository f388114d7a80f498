package ui.data.sdc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.timing.clock.CommandIterator;

/**
 * Stand-in for the native design database: the sdc command list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SdcCommandList extends NativeObject {

  public SdcCommandList(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SdcCommandList");
  }

  public CommandIterator commandIterator() {
    record().list("requests").add(DbObject.key("commandIterator"));
    return new CommandIterator(record().memberHandle("commandIterator"));
  }

  public String getCommandText(DataChangeEvent sdcCmd) {
    return record().getString(DbObject.key("commandText", (sdcCmd == null) ? 0L : sdcCmd.getHandle()));
  }

  public boolean hasOption(DataChangeEvent sdcCmd) {
    return record().getBoolean(DbObject.key("option", (sdcCmd == null) ? 0L : sdcCmd.getHandle()));
  }

  public boolean needsReapply(DataChangeEvent sdcCmd) {
    record().list("requests").add(DbObject.key("needsReapply", (sdcCmd == null) ? 0L : sdcCmd.getHandle()));
    return record().getBoolean(DbObject.key("needsReapply", (sdcCmd == null) ? 0L : sdcCmd.getHandle()));
  }

  public void reset() {
    record().list("items").clear();
  }

  public int size() {
    return record().list("items").size();
  }
}
