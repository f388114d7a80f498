package ui.views.device.layers;

import ui.data.device.layout.layers.model.DeviceLayer;
import ui.data.device.registry.LayerRegistry;

/**
 * The device layers that the device views treat specially, found among the registered layers by
 * their names: the layers that only developers see (debug, its overlay, the optional debug
 * layer), and the dependent layer that is shown only while the layer it requires is enabled.
 * A layer that the device does not have is null.
 */
public final class DeviceLayers {

  /**
   * Looked up once when the class loads; a layer registered later is not seen, and a missing name
   * stays null.
   */
  public static final DeviceLayer DEBUG_LAYER = find("Debug");
  public static final DeviceLayer DEBUG_OVERLAY = find("Debug Overlay");
  public static final DeviceLayer OPTIONAL_DEBUG_LAYER = find("Optional Debug");
  public static final DeviceLayer REQUIRED_LAYER = find("Package");
  public static final DeviceLayer DEPENDENT_LAYER = find("Package Pins");

  private DeviceLayers() {
  }

  private static DeviceLayer find(String leafName) {
    DeviceLayer[] layers = LayerRegistry.getLayers();
    // Without registered layers, every constant is null.
    if (layers != null) {
      for (DeviceLayer layer : layers) {
        // Exact, case-sensitive match on the leaf name; the first match wins.
        if (leafName.equals(layer.getLeafName())) {
          return layer;
        }
      }
    }
    return null;
  }

  /**
   * Whether the layer lets the "Unbonded" layers that wait before it wait on: a layer that is
   * itself one of the unbonded ones, or an overlay drawn over the layers before it.
   */
  public static boolean defersUnbonded(DeviceLayer layer) {
    // String.valueOf turns a null path into "null", which matches neither word.
    String path = String.valueOf(layer.path);
    return path.contains("Unbonded") || path.contains("Overlay");
  }

  /** Whether the layer shows the device's I/O banks. */
  public static boolean isIoBankLayer(DeviceLayer layer) {
    String leaf = layer.getLeafName();
    // contains is case-sensitive, so both spellings are tested; "bank" in lower case does not
    // match.
    return leaf != null && (leaf.contains("Bank") || leaf.contains("BANK"));
  }
}
