package ui.netprobes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jidesoft.grid.AbstractExpandableRow;

import ui.data.chipscope.ProbeChannel;

/**
 * A probe (a debug port) of the probe table: its name, and under it a row for each of its channels
 * (see AddressTreeModel.ChannelRow). Its net column counts the channels given a new net.
 */
class MasterInterfaceRow extends AbstractExpandableRow {
  private final String probeName;
  private final List<ProbeChannel> channels;
  private final AddressTreeModel model;

  MasterInterfaceRow(AddressTreeModel model, String probeName, List<ProbeChannel> channels) {
    this.model = model;
    this.probeName = probeName;
    // The list is copied, so later changes to the caller's list do not reach the row; getChannels
    // hands out only a read-only view of the copy.
    this.channels = new ArrayList<ProbeChannel>(channels);
  }

  String getProbeName() {
    return probeName;
  }

  /** The channels of the probe, in channel order. */
  List<ProbeChannel> getChannels() {
    return Collections.unmodifiableList(channels);
  }

  @Override
  public Object getValueAt(int columnIndex) {
    switch (columnIndex) {
    case AddressTreeModel.PROBE_COLUMN:
      return probeName;
    case AddressTreeModel.NEW_NET_COLUMN:
      int assigned = 0;
      for (ProbeChannel channel : channels) {
        // A channel counts once it is a key of the model's channel map, so the count follows the
        // map each time the cell is read.
        if (model.getChannelMap().containsKey(channel)) {
          assigned++;
        }
      }
      // With no channel assigned the cell is empty; with 2 of 4 channels assigned it reads "2 of 4
      // channels".
      return assigned == 0 ? "" : assigned + " of " + channels.size() + " channels";
    default:
      return "";
    }
  }

  @Override
  public boolean isCellEditable(int columnIndex) {
    return false;
  }

  @Override
  public String toString() {
    return probeName;
  }
}
