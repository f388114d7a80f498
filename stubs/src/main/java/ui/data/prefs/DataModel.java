package ui.data.prefs;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.containers.DbObject;
import ui.frmwork.event.FrameworkEvent;

/**
 * Stand-in for the native design database: the data model objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataModel extends CellSelection {

  private static final DbObject STATE = DbObject.create("DataModel");

  public DataModel(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataModel");
  }

  public static void init() {
    STATE.set("init", true);
  }

  public void add(Collection<DataObject> objects) {
    record().list("items").add(objects);
  }

  public void addListener(Object object) {
    record().list("listener").add(object);
  }

  public void applyColor(ArrayList<DataObject> collection, Color color) {
    record().list("requests").add(DbObject.key("applyColor", collection, color));
  }

  public void dispatch(FrameworkEvent event) {
    record().list("requests").add(DbObject.key("dispatch", event));
  }

  public List<DataObject> getAllObjects() {
    return record().list("allObjects").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public int getBaseHighlightCount() {
    return record().hasList("baseHighlight") ? record().list("baseHighlight").size() : record().getInt("baseHighlightCount");
  }

  public List<Color> getColorKeys() {
    return record().list("colorKeys").stream().filter(Color.class::isInstance).map(Color.class::cast).collect(Collectors.toList());
  }

  public int getCount() {
    return record().getInt("count");
  }

  public Color getDefaultColor() {
    return record().getAs("defaultColor", Color.class);
  }

  public Highlight getHighlight(Pblock resolved) {
    return new Highlight(record().memberHandle(DbObject.key("highlight", (resolved == null) ? 0L : resolved.getHandle())));
  }

  public Highlight getHighlight(PblockRect rect) {
    return new Highlight(record().memberHandle(DbObject.key("highlight", (rect == null) ? 0L : rect.getHandle())));
  }

  public DbObject getHighlights() {
    return record().getAs("highlights", DbObject.class);
  }

  public ArrayList<DataObject> getObjectsWithColor(Color color) {
    return new ArrayList<>(record().list(DbObject.key("objectsWithColor", color)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList()));
  }

  public Collection getRecentColors() {
    return record().list("recentColors");
  }

  public void highlightHelper(Object object, DataType rpm) {
    record().list("requests").add(DbObject.key("highlightHelper", object, rpm));
  }

  public Color lookupColor(DataObject object) {
    record().list("requests").add(DbObject.key("lookupColor", object));
    return record().getAs(DbObject.key("lookupColor", object), Color.class);
  }

  public void removeListener(Object object) {
    record().list("listener").remove((Object) object);
  }

  public void removeObjects(ArrayList<?> collection) {
    record().list("objects").remove((Object) collection);
  }

  public void removeType(Object object, DataType path) {
    record().list("type").remove((Object) object);
  }

  public void setColorAll(ArrayList<DataObject> batch, Color color) {
    record().set(DbObject.key("colorAll", batch), color);
  }

  public void unhighlight(Pblock resolved) {
    record().list("requests").add(DbObject.key("unhighlight", (resolved == null) ? 0L : resolved.getHandle()));
  }

  public void unhighlight(PblockRect rect) {
    record().list("requests").add(DbObject.key("unhighlight", (rect == null) ? 0L : rect.getHandle()));
  }

  public void unhighlightObjectById(Object signalInterface) {
    record().list("requests").add(DbObject.key("unhighlightObjectById", signalInterface));
  }
}
