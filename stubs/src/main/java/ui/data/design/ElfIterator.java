package ui.data.design;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the elf iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ElfIterator extends NativeObject {

  public ElfIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ElfIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Iterator iterator() {
    record().list("requests").add(DbObject.key("iterator"));
    return record().list("iterator").iterator();
  }

  public BlockDesign next() {
    return (BlockDesign) record().next();
  }

  public BlockDesign nextBlockDesign() {
    return (BlockDesign) record().next();
  }

  public BlockDesign nextDesign() {
    return (BlockDesign) record().next();
  }

  public BlockDesign nextElf() {
    return (BlockDesign) record().next();
  }

  public BlockDesign nextFile() {
    return (BlockDesign) record().next();
  }
}
