package ui.views.fed.device;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

import ui.data.fed.assign.FpeSelection;
import ui.data.fed.model.FedData;
import ui.data.prefs.DataObject;
import ui.data.metrics.Metric;
import ui.data.metrics.MetricSpec;
import ui.frmwork.CommandId;
import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.Pair;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewPane;
import ui.views.ViewType;
import ui.views.device.tree.DeviceNode;
import ui.views.device.tree.DeviceTreeNode;
import ui.views.fed.panel.EditorPanel;
import ui.views.fed.panel.LayerTree;
import ui.views.fededitor.FedEditor;
import ui.views.schematic.OverlayPanel;

/**
 * A device view of a floorplan: the device editor's canvas with scroll bars and a status bar, the
 * layer controls beside it in a split pane, and the panel of the net being routed by hand. It
 * shows the metrics that the user assigned to it, and keeps the device layer tree's nodes.
 */
public class DeviceView extends ReportView implements ViewPane, DeviceTreeNode, java.awt.event.ActionListener {

  private static final long serialVersionUID = 1L;

  /** The status line under the canvas: what the last render drew. */
  public final class StatusBar extends JLabel {
    private static final long serialVersionUID = 1L;

    StatusBar() {
      super(" ", SwingConstants.LEADING);
    }

    /** Shows the counts of the last render and the device point under the mouse. */
    public void refresh() {
      // editor is still null while the view is built, since the status bar is a field initializer
      // that runs before the constructor sets editor.
      if (editor != null && editor.getViewInfo() != null) {
        setText(editor.getViewInfo().getSummary());
      }
    }
  }

  /** The floorplan whose device the view shows. */
  public final FloorplanView floorplan;
  /** What the parts of the view share: the floorplan, colours, enabled layers, options. */
  public final DeviceViewContext project;
  private final FedEditor editor;
  private final LayerTree layerTree;
  private final EditorPanel editorPanel;
  /** The canvas of the editor. */
  public final JComponent canvas;
  public final StatusBar statusBar = new StatusBar();
  private final JScrollBar horizontal = new JScrollBar(JScrollBar.HORIZONTAL);
  private final JScrollBar vertical = new JScrollBar(JScrollBar.VERTICAL);
  private final JSplitPane splitPane;
  private final OverlayPanel overlayPanel;
  private NetEditPanel netEditPanel;
  private final String displayName;
  /**
   * Insertion-ordered, so metrics keep the order chosen and duplicates collapse.
   */
  private final Set<MetricSpec> metrics = new LinkedHashSet<>();
  /** The computed metrics that the view's row of the device tree table shows, in the order chosen. */
  private final Set<Metric> rowMetrics = new LinkedHashSet<>();
  private boolean excluded = false;
  private final FpeSelection selection;

  /** The nodes of the device layer tree, with the colour key or layer that each shows. */
  public final ArrayList<Pair<Object, DeviceNode>> pairs = new ArrayList<>();
  /** The position in {@link #pairs} of each node of the device layer tree, by its path. */
  public final Map<String, Integer> pathIndex = new HashMap<>();

  /**
   * @param floorplan   the floorplan whose device the view shows
   * @param model       the native model of the device data
   * @param displayName the name under which menus list the view
   */
  public DeviceView(FloorplanView floorplan, FedData model, String displayName) {
    super(ViewType.DEVICE, floorplan);
    this.floorplan = floorplan;
    this.project = new DeviceViewContext(floorplan);
    this.displayName = displayName;
    // The floorplan's master selection is shared, not copied, so it follows the floorplan.
    this.selection = floorplan.getFloorplan().getMasterSelection();
    this.layerTree = new LayerTree(this);
    // The device's first index, or -1 when the floorplan has no device.
    this.editor = new FedEditor(floorplan, layerTree, model, floorplan.getDevice() != null
        ? floorplan.getDevice().getFirstIndex() : -1, null);
    // Editor and layer tree refer to each other, so they are wired once both exist.
    editor.setView(this);
    layerTree.setEditor(editor);
    this.canvas = editor.getComponent();
    this.editorPanel = editor.createPanel(null);

    JPanel canvasPanel = new JPanel(new BorderLayout());
    canvasPanel.add(editorPanel, BorderLayout.CENTER);
    canvasPanel.add(vertical, BorderLayout.EAST);
    canvasPanel.add(horizontal, BorderLayout.SOUTH);
    overlayPanel = new OverlayPanel(canvasPanel);

    splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, layerTree.getComponent(), overlayPanel);
    // Weight 0 gives extra width to the canvas; the layer tree keeps its 200 pixels.
    splitPane.setResizeWeight(0.0);
    splitPane.setDividerLocation(200);

