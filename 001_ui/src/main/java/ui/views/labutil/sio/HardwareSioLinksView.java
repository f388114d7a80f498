package ui.views.labutil.sio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;

import ui.actions3.HardwareMenu;
import ui.data.labtools.sio.HwSioLink;
import ui.data.labtools.sio.SioManager;
import ui.data.prefs.DataObject;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.utils.types.logic.Tristate;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The Links view of the serial I/O analyzer: one row per link of the hardware (name, group,
 * transmitter, receiver, state). The links are read again when the hardware changes, and on a
 * timer while the view refreshes; the timer stops when no target is open or the hardware manager
 * shuts down. The links selected in the table are the host view's selection, which the context
 * menu's commands (detect links, create a scan) act on.
 */
public class HardwareSioLinksView extends ReportView implements FrameworkListener {

  private static final int REFRESH_MS = 1000;
  private static final String[] COLUMNS = {"Name", "Link Group", "TX", "RX", "Status"};

  private final List<HwSioLink> links = new ArrayList<HwSioLink>();
  private final LinkModel model = new LinkModel();
  private final JTable table = new JTable(model);
  private final Timer timer;

  public HardwareSioLinksView(ContentView host) {
    super(ViewType.HARDWARE_SIO_LINKS, host);
    setLayout(new BorderLayout());
    JScrollPane scroller = new JScrollPane(table);
    add(scroller, BorderLayout.CENTER);
    table.getSelectionModel().addListSelectionListener(e -> {
      // Skip while the selection is still adjusting, so one mouse drag pushes one selection to the
      // host rather than one per row crossed. The host takes it only when it is a ProjectView that
      // has a selection.
      if (!e.getValueIsAdjusting() && host instanceof ProjectView && ((ProjectView) host).getSelection() != null) {
        ((ProjectView) host).getSelection().setSelection(new ArrayList<DataObject>(getSelectedLinks()), this);
      }
    });
    // Which mouse event is the popup trigger depends on the platform (press on some, release on
    // others), so both events call showMenu, which ignores any event that is not the trigger.
    MouseAdapter menu = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        showMenu(e);
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        showMenu(e);
      }
    };
    table.addMouseListener(menu);
    // Also listening on the scroll pane lets a right click in the empty area below the rows open
    // the menu; there the row is -1 and the selection is kept.
    scroller.addMouseListener(menu);
    timer = new Timer(REFRESH_MS, e -> reloadLinks());
    timer.setRepeats(true);
    reloadLinks();
    timer.start();
    ConfigRegistry.getInstance().addListener(ConfigEventType.HW_DEVICE_UPDATE, 0L, this);
  }

  /** A change of the hardware (a link made, say) shows at once. */
  @Override
  public void onEvent(ConfigNotification event) {
    // Events may come from any thread; the reload touches the list and the table, so it runs on
    // the Swing event thread.
    SwingUtilities.invokeLater(this::reloadLinks);
  }

  /** Reads the links of the hardware again, keeping the rows selected. */
  public void reloadLinks() {
    List<HwSioLink> now = SioManager.getLinks();
    // Rows are replaced only when the list really differs. fireTableDataChanged clears the table's
    // selection, so the selected links are saved first and selected again by equality. Links that
    // are gone stay unselected.
    if (!now.equals(links)) {
      List<HwSioLink> selected = getSelectedLinks();
      links.clear();
      links.addAll(now);
      model.fireTableDataChanged();
      for (HwSioLink link : selected) {
        int row = links.indexOf(link);
        if (row >= 0) {
          table.addRowSelectionInterval(row, row);
        }
      }
    } else if (!links.isEmpty()) {
      // When the list is unchanged, only the rows are repainted, so new link states show and the
      // selection stays. The empty check avoids firing an update for rows 0 to -1.
      model.fireTableRowsUpdated(0, links.size() - 1);
    }
  }

  /** The context menu of the links: detect the links of the hardware, create a scan on the selected ones. */
  private void showMenu(MouseEvent e) {
    if (!e.isPopupTrigger() || !(host instanceof ProjectView)) {
      return;
    }
    int row = table.rowAtPoint(SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), table));
    // Right-clicking a row that is not selected selects only that row. Right-clicking a selected
    // row keeps a multi-row selection, so the commands act on all of it.
    if (row >= 0 && !table.isRowSelected(row)) {
      table.setRowSelectionInterval(row, row);
    }
    HardwareMenu items = new HardwareMenu((ProjectView) host, new ArrayList<DataObject>(getSelectedLinks()));
    JPopupMenu popup = new JPopupMenu();
    popup.add(items.getAutoDetectSioLinksItem());
    popup.add(items.getCreateSioScanItem());
    popup.show(e.getComponent(), e.getX(), e.getY());
  }

  /** The links selected in the table. */
  public List<HwSioLink> getSelectedLinks() {
    List<HwSioLink> selected = new ArrayList<HwSioLink>();
    for (int row : table.getSelectedRows()) {
      // Selected rows index the list directly; this holds only while the table has no sorter or
      // filter.
      selected.add(links.get(row));
    }
    return selected;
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
    // Checked whether or not the link was in the list, so removing from an empty view also stops
    // the timer.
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
    reloadLinks();
    super.refresh();
  }

  @Override
  public void cleanup() {
    // The listener goes first, so no new hardware event queues a reload once the timer is stopped.
    ConfigRegistry.getInstance().removeListener(this);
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
        // Any link state other than True or False shows a blank cell.
        default: return link.getLinkState() == Tristate.True ? "Linked" : link.getLinkState() == Tristate.False ? "No link" : "";
      }
    }
  }
}
