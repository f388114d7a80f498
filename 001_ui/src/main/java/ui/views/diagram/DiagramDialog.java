package ui.views.diagram;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import ui.data.timing.TimingReport;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewPane;
import ui.views.ViewType;
import ui.views.fed.device.DeviceView;
import ui.views.fpe.editor.FloorplanEditor;
import ui.views.menu.TextSuffix;
import ui.views.timing.clocks.ClockEntry;
import ui.views.timing.histogram.HistogramScale;

/**
 * The diagram area of a floorplan: its device views, schematics, floorplan editor and the reports
 * that are drawn as diagrams (clock interaction, slack histogram), side by side as documents. The
 * floorplan sets the mode of the area from the layout in use: the standard or the summary mode of
 * the dashboard, with or without bundled nets, whether pblocks may be added, and the size of the
 * device grid.
 */
public class DiagramDialog extends CodeView {

  private static final long serialVersionUID = 1L;

  /** The modes of the area. */
  public enum Mode {
    STANDARD,
    SUMMARY,
    STANDARD_BUNDLE,
    SUMMARY_BUNDLE
  }

  /**
   * A report of the floorplan drawn as a diagram: its name and the clocks that it lists; for a
   * clock interaction, the matrix of the clocks that paths start at (the list, at the left of its
   * rows) and the clocks they end at (its columns), each cell telling how those paths are timed.
   */
  public static final class ReportPane extends ReportView implements ViewPane {
    private static final long serialVersionUID = 1L;

    private final DefaultListModel<ClockEntry> clocks = new DefaultListModel<>();
    private final JList<ClockEntry> clockList = new JList<>(clocks);
    private final JLabel title = new JLabel();
    private final DefaultTableModel matrix = new DefaultTableModel() {
      private static final long serialVersionUID = 1L;

      @Override
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };
    private final JTable matrixTable = new JTable(matrix);
    private TimingReport report;
    private int offset;
    private HistogramScale scale = HistogramScale.LINEAR;

    ReportPane(ViewType type, FloorplanView floorplan) {
      super(type, floorplan);
      setLayout(new BorderLayout());
      clockList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      add(title, BorderLayout.NORTH);
      // The clock list rows match the table's row height, so each clock lines up with its matrix
      // row.
      clockList.setFixedCellHeight(matrixTable.getRowHeight());
      JScrollPane scroll = new JScrollPane(matrixTable);
      // As the row header, the clock list stays in view when the matrix scrolls sideways.
      scroll.setRowHeaderView(clockList);
      add(scroll, BorderLayout.CENTER);
    }

    void show(TimingReport report, int offset, HistogramScale scale) {
      this.report = report;
      this.offset = offset;
      this.scale = scale;
      // A null report gives an empty title, no clocks and an empty matrix.
      title.setText((report != null) ? report.getName() : "");
      List<ClockEntry> entries = new ArrayList<>();
      List<String> names = new ArrayList<>();
      List<String[]> pairs = new ArrayList<>();
      if (report != null) {
        for (String[] clock : report.getClocks()) {
          // Each clock needs at least three entries, the first being its name.
          entries.add(new ClockEntry(clock[0], clock[1], clock[2]));
          names.add(clock[0]);
        }
        pairs = report.getClockInteractions();
      }
      // The clocks are listed before the matrix is built, so list rows and matrix rows match by
      // index.
      setClocks(entries);
      // Rebuilds a square matrix with the clock names as columns, dropping old cells; three clocks
      // give a 3 by 3 matrix.
      matrix.setDataVector(new Object[names.size()][names.size()], names.toArray());
      for (String[] pair : pairs) {
        // pair[0] picks the row (start clock), pair[1] the column (end clock), pair[2] the cell
        // text. Both must name listed clocks, since indexOf gives -1 otherwise, and for a repeated
        // name the first one is used.
        matrix.setValueAt(pair[2], names.indexOf(pair[0]), names.indexOf(pair[1]));
      }
    }

    public TimingReport getReport() {
      return report;
    }

    public int getOffset() {
      return offset;
    }

    public HistogramScale getScale() {
      return scale;
    }

    /** Lists the clocks of the report. */
    public void setClocks(Collection<ClockEntry> entries) {
      clocks.clear();
      for (ClockEntry entry : entries) {
        clocks.addElement(entry);
      }
    }

    ClockEntry getSelectedClock() {
      return clockList.getSelectedValue();
    }

    void selectClock(String name) {
      // The first clock of the name is selected.
      for (int i = 0; i < clocks.size(); i++) {
        if (clocks.get(i).getName().equals(name)) {
          clockList.setSelectedIndex(i);
          clockList.ensureIndexIsVisible(i);
          return;
        }
      }
      // An unknown name leaves no clock selected.
      clockList.clearSelection();
    }
  }

  private final FloorplanView floorplan;
  /**
   * A new area is in standard mode, without adding pblocks and with a 0 by 0 grid.
   */
  private Mode mode = Mode.STANDARD;
  private boolean addPblockEnabled = false;
  private int columns;
  private int rows;
  private FloorplanEditor floorplanEditor;
  private ReportPane clockInteraction;
  private ReportPane histogram;

  public DiagramDialog(FloorplanView floorplan) {
    super(floorplan);
    this.floorplan = floorplan;
  }

