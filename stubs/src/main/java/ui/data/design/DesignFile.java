package ui.data.design;

import java.io.File;

import ui.data.containers.DbObject;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: a file of a project (an entry of a file set, see
 * BlockDesign and ConstraintSet). It keeps in Java what the program gives it and answers from that.
 */
public class DesignFile extends SourceFile implements BlockDesign {

  public DesignFile(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignFile");
  }

  /** A file of a file set is a source file object of the database. */
  @Override
  public BlockKind getKind() {
    return DataType.SRC_FILE;
  }

  /** The icon of the file: the one kept for it, else the icon of its type. */
  @Override
  public IconSet getIconSet() {
    IconSet icon = super.getIconSet();
    return (icon == null && getFileType() != null) ? getFileType().getIconSet() : icon;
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

  /** The file as the lists and fields of files show it: its path (the block design dialogs take the text as the file). */
  @Override
  public String toString() {
    return getFilePath();
  }
}
