package ui.views.fed.engine.cache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import ui.data.device.model.DeviceResources;
import ui.views.fed.engine.EngineOptions;
import ui.views.fed.engine.FedEngine;
import ui.views.fed.model.FedModel;
import ui.views.fededitor.FedEditor;
import ui.views.fededitor.ResourcePool;

/**
 * The engines of the open designs, shared by the device editors that show the same layer of the
 * same design with or without routing resources: an editor acquires the engine (loading it the
 * first time) and releases it when it closes; the last release leaves it unused.
 */
public final class EngineCache {

  /**
   * The editors of one design and layer share an engine, but only when withRoutes also matches: a
   * layer shown with and without routing resources has two engines.
   */
  private static final class Key {
    final long designId;
    final int layer;
    final boolean withRoutes;

    Key(long designId, int layer, boolean withRoutes) {
      this.designId = designId;
      this.layer = layer;
      this.withRoutes = withRoutes;
    }

    @Override
    public boolean equals(Object other) {
      if (!(other instanceof Key)) {
        return false;
      }
      Key key = (Key) other;
      return designId == key.designId && layer == key.layer && withRoutes == key.withRoutes;
    }

    @Override
    public int hashCode() {
      return Objects.hash(designId, layer, withRoutes);
    }
  }

  private static final class Entry {
    final FedEngine engine;
    int users;

    Entry(FedEngine engine) {
      this.engine = engine;
    }
  }

  private static final Map<Key, Entry> ENGINES = new HashMap<>();

  private EngineCache() {
  }

  /** The engine of the layer for the editor, loaded on first use; one more user of it. */
  public static synchronized FedEngine acquire(FedEditor editor, ResourcePool resources, FedModel model, int layer,
      File file, EngineOptions options, boolean withRoutes) {
    Key key = new Key(editor.getDesignId(), layer, withRoutes);
    Entry entry = ENGINES.get(key);
    if (entry == null) {
      // The layer's resources are acquired only when the engine is first loaded.
      DeviceResources layerResources = resources.acquire(layer);
      entry = new Entry(FedEngine.load(editor, layerResources, model, layer, file, options, withRoutes));
      ENGINES.put(key, entry);
    } else {
      // Later editors are added as listeners of the existing engine; the first editor is handed to
      // load instead.
      entry.engine.addListener(editor);
    }
    // The loading editor counts too, so the first acquire leaves one user.
    entry.users++;
    return entry.engine;
  }

  /** One user less of the engine. */
  public static synchronized void release(long designId, int layer, boolean withRoutes) {
    Key key = new Key(designId, layer, withRoutes);
    Entry entry = ENGINES.get(key);
    if (entry != null) {
      entry.users--;
      // At zero users the entry goes, and the next acquire loads a fresh engine. A release with no
      // entry is ignored.
      if (entry.users <= 0) {
        ENGINES.remove(key);
      }
    }
  }

  /** Whether no editor uses the engine of the layer (or there is none). */
  public static synchronized boolean isUnused(long designId, int layer, boolean withRoutes) {
    Entry entry = ENGINES.get(new Key(designId, layer, withRoutes));
    return entry == null || entry.users <= 0;
  }
}
