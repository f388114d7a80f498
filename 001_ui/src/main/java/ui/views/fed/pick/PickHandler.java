package ui.views.fed.pick;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ui.data.device.clock.ClockRegion;
import ui.data.device.partition.PartitionPin;
import ui.data.device.site.DeviceSite;
import ui.data.physdb.PhysItem;
import ui.data.prefs.DataObject;
import ui.views.fed.engine.FedEngine;
import ui.views.fededitor.FedEditor;

/**
 * Finds what a device editor shows at a point or in an area: the placed objects (ports on their
 * pins) that the editor drew there, the sites that the engine places, then the tile, then the
 * clock region; the physical items (routes' items) that the editor drew there. Picks at one point
 * are remembered until the view changes.
 */
public class PickHandler {

  private final FedEditor editor;
  /**
   * Picks at a point stay cached until clearCache, even if the engine's contents change.
   */
  private final Map<Point, ArrayList<DataObject>> cache = new HashMap<>();
  private final Map<PhysItem, Rectangle> physItems = new HashMap<>();
  private final Map<DataObject, Rectangle> placedObjects = new HashMap<>();

  public PickHandler(FedEditor editor) {
    this.editor = editor;
  }

  private FedEngine engine() {
    return editor.getEngine();
  }

  /**
   * The object at the point: the preferred object when it is there, otherwise the smallest one.
   *
   * @param select     the object to prefer, or null
   * @param selections collects every object at the point, smallest first
   */
  public DataObject pickObject(Point pt, DataObject select, ArrayList<DataObject> selections) {
    ArrayList<DataObject> found = cache.get(pt);
    if (found == null) {
      found = findAt(pt);
      // A copy of the point is the key, so the caller changing its Point cannot break the map's
      // hashing.
      cache.put(new Point(pt), found);
    }
    if (selections != null) {
      // The cached list itself is kept, and only its items go to the caller.
      selections.addAll(found);
    }
    if (found.isEmpty()) {
      return null;
    }
    if (select != null && found.contains(select)) {
      return select;
    }
    // With no preferred object, the first found wins: placed objects first, then sites, the tile
    // and clock regions.
    return found.get(0);
  }

  private ArrayList<DataObject> findAt(Point pt) {
    ArrayList<DataObject> found = new ArrayList<>();
    // A point outside the engine gives an empty list, and that empty list is cached too.
    if (engine() == null || !engine().containsPoint(pt)) {
      return found;
    }
    found.addAll(placedObjectsInArea(new Rectangle(pt.x, pt.y, 1, 1)));
    for (DeviceSite site : engine().getSitesIn(new Rectangle(pt.x, pt.y, 1, 1), false)) {
      found.add(site);
    }
    PartitionPin tile = engine().getTileAt(pt);
    // The hover tile is set only when the point is first computed, not on a cache hit.
    engine().state.hoverTile = tile;
    if (tile instanceof DataObject) {
      found.add((DataObject) tile);
    }
    for (Map.Entry<ClockRegion, Rectangle> entry : engine().getRegions().entrySet()) {
      if (entry.getValue().contains(pt)) {
        found.add(entry.getKey());
      }
    }
    return found;
  }

  /** Keeps where a physical item was drawn, so that picks find it. */
  public void putPhysItem(PhysItem item, Rectangle bounds) {
    // Stored as a copy of the bounds.
    physItems.put(item, new Rectangle(bounds));
  }

  /** The physical item drawn at the point, added to the list; null when there is none. */
  public PhysItem pickPhysItem(Point pt, ArrayList<DataObject> dst) {
    // The map has no fixed order, so where items overlap, which one is returned is not fixed. Only
    // that one is added to dst.
    for (Map.Entry<PhysItem, Rectangle> entry : physItems.entrySet()) {
      if (entry.getValue().contains(pt)) {
        if (dst != null && entry.getKey() instanceof DataObject) {
          dst.add((DataObject) entry.getKey());
        }
        return entry.getKey();
      }
    }
    return null;
  }

  /** The physical items drawn in the area. */
  public ArrayList<PhysItem> physItemsInArea(Rectangle rect) {
    ArrayList<PhysItem> found = new ArrayList<>();
    for (Map.Entry<PhysItem, Rectangle> entry : physItems.entrySet()) {
      if (rect.intersects(entry.getValue())) {
        found.add(entry.getKey());
      }
    }
    return found;
  }

  /** Keeps where a placed object (a port on its package pin) was drawn, so that picks find it. */
  public void putPlacedObject(DataObject object, Rectangle bounds) {
    placedObjects.put(object, new Rectangle(bounds));
  }

  /** The placed objects drawn in the area. */
  public ArrayList<DataObject> placedObjectsInArea(Rectangle rect) {
    ArrayList<DataObject> found = new ArrayList<>();
    for (Map.Entry<DataObject, Rectangle> entry : placedObjects.entrySet()) {
      if (rect.intersects(entry.getValue())) {
        found.add(entry.getKey());
      }
    }
    return found;
  }

  /** Forgets the picks, as the view changed. */
  public void clearCache() {
    // Only the point picks go; the drawn physical items and placed objects stay.
    cache.clear();
  }

  public void cleanup() {
    cache.clear();
    physItems.clear();
    placedObjects.clear();
  }
}
