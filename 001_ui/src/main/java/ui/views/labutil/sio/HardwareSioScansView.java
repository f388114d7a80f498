/*
 * Keeps a snapshot of the hardware's scans in the shared scans list and shows it through
 * ScanModel, which reads that list row by row. reloadScans rebuilds the snapshot in four cases:
 * once in the constructor, on each timer tick, on every hardware notification and on refresh.
 * cleanup stops both the notifications and the timer.
 */
package ui.views.labutil.sio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;

import ui.data.labtools.sio.SioManager;
import ui.data.labtools.sio.SioScan;
import ui.data.labtools.sio.SioScanIterator;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The Scans view of the serial I/O analyzer: the scans of the hardware with their state and
 * result (the open area of the eye and its open width), read again when the hardware changes,
 * and on a timer while the view refreshes.
 */
public class HardwareSioScansView extends ReportView implements FrameworkListener {

  private static final int REFRESH_MS = 1000;
  private static final String[] COLUMNS = {"Name", "Description", "Status", "Open Area", "Open UI %"};

  private final List<SioScan> scans = new ArrayList<SioScan>();
  private final ScanModel model = new ScanModel();
  private final Timer timer;

  public HardwareSioScansView(ContentView host) {
    super(ViewType.HARDWARE_SIO_SCANS, host);
    setLayout(new BorderLayout());
    add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    // A Swing Timer fires on the event thread, so reloads never race the table's reads of scans.
    timer = new Timer(REFRESH_MS, e -> reloadScans());
    timer.setRepeats(true);
    reloadScans();
    timer.start();
    ConfigRegistry.getInstance().addListener(ConfigEventType.HW_DEVICE_UPDATE, 0L, this);
  }

  /** A change of the hardware (a scan made or run, say) shows at once. */
  @Override
  public void onEvent(ConfigNotification event) {
    // Notifications may arrive on another thread; invokeLater moves the reload onto the event
    // thread.
    SwingUtilities.invokeLater(this::reloadScans);
  }

  /** Reads the scans of the hardware again. */
  public void reloadScans() {
    // Clearing first means a null iterator leaves an empty table rather than stale rows.
    scans.clear();
    SioScanIterator iterator = SioManager.scanIterator();
    while (iterator != null && iterator.hasNext()) {
      scans.add(iterator.nextScan());
    }
    // Signals a full change, so the table asks again for the row count and every cell.
    model.fireTableDataChanged();
  }

  public List<SioScan> getScans() {
    // A copy, so callers cannot alter the list the model reads.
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

  /**
   * Same as stopRefresh; startRefresh can start the timer again.
   */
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
    // Unregisters before stopping the timer, so no new notification queues a reload.
    ConfigRegistry.getInstance().removeListener(this);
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
      return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
      return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
      SioScan scan = scans.get(row);
      switch (column) {
        case 0: return scan.getName();
        case 1: return scan.getDescription();
        // A running scan reads "In progress" even when it also has ENDED.
        case 2: return scan.isRunning() ? "In progress" : scan.hasProperty(SioScan.ENDED) ? "Done" : "Not Started";
        // An empty cell when the scan has no result yet.
        case 3: return scan.hasProperty(SioScan.OPEN_AREA) ? scan.getProperty(SioScan.OPEN_AREA) : "";
        default: return scan.hasProperty(SioScan.OPEN_UI) ? scan.getProperty(SioScan.OPEN_UI) : "";
      }
    }
  }
}
