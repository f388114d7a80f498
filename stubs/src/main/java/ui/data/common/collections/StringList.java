package ui.data.common.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.list.StringIterator;
import ui.data.common.messages.MessageIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the string list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class StringList extends NativeObject {

  private static final DbObject STATE = DbObject.create("StringList");

  public StringList(long handle) {
    super(handle);
  }

  public StringList() {
    this(DbObject.create("StringList").handle());
  }

  public StringList(ArrayList<String> list) {
    this(DbObject.create("StringList").handle());
    record().set("list", list);
  }

  public StringList(Collection<String> collection) {
    this(DbObject.create("StringList").handle());
    record().set("collection", collection);
  }

  public StringList(List<String> list) {
    this(DbObject.create("StringList").handle());
    record().set("list", list);
  }

  public StringList(String[] args) {
    this(DbObject.create("StringList").handle());
    record().set("args", args);
  }

  public StringList(long data, boolean flag) {
    this(data);
  }

  public StringList(Object object) {
    this(DbObject.create("StringList").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "StringList");
  }

  public static long getCPtr(StringList errList) {
    return STATE.memberHandle(DbObject.key("CPtr", (errList == null) ? 0L : errList.getHandle()));
  }

  public void addAllTo(HashSet<String> checkSet) {
    record().list("allTo").add(checkSet);
  }

  public void appendTo(StringBuilder stringBuilder) {
    record().list("to").add(stringBuilder);
  }

  public void asArray() {
    record().set("asArray", true);
  }

  public List<String> asArrayList() {
    record().list("requests").add(DbObject.key("asArrayList"));
    return record().strings("asArrayList");
  }

  public String asText() {
    record().list("requests").add(DbObject.key("asText"));
    return record().getString("asText");
  }

  public void clear() {
    record().list("items").clear();
  }

  public ItemIterator<String> createIter() {
    return new ItemIterator<String>(record().createIterator("items"));
  }

  public void first() {
    record().set("first", true);
  }

  public List<Object> getExtensions() {
    return record().list("extensions");
  }

  public String getFirst() {
    return record().getString("first");
  }

  public Collection<? extends String> getItems() {
    return record().strings("items");
  }

  public ItemIterator getIterator() {
    return new ItemIterator(record().createIterator("items"));
  }

  public String getLast() {
    return record().getString("last");
  }

  public long getList() {
    return record().memberHandle("list");
  }

  public MessageIterator getMessageIterator() {
    return new MessageIterator(record().createIterator("message"));
  }

  public long getNativePointer() {
    return record().memberHandle("nativePointer");
  }

  public long getPointer() {
    return record().memberHandle("pointer");
  }

  public void getStorage() {
    record().set("getStorage", true);
  }

  public String getString() {
    return record().getString("string");
  }

  public ArrayList<String> getStrings() {
    return new ArrayList<>(record().strings("strings"));
  }

  public String getText() {
    return record().getString("text");
  }

  public boolean isEmpty() {
    return record().list("items").isEmpty();
  }

  public ItemIterator itemIterator() {
    record().list("requests").add(DbObject.key("itemIterator"));
    return new ItemIterator(record().memberHandle("itemIterator"));
  }

  public ItemIterator items() {
    record().list("requests").add(DbObject.key("items"));
    return new ItemIterator(record().memberHandle("items"));
  }

  public ItemIterator iterator() {
    return new ItemIterator(record().createIterator("items"));
  }

  public int size() {
    return record().list("items").size();
  }

  public StringIterator stringIterator() {
    record().list("requests").add(DbObject.key("stringIterator"));
    return new StringIterator(record().memberHandle("stringIterator"));
  }

  public ArrayList<String> toArrayList() {
    record().list("requests").add(DbObject.key("toArrayList"));
    return new ArrayList<>(record().strings("toArrayList"));
  }

  public List<String> toList() {
    record().list("requests").add(DbObject.key("toList"));
    return record().strings("toList");
  }

  public String[] toStringArray() {
    record().list("requests").add(DbObject.key("toStringArray"));
    return record().strings("toStringArray").toArray(new String[0]);
  }

  public String toText() {
    record().list("requests").add(DbObject.key("toText"));
    return record().getString("toText");
  }
}
