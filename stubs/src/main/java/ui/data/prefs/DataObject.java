package ui.data.prefs;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data object objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public interface DataObject {

  default DataType getBlockKind() {
    return DbObject.forObject(this).has("BlockKind") ? DbObject.forObject(this).getAs("BlockKind", DataType.class) : DataType.NONE;
  }

  default void getCategory() {
    DbObject.forObject(this).set("getCategory", true);
  }

  default DataType getDataType() {
    return DbObject.forObject(this).has("DataType") ? DbObject.forObject(this).getAs("DataType", DataType.class) : DataType.NONE;
  }

  default String getDescription(boolean flag) {
    return DbObject.forObject(this).getAs(DbObject.key("Description", flag), String.class);
  }

  default int getElementType() {
    return DbObject.forObject(this).getInt("ElementType");
  }

  default String getHtmlLabel(boolean flag) {
    return DbObject.forObject(this).getString(DbObject.key("HtmlLabel", flag));
  }

  default DataType getKind() {
    return DbObject.forObject(this).has("Kind") ? DbObject.forObject(this).getAs("Kind", DataType.class) : DataType.NONE;
  }

  default String getName() {
    return DbObject.forObject(this).getString("Name");
  }

  default String getPath() {
    return DbObject.forObject(this).getString("Path");
  }

  default String getStatusText(boolean flag) {
    return DbObject.forObject(this).getString(DbObject.key("StatusText", flag));
  }

  default DataType getType() {
    return DbObject.forObject(this).has("Type") ? DbObject.forObject(this).getAs("Type", DataType.class) : DataType.NONE;
  }

  default void getTypeDescriptor() {
    DbObject.forObject(this).set("getTypeDescriptor", true);
  }

  default String getTypeName() {
    return DbObject.forObject(this).getString("TypeName");
  }

  default boolean matches(DataObject netItem) {
    DbObject.forObject(this).list("requests").add(DbObject.key("matches", netItem));
    return DbObject.forObject(this).getBoolean(DbObject.key("matches", netItem));
  }
}