  public FloorplanView getFloorplan() {
    return floorplan;
  }

  // ---------------------------------------------------------------------------------------------
  // modes

  public void enableStandardMode() {
    // Only records the mode; nothing is redrawn here.
    mode = Mode.STANDARD;
  }

  public void enableSummaryMode() {
    mode = Mode.SUMMARY;
  }

  public void enableStandardBundleMode() {
    mode = Mode.STANDARD_BUNDLE;
  }

  public void enableSummaryBundleMode() {
    mode = Mode.SUMMARY_BUNDLE;
  }

  public Mode getMode() {
    return mode;
  }

  public void enableAddPblock() {
    addPblockEnabled = true;
  }

  public void disableAddPblock() {
    addPblockEnabled = false;
  }

  public boolean isAddPblockEnabled() {
    return addPblockEnabled;
  }

  /** The size of the device grid, in columns and rows of clock regions. */
  public void setDeviceSize(int columns, int rows) {
    // Stored as given, without a check.
    this.columns = columns;
    this.rows = rows;
  }

  public int getDeviceColumns() {
    return columns;
  }

  public int getDeviceRows() {
    return rows;
  }

  /** The constraint mode of the design changed: the panes show it again. */
  public void refreshXdcMode() {
    // Refreshes every view of the area, not only the panes.
    for (ReportView view : getAllViews()) {
      view.refresh();
    }
  }

  // ---------------------------------------------------------------------------------------------
  // panes

  /** The device views of the area. */
  public Collection<DeviceView> getTableRows() {
    List<DeviceView> views = new ArrayList<>();
    for (ReportView view : getAllViews()) {
      if (view instanceof DeviceView) {
        views.add((DeviceView) view);
      }
    }
    return views;
  }

  /** The schematics of the area. */
  public Collection<TextSuffix> getSchematics() {
    List<TextSuffix> schematics = new ArrayList<>();
    for (ReportView view : getAllViews()) {
      if (view instanceof TextSuffix) {
        schematics.add((TextSuffix) view);
      }
    }
    return schematics;
  }

  /** A new device view of the part, shown in the area. */
  public DeviceView createDeviceView(String partName, String partType) {
    // Part "P" of type "T" is named "P (T)"; a null or empty type leaves just "P".
    String name = (partType != null && !partType.isEmpty()) ? partName + " (" + partType + ")" : partName;
    DeviceView view = new DeviceView(floorplan, null, name);
    showPane(view);
    return view;
  }

  /** Shows the first device view of the area, made when there is none. */
  public DeviceView showDeviceView() {
    Collection<DeviceView> views = getTableRows();
    // The first device view in tab order.
    DeviceView view = views.isEmpty() ? null : views.iterator().next();
    boolean made = view == null;
    if (made) {
      view = new DeviceView(floorplan, null, "Device");
    }
    showPane(view);
    if (made) {
      // a new device view shows the whole device once it is laid out
      DeviceView shown = view;
      // Deferred until showPane's layout has given the view a size to fit to.
      javax.swing.SwingUtilities.invokeLater(() -> {
        shown.getEditor().fitToView(true);
        shown.updateScrollBars();
      });
    }
    return view;
  }

  /** The floorplan editor of the area, or null when it does not show one. */
  public FloorplanEditor getFloorplanEditor() {
    // Once the editor is closed as a document, the reference is dropped and null is returned.
    if (floorplanEditor != null && getDocumentComponent(floorplanEditor) == null) {
      floorplanEditor = null;
    }
    return floorplanEditor;
  }

  /** Brings the floorplan editor to the front (adding it to the area first when needed). */
  public void selectEditor(FloorplanEditor editor) {
    // Remembered before it is shown; onSelected runs once it is in front.
    floorplanEditor = editor;
    showPane(editor);
    editor.onSelected();
  }

  // ---------------------------------------------------------------------------------------------
  // reports

  /** Shows the clock interaction of a timing report. */
  public void showClockInteraction(TimingReport report) {
    // The pane is reused while it is still open; once closed, a new one is made.
    if (clockInteraction == null || getDocumentComponent(clockInteraction) == null) {
      clockInteraction = new ReportPane(ViewType.TIMING_RESULTS, floorplan);
    }
    // The clock interaction always starts at offset 0 with a linear scale.
    clockInteraction.show(report, 0, HistogramScale.LINEAR);
    showPane(clockInteraction);
  }

  /** Shows the slack histogram of a timing report from the offset on, at the scale. */
  public void showHistogram(TimingReport report, int initialOffset, HistogramScale scale) {
    // A separate pane from the clock interaction, so both can be open at once.
    if (histogram == null || getDocumentComponent(histogram) == null) {
      histogram = new ReportPane(ViewType.TIMING_RESULTS, floorplan);
    }
    histogram.show(report, initialOffset, scale);
    showPane(histogram);
  }

  /** The clock selected in the clock interaction, or null. */
  public ClockEntry getSelectedClock() {
    // Only the clock interaction pane is asked; a clock selected in the histogram is not returned.
    return (clockInteraction != null) ? clockInteraction.getSelectedClock() : null;
  }

  /** Selects the clock of the name in the clock interaction. */
  public void selectClock(String name) {
    // Without a clock interaction pane, nothing is selected.
    if (clockInteraction != null) {
      clockInteraction.selectClock(name);
    }
  }
}
