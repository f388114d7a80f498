/*
 * Child row of the nets tree that shows one AieNet sharing its source site with the parent net.
 * Each of the eleven columns is computed on demand from the net's source and target endpoints.
 * Unlike DesignNetRow, it does not override isCellEditable, so the link columns are not made
 * editable here, and a latency of -1 is shown as the raw number.
 */
package app.aie.buffer.tree;

import java.util.ArrayList;
import java.util.HashSet;

import app.connection.AieNet;
import app.connection.BufferEndpoint;
import ui.data.prefs.DataObject;

class DesignNetChildRow extends NetsRowBase {
  final NetsTablePanel panel;
  private AieNet               net;

  public DesignNetChildRow(NetsTablePanel parentView, AieNet connection) {
    super(parentView);
    this.panel = parentView;
    this.net = connection;
  }

  @Override
  public String getLabel(boolean isMultiColumn) {
    return net.getName();
  }

  @Override
  public Object getCellValue(int col) {
    // Both endpoints are fetched up front for every column, including column 0, which does not use
    // them.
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
        // The delay is returned as is, so an unknown latency of -1 shows as -1 rather than "N/A".
        return net.getDelay();

      case 8: // Buffer Count: distinct pins of both endpoints
        // A set counts each pin once. If the source holds pins {a, b} and the target holds {b, c},
        // the result is 3. A null pin list adds nothing.
        HashSet<Object> ins = new HashSet<>();
        {
          ArrayList<?> pins = net.getSourceSite().getAllPins();
          if (pins != null)
            ins.addAll(pins);
        }

        {
          ArrayList<?> pins = net.getTargetSite().getAllPins();
          if (pins != null)
            ins.addAll(pins);
        }

        return ins.size();
      case 9: // Switch Count
        return net.getStreamSwitchCount();
      case 10: // FIFO Count
        return net.getFifoCount();

    }
    // Column indexes outside 0 to 10 yield an empty cell.
    return "";

  }

  @Override
  public DataObject getSourceRow() {
    return net;
  }

}
