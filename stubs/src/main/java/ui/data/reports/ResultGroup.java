package ui.data.reports;

import com.google.protobuf.ByteString;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the result group objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ResultGroup extends NativeObject {

  private static final DbObject STATE = DbObject.create("ResultGroup");

  public ResultGroup(long handle) {
    super(handle);
  }

  public ResultGroup(Object object) {
    this(DbObject.create("ResultGroup").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ResultGroup");
  }

  public static boolean checkByteStringIsUtf8(ByteString value) {
    STATE.list("requests").add(DbObject.key("checkByteStringIsUtf8", value));
    return STATE.getBoolean(DbObject.key("checkByteStringIsUtf8", value));
  }

  public static ResultGroup getDefaultInstance() {
    return new ResultGroup(STATE.memberHandle("defaultInstance"));
  }

  public void getBackground() {
    record().set("getBackground", true);
  }

  public void getBorder() {
    record().set("getBorder", true);
  }

  public int getDepth() {
    return record().getInt("depth");
  }

  public boolean getEnabled() {
    return record().getBoolean("enabled");
  }

  public void getFooter() {
    record().set("getFooter", true);
  }

  public void getHeader() {
    record().set("getHeader", true);
  }

  public int getHeight() {
    return record().getInt("height");
  }

  public boolean getHidden() {
    return record().getBoolean("hidden");
  }

  public void getIcon() {
    record().set("getIcon", true);
  }

  public boolean getLocked() {
    return record().getBoolean("locked");
  }

  public boolean getMuted() {
    return record().getBoolean("muted");
  }

  public boolean getPinned() {
    return record().getBoolean("pinned");
  }

  public boolean getVisible() {
    return record().getBoolean("visible");
  }

  public int getWidth() {
    return record().getInt("width");
  }

  public boolean hasBackground() {
    return record().has("background") ? record().getBoolean("background") || !(record().get("background") instanceof Boolean) : !record().list("background").isEmpty();
  }

  public boolean hasBorder() {
    return record().has("border") ? record().getBoolean("border") || !(record().get("border") instanceof Boolean) : !record().list("border").isEmpty();
  }

  public boolean hasFooter() {
    return record().has("footer") ? record().getBoolean("footer") || !(record().get("footer") instanceof Boolean) : !record().list("footer").isEmpty();
  }

  public boolean hasHeader() {
    return record().has("header") ? record().getBoolean("header") || !(record().get("header") instanceof Boolean) : !record().list("header").isEmpty();
  }

  public boolean hasIcon() {
    return record().has("icon") ? record().getBoolean("icon") || !(record().get("icon") instanceof Boolean) : !record().list("icon").isEmpty();
  }

  /** Whether the group holds a primary record (a handle of the database set as "primary"). */
  public boolean hasPrimary() {
    return record().getHandle("primary") != 0;
  }

  public boolean hasSecondary() {
    return record().getHandle("secondary") != 0;
  }

  /** The primary record of the group, or null. */
  public ui.data.device.MetricValue getPrimary() {
    return hasPrimary() ? new ui.data.device.MetricValue(record().getHandle("primary")) : null;
  }

  /** The secondary record of the group, or null. */
  public ui.data.device.MetricValue getSecondary() {
    return hasSecondary() ? new ui.data.device.MetricValue(record().getHandle("secondary")) : null;
  }

  public boolean isInitialized() {
    return record().getBoolean("initialized");
  }

  /** An iterator over the results of the group (its list "results", handles). */
  public UtilResultsIterator resultsIterator() {
    return new UtilResultsIterator(DbObject.iteratorOver(record().list("results")));
  }
}
