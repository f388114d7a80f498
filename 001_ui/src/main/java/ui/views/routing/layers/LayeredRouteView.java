package ui.views.routing.layers;

import ui.data.fed.view.RouteView;

/**
 * The route view of a device editor that shows one layer of a device of several layers (stacked
 * dies): the routes requested for it are those of its active layer.
 */
public class LayeredRouteView extends RouteView {

  /**
   * The layer whose routes the view requests, as an index among the device's layers; it may change
   * after the view is made.
   */
  private int activeLayerIndex;

  public LayeredRouteView(long handle, int activeLayerIndex) {
    super(handle);
    this.activeLayerIndex = activeLayerIndex;
  }

  public int getActiveLayerIndex() {
    return activeLayerIndex;
  }

  public void setActiveLayerIndex(int activeLayerIndex) {
    this.activeLayerIndex = activeLayerIndex;
  }
}
