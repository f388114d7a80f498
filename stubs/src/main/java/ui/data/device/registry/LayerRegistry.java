package ui.data.device.registry;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the layer registry.
 */
public class LayerRegistry extends NativeObject {

  public LayerRegistry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LayerRegistry() {
    super(NativeRecord.create("LAYER_REGISTRY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<String> getLayers() {
    return data().getStrings("LAYERS");
  }
}
