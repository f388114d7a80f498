package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the param entry objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ParamEntry extends NativeObject {

  public ParamEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParamEntry() {
    this(DbObject.create("ParamEntry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParamEntry");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getDefList() {
    return record().getString("defList");
  }

  public String getItemRef() {
    return record().getString("itemRef");
  }

  public int getTopRow() {
    return record().getInt("topRow");
  }

  public int getLeftColumn() {
    return record().getInt("leftColumn");
  }

  public int getBottomRow() {
    return record().getInt("bottomRow");
  }

  public int getRightColumn() {
    return record().getInt("rightColumn");
  }

  public String getKind() {
    return record().getString("kind");
  }

  public boolean needsRefresh() {
    return record().getBoolean("needsRefresh");
  }

  public void fill(ParamHandle paramHandle) {
    record().list("requests").add(DbObject.key("fill", paramHandle));
  }

  public String getValue() {
    return record().getString("value");
  }

  public void setRefreshPending(boolean flag) {
    record().set("refreshPending", flag);
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }

  public String getValidator() {
    return record().getString("validator");
  }

  @Override
  public String toString() {
    return getName();
  }
}
