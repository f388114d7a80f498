package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the interface definition facets objects of the
 * database. It keeps in Java what the program gives it and answers from that; a native object is a
 * DbObject behind a handle of NativeObjectTable.
 */
public class InterfaceDefinitionFacets extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("InterfaceDefinitionFacets");

  public InterfaceDefinitionFacets(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public InterfaceDefinitionFacets() {
    this(DbObject.create("InterfaceDefinitionFacets").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InterfaceDefinitionFacets");
  }

  public static String getFacet1() {
    return STATE.getString("facet1");
  }

  public static String getFacet2() {
    return STATE.getString("facet2");
  }

  public static String getFacet3() {
    return STATE.getString("facet3");
  }

  public static String getFacet4() {
    return STATE.getString("facet4");
  }

  public static String getFacet5() {
    return STATE.getString("facet5");
  }

  public static String getFacet6() {
    return STATE.getString("facet6");
  }

  public static String getFacet7() {
    return STATE.getString("facet7");
  }

  public static String getFacet8() {
    return STATE.getString("facet8");
  }

  public static String getFacet9() {
    return STATE.getString("facet9");
  }

  public static String getFacet10() {
    return STATE.getString("facet10");
  }

  public static String getFacet11() {
    return STATE.getString("facet11");
  }

  public static String getFacet12() {
    return STATE.getString("facet12");
  }

  public static String getFacet13() {
    return STATE.getString("facet13");
  }

  public static String getFacet14() {
    return STATE.getString("facet14");
  }

  public static String getFacet15() {
    return STATE.getString("facet15");
  }

  public static String getFacet16() {
    return STATE.getString("facet16");
  }
}
