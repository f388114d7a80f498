package ui.data.prefs;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import ui.data.chipscope.ChipScopeConfig;
import ui.data.containers.DbObject;
import ui.data.signal.SignalTree;
import ui.frmwork.event.FrameworkEvent;

/**
 * Stand-in for the native design database: the highlights of a design's objects. It keeps in Java
 * the highlights that the program makes, in the order it makes them (items): each the objects of
 * one request and their color; a later highlight of an object shows over an earlier one. As a
 * selection (see CellSelection) it also holds the objects selected in it, and shares its listeners.
 *
 * Listeners hear of highlighted objects in an event of type 100, of objects whose highlight was
 * taken off in an event of type 101, of the removal of all highlights in an event of type 102, and
 * of the end of each change of the highlights in an event of type 85 (HIGHLIGHTS_CHANGED: the
 * views show the highlights again, the highlight window lists them anew). Between beginUpdates and endUpdates (or while
 * the repaint is paused) the events wait and are sent once, at the end.
 *
 * The highlights belong to the handle: every wrapper of the same handle shares them.
 */
public class DataModel extends CellSelection {

  /** The event that carries the objects just highlighted. */
  public static final int HIGHLIGHTED = 100;

  /** The event that carries the objects whose highlight was taken off. */
  public static final int UNHIGHLIGHTED = 101;

  /** The event that tells that every highlight was taken off. */
  public static final int CLEARED = 102;

  /** The event that ends each change of the highlights. */
  public static final int HIGHLIGHTS_CHANGED = 85;

  /** The colors that highlights take in turn when the program names none. */
  public static final List<Color> HIGHLIGHT_COLORS = Collections.unmodifiableList(java.util.Arrays.asList(
      new Color(255, 0, 0), new Color(0, 200, 0), new Color(0, 120, 255), new Color(255, 200, 0),
      new Color(255, 0, 255), new Color(0, 220, 220), new Color(255, 128, 0), new Color(160, 80, 255)));

  /** The highlights, in the order they were made; shared by the wrappers of the handle. */
  final List<UpdateItemTask> items;

  /** What the highlights of a handle hold besides their entries. */
  private static final class Updates {
    int paused;
    final List<DataObject> highlighted = new ArrayList<>();
    final List<DataObject> unhighlighted = new ArrayList<>();
    boolean cleared;
  }

  private final Updates updates;

  public DataModel(long handle) {
    super(handle);
    DbObject record = DbObject.at(handle, "DataModel");
    synchronized (record) {
      if (!record.has("highlights")) {
        record.set("highlights", Collections.synchronizedList(new ArrayList<UpdateItemTask>()));
        record.set("updates", new Updates());
      }
    }
    @SuppressWarnings("unchecked")
    List<UpdateItemTask> kept = (List<UpdateItemTask>) record.get("highlights");
    items = kept;
    updates = record.getAs("updates", Updates.class);
  }

  /** A new model of its own. */
  public DataModel() {
    this(DbObject.create("DataModel").handle());
  }

  /** Nothing to set up: each model makes its state on first use. */
  public static void init() {
  }

  //======================================================================
  // Events
  //======================================================================
  private void fireUpdates() {
    List<DataObject> highlighted;
    List<DataObject> unhighlighted;
    boolean cleared;
    synchronized (updates) {
      if (updates.paused > 0) {
        return;
      }
      highlighted = new ArrayList<>(updates.highlighted);
      unhighlighted = new ArrayList<>(updates.unhighlighted);
      cleared = updates.cleared;
      updates.highlighted.clear();
      updates.unhighlighted.clear();
      updates.cleared = false;
    }
    if (!cleared && highlighted.isEmpty() && unhighlighted.isEmpty()) {
      return;
    }
    if (cleared) {
      dispatch(new FrameworkEvent(CLEARED, this, unhighlighted));
    } else if (!unhighlighted.isEmpty()) {
      dispatch(new FrameworkEvent(UNHIGHLIGHTED, this, unhighlighted));
    }
    if (!highlighted.isEmpty()) {
      dispatch(new FrameworkEvent(HIGHLIGHTED, this, highlighted));
    }
    dispatch(new FrameworkEvent(HIGHLIGHTS_CHANGED, this));
  }

  /** Holds the events of the changes until endUpdates. */
  public void beginUpdates() {
    synchronized (updates) {
      updates.paused++;
    }
  }

  public void endUpdates() {
    synchronized (updates) {
      if (updates.paused > 0) {
        updates.paused--;
      }
    }
    fireUpdates();
  }

  /** Holds the events of the changes (and so the repaints of the views) until toggled again. */
  public void pauseRepaint() {
    beginUpdates();
  }

  /** Pauses the repaint when it runs, and lets it run (sending what waited) when it is paused. */
  public void toggleRepaint() {
    boolean paused;
    synchronized (updates) {
      paused = updates.paused > 0;
    }
    if (paused) {
      endUpdates();
    } else {
      beginUpdates();
    }
  }

