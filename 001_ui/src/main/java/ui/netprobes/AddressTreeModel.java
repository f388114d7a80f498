package ui.netprobes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.jidesoft.grid.AbstractRow;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTableModel;

import ui.data.Design;
import ui.data.ahier.HierNet;
import ui.data.chipscope.ProbeChannel;

/**
 * The model of the probe table: a row for each probe (a MasterInterfaceRow) with a row for each of
 * its channels under it. A channel row shows the channel, the net it is to be connected to (the
 * channel map, which the user fills) and the net it is connected to now.
 */
class AddressTreeModel extends TreeTableModel<Row> {
  static final int PROBE_COLUMN = 0;
  static final int NEW_NET_COLUMN = 1;
  static final int CONNECTED_NET_COLUMN = 2;
  /**
   * The names follow the column constants in order.
   */
  private static final String[] COLUMN_NAMES = { "Probe", "New Net", "Connected Net" };

  /** A channel of a probe: its net column takes a net, or the name of one. */
  class ChannelRow extends AbstractRow {
    private final ProbeChannel channel;
    private final String name;

    ChannelRow(ProbeChannel channel, String name) {
      this.channel = channel;
      this.name = name;
    }

    ProbeChannel getChannel() {
      return channel;
    }

    @Override
    public Object getValueAt(int columnIndex) {
      switch (columnIndex) {
      case PROBE_COLUMN:
        return name;
      case NEW_NET_COLUMN:
        // The lookup relies on ProbeChannel's equals and hashCode.
        HierNet net = channelMap.get(channel);
        return net != null ? net.getName() : "";
      case CONNECTED_NET_COLUMN:
        // The connected net is looked up fresh on each paint. A channel with no term shows empty.
        HierNet connected = channel.getTerm() != null ? design.findNetOf(channel.getTerm()) : null;
        return connected != null ? connected.getName() : "";
      default:
        return "";
      }
    }

    @Override
    public boolean isCellEditable(int columnIndex) {
      return columnIndex == NEW_NET_COLUMN;
    }

    /** A net, or the name of a net of the design, for the net column; an empty name clears it. */
    @Override
    public void setValueAt(Object value, int columnIndex) {
      if (columnIndex != NEW_NET_COLUMN) {
        return;
      }
      // A net object is taken as is, without a lookup in the design.
      if (value instanceof HierNet) {
        channelMap.put(channel, (HierNet) value);
      } else if (value == null || value.toString().trim().isEmpty()) {
        channelMap.remove(channel);
      } else {
        // The name is trimmed before the lookup. A name the design does not know leaves the
        // channel's current net unchanged.
        HierNet net = design.findNet(value.toString().trim());
        if (net != null) {
          channelMap.put(channel, net);
        }
      }
      // All rows are redrawn, not just this one.
      rowsChanged();
    }

    @Override
    public String toString() {
      return name;
    }
  }

  private final Design design;
  /** The new net of each channel given one, in the order they were given. */
  private final Map<ProbeChannel, HierNet> channelMap = new LinkedHashMap<ProbeChannel, HierNet>();

  /**
   * @param probes the channels of each probe, by the probe's name, in channel order
   */
  AddressTreeModel(Design design, Map<String, List<ProbeChannel>> probes) {
    this.design = design;
    List<Row> rows = new ArrayList<Row>();
    for (Map.Entry<String, List<ProbeChannel>> probe : probes.entrySet()) {
      MasterInterfaceRow probeRow = new MasterInterfaceRow(this, probe.getKey(), probe.getValue());
      List<ProbeChannel> channels = probe.getValue();
      for (int i = 0; i < channels.size(); i++) {
        // Channel rows are named by probe and position. For example, probe "p" with two channels
        // gives "p[0]" and "p[1]".
        probeRow.addChild(new ChannelRow(channels.get(i), probe.getKey() + "[" + i + "]"));
      }
      rows.add(probeRow);
    }
    setOriginalRows(rows);
  }

  @Override
  public int getColumnCount() {
    return COLUMN_NAMES.length;
  }

  @Override
  public String getColumnName(int column) {
    return COLUMN_NAMES[column];
  }

  Map<ProbeChannel, HierNet> getChannelMap() {
    // This is the model's own map. Changes made through it show only after rowsChanged.
    return channelMap;
  }

  /** Gives the channel that net; the channel's row shows it. */
  void assignNet(ProbeChannel channel, HierNet net) {
    channelMap.put(channel, net);
    rowsChanged();
  }

  /** Tells the table that the rows shown changed (the nets of their channels). */
  void rowsChanged() {
    // Without this guard, an empty table would fire an update for rows 0 to -1.
    if (getRowCount() > 0) {
      fireTableRowsUpdated(0, getRowCount() - 1);
    }
  }

  /** The channels of the probe, in channel order. */
  ChannelEnumerator channelsOf(MasterInterfaceRow probe) {
    return new ChannelEnumerator(probe.getChannels());
  }
}
