/*
 * Answers the native GUI-element and parameter queries for a handle by reading members of the
 * DbObject kept at that handle under the type's name. Indexed lookups go through the "items" or
 * "children" lists, which hold handles. The element method picks the Java wrapper from the stored
 * elementType code, falls back to HCEDGuiCommon for any other code, and gives null for handle 0.
 */
package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module cedcmdi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class cedcmdi {

  private static final DbObject MODULE = DbObject.create("cedcmdi");

  /**
   * The Java wrapper of a GUI element, chosen by its element type (the member "elementType",
   * a GuiElementType value) as the native downcast does.
   */
  static Object element(long self) {
    if (self == 0) {
      return null;
    }
    int type = DbObject.at(self, "HCEDGuiCommon").getInt("elementType");
    switch (type) {
      case 0: return new HCEDGuiPage(self);
      case 1: return new HCEDGuiGroup(self);
      case 2: return new HCEDGuiCommonParent(self);
      case 3: return new HCEDGuiImage(self);
      case 4: return new HCEDGuiParam(self);
      case 5: return new HCEDGuiText(self);
      case 6: return new HCEDGuiData(self);
      default: return new HCEDGuiCommon(self);
    }
  }

  /** The label of the value at the index (the objects of the list "items"). */
  public static String DiscreteValueList_getLabel(long self, int index) {
    return DbObject.of(DbObject.asLong(DbObject.at(self, "DiscreteValueList").list("items").get(index))).getString("label");
  }

  public static String DiscreteValueList_getValue(long self, int index) {
    return DbObject.of(DbObject.asLong(DbObject.at(self, "DiscreteValueList").list("items").get(index))).getString("value");
  }

  public static int DiscreteValueList_size(long self) {
    return DbObject.at(self, "DiscreteValueList").list("items").size();
  }

  public static Object HCEDGuiCommonParent_downcast(long self) {
    return element(self);
  }

  /** The child element at the index (the list "children", handles). */
  public static long HCEDGuiCommonParent_getChild(long self, int index) {
    return DbObject.asLong(DbObject.at(self, "HCEDGuiCommonParent").list("children").get(index));
  }

  public static int HCEDGuiCommonParent_getChildCount(long self) {
    return DbObject.at(self, "HCEDGuiCommonParent").list("children").size();
  }

  public static Object HCEDGuiCommon_downcast(long self) {
    return element(self);
  }

  public static String HCEDGuiCommon_getDisplayName(long self) {
    return DbObject.at(self, "HCEDGuiCommon").getString("displayName");
  }

  public static int HCEDGuiCommon_getElementType(long self) {
    return DbObject.at(self, "HCEDGuiCommon").getInt("elementType");
  }

  public static String HCEDGuiCommon_getName(long self) {
    return DbObject.at(self, "HCEDGuiCommon").getString("name");
  }

  public static String HCEDGuiCommon_getTooltip(long self) {
    return DbObject.at(self, "HCEDGuiCommon").getString("tooltip");
  }

  public static String HCEDGuiCommon_getValue(long self) {
    return DbObject.at(self, "HCEDGuiCommon").getString("value");
  }

  public static boolean HCEDGuiCommon_isVisible(long self) {
    return DbObject.at(self, "HCEDGuiCommon").getBoolean("visible");
  }

  public static boolean HCEDGuiCommon_isWrapAfter(long self) {
    return DbObject.at(self, "HCEDGuiCommon").getBoolean("wrapAfter");
  }

  /** The names of the presets (a string list made with the data). */
  public static long HCEDGuiData_getPresetOptions(long self) {
    return DbObject.at(self, "HCEDGuiData").memberHandle("presetOptions");
  }

  public static long HCEDGuiData_getSelectedNames(long self) {
    return DbObject.at(self, "HCEDGuiData").memberHandle("selectedNames");
  }

  public static long HCEDGuiData_getSourceDesign(long self) {
    return DbObject.at(self, "HCEDGuiData").getHandle("sourceDesign");
  }

  public static boolean HCEDGuiGroup_isCollapsed(long self) {
    return DbObject.at(self, "HCEDGuiGroup").getBoolean("collapsed");
  }

  public static boolean HCEDGuiGroup_isCollapsible(long self) {
    return DbObject.at(self, "HCEDGuiGroup").getBoolean("collapsible");
  }

  public static int HCEDGuiImage_getHeight(long self) {
    return DbObject.at(self, "HCEDGuiImage").getInt("height");
  }

  public static String HCEDGuiImage_getImagePath(long self) {
    return DbObject.at(self, "HCEDGuiImage").getString("imagePath");
  }

  public static int HCEDGuiImage_getWidth(long self) {
    return DbObject.at(self, "HCEDGuiImage").getInt("width");
  }

  public static boolean HCEDGuiImage_isFullRow(long self) {
    return DbObject.at(self, "HCEDGuiImage").getBoolean("fullRow");
  }

  public static long HCEDGuiParam_getItem(long self) {
    return DbObject.at(self, "HCEDGuiParam").memberHandle("item");
  }

  public static long HCEDGuiParam_getState(long self) {
    return DbObject.at(self, "HCEDGuiParam").memberHandle("state");
  }

  public static int HCEDGuiParam_getWidgetType(long self) {
    return DbObject.at(self, "HCEDGuiParam").getInt("widgetType");
  }

  public static boolean HCEDGuiParam_hasLabel(long self) {
    return DbObject.at(self, "HCEDGuiParam").getBoolean("label");
  }

  public static boolean HCEDGuiParam_isEnabled(long self) {
    return DbObject.at(self, "HCEDGuiParam").getBoolean("enabled");
  }

  public static String HCEDGuiText_getText(long self) {
    return DbObject.at(self, "HCEDGuiText").getString("text");
  }

  public static boolean HCEDGuiText_isHtml(long self) {
    return DbObject.at(self, "HCEDGuiText").getBoolean("html");
  }

  public static String ParamDescriptor_getName(long self) {
    return DbObject.at(self, "ParamDescriptor").getString("name");
  }

  public static String ParamDescriptor_getUnit(long self) {
    return DbObject.at(self, "ParamDescriptor").getString("unit");
  }

  public static int ParamDescriptor_getValueType(long self) {
    return DbObject.at(self, "ParamDescriptor").getInt("valueType");
  }

  public static int ParamItem_getDataType(long self) {
    return DbObject.at(self, "ParamItem").getInt("dataType");
  }

  public static String ParamItem_getErrorMessage(long self) {
    return DbObject.at(self, "ParamItem").getString("errorMessage");
  }

  public static String ParamItem_getId(long self) {
    return DbObject.at(self, "ParamItem").getString("id");
  }

  public static String ParamItem_getName(long self) {
    return DbObject.at(self, "ParamItem").getString("name");
  }

  public static String ParamItem_getValue(long self) {
    return DbObject.at(self, "ParamItem").getString("value");
  }

  public static boolean ParamItem_isValid(long self) {
    return DbObject.at(self, "ParamItem").getBoolean("valid");
  }

  /** The label of the option at the index (the objects of the list "items"). */
  public static String ParamOptionList_getLabel(long self, int index) {
    return DbObject.of(DbObject.asLong(DbObject.at(self, "ParamOptionList").list("items").get(index))).getString("label");
  }

  public static String ParamOptionList_getValue(long self, int index) {
    return DbObject.of(DbObject.asLong(DbObject.at(self, "ParamOptionList").list("items").get(index))).getString("value");
  }

  public static int ParamOptionList_size(long self) {
    return DbObject.at(self, "ParamOptionList").list("items").size();
  }

  public static int ParamState_getDataType(long self) {
    return DbObject.at(self, "ParamState").getInt("dataType");
  }

  public static long ParamState_getDiscreteValues(long self) {
    return DbObject.at(self, "ParamState").memberHandle("discreteValues");
  }

  public static String ParamState_getErrorMessage(long self) {
    return DbObject.at(self, "ParamState").getString("errorMessage");
  }

  public static String ParamState_getKey(long self) {
    return DbObject.at(self, "ParamState").getString("key");
  }

  public static String ParamState_getMaxValue(long self) {
    return DbObject.at(self, "ParamState").getString("maxValue");
  }

  public static String ParamState_getMinValue(long self) {
    return DbObject.at(self, "ParamState").getString("minValue");
  }

  public static String ParamState_getName(long self) {
    return DbObject.at(self, "ParamState").getString("name");
  }

  public static long ParamState_getOptions(long self) {
    return DbObject.at(self, "ParamState").memberHandle("options");
  }

  public static String ParamState_getParamId(long self) {
    return DbObject.at(self, "ParamState").getString("paramId");
  }

  public static int ParamState_getRangeType(long self) {
    return DbObject.at(self, "ParamState").getInt("rangeType");
  }

  public static String ParamState_getValue(long self) {
    return DbObject.at(self, "ParamState").getString("value");
  }

  public static boolean ParamState_isEnabled(long self) {
    return DbObject.at(self, "ParamState").getBoolean("enabled");
  }

  public static boolean ParamState_isValid(long self) {
    return DbObject.at(self, "ParamState").getBoolean("valid");
  }

}
