package ui.data.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.stream.Collectors;

import ui.data.addr.DesignItem;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NativeIterator<T> extends ElementIterable {

  public NativeIterator(long handle) {
    super(handle);
  }

  public NativeIterator(long handle, NativeHandle nativeHandle) {
    this(DbObject.create("NativeIterator").handle());
    record().set("handle", handle);
    record().set("nativeHandle", (nativeHandle == null) ? 0L : nativeHandle.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NativeIterator");
  }

  public Iterator iterator() {
    record().list("requests").add(DbObject.key("iterator"));
    return record().list("iterator").iterator();
  }

  public ArrayList<DesignItem> toList() {
    record().list("requests").add(DbObject.key("toList"));
    return new ArrayList<>(record().list("toList").stream().filter(Long.class::isInstance).map(h -> new DesignItem((Long) h)).collect(Collectors.toList()));
  }
}
