package ui.views.fededitor;

import java.util.HashMap;
import java.util.Map;

import ui.data.device.model.DeviceResources;

/**
 * The device resources (the routing graph and sites of a device layer) that the engines of a
 * design's device editors load from: one set of resources for each layer, counted by the engines
 * that use it and dropped when the last one releases it.
 */
public class ResourcePool {

  private final Map<Integer, DeviceResources> resources = new HashMap<>();
  private final Map<DeviceResources, Integer> users = new HashMap<>();
  private final DeviceResources deviceResources;

  public ResourcePool(DeviceResources deviceResources) {
    this.deviceResources = deviceResources;
  }

  /** The device's resources, or null when the device has none loaded. */
  public DeviceResources getDeviceResources() {
    return deviceResources;
  }

  /** The resources of the layer for one more engine. */
  public synchronized DeviceResources acquire(int layer) {
    DeviceResources layerResources = resources.get(layer);
    if (layerResources == null) {
      layerResources = deviceResources;
      if (layerResources == null) {
        return null;
      }
      resources.put(layer, layerResources);
    }
    // The count goes up even when the layer already had its resources, so every acquire needs its
    // own release.
    users.merge(layerResources, 1, Integer::sum);
    return layerResources;
  }

  /** One engine less uses the resources; the last one drops them. */
  public synchronized void release(DeviceResources layerResources) {
    if (layerResources == null) {
      return;
    }
    Integer count = users.get(layerResources);
    // A count of one, or no count at all, drops the resources from every layer that holds them.
    if (count == null || count <= 1) {
      users.remove(layerResources);
      // Compared by reference, so every layer entry holding this very object is removed.
      resources.values().removeIf(r -> r == layerResources);
    } else {
      users.put(layerResources, count - 1);
    }
  }

  public synchronized boolean isUsed(DeviceResources layerResources) {
    return users.containsKey(layerResources);
  }
}
