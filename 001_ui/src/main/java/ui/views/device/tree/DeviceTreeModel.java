/*
 * Builds the device view's layer tree, with a Layers root holding two branches. The Design branch
 * holds seven bundle-net entries and the preference color keys, sorted into groups by name. The
 * Device branch that follows is built from the layer registry. Each entry node and each device
 * path node is recorded in the owner's pairs list as a Pair of its source object and node, and
 * each path node's index in that list is stored in the owner's pathIndex under its path key, so
 * layers with a common prefix share nodes. Group nodes have a null first element and are not
 * recorded.
 */
package ui.views.device.tree;

import java.awt.Paint;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.MutableTreeNode;

import ui.data.device.layout.layers.model.DeviceLayer;
import ui.data.device.registry.LayerRegistry;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.utils.collections.tuples.Pair;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.BaseTreeNode;
import ui.views.device.colors.DeviceColors;
import ui.views.device.layers.DeviceLayers;
import ui.views.fed.device.DeviceView;

class DeviceTreeModel
    extends BaseTreeModel {

  final DeviceView owner;

  DeviceTreeModel(DeviceView owner) {
    this.owner = owner;
  }

  /**
   * Null when the stored root is absent or is not a DeviceNode, as happens after createRoot
   * returns null. getRoot and getRootNode both answer through this.
   */
  public DeviceNode getDeviceRoot() {
    return super.getRootNode() instanceof DeviceNode ? (DeviceNode) super.getRootNode() : null;
  }

  protected DeviceNode createRoot() {

    Pair<Object, DeviceNode> layers = new Pair<Object, DeviceNode>(null, new DeviceNode("Layers"));

    Pair<Object, DeviceNode> design = new Pair<Object, DeviceNode>(null, new DeviceNode("Design"));
    layers.getSecond().add((MutableTreeNode) design.getSecond());

    Pair<Object, DeviceNode> cells = new Pair<Object, DeviceNode>(null, new DeviceNode("Cells"));
    Pair<Object, DeviceNode> pblocks = new Pair<Object, DeviceNode>(null, new DeviceNode("Pblocks"));
    Pair<Object, DeviceNode> ports = new Pair<Object, DeviceNode>(null, new DeviceNode("Ports"));
    Pair<Object, DeviceNode> nets = new Pair<Object, DeviceNode>(null, new DeviceNode("Nets"));
    Pair<Object, DeviceNode> bundleNets = new Pair<Object, DeviceNode>(null, new DeviceNode("Bundle Nets"));
    Pair<Object, DeviceNode> aiBuffers = new Pair<Object, DeviceNode>(null, new DeviceNode("AI Engine Buffers"));
    boolean hasAiBuffers = owner.project.getDesign().getAiEngine() != null;

    // Design's children come in this order: Cells, Nets, Ports, Pblocks, Bundle Nets, then AI
    // Engine Buffers when the design has an AI engine. Color keys that match no group are appended
    // after these.
    design.getSecond().add((MutableTreeNode) cells.getSecond());
    design.getSecond().add((MutableTreeNode) nets.getSecond());
    design.getSecond().add((MutableTreeNode) ports.getSecond());
    design.getSecond().add((MutableTreeNode) pblocks.getSecond());
    design.getSecond().add((MutableTreeNode) bundleNets.getSecond());
    if (hasAiBuffers) {
      design.getSecond().add((MutableTreeNode) aiBuffers.getSecond());
    }
    // There are seven bundle-net entries, indices 0 to 6, each keyed by its Integer index. The
    // pre-increment keeps index equal to the literal passed to getBundleNetName: in the third
    // block, ++index gives 2, so both the name and the paint are looked up at 2.
    int index = 0;
    Pair<Object, DeviceNode> bundleNet;
    bundleNets.getSecond().add((MutableTreeNode) (bundleNet = new Pair<Object, DeviceNode>(index,
        new DeviceNode(owner.project.colorScheme.getBundleNetName(0)))).getSecond());
    bundleNet.getSecond().setPaint(owner.project.colorScheme.getBundleNetPaint(index));
    owner.pairs.add(bundleNet);

    bundleNets.getSecond().add((MutableTreeNode) (bundleNet = new Pair<Object, DeviceNode>(++index,
        new DeviceNode(owner.project.colorScheme.getBundleNetName(1)))).getSecond());
    bundleNet.getSecond().setPaint(owner.project.colorScheme.getBundleNetPaint(index));
    owner.pairs.add(bundleNet);

    bundleNets.getSecond().add((MutableTreeNode) (bundleNet = new Pair<Object, DeviceNode>(++index,
        new DeviceNode(owner.project.colorScheme.getBundleNetName(2)))).getSecond());
    bundleNet.getSecond().setPaint(owner.project.colorScheme.getBundleNetPaint(index));
    owner.pairs.add(bundleNet);

    bundleNets.getSecond().add((MutableTreeNode) (bundleNet = new Pair<Object, DeviceNode>(++index,
        new DeviceNode(owner.project.colorScheme.getBundleNetName(3)))).getSecond());
    bundleNet.getSecond().setPaint(owner.project.colorScheme.getBundleNetPaint(index));
    owner.pairs.add(bundleNet);

    bundleNets.getSecond().add((MutableTreeNode) (bundleNet = new Pair<Object, DeviceNode>(++index,
        new DeviceNode(owner.project.colorScheme.getBundleNetName(4)))).getSecond());
    bundleNet.getSecond().setPaint(owner.project.colorScheme.getBundleNetPaint(index));
    owner.pairs.add(bundleNet);

    bundleNets.getSecond().add((MutableTreeNode) (bundleNet = new Pair<Object, DeviceNode>(++index,
        new DeviceNode(owner.project.colorScheme.getBundleNetName(5)))).getSecond());
    bundleNet.getSecond().setPaint(owner.project.colorScheme.getBundleNetPaint(index));
    owner.pairs.add(bundleNet);

    bundleNets.getSecond().add((MutableTreeNode) (bundleNet = new Pair<Object, DeviceNode>(++index,
        new DeviceNode(owner.project.colorScheme.getBundleNetName(6)))).getSecond());
    bundleNet.getSecond().setPaint(owner.project.colorScheme.getBundleNetPaint(index));
    owner.pairs.add(bundleNet);

    // Groups are tested in order and the first match wins. A name holding both Cell and Net goes
    // to Cells, Pblock and Port goes to Pblocks, and Port and Net goes to Ports. A key named
    // exactly Path gets no node and no pair.
    List<ColorKey> colorKeys = Preferences.getColorKeys(owner.isDebugMode());
    for (ColorKey colorKey : colorKeys) {
      String name = colorKey.getName();
      Pair<Object, DeviceNode> entry;
      if (name.contains("Cell") || name.contains("Partition Pin")) {
        cells.getSecond().add((MutableTreeNode) (entry = new Pair<>(colorKey, new DeviceNode(name))).getSecond());
        owner.pairs.add(entry);
        entry.getSecond().setPaint(owner.project.colorScheme.getPaint(colorKey));
      }
      else if (name.contains("Pblock")) {
        pblocks.getSecond().add((MutableTreeNode) (entry = new Pair<>(colorKey, new DeviceNode(name))).getSecond());
        owner.pairs.add(entry);
        entry.getSecond().setPaint(owner.project.colorScheme.getPaint(colorKey));
      }
      else if (name.contains("Port")) {
        ports.getSecond().add((MutableTreeNode) (entry = new Pair<>(colorKey, new DeviceNode(name))).getSecond());
        owner.pairs.add(entry);
        entry.getSecond().setPaint(owner.project.colorScheme.getPaint(colorKey));
      }
      else if (colorKey.getName().contains("Net") || colorKey.getName().contains("Stub")) {
        nets.getSecond().add((MutableTreeNode) (entry = new Pair<>(colorKey, new DeviceNode(name))).getSecond());
        owner.pairs.add(entry);
        entry.getSecond().setPaint(owner.project.colorScheme.getPaint(colorKey));
      }
      else if (colorKey.getName().contains("Buffers")) {
        aiBuffers.getSecond().add((MutableTreeNode) (entry = new Pair<>(colorKey, new DeviceNode(name))).getSecond());
        owner.pairs.add(entry);
        entry.getSecond().setPaint(owner.project.colorScheme.getPaint(colorKey));
      }
      else if (colorKey.getName().equals("Path")) {
        continue;
      }
      else {
        design.getSecond().add((MutableTreeNode) (entry = new Pair<>(colorKey, new DeviceNode(name))).getSecond());
        owner.pairs.add(entry);
        entry.getSecond().setPaint(owner.project.colorScheme.getPaint(colorKey));
      }
    }

    Pair<Object, DeviceNode> device;
    layers.getSecond().add((MutableTreeNode) (device = new Pair<Object, DeviceNode>(null, new DeviceNode("Device"))).getSecond());

    // Device layers; "Unbonded" layers are held back and added before the next layer that does not defer them
    ArrayList<DeviceLayer> unbondedPatches = new ArrayList<>(2);
    DeviceLayer[] slrArray;
    // Without a registry layer array the whole tree is given up and null is returned, even though
    // Design is already built and its entries are recorded in owner.pairs.
    if ((slrArray = LayerRegistry.getLayers()) == null) {
      return null;
    }
    final boolean showDebug = owner.isDebugMode();
    for (DeviceLayer slr : slrArray) {
      // Because && binds tighter than ||, a layer is kept in three cases: it is valid, not
      // internal and enabled in the view state; it is always shown; or it is DEPENDENT_LAYER and
      // REQUIRED_LAYER's id is enabled.
      if (!(slr.isValid() && !slr.isInternal() && owner.project.getViewState().layers.enabledIds.contains(slr.layerId)
          || slr.isAlwaysShown()
          || slr == DeviceLayers.DEPENDENT_LAYER
             && owner.project.getViewState().layers.enabledIds.contains(DeviceLayers.REQUIRED_LAYER.getId()))) {
        continue;
      }
      // Debug layers are dropped outside debug mode, and the optional debug layer is also dropped
      // in compact mode.
      if (!showDebug && (slr == DeviceLayers.DEBUG_LAYER || slr == DeviceLayers.DEBUG_OVERLAY
                         || slr == DeviceLayers.OPTIONAL_DEBUG_LAYER)) {
        continue;
      }
      if ((slr == DeviceLayers.OPTIONAL_DEBUG_LAYER) && owner.project.options.compactMode) {
        continue;
      }
      // Held Unbonded layers are added just before the next kept layer that does not defer them,
      // and that layer is then added directly. A layer with an Unbonded level is held only while
      // the list is empty or the current layer defers. Trace: U1 is held, then A, which does not
      // defer, adds U1 and then A.
      if (!unbondedPatches.isEmpty() && !DeviceLayers.defersUnbonded(slr)) {
        for (DeviceLayer unbonded : unbondedPatches) {
          addDeviceNode(unbonded, device);
        }
        unbondedPatches.clear();
      }
      else if (slr.path.contains("Unbonded")) {
        unbondedPatches.add(slr);
        continue;
      }
      addDeviceNode(slr, device);
    }
    return layers.getSecond();
  }

  /**
   * Walks the layer's path down from the Device node, creating a node for each level not seen
   * before and reusing recorded ones. A null path adds nothing.
   */
  private void addDeviceNode(final DeviceLayer slr,
                             Pair<Object, DeviceNode> parent) {
    ArrayList<String> base;
    if ((base = slr.path) == null) {
      return;
    }

    Pair<Object, DeviceNode> cursor = parent;
    // Keys are Device followed by the levels joined with no separator: the path SLR0, Bank 64
    // gives DeviceSLR0 and then DeviceSLR0Bank 64.
    String path = "Device";
    for (String level : base) {
      path += level;
      if (!owner.pathIndex.containsKey(path)) {
        // A new level is tied to the layer and styled when its text equals the layer's leaf name,
        // wherever it stands in the path. Otherwise it becomes a plain node with a null first
        // element.
        if (level.equals(slr.getLeafName())) {
          cursor.getSecond().add((MutableTreeNode) (cursor = new Pair<>(slr, new DeviceNode(level))).getSecond());
          if (DeviceLayers.isIoBankLayer(slr)) {
            Paint paint = null;
            // IO bank layers are colored by bank type; any other bank type leaves the paint unset
            // here.
            switch (slr.getBankType()) {
              case XGD_IO_BANK_HIGH_PERFORMANCE:
                paint = DeviceColors.HP_BANK_PAINT;
                break;
              case XGD_IO_BANK_HIGH_RANGE:
                paint = DeviceColors.HR_BANK_PAINT;
                break;
              case XGD_IO_BANK_DEDICATED:
                paint = DeviceColors.DEDICATED_BANK_PAINT;
                break;
            }
            if (paint != null) {
              cursor.getSecond().setPaint(paint);
            }
          }
          else {
            cursor.getSecond().setPaint(slr.paint);
          }
          if (slr.isHidden()) {
            cursor.getSecond().setShown(false);
          }
        }
        else {
          cursor.getSecond().add((MutableTreeNode) (cursor = new Pair<>(null, new DeviceNode(level))).getSecond());
        }
        // The pair is appended before its index, size minus one, is stored, so the key points at
        // this pair. The cursor then descends into it.
        owner.pairs.add(cursor);
        owner.pathIndex.put(path, owner.pairs.size() - 1);
      }
      else {
        // A level recorded by this layer or an earlier one is not recreated. The cursor moves to
        // its node so deeper levels attach beneath it.
        cursor = owner.pairs.get(owner.pathIndex.get(path));
      }
    }
  }

  @Override
  protected BaseTreeNode createModelRoot() {
    return createRoot();
  }

  @Override
  public BaseTreeNode getRootNode() {
    return getDeviceRoot();
  }

  @Override
  public Object getRoot() {
    return getDeviceRoot();
  }
}
