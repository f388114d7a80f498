/*
 * Top-level row of the nets tree for one AieNet. It provides the eleven cell values that
 * NetsTableModel names, from the net's source and target endpoints. Only the link columns (node
 * and port of either end) are editable, which lets NetLinkEditor receive clicks on them.
 */
package app.aie.buffer.tree;

import java.util.ArrayList;
import java.util.HashSet;

import app.connection.AieNet;
import app.connection.BufferEndpoint;
import ui.data.prefs.DataObject;

class DesignNetRow extends NetsRowBase {
  final NetsTablePanel panel;
  private AieNet               net;

  public DesignNetRow(NetsTablePanel parentView, AieNet net) {
    super(parentView);
    this.panel = parentView;
    this.net = net;
  }

  @Override
  public String getLabel(boolean isMultiColumn) {
    return net.getName();
  }

  @Override
  public Object getCellValue(int col) {
    BufferEndpoint src = net.getSourceSite();
    BufferEndpoint sink = net.getTargetSite();
    switch (col) {
      case 0: // Name
        return this;
      case 1: // Source Node
        return src.getNode().getFullName();
      case 2: // Source Port
        return src.getPortName();
      case 3: // Source Internal Name
        return src.getNode().getInternalName() + " " + src.getDescriptor().getName();
      case 4: // Dest Node
        return sink.getNode().getFullName();
      case 5: // Dest Port
        return sink.getPortName();
      case 6: // Dest Internal Name
        return sink.getNode().getInternalName() + " " + sink.getDescriptor().getName();
      case 7: // Latency
        int latency = net.getDelay();
        // A delay of -1 marks an unknown latency and is shown as "N/A". Any other value is boxed
        // as an Integer, so this column mixes String and Integer values.
        return latency == -1 ? "N/A" : latency;

      case 8: // Buffer Count: distinct pins of both endpoints
        // Pins appearing on both endpoints are counted once. For example, source pins {p1, p2} and
        // target pins {p2} give 2. A null list from either side contributes nothing.
        HashSet<Object> ins = new HashSet<>();
        {
          ArrayList<?> pins = src.getAllPins();
          if (pins != null)
            ins.addAll(pins);
        }

        {
          ArrayList<?> pins = sink.getAllPins();
          if (pins != null)
            ins.addAll(pins);
        }

        return ins.size();
      case 9: // Switch Count
        return net.getStreamSwitchCount();
      case 10: // FIFO Count
        return net.getFifoCount();

    }

    // An unknown column index falls through to an empty cell.
    return "";

  }

  @Override
  public DataObject getSourceRow() {
    return net;
  }

  @Override
  public boolean isCellEditable(int colIndex) {
    // Editability follows NetsTablePanel.isLinkColumn, so only columns 1, 2, 4 and 5 accept
    // clicks. The column index given here is passed straight through without conversion.
    return panel.isLinkColumn(colIndex);
  }

}
