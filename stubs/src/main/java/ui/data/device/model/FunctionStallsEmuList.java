package ui.data.device.model;

import java.util.List;

import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.model.device.FunctionStall;
import ui.data.model.device.FunctionStallList;

/**
 * Stand-in for the native design database: the function stall section of an emulation, a message of
 * the profile summary of a run (see ui.data.device.ProfileMessage). Fields: entries
 * (FunctionStall).
 */
public class FunctionStallsEmuList extends FunctionStallList {

  public FunctionStallsEmuList(long handle) {
    super(handle);
  }

  @Override
  public int getEntriesCount() {
    return record().list("entries").size();
  }

  @Override
  public List<FunctionStall> getEntriesList() {
    return DeviceData.objects(record(), "entries", FunctionStall::new);
  }

  @Override
  public FunctionStall getEntry(int row) {
    Object item = record().item("entries", row);
    return (item == null) ? null : new FunctionStall(DbObject.asLong(item));
  }
}
