package ui.customizerjni;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over name and value pairs of a customizer
 * (see ParamHandle). ParamDefIterator and ParamValueIterator are the same iterator under the names
 * the customizer's code gives it.
 */
public class ParamIterator extends CustomizerObject {

  public ParamIterator(long handle) {
    super(handle);
  }

  @Override
  protected DbObject record() {
    return DbObject.of(getHandle());
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next pair; null at the end. */
  public ParamDef next() {
    Object item = record().next();
    return item == null ? null : new ParamDef(DbObject.asLong(item));
  }

  /** The next pair (see next). */
  public ParamDef nextDef() {
    return next();
  }

  /** The next pair (see next). */
  public ParamDef nextValue() {
    return next();
  }
}
