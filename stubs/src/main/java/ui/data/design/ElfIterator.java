package ui.data.design;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the elf iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ElfIterator extends NativeObject implements Iterable<BlockDesign> {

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

  /** The files left, as a Java iterator (walking it walks this one). */
  @Override
  public Iterator<BlockDesign> iterator() {
    return new Iterator<BlockDesign>() {
      public boolean hasNext() {
        return ElfIterator.this.hasNext();
      }

      public BlockDesign next() {
        return ElfIterator.this.next();
      }
    };
  }

  /** The next file: one kept as such, else the DesignFile at the handle kept. */
  public BlockDesign next() {
    Object item = record().next();
    if (item instanceof BlockDesign || item == null) {
      return (BlockDesign) item;
    }
    return new DesignFile(DbObject.asLong(item));
  }

  public BlockDesign nextBlockDesign() {
    return next();
  }

  public BlockDesign nextDesign() {
    return next();
  }

  public BlockDesign nextElf() {
    return next();
  }

  public BlockDesign nextFile() {
    return next();
  }
}
