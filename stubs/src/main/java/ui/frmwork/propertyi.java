package ui.frmwork;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.AttrList;
import ui.data.containers.DbObject;
import ui.data.prefs.ResourceItem;

/**
 * Stand-in for the native design database: the native module propertyi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class propertyi {

  private static final DbObject MODULE = DbObject.create("propertyi");

  public static void setInternalVrefs(long cPtr, float voltage) {
    MODULE.set(DbObject.key("internalVrefs", cPtr), voltage);
  }

  public static void setVccoSenseModes(long cPtr, String senseMode) {
    MODULE.set(DbObject.key("vccoSenseModes", cPtr), senseMode);
  }

  //======================================================================
  // Attributes of the project model, by target type
  //======================================================================
  /**
   * The attributes kept for a target type in a model: an object whose members are the value
   * objects of the attributes by name (the names in its list "names").
   */
  private static DbObject attrs(long model, int type) {
    return DbObject.at(model, "ProjectModel").member(DbObject.key("attrs", type));
  }

  /**
   * Sets an attribute: its value object holds the value ("value"), the kind of value ("kind"), the
   * owner that set it, and the fields that it is read by as a ResourceItem ("name", "type",
   * "intVal", "stringVal") and as an AttrValue ("true").
   */
  private static void set(long model, int type, String name, String kind, Object value, long owner) {
    DbObject all = attrs(model, type);
    DbObject attr = all.member(name);
    if (attr == null) {
      return;
    }
    if (!all.list("names").contains(name)) {
      all.list("names").add(name);
    }
    attr.set("name", name);
    attr.set("kind", kind);
    attr.set("value", value);
    attr.set("owner", owner);
    String text = String.valueOf(value);
    attr.set("stringVal", text);
    if (value instanceof Boolean) {
      attr.set("type", ResourceItem.BOOLEAN);
      attr.set("intVal", ((Boolean) value) ? 1 : 0);
    } else if (value instanceof Integer) {
      attr.set("type", ResourceItem.INTEGER);
      attr.set("intVal", value);
    } else if (value instanceof Double) {
      attr.set("type", ResourceItem.DOUBLE);
      attr.set("intVal", (int) ((Double) value).doubleValue());
    } else {
      attr.set("type", ResourceItem.STRING);
      attr.set("intVal", parseInt(text));
    }
    attr.set("true", isTrue(value));
  }

  private static int parseInt(String text) {
    try {
      String trimmed = text.trim();
      if (trimmed.startsWith("0x") || trimmed.startsWith("0X")) {
        return (int) Long.parseLong(trimmed.substring(2), 16);
      }
      return Integer.parseInt(trimmed);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** How a property value reads as a boolean: true, a non-zero number, or "true"/"yes"/"1". */
  private static boolean isTrue(Object value) {
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    if (value instanceof Number) {
      return ((Number) value).doubleValue() != 0;
    }
    String text = String.valueOf(value).trim();
    return text.equalsIgnoreCase("true") || text.equalsIgnoreCase("yes") || text.equals("1");
  }

  private static List<Object> items(long list, String kind) {
    return new ArrayList<>(DbObject.at(list, kind).list("items"));
  }

  public static void clearAttr(long model, int type, String name) {
    DbObject all = attrs(model, type);
    all.list("names").remove(name);
    all.remove(name);
  }

  public static void setBoolAttr(long model, int type, String name, boolean value, long owner) {
    set(model, type, name, "bool", value, owner);
  }

  public static void setIntAttr(long model, int type, String name, int value, long owner) {
    set(model, type, name, "int", value, owner);
  }

  public static void setDoubleAttr(long model, int type, String name, double value, long owner) {
    set(model, type, name, "double", value, owner);
  }

  public static void setStrAttr(long model, int type, String name, String value, long owner) {
    set(model, type, name, "string", value, owner);
  }

  public static void setHexAttr(long model, int type, String name, String value, long owner) {
    set(model, type, name, "hex", value, owner);
  }

  public static void setBinaryAttr(long model, int type, String name, String value, long owner) {
    set(model, type, name, "binary", value, owner);
  }

  public static void setEnumAttr(long model, int type, String name, String value, long owner) {
    set(model, type, name, "enum", value, owner);
  }

  /** A list attribute: its value is the list's items (the list "items" of the IntList object). */
  public static void setIntListAttr(long model, int type, String name, long values, long owner) {
    set(model, type, name, "int_list", items(values, "IntList"), owner);
  }

  public static void setDoubleListAttr(long model, int type, String name, long values, long owner) {
    set(model, type, name, "double_list", items(values, "DoubleList"), owner);
  }

  public static void setStrListAttr(long model, int type, String name, long values, long owner) {
    List<String> strings = ui.data.containers.containersi.vector(values);
    set(model, type, name, "string_list", (strings == null) ? new ArrayList<String>() : new ArrayList<>(strings), owner);
  }

  /** Fills the list with every attribute kept for the target type. */
  public static void getAttrs(long model, long project, int type, long answer) {
    DbObject all = attrs(model, type);
    for (String name : all.strings("names")) {
      AttrList.put(answer, name, all.getHandle(name));
    }
  }

  /** Fills the list with the named attribute of the target type, when it is set. */
  public static void getAttr(long model, long project, int type, String name, long answer) {
    DbObject all = attrs(model, type);
    if (all.list("names").contains(name)) {
      AttrList.put(answer, name, all.getHandle(name));
    }
  }
}
