package ui.views.labutil.sio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;

import ui.data.labtools.sio.SioManager;
import ui.data.labtools.sio.SioScan;
import ui.data.labtools.sio.SioScanIterator;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The Scans view of the serial I/O analyzer: the scans of the hardware, read again on a timer
 * while the view refreshes.
 */
public class HardwareSioScansView extends ReportView {

  private static final int REFRESH_MS = 1000;

  private final List<SioScan> scans = new ArrayList<SioScan>();
  private final ScanModel model = new ScanModel();
  private final Timer timer;

  public HardwareSioScansView(ContentView host) {
    super(ViewType.HARDWARE_SIO_SCANS, host);
    setLayout(new BorderLayout());
    add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    timer = new Timer(REFRESH_MS, e -> reloadScans());
    timer.setRepeats(true);
    reloadScans();
    timer.start();
  }

  /** Reads the scans of the hardware again. */
  public void reloadScans() {
    scans.clear();
    SioScanIterator iterator = SioManager.scanIterator();
    while (iterator != null && iterator.hasNext()) {
      scans.add(iterator.nextScan());
    }
    model.fireTableDataChanged();
  }

  public List<SioScan> getScans() {
    return new ArrayList<SioScan>(scans);
  }

  public void startRefresh() {
    if (!timer.isRunning()) {
      timer.start();
    }
  }

  public void stopRefresh() {
    timer.stop();
  }

  public void stopTimer() {
    stopRefresh();
  }

  @Override
  public void refresh() {
    reloadScans();
    super.refresh();
  }

  @Override
  public void cleanup() {
    stopTimer();
    super.cleanup();
  }

  private class ScanModel extends AbstractTableModel {
    @Override
    public int getRowCount() {
      return scans.size();
    }

    @Override
    public int getColumnCount() {
      return 1;
    }

    @Override
    public String getColumnName(int column) {
      return "Scan";
    }

    @Override
    public Object getValueAt(int row, int column) {
      return String.valueOf(scans.get(row));
    }
  }
}
