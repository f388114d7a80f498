package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the cluster iterator.
 */
public class ClusterIterator extends NativeObject {

  public ClusterIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ClusterIterator() {
    super(NativeRecord.create("CLUSTER_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public Cluster nextCluster() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return new Cluster(data().getRecords("ITEMS").get(position).handle());
  }
}
