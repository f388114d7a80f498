package ui.data.device.model;

import java.io.File;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the files that a device's resources were read from
 * (its "files", paths in the order of the components they describe).
 */
public class FileTable extends NativeObject {

  public FileTable(long handle) {
    super(handle);
  }

  protected DbObject record() {
    return DbObject.at(getHandle(), "FileTable");
  }

  /** The file of the component of the index; null past the last. */
  public File getFile(int index) {
    java.util.List<String> files = record().strings("files");
    return (index >= 0 && index < files.size()) ? new File(files.get(index)) : null;
  }
}
