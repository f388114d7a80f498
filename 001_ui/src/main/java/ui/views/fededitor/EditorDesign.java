package ui.views.fededitor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import ui.data.fed.RouteApi;
import ui.data.prefs.CellSelection;
import ui.views.FloorplanView;
import ui.views.fed.model.FedModel;

/**
 * The design of a floorplan as its device editors share it: the view models that its editors made
 * (one with routing resources, one without, for each layer), the device's layer files, and the
 * design's selection. All device views of one floorplan share one instance.
 */
public class EditorDesign {

  /**
   * The value holds its view only through a weak reference, so an entry never keeps its own key
   * alive, and it goes once the view is collected.
   */
  private static final Map<FloorplanView, EditorDesign> DESIGNS = new WeakHashMap<>();

  private final WeakReference<FloorplanView> view;
  private final List<FedModel> models = new ArrayList<>();
  private final LayerFiles layerFiles;

  /** The layer files of the device: the device data of each layer, by its index. */
  public final class LayerFiles {
    /** The file of the layer, or null when the device has no data for it. */
    public File getLayerFile(int layer) {
      return (getView().getDevice() != null) ? getView().getDevice().getFile2(layer) : null;
    }

    /** The index of the first layer, or -1 when the device has none. */
    public int getFirstLayer() {
      return (getView().getDevice() != null) ? getView().getDevice().getFirstIndex() : -1;
    }
  }

  private EditorDesign(FloorplanView view) {
    this.view = new WeakReference<>(view);
    this.layerFiles = new LayerFiles();
  }

  /** The design of the floorplan, made on first use. */
  public static synchronized EditorDesign of(FloorplanView view) {
    EditorDesign design = DESIGNS.get(view);
    if (design == null) {
      design = new EditorDesign(view);
      DESIGNS.put(view, design);
    }
    return design;
  }

  /** An id of the design, unique among the open designs. */
  public long getId() {
    return System.identityHashCode(getView());
  }

  public FloorplanView getView() {
    return view.get();
  }

  public LayerFiles getLayerFiles() {
    return layerFiles;
  }

  public synchronized boolean hasModel(FedModel model) {
    return models.contains(model);
  }

  public synchronized void addModel(FedModel model) {
    if (!models.contains(model)) {
      models.add(model);
    }
  }

  /** The model of the design with or without routing resources, made and kept on first use. */
  public synchronized FedModel getModel(RouteApi routeApi, boolean routingResources) {
    // The first model whose routing flag matches is returned, and models given to addModel count
    // too.
    for (FedModel model : models) {
      if (model.routingResourcesShown == routingResources) {
        return model;
      }
    }
    // A new model starts at the device's first layer, or at -1 when the device has none.
    FedModel model = FedModel.create(this, getView().getDevice(), layerFiles.getFirstLayer(), routingResources);
    model.setRouteApi(routeApi);
    models.add(model);
    return model;
  }

  public CellSelection getCellSelection() {
    return getView().getCellSelection();
  }
}