  /** Tells the listeners that the object's highlight is to be shown again. */
  public void update(DataObject object) {
    synchronized (updates) {
      updates.highlighted.add(object);
    }
    fireUpdates();
  }

  //======================================================================
  // Highlighting
  //======================================================================
  /** Highlights the objects in the color (the next default color when it is null). */
  public void highlightList(Collection<? extends DataObject> objects, Color color) {
    if (objects.isEmpty()) {
      return;
    }
    Highlight highlight = new Highlight((color != null) ? color : getDefaultColor(), objects);
    items.add(highlight);
    synchronized (updates) {
      updates.highlighted.addAll(highlight);
    }
    fireUpdates();
  }

  public void colorBatch(ArrayList objects, Color color) {
    highlightList(objects, color);
  }

  public void colorObjects(Collection<DataObject> objects, Color color) {
    highlightList(objects, color);
  }

  public void applyColor(ArrayList<DataObject> objects, Color color) {
    highlightList(objects, color);
  }

  public void setColorAll(ArrayList<DataObject> objects, Color color) {
    highlightList(objects, color);
  }

  /** Highlights the objects in the default color. */
  public void add(Collection<DataObject> objects) {
    highlightList(objects, null);
  }

  /** Highlights the cells in the default color, in place of what is highlighted. */
  public void setCells(ArrayList<Cell> cells) {
    beginUpdates();
    try {
      removeAll();
      highlightList(cells, null);
    } finally {
      endUpdates();
    }
  }

  /** Takes the highlight off the objects. */
  public void removeObjects(Collection<?> objects) {
    List<DataObject> removed = new ArrayList<>();
    synchronized (items) {
      for (Iterator<UpdateItemTask> it = items.iterator(); it.hasNext();) {
        UpdateItemTask item = it.next();
        for (Object object : objects) {
          if (item.remove(object) && object instanceof DataObject) {
            removed.add((DataObject) object);
          }
        }
        if (item.isEmpty()) {
          it.remove();
        }
      }
    }
    synchronized (updates) {
      updates.unhighlighted.addAll(removed);
    }
    fireUpdates();
  }

  public void removeObjects(ArrayList<?> objects) {
    removeObjects((Collection<?>) objects);
  }

  public void unhighlightLeafCells(ArrayList cells) {
    removeObjects((Collection<?>) cells);
  }

  /** Takes the highlight off the objects (see removeObjects). */
  public void unhighlight(Collection<?> objects) {
    removeObjects(objects);
  }

  public void unhighlight(Pblock pblock) {
    removeObjects(Collections.singletonList(pblock));
  }

  public void unhighlight(PblockRect rect) {
    removeObjects(Collections.singletonList(rect));
  }

  public void unhighlightObjectById(Object object) {
    removeObjects(Collections.singletonList(object));
  }

  /** Takes the highlight off the objects of the kind. */
  @Override
  public void removeType(Object source, DataType kind) {
    List<DataObject> ofKind = new ArrayList<>();
    for (DataObject object : getAllObjects()) {
      if (kind.equals(object.getKind()) || kind.equals(object.getDataType())) {
        ofKind.add(object);
      }
    }
    removeObjects(ofKind);
  }

  /** Takes off the highlights of the color. */
  public void removeColorHighlights(Color color) {
    List<DataObject> removed = new ArrayList<>();
    synchronized (items) {
      for (Iterator<UpdateItemTask> it = items.iterator(); it.hasNext();) {
        UpdateItemTask item = it.next();
        if (color.equals(item.getColor())) {
          removed.addAll(item);
          it.remove();
        }
      }
    }
    synchronized (updates) {
      updates.unhighlighted.addAll(removed);
    }
    fireUpdates();
  }

  /** Takes off every highlight. */
  public void removeAll() {
    List<DataObject> removed = getAllObjects();
    items.clear();
    synchronized (updates) {
      updates.unhighlighted.addAll(removed);
      updates.cleared = true;
    }
    fireUpdates();
  }

  /** Takes off every highlight and forgets the listeners. */
  public void cleanup() {
    removeAll();
    removeAllListeners();
  }

  //======================================================================
  // Queries
  //======================================================================
  /** The highlights, in the order they were made. */
  public List<Highlight> getHighlights() {
    List<Highlight> highlights = new ArrayList<>();
    synchronized (items) {
      for (UpdateItemTask item : items) {
        if (item instanceof Highlight) {
          highlights.add((Highlight) item);
        }
      }
    }
    return highlights;
  }

  public Iterator<DataObjectList> highlightIterator() {
    return new ArrayList<DataObjectList>(getHighlights()).iterator();
  }

  /** The latest highlight that holds the object, or null. */
  public Highlight findEntry(Object object) {
    List<Highlight> highlights = getHighlights();
    for (int i = highlights.size() - 1; i >= 0; i--) {
      if (highlights.get(i).contains(object)) {
        return highlights.get(i);
      }
    }
    return null;
  }

