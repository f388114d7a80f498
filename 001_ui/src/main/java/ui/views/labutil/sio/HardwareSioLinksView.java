package ui.views.labutil.sio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;

import ui.data.labtools.sio.HwSioLink;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The Links view of the serial I/O analyzer: one row per link (name, group, transmitter, receiver,
 * state). The states are read again on a timer while the view refreshes; the timer stops when no
 * target is open or the hardware manager shuts down.
 */
public class HardwareSioLinksView extends ReportView {

  private static final int REFRESH_MS = 1000;
  private static final String[] COLUMNS = {"Name", "Link Group", "TX", "RX", "Status"};

  private final List<HwSioLink> links = new ArrayList<HwSioLink>();
  private final LinkModel model = new LinkModel();
  private final Timer timer;

  public HardwareSioLinksView(ContentView host) {
    super(ViewType.HARDWARE_SIO_LINKS, host);
    setLayout(new BorderLayout());
    add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    timer = new Timer(REFRESH_MS, e -> model.fireTableRowsUpdated(0, Math.max(0, links.size() - 1)));
    timer.setRepeats(true);
  }

  public void addLink(HwSioLink link) {
    if (!links.contains(link)) {
      links.add(link);
      model.fireTableDataChanged();
      startRefresh();
    }
  }

  public void removeLink(HwSioLink link) {
    if (links.remove(link)) {
      model.fireTableDataChanged();
    }
    if (links.isEmpty()) {
      stopRefresh();
    }
  }

  public List<HwSioLink> getLinks() {
    return new ArrayList<HwSioLink>(links);
  }

  /** Starts reading the link states on the timer. */
  public void startRefresh() {
    if (!timer.isRunning()) {
      timer.start();
    }
  }

  /** Stops reading the link states (no target is open, or there is nothing to show). */
  public void stopRefresh() {
    timer.stop();
  }

  /** Stops the timer for good, when the hardware manager shuts down. */
  public void stopTimer() {
    stopRefresh();
  }

  public boolean isRefreshing() {
    return timer.isRunning();
  }

  @Override
  public void refresh() {
    model.fireTableDataChanged();
    super.refresh();
  }

  @Override
  public void cleanup() {
    stopTimer();
    super.cleanup();
  }

  private class LinkModel extends AbstractTableModel {
    @Override
    public int getRowCount() {
      return links.size();
    }

    @Override
    public int getColumnCount() {
      return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
      return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
      HwSioLink link = links.get(row);
      switch (column) {
        case 0: return link.getName();
        case 1: return link.getLinkGroup();
        case 2: return link.getTx();
        case 3: return link.getRx();
        default: return link.getLinkState();
      }
    }
  }
}
