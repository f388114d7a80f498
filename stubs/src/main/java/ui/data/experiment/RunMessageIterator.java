package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.messages.Messages;

/**
 * Stand-in for the native design database: the run message iterator.
 */
public class RunMessageIterator extends NativeObject {

  public RunMessageIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public RunMessageIterator() {
    super(NativeRecord.create("RUN_MESSAGE_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public Messages nextMessages() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return data().getRecords("ITEMS").get(position).getObject("OBJECT", Messages.class);
  }

  public String nextCount() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return data().getRecords("ITEMS").get(position).getString("NAME");
  }
}
