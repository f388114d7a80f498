package ui.data.design;

import java.io.File;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a file of a project (an entry of a file set, see
 * BlockDesign and ConstraintSet). It keeps in Java what the program gives it and answers from that.
 */
public class DesignFile extends NativeObject implements BlockDesign {

  public DesignFile(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignFile");
  }

  public File getFile() {
    return record().getAs("file", File.class);
  }

  public String getLibrary() {
    return record().getString("library");
  }

  @Override
  public String getName() {
    return record().getString("name");
  }
}