    setLayout(new BorderLayout());
    add(splitPane, BorderLayout.CENTER);
    add(statusBar, BorderLayout.SOUTH);

    horizontal.addAdjustmentListener(e -> {
      // Drags in progress and hidden scroll bars are ignored. Pans by the difference from the
      // shown area: value 300 with shown.x 250 pans 50. A value equal to shown.x, as
      // updateScrollBars sets, pans 0.
      if (e.getValueIsAdjusting() || !horizontal.isShowing()) {
        return;
      }
      Rectangle shown = editor.getViewableArea();
      editor.panBy(e.getValue() - shown.x, 0);
    });
    vertical.addAdjustmentListener(e -> {
      if (e.getValueIsAdjusting() || !vertical.isShowing()) {
        return;
      }
      Rectangle shown = editor.getViewableArea();
      editor.panBy(0, e.getValue() - shown.y);
    });
    // the View menu's zoom, fit and pan commands reach the device view while it shows
    for (CommandId command : new CommandId[] {CommandId.ZOOM_IN, CommandId.ZOOM_OUT, CommandId.ZOOM_FIT,
        CommandId.FIT_SELECTION, CommandId.PAN_SELECTION}) {
      floorplan.registerCommand(command, this);
    }
  }

  /** Carries out a zoom, fit or pan command of the View menu (the command's key) on the canvas. */
  @Override
  public void actionPerformed(java.awt.event.ActionEvent event) {
    String command = event.getActionCommand();
    // Zoom is about the canvas centre: 800x600 zooms about (400, 300).
    java.awt.Point center = new java.awt.Point(canvas.getWidth() / 2, canvas.getHeight() / 2);
    if (command.equals(CommandId.ZOOM_IN.getKey()) || command.equals(CommandId.ZOOM_OUT.getKey())) {
      editor.zoomAbout(center, command.equals(CommandId.ZOOM_IN.getKey()));
    } else if (command.equals(CommandId.ZOOM_FIT.getKey())) {
      editor.fitToView(true);
    } else if (command.equals(CommandId.FIT_SELECTION.getKey())) {
      autofitSelection();
    } else if (command.equals(CommandId.PAN_SELECTION.getKey())) {
      editor.scrollTo(editor.getFedModel().getBounds(floorplan.getCellSelection().getSelectedObjects()), true, true);
    }
    // After any command the scroll bars and status line follow the new area.
    updateScrollBars();
    statusBar.refresh();
  }

  public FedEditor getEditor() {
    return editor;
  }

  public String getDisplayName() {
    return displayName;
  }

  @Override
  public String getTitle() {
    return displayName;
  }

  // ---------------------------------------------------------------------------------------------
  // state

  /** The assignment of pblocks and cells that the view shows. */
  public FpeSelection getSelection() {
    return selection;
  }

  /** The objects selected in the device layer tree. */
  public ArrayList<DataObject> getSelectedObjects(Component tree) {
    return new ArrayList<DataObject>(floorplan.getCellSelection().getSelectedObjects());
  }

  /** Whether the view is left out of the floorplan's commands. */
  public boolean isExcluded() {
    return excluded;
  }

  public void setExcluded(boolean excluded) {
    this.excluded = excluded;
  }

  /** Whether the layer tree shows the layers that only developers use. */
  public boolean isDebugMode() {
    return AppEnvironment.isDebugMode();
  }

  /** Whether the editor's net editing overlay is on. */
  public boolean hasOverlay() {
    return editor.hasOverlay();
  }

  /** Whether routing can be assigned by hand in the view: its editor shows the routing resources. */
  public boolean isAssignable() {
    return editor.getFedModel() != null && editor.getFedModel().routingResourcesShown;
  }

  // ---------------------------------------------------------------------------------------------
  // metrics

  public boolean containsMetric(MetricSpec spec) {
    return metrics.contains(spec);
  }

  /** Shows the metrics in the view, in place of those shown before. */
  public void setMetrics(Collection<MetricSpec> specs) {
    // Replaces the set; insertion order kept, duplicates dropped.
    metrics.clear();
    metrics.addAll(specs);
    editor.requestRepaint();
  }

  /**
   * Removes from the assigned specs, not from the row metrics.
   */
  public void removeMetric(MetricSpec spec) {
    if (metrics.remove(spec)) {
      editor.requestRepaint();
    }
  }

  public List<MetricSpec> getMetrics() {
    return new ArrayList<>(metrics);
  }
  /** How many metrics the view shows. */
  public int getMetricCount() {
    return metrics.size();
  }

  @Override
  public boolean hasMetric(Metric metric) {
    return rowMetrics.contains(metric);
  }

  /** Shows the metric's values in the view's row of the device tree table. */
  @Override
  public void addMetric(Metric metric) {
    // A metric already shown is not added again and causes no repaint.
    if (rowMetrics.add(metric)) {
      editor.requestRepaint();
    }
  }

  @Override
  public void removeMetric(Metric metric) {
    if (rowMetrics.remove(metric)) {
      editor.requestRepaint();
    }
  }


  // ---------------------------------------------------------------------------------------------
  // the editor's frame

  /** Sets the scroll bars from the device's extent and the area shown. */
  public void updateScrollBars() {
    Rectangle shown = editor.getViewableArea();
    // The device plus an offset margin on both sides: width 1000 with offset 20 gives 1040, with
    // minimum -20.
    int width = editor.getDeviceWidth() + 2 * editor.getOffsetX();
    int height = editor.getDeviceHeight() + 2 * editor.getOffsetY();
    // The maximum grows to hold the shown area when it passes the device. Shown x 900, width 300
    // gives 1200, so setValues keeps the value.
    horizontal.setValues(shown.x, shown.width, -editor.getOffsetX(), Math.max(shown.x + shown.width, width));
    vertical.setValues(shown.y, shown.height, -editor.getOffsetY(), Math.max(shown.y + shown.height, height));
  }

  /** Lays the view out again after its parts changed. */
  public void updateLayout() {
    layerTree.refresh();
    revalidate();
    repaint();
  }

  /** Fits the view to the selected objects. */
  public void autofitSelection() {
    Rectangle bounds = editor.getFedModel().getBounds(floorplan.getCellSelection().getSelectedObjects());
    // Null bounds (nothing to fit) leave the view as it is.
    if (bounds != null) {
      editor.zoomTo(bounds, true);
    }
  }

  /** The panel of the net being routed by hand, once routing started. */
  public NetEditPanel getNetEditPanel() {
    return netEditPanel;
  }

  public void setNetEditPanel(NetEditPanel panel) {
    this.netEditPanel = panel;
  }

  public OverlayPanel getOverlayPanel() {
    return overlayPanel;
  }

  public JSplitPane getSplitPane() {
    return splitPane;
  }

  /** Lays out the overlays over the canvas again. */
  public void revalidateOverlays() {
    overlayPanel.revalidate();
    overlayPanel.repaint();
  }

  public LayerTree getLayerTree() {
    return layerTree;
  }

  @Override
  public void repaint() {
    super.repaint();
    // editor is null when the superclass constructor repaints, before it is set.
    if (editor != null) {
      editor.requestRepaint();
    }
  }

  @Override
  public void cleanup() {
    // Editor and layer tree are released before the superclass's cleanup.
    editor.cleanup();
    layerTree.cleanup();
    super.cleanup();
  }
}
