package ui.frmwork;

import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module xguifrmwrki. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class xguifrmwrki {

  private static final DbObject MODULE = DbObject.create("xguifrmwrki");

  public static void HXComponent_deleteConfiguration(long self) {
    DbObject.at(self, "HXComponent").set("deleteConfiguration", true);
  }

  /** The parameter joins the map of parameters of the component. */
  public static void HXComponent_addParameter(long self, long param) {
    DbObject.of(HXComponent_getParametersMap(self)).list("items").add(param);
  }

  /** Writes the values of the component's configuration into the dump. */
  public static void HXComponent_dump(long self, long dump) {
    DbObject component = DbObject.at(self, "HXComponent");
    DbObject target = DbObject.at(dump, "ConfigDump");
    for (String key : component.keys()) {
      target.set(key, component.get(key));
    }
  }

  public static String HXComponent_getDescription(long self) {
    return DbObject.at(self, "HXComponent").getString("description");
  }

  public static String HXComponent_getDisplayName(long self) {
    return DbObject.at(self, "HXComponent").getString("displayName");
  }

  public static String HXComponent_getImageFile(long self) {
    return DbObject.at(self, "HXComponent").getString("imageFile");
  }

  public static String HXComponent_getParamValuesInString(long self, long cPtr) {
    return DbObject.at(self, "HXComponent").getString(DbObject.key("paramValuesInString", cPtr));
  }

  public static long HXComponent_getParametersMap(long self) {
    return DbObject.at(self, "HXComponent").memberHandle("parametersMap");
  }

  public static String HXComponent_getRootDir(long self) {
    return DbObject.at(self, "HXComponent").getString("rootDir");
  }

  public static String HXComponent_getTclFile(long self) {
    return DbObject.at(self, "HXComponent").getString("tclFile");
  }

  public static long HXComponent_getVLNV(long self) {
    return DbObject.at(self, "HXComponent").memberHandle("VLNV");
  }

  public static long HXVectorGuiCommon_capacity(long self) {
    DbObject object = DbObject.at(self, "HXVectorGuiCommon");
    object.list("requests").add(DbObject.key("capacity"));
    return object.memberHandle("capacity");
  }

  public static void HXVectorGuiCommon_clear(long self) {
    DbObject.at(self, "HXVectorGuiCommon").list("items").clear();
  }

  public static long HXVectorGuiCommon_get(long self, int index) {
    return DbObject.asLong(DbObject.at(self, "HXVectorGuiCommon").list("items").get(index));
  }

  public static boolean HXVectorGuiCommon_isEmpty(long self) {
    return DbObject.at(self, "HXVectorGuiCommon").list("items").isEmpty();
  }

  public static void HXVectorGuiCommon_reserve(long self, long count) {
    DbObject.at(self, "HXVectorGuiCommon").list("requests").add(DbObject.key("reserve", count));
  }

  public static long HXVectorGuiCommon_size(long self) {
    return DbObject.at(self, "HXVectorGuiCommon").list("items").size();
  }

  public static void HXVectorPairStrStr_add(long self, long cPtr) {
    DbObject.at(self, "HXVectorPairStrStr").list("items").add(cPtr);
  }

  public static long HXVectorPairStrStr_capacity(long self) {
    DbObject object = DbObject.at(self, "HXVectorPairStrStr");
    object.list("requests").add(DbObject.key("capacity"));
    return object.memberHandle("capacity");
  }

  public static void HXVectorPairStrStr_clear(long self) {
    DbObject.at(self, "HXVectorPairStrStr").list("items").clear();
  }

  public static long HXVectorPairStrStr_get(long self, int index) {
    return DbObject.asLong(DbObject.at(self, "HXVectorPairStrStr").list("items").get(index));
  }

  public static boolean HXVectorPairStrStr_isEmpty(long self) {
    return DbObject.at(self, "HXVectorPairStrStr").list("items").isEmpty();
  }

  public static void HXVectorPairStrStr_reserve(long self, long count) {
    DbObject.at(self, "HXVectorPairStrStr").list("requests").add(DbObject.key("reserve", count));
  }

  public static void HXVectorPairStrStr_set(long self, int index, long cPtr) {
    DbObject.at(self, "HXVectorPairStrStr").list("items").set(index, cPtr);
  }

  public static long HXVectorPairStrStr_size(long self) {
    return DbObject.at(self, "HXVectorPairStrStr").list("items").size();
  }

  public static long HXVectorXGUIObject_capacity(long self) {
    DbObject object = DbObject.at(self, "HXVectorXGUIObject");
    object.list("requests").add(DbObject.key("capacity"));
    return object.memberHandle("capacity");
  }

  public static void HXVectorXGUIObject_clear(long self) {
    DbObject.at(self, "HXVectorXGUIObject").list("items").clear();
  }

  public static long HXVectorXGUIObject_get(long self, int index) {
    return DbObject.asLong(DbObject.at(self, "HXVectorXGUIObject").list("items").get(index));
  }

  public static boolean HXVectorXGUIObject_isEmpty(long self) {
    return DbObject.at(self, "HXVectorXGUIObject").list("items").isEmpty();
  }

  public static void HXVectorXGUIObject_reserve(long self, long count) {
    DbObject.at(self, "HXVectorXGUIObject").list("requests").add(DbObject.key("reserve", count));
  }

  public static long HXVectorXGUIObject_size(long self) {
    return DbObject.at(self, "HXVectorXGUIObject").list("items").size();
  }

  public static void HXVlnv_assign(long self, long cPtr) {
    DbObject.at(self, "HXVlnv").list("requests").add(DbObject.key("assign", cPtr));
  }

  public static String HXVlnv_getKey(long self) {
    return DbObject.at(self, "HXVlnv").getString("key");
  }

  public static void delete_HXComponent(long swigCPtr) {
    DbObject.free(swigCPtr);
  }

  public static void delete_HXPairStrStr(long swigCPtr) {
    DbObject.free(swigCPtr);
  }

  public static String get_HXPairStrStr_first(long swigCPtr) {
    return DbObject.at(swigCPtr, "HXPairStrStr").getString("first");
  }

  public static String get_HXPairStrStr_second(long swigCPtr) {
    return DbObject.at(swigCPtr, "HXPairStrStr").getString("second");
  }

  public static String get_HXVlnv_library(long swigCPtr) {
    return MODULE.getString(DbObject.key("HXVlnv_library", swigCPtr));
  }

  public static String get_HXVlnv_name(long swigCPtr) {
    return MODULE.getString(DbObject.key("HXVlnv_name", swigCPtr));
  }

  public static String get_HXVlnv_vendor(long swigCPtr) {
    return MODULE.getString(DbObject.key("HXVlnv_vendor", swigCPtr));
  }

  public static String get_HXVlnv_version(long swigCPtr) {
    return MODULE.getString(DbObject.key("HXVlnv_version", swigCPtr));
  }

  public static long new_HXComponent__SWIG_0(String rootDirName) {
    DbObject created = DbObject.create("HXComponent");
    created.set("rootDirName", rootDirName);
    return created.handle();
  }

  public static long new_HXComponent__SWIG_1(long cPtr) {
    DbObject created = DbObject.create("HXComponent");
    created.set("cPtr", cPtr);
    return created.handle();
  }

  public static long new_HXPairStrStr() {
    DbObject created = DbObject.create("HXPairStrStr");
    return created.handle();
  }

  public static long new_HXVectorGuiCommon__SWIG_0() {
    DbObject created = DbObject.create("HXVectorGuiCommon");
    return created.handle();
  }

  public static long new_HXVectorGuiCommon__SWIG_1(long count) {
    DbObject created = DbObject.create("HXVectorGuiCommon");
    created.set("count", count);
    return created.handle();
  }

  public static long new_HXVectorPairStrStr__SWIG_0() {
    DbObject created = DbObject.create("HXVectorPairStrStr");
    return created.handle();
  }

  public static long new_HXVectorPairStrStr__SWIG_1(long count) {
    DbObject created = DbObject.create("HXVectorPairStrStr");
    created.set("count", count);
    return created.handle();
  }

  public static long new_HXVectorXGUIObject__SWIG_0() {
    DbObject created = DbObject.create("HXVectorXGUIObject");
    return created.handle();
  }

  public static long new_HXVectorXGUIObject__SWIG_1(long count) {
    DbObject created = DbObject.create("HXVectorXGUIObject");
    created.set("count", count);
    return created.handle();
  }

  public static void set_HXPairStrStr_first(long self, String first) {
    DbObject.at(self, "HXPairStrStr").set("first", first);
  }

  public static void set_HXPairStrStr_second(long self, String second) {
    DbObject.at(self, "HXPairStrStr").set("second", second);
  }

  public static void set_HXVlnv_library(long self, String library) {
    DbObject.at(self, "set").list("requests").add(DbObject.key("HXVlnv_library", library));
  }

  public static void set_HXVlnv_name(long self, String name) {
    DbObject.at(self, "set").list("requests").add(DbObject.key("HXVlnv_name", name));
  }

  public static void set_HXVlnv_vendor(long self, String vendor) {
    DbObject.at(self, "set").list("requests").add(DbObject.key("HXVlnv_vendor", vendor));
  }

  public static void set_HXVlnv_version(long self, String version) {
    DbObject.at(self, "set").list("requests").add(DbObject.key("HXVlnv_version", version));
  }

  public static void HXVectorXGUIObject_add(long self, long cPtr) {
    DbObject.at(self, "HXVectorXGUIObject").list("items").add(cPtr);
  }

  public static void HXVectorXGUIObject_set(long self, int index, long cPtr) {
    DbObject.at(self, "HXVectorXGUIObject").list("items").set(index, cPtr);
  }

  public static void HXVectorGuiCommon_add(long self, long cPtr) {
    DbObject.at(self, "HXVectorGuiCommon").list("items").add(cPtr);
  }

  public static void HXVectorGuiCommon_set(long self, int index, long cPtr) {
    DbObject.at(self, "HXVectorGuiCommon").list("items").set(index, cPtr);
  }

  //======================================================================
  // GUI descriptions: an XGuiObject holds its description ("data", whose "children" vector holds
  // the top elements) and the rows of its parameters by id ("row(id)"); an element holds its
  // "typeId" (GuiTypeIds), "displayName", "visible", and, for a page, group or panel, its
  // "children" and "fillAllowed"; a parameter its editor "typeId" (HXGuiParam.TYPE_...), "row",
  // "labelShown", "enabled", "tooltip" and "verticalLayout"; a row its "id", "value",
  // "errorMessage", "rangeType", "valueType", "discreteValues", "minValue" and "maxValue".
  //======================================================================
  /** A flag of the object that holds unless it was set to false. */
  private static boolean flagOn(long self, String kind, String name) {
    DbObject object = DbObject.at(self, kind);
    return !object.has(name) || object.getBoolean(name);
  }

  public static int HXGuiCommon_getTypeId(long self) {
    return DbObject.at(self, "HXGuiCommon").getInt("typeId");
  }

  public static String HXGuiCommon_getDisplayName(long self) {
    return DbObject.at(self, "HXGuiCommon").getString("displayName");
  }

  public static boolean HXGuiCommon_isVisible(long self) {
    return flagOn(self, "HXGuiCommon", "visible");
  }

  /** The wrapper of the element: a parameter, else a plain element. */
  public static GuiCommon HXGuiCommon_downcast(long self) {
    if (self == 0L) {
      return null;
    }
    return HXGuiCommon_getTypeId(self) == GuiTypeIds.PARAMETER ? new HXGuiParam(self, false) : new GuiCommon(self, false);
  }

  /** The wrapper of the element that holds others: a tab page, a titled group or a panel. */
  public static HXGuiCommonParent HXGuiCommonParent_downcast(long self) {
    if (self == 0L) {
      return null;
    }
    switch (HXGuiCommon_getTypeId(self)) {
      case GuiTypeIds.TAB:
        return new HXGuiPage(self, false);
      case GuiTypeIds.TITLED_PANEL:
        return new HXGuiGroup(self, false);
      case GuiTypeIds.PANEL:
        return new HXGuiPanel(self, false);
      default:
        return new HXGuiCommonParent(self, false);
    }
  }

  public static long HXGuiCommonParent_getChildren(long self) {
    return DbObject.at(self, "HXGuiCommonParent").memberHandle("children");
  }

  public static boolean HXGuiCommonParent_isFillAllowed(long self) {
    return DbObject.at(self, "HXGuiCommonParent").getBoolean("fillAllowed");
  }

  public static long HXGuiData_getChildren(long self) {
    return DbObject.at(self, "HXGuiData").memberHandle("children");
  }

  public static int HXGuiParam_getTypeId(long self) {
    return DbObject.at(self, "HXGuiParam").getInt("typeId");
  }

  public static long HXGuiParam_getRow(long self) {
    return DbObject.at(self, "HXGuiParam").memberHandle("row");
  }

  public static boolean HXGuiParam_isLabelShown(long self) {
    return flagOn(self, "HXGuiParam", "labelShown");
  }

  public static boolean HXGuiParam_getEnabled(long self) {
    return flagOn(self, "HXGuiParam", "enabled");
  }

  public static String HXGuiParam_getTooltip(long self) {
    return DbObject.at(self, "HXGuiParam").getString("tooltip");
  }

  public static boolean HXGuiParam_isVerticalLayout(long self) {
    return DbObject.at(self, "HXGuiParam").getBoolean("verticalLayout");
  }

  public static String NetworkRow_getId(long self) {
    return DbObject.at(self, "NetworkRow").getString("id");
  }

  public static String NetworkRow_getValue(long self) {
    return DbObject.at(self, "NetworkRow").getString("value");
  }

  /** A row is valid while it has no error message. */
  public static boolean NetworkRow_isValid(long self) {
    return NetworkRow_getErrorMessage(self).isEmpty();
  }

  public static String NetworkRow_getErrorMessage(long self) {
    return DbObject.at(self, "NetworkRow").getString("errorMessage");
  }

  public static int NetworkRow_getRangeType(long self) {
    return DbObject.at(self, "NetworkRow").getInt("rangeType");
  }

  public static int NetworkRow_getValueType(long self) {
    return DbObject.at(self, "NetworkRow").getInt("valueType");
  }

  public static long NetworkRow_getDiscreteValues(long self) {
    return DbObject.at(self, "NetworkRow").memberHandle("discreteValues");
  }

  public static String NetworkRow_getMinValue(long self) {
    return DbObject.at(self, "NetworkRow").getString("minValue");
  }

  public static String NetworkRow_getMaxValue(long self) {
    return DbObject.at(self, "NetworkRow").getString("maxValue");
  }

  /** The row of the parameter with that id, made the first time it is asked for. */
  private static DbObject row(long self, String id) {
    DbObject row = DbObject.at(self, "XGuiObject").member(DbObject.key("row", id));
    row.set("id", id);
    return row;
  }

  /**
   * Sets the row's value; a value outside the DISCRETE values or the range of the row gets an
   * error message.
   */
  public static void MasterInterfaceRow_setValue(long self, String id, String value) {
    DbObject row = row(self, id);
    row.set("value", value);
    row.set("errorMessage", rowError(row, value));
  }

  private static String rowError(DbObject row, String value) {
    int rangeType = row.getInt("rangeType");
    if (rangeType == NetworkRow.NONE) {
      return "";
    }
    if (rangeType == NetworkRow.DISCRETE) {
      for (DbObject pair : DbObject.of(row.memberHandle("discreteValues")).objects("items")) {
        if (pair.getString("first").equals(value)) {
          return "";
        }
      }
      return "'" + value + "' is not one of the values of " + row.getString("id") + ".";
    }
    try {
      double number = ValueParser.parseDouble(value);
      if (number < ValueParser.parseDouble(row.getString("minValue")) || number > ValueParser.parseDouble(row.getString("maxValue"))) {
        return "The value of " + row.getString("id") + " must be from " + row.getString("minValue") + " to "
            + row.getString("maxValue") + ".";
      }
      return "";
    } catch (NumberFormatException e) {
      return "'" + value + "' is not a number.";
    }
  }

  public static void MasterInterfaceRow_collectErrors(long self, long errors) {
    List<String> messages = ui.data.containers.containersi.vector(errors);
    for (String key : DbObject.at(self, "XGuiObject").keys()) {
      DbObject row = key.startsWith("row(") ? DbObject.at(self, "XGuiObject").member(key) : null;
      if (row != null && !row.getString("errorMessage").isEmpty()) {
        messages.add(row.getString("errorMessage"));
      }
    }
  }

  public static long XGuiObject_getData(long self) {
    return DbObject.at(self, "XGuiObject").memberHandle("data");
  }

  /** The object is the model of its own parameters. */
  public static long XGuiObject_getModel(long self) {
    return self;
  }

  /** The (id, value) pairs of the rows, in the order they were made. */
  public static long XGuiObject_getValues(long self) {
    DbObject object = DbObject.at(self, "XGuiObject");
    DbObject values = DbObject.create("HXVectorPairStrStr");
    for (String key : object.keys()) {
      DbObject row = key.startsWith("row(") ? object.member(key) : null;
      if (row != null) {
        DbObject pair = DbObject.create("HXPairStrStr");
        pair.set("first", row.getString("id"));
        pair.set("second", row.getString("value"));
        values.list("items").add(pair.handle());
      }
    }
    return values.handle();
  }
}
