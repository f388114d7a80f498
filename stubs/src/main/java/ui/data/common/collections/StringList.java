package ui.data.common.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.list.StringIterator;
import ui.data.common.text.StringItemIterator;
import ui.data.containers.DbObject;
import ui.data.containers.containersi;

/**
 * Stand-in for the native design database: a native list of strings, which the program fills to
 * hand to the native modules or hands to them to fill (names, messages, paths). Its native object
 * is the Java list of a string vector of containersi, behind a handle; the native modules reach it
 * through containersi.vector.
 */
public class StringList extends NativeObject implements Iterable<String> {

  /** A new empty list. */
  public StringList() {
    super(containersi.new_StringVector());
  }

  /** A wrapper of the native list at the handle. */
  public StringList(long handle) {
    super(handle);
  }

  /** A wrapper of the native list at the handle, which the caller may own. */
  public StringList(long handle, boolean owned) {
    this(handle);
  }

  public StringList(String[] strings) {
    this(Arrays.asList(strings));
  }

  public StringList(Collection<String> strings) {
    super(containersi.newVector(new ArrayList<>(strings)));
  }

  public static long getCPtr(StringList list) {
    return (list == null) ? 0 : list.getHandle();
  }

  /** The Java list behind the handle. */
  private List<String> strings() {
    List<String> strings = containersi.vector(getHandle());
    return (strings == null) ? new ArrayList<>() : strings;
  }

  //======================================================================
  // The handle, under the names that the callers give it
  //======================================================================
  public long getNativePointer() {
    return getHandle();
  }

  public long getPointer() {
    return getHandle();
  }

  public long getList() {
    return getHandle();
  }

  public long getStorage() {
    return getHandle();
  }

  public long getStringVector() {
    return getHandle();
  }

  public long toArgument() {
    return getHandle();
  }

  public long toNative() {
    return getHandle();
  }

  //======================================================================
  // Items
  //======================================================================
  public void pushBack(String string) {
    strings().add(string);
  }

  public void clear() {
    strings().clear();
  }

  public int size() {
    return strings().size();
  }

  public boolean isEmpty() {
    return strings().isEmpty();
  }

  /** The first string, or "" for an empty list. */
  public String getFirst() {
    List<String> strings = strings();
    return strings.isEmpty() ? "" : strings.get(0);
  }

  public String first() {
    return getFirst();
  }

  /** The last string, or "" for an empty list. */
  public String getLast() {
    List<String> strings = strings();
    return strings.isEmpty() ? "" : strings.get(strings.size() - 1);
  }

  public void addAllTo(Collection<String> target) {
    target.addAll(strings());
  }

  //======================================================================
  // Copies
  //======================================================================
  public ArrayList<String> toArrayList() {
    return new ArrayList<>(strings());
  }

  public ArrayList<String> toList() {
    return toArrayList();
  }

  public ArrayList<String> asList() {
    return toArrayList();
  }

  public ArrayList<String> asArrayList() {
    return toArrayList();
  }

  public ArrayList<String> getStrings() {
    return toArrayList();
  }

  public ArrayList<String> getNames() {
    return toArrayList();
  }

  public List<String> getItems() {
    return toArrayList();
  }

  public List<String> getExtensions() {
    return toArrayList();
  }

  public String[] toStringArray() {
    return strings().toArray(new String[0]);
  }

  public String[] asArray() {
    return toStringArray();
  }

  //======================================================================
  // Text
  //======================================================================
  /** The strings, one a line. */
  public String toText() {
    return String.join("\n", strings());
  }

  public String asText() {
    return toText();
  }

  public String getText() {
    return toText();
  }

  public String getString() {
    return toText();
  }

  /** The strings as one sentence: separated by commas. */
  public String toSentence() {
    return String.join(", ", strings());
  }

  /** Appends the strings, one a line. */
  public void appendTo(StringBuilder text) {
    text.append(toText());
  }

  //======================================================================
  // Iterators over a copy of the strings
  //======================================================================
  @Override
  public ui.data.common.iterators.ItemIterator iterator() {
    return new ui.data.common.iterators.ItemIterator(DbObject.iteratorOver(strings()));
  }

  public ui.data.common.iterators.ItemIterator createIter() {
    return iterator();
  }

  public ui.data.common.iterators.ItemIterator getIterator() {
    return iterator();
  }

  public ui.data.common.iterators.ItemIterator itemIterator() {
    return iterator();
  }

  public ui.data.common.iterators.ItemIterator getMessageIterator() {
    return iterator();
  }

  public StringItemIterator items() {
    return new StringItemIterator(DbObject.iteratorOver(strings()));
  }

  public StringIterator stringIterator() {
    return new StringIterator(DbObject.iteratorOver(strings()));
  }

  @Override
  public String toString() {
    return strings().toString();
  }
}