  public Highlight getHighlight(Pblock pblock) {
    return findEntry(pblock);
  }

  public Highlight getHighlight(PblockRect rect) {
    return findEntry(rect);
  }

  /** The color that the object shows in: that of its latest highlight; null when none. */
  public Color lookupColor(DataObject object) {
    Highlight highlight = findEntry(object);
    return (highlight != null) ? highlight.getColor() : null;
  }

  public Color getHighlightColor(DataObject object) {
    return lookupColor(object);
  }

  public Color getHighlightColor(Object object) {
    Highlight highlight = findEntry(object);
    return (highlight != null) ? highlight.getColor() : null;
  }

  public boolean isHighlighted(Object object) {
    return findEntry(object) != null;
  }

  public boolean isHighlighted(DataObject object) {
    return findEntry(object) != null;
  }

  /** The highlighted objects (see getAllObjects): what a walk over the highlights gives. */
  @Override
  public Iterator<DataObject> iterator() {
    return getAllObjects().iterator();
  }

  /** The highlighted objects, each once, in the order they were first highlighted. */
  public ArrayList<DataObject> getAllObjects() {
    LinkedHashSet<DataObject> objects = new LinkedHashSet<>();
    synchronized (items) {
      for (UpdateItemTask item : items) {
        objects.addAll(item);
      }
    }
    return new ArrayList<>(objects);
  }

  /** The objects that show in the color. */
  public ArrayList<DataObject> getObjectsWithColor(Color color) {
    ArrayList<DataObject> objects = new ArrayList<>();
    for (DataObject object : getAllObjects()) {
      if (color.equals(lookupColor(object))) {
        objects.add(object);
      }
    }
    return objects;
  }

  /** The number of highlighted objects. */
  @Override
  public int getCount() {
    return getAllObjects().size();
  }

  public int getBaseHighlightCount() {
    return getCount();
  }

  public boolean hasHighlight() {
    return !items.isEmpty();
  }

  public boolean hasHighlights() {
    return hasHighlight();
  }

  /** Whether the object can be highlighted: any object of the design can. */
  public boolean isHighlightable(DataObject object) {
    return object != null;
  }

  public boolean hasData() {
    return hasHighlight();
  }

  /** The colors in use, each once, in the order they were first used. */
  public List<Color> getColorKeys() {
    LinkedHashSet<Color> colors = new LinkedHashSet<>();
    synchronized (items) {
      for (UpdateItemTask item : items) {
        colors.add(item.getColor());
      }
    }
    return new ArrayList<>(colors);
  }

  public Collection<Color> getColors() {
    return getColorKeys();
  }

  public Collection<Color> getUsedColors() {
    return getColorKeys();
  }

  /** The colors in use, the most recently used first. */
  public Collection getRecentColors() {
    List<Color> colors = getColorKeys();
    Collections.reverse(colors);
    return colors;
  }

  /** The colors in use and the number of objects that show in each. */
  public Iterator<ColorEntry> colorEntries() {
    Map<Color, Integer> counts = new LinkedHashMap<>();
    for (DataObject object : getAllObjects()) {
      counts.merge(lookupColor(object), 1, Integer::sum);
    }
    List<ColorEntry> entries = new ArrayList<>();
    for (Map.Entry<Color, Integer> count : counts.entrySet()) {
      entries.add(new ColorEntry(count.getKey(), count.getValue()));
    }
    return entries.iterator();
  }

  /** The colors that highlights take in turn. */
  public List<Color> getCycleColors() {
    return HIGHLIGHT_COLORS;
  }

  /** The color of the next highlight made without one: the first of the cycle not in use. */
  public Color getDefaultColor() {
    List<Color> used = getColorKeys();
    for (Color color : HIGHLIGHT_COLORS) {
      if (!used.contains(color)) {
        return color;
      }
    }
    return HIGHLIGHT_COLORS.get(items.size() % HIGHLIGHT_COLORS.size());
  }

  public Color getDefaultHighlightColor() {
    return getDefaultColor();
  }

  /** Highlights the object of the kind in the default color. */
  public void highlightHelper(Object object, DataType kind) {
    if (object instanceof DataObject) {
      highlightList(Collections.singletonList((DataObject) object), null);
    }
  }

  //======================================================================
  // The design behind the model
  //======================================================================
  /** The signals of the model's design. */
  public SignalTree getSignalTree() {
    return new SignalTree(DbObject.at(getHandle(), "DataModel").memberHandle("signalTree"));
  }

  /** The debug configuration of the netlist. */
  public ChipScopeConfig getChipScopeConfig(Netlist netlist) {
    return new ChipScopeConfig(DbObject.at(getHandle(), "DataModel").memberHandle(DbObject.key("chipScopeConfig", netlist.getHandle())));
  }
}
