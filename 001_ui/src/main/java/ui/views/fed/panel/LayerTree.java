package ui.views.fed.panel;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ui.frmwork.ActionHandler;

import ui.views.fed.device.DeviceView;
import ui.views.fededitor.EditorModel;
import ui.views.fededitor.FedEditor;

/**
 * The layer controls of a device view, and the handler of the command that opens them: a check
 * box for each layer of the device that the editor can draw (sites, tiles, pins and their labels,
 * clock regions, I/O banks, the routing resources and their wires, nodes, pips and arcs). A check
 * box keeps its layer's setting in the preferences and redraws the editor; the command shows the
 * controls and brings them to the front.
 */
public class LayerTree extends ActionHandler {

  /**
   * Insertion order fixes the order of the check boxes, top to bottom.
   */
  private static final Map<String, String> LAYERS = new LinkedHashMap<>();
  static {
    LAYERS.put(EditorModel.CLOCK_REGIONS, "Clock Regions");
    LAYERS.put(EditorModel.IO_BANKS, "I/O Banks");
    LAYERS.put(EditorModel.TILES, "Tiles");
    LAYERS.put(EditorModel.TILE_LABELS, "Tile Labels");
    LAYERS.put(EditorModel.SITES, "Sites");
    LAYERS.put(EditorModel.SITE_LABELS, "Site Labels");
    LAYERS.put(EditorModel.PINS, "Pins");
    LAYERS.put(EditorModel.PIN_LABELS, "Pin Labels");
    LAYERS.put(EditorModel.ROUTING_RESOURCES, "Routing Resources");
    LAYERS.put(EditorModel.WIRES, "Wires");
    LAYERS.put(EditorModel.NODES, "Nodes");
    LAYERS.put(EditorModel.PIPS, "Pips");
    LAYERS.put(EditorModel.ARCS, "Arcs");
  }

  private final DeviceView view;
  /**
   * One column, with as many rows as there are layers.
   */
  private final JPanel panel = new JPanel(new GridLayout(0, 1));
  private final Map<String, JCheckBox> boxes = new LinkedHashMap<>();
  private FedEditor editor;

  public LayerTree(DeviceView view) {
    super(view.floorplan);
    this.view = view;
    panel.setBorder(BorderFactory.createTitledBorder("Layers"));
    for (Map.Entry<String, String> layer : LAYERS.entrySet()) {
      JCheckBox box = new JCheckBox(layer.getValue());
      // Each listener captures its own layer key and box from this pass of the loop.
      box.addActionListener(e -> setLayerVisible(layer.getKey(), box.isSelected()));
      boxes.put(layer.getKey(), box);
      panel.add(box);
    }
  }

  /** The panel of the controls. */
  public JPanel getComponent() {
    return panel;
  }

  @Override
  protected boolean canRunSelf() {
    // The command runs only while a live editor is followed.
    return editor != null && !editor.isDead();
  }

  /** Shows the controls: opens the split of the view that holds them, and reads the settings again. */
  @Override
  protected void run() {
    refresh();
    // A divider closer to the edge than the panel's minimum width means the controls are hidden,
    // so the split opens to their preferred width.
    if (view.getSplitPane().getDividerLocation() < panel.getMinimumSize().width) {
      view.getSplitPane().setDividerLocation(panel.getPreferredSize().width);
    }
    panel.requestFocusInWindow();
  }

  /** Follows the editor of the view. */
  public void setEditor(FedEditor editor) {
    this.editor = editor;
    refresh();
  }

  public DeviceView getDeviceView() {
    return view;
  }

  private void setLayerVisible(String key, boolean visible) {
    // Without an editor or model the box changes but no setting is stored.
    if (editor == null || editor.getFedModel() == null) {
      return;
    }
    editor.getFedModel().setLayerVisible(key, visible);
    // The routing resources switch goes through the editor's toggle instead of a plain redraw.
    if (EditorModel.ROUTING_RESOURCES.equals(key)) {
      editor.toggleRoutingResources();
    } else {
      editor.refreshEditor();
    }
  }

  /** Shows the layers' settings again. */
  public void refresh() {
    if (editor == null || editor.getFedModel() == null) {
      return;
    }
    EditorModel model = editor.getFedModel();
    // Each key of LAYERS must have a box here; a missing key would make get return null.
    boxes.get(EditorModel.CLOCK_REGIONS).setSelected(model.isClockRegionsVisible());
    boxes.get(EditorModel.IO_BANKS).setSelected(model.isIoBanksVisible());
    boxes.get(EditorModel.TILES).setSelected(model.isTilesVisible());
    boxes.get(EditorModel.TILE_LABELS).setSelected(model.isTileLabelsVisible());
    boxes.get(EditorModel.SITES).setSelected(model.isSitesVisible());
    boxes.get(EditorModel.SITE_LABELS).setSelected(model.isSiteLabelsVisible());
    boxes.get(EditorModel.PINS).setSelected(model.isPinsVisible());
    boxes.get(EditorModel.PIN_LABELS).setSelected(model.isPinLabelsVisible());
    boxes.get(EditorModel.ROUTING_RESOURCES).setSelected(model.isRoutingResourcesShown());
    boxes.get(EditorModel.WIRES).setSelected(model.isWiresVisible());
    boxes.get(EditorModel.NODES).setSelected(model.isNodesVisible());
    boxes.get(EditorModel.PIPS).setSelected(model.isPipsVisible());
    boxes.get(EditorModel.ARCS).setSelected(model.isArcsVisible());
    // Wires, nodes, pips and arcs can be changed only while the routing resources are shown.
    boolean routing = model.isRoutingResourcesShown();
    boxes.get(EditorModel.WIRES).setEnabled(routing);
    boxes.get(EditorModel.NODES).setEnabled(routing);
    boxes.get(EditorModel.PIPS).setEnabled(routing);
    boxes.get(EditorModel.ARCS).setEnabled(routing);
  }

  public void cleanup() {
    editor = null;
  }
}
