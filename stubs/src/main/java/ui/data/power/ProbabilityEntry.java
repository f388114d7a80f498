package ui.data.power;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the probability entry objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ProbabilityEntry extends NativeObject {

  public ProbabilityEntry(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProbabilityEntry");
  }

  public float getStaticProbability() {
    return (float) record().getDouble("staticProbability");
  }

  public int getToggleRate() {
    return record().getInt("toggleRate");
  }

  /** The name of the object that the entry is of ("name"). */
  public String first() {
    return record().getString("name");
  }
}
