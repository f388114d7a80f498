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
    return new ResultGroup(STATE.memberHandle("DefaultInstance"));
  }

  public void getBackground() {
    record().set("getBackground", true);
  }

  public void getBorder() {
    record().set("getBorder", true);
  }

  public int getDepth() {
    return record().getInt("Depth");
  }

  public boolean getEnabled() {
    return record().getBoolean("Enabled");
  }

  public void getFooter() {
    record().set("getFooter", true);
  }

  public void getHeader() {
    record().set("getHeader", true);
  }

  public int getHeight() {
    return record().getInt("Height");
  }

  public boolean getHidden() {
    return record().getBoolean("Hidden");
  }

  public void getIcon() {
    record().set("getIcon", true);
  }

  public boolean getLocked() {
    return record().getBoolean("Locked");
  }

  public boolean getMuted() {
    return record().getBoolean("Muted");
  }

  public boolean getPinned() {
    return record().getBoolean("Pinned");
  }

  public boolean getVisible() {
    return record().getBoolean("Visible");
  }

  public int getWidth() {
    return record().getInt("Width");
  }

  public boolean hasBackground() {
    return record().has("Background") ? record().getBoolean("Background") || !(record().get("Background") instanceof Boolean) : !record().list("Background").isEmpty();
  }

  public boolean hasBorder() {
    return record().has("Border") ? record().getBoolean("Border") || !(record().get("Border") instanceof Boolean) : !record().list("Border").isEmpty();
  }

  public boolean hasFooter() {
    return record().has("Footer") ? record().getBoolean("Footer") || !(record().get("Footer") instanceof Boolean) : !record().list("Footer").isEmpty();
  }

  public boolean hasHeader() {
    return record().has("Header") ? record().getBoolean("Header") || !(record().get("Header") instanceof Boolean) : !record().list("Header").isEmpty();
  }

  public boolean hasIcon() {
    return record().has("Icon") ? record().getBoolean("Icon") || !(record().get("Icon") instanceof Boolean) : !record().list("Icon").isEmpty();
  }

  public boolean hasPrimary() {
    return record().has("Primary") ? record().getBoolean("Primary") || !(record().get("Primary") instanceof Boolean) : !record().list("Primary").isEmpty();
  }

  public boolean hasSecondary() {
    return record().has("Secondary") ? record().getBoolean("Secondary") || !(record().get("Secondary") instanceof Boolean) : !record().list("Secondary").isEmpty();
  }

  public boolean isInitialized() {
    return record().getBoolean("Initialized");
  }

  public UtilResultsIterator resultsIterator() {
    record().list("requests").add(DbObject.key("resultsIterator"));
    return new UtilResultsIterator(record().memberHandle("resultsIterator"));
  }
}
