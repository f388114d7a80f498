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

  public static InterfaceFacet getFacet1() {
    return facet(0, "name", "Name");
  }

  public static InterfaceFacet getFacet2() {
    return facet(1, "displayName", "Display Name");
  }

  public static InterfaceFacet getFacet3() {
    return facet(2, "description", "Description");
  }

  public static InterfaceFacet getFacet4() {
    return facet(3, "vendor", "Vendor");
  }

  public static InterfaceFacet getFacet5() {
    return facet(4, "library", "Library");
  }

  public static InterfaceFacet getFacet6() {
    return facet(5, "version", "Version");
  }

  public static InterfaceFacet getFacet7() {
    return facet(6, "vlnv", "VLNV");
  }

  public static InterfaceFacet getFacet8() {
    return facet(7, "busDefinition", "Bus Definition");
  }

  public static InterfaceFacet getFacet9() {
    return facet(8, "abstractionDefinition", "Abstraction Definition");
  }

  public static InterfaceFacet getFacet10() {
    return facet(9, "status", "Status");
  }

  public static InterfaceFacet getFacet11() {
    return facet(10, "repository", "Repository");
  }

  public static InterfaceFacet getFacet12() {
    return facet(11, "path", "Path");
  }

  public static InterfaceFacet getFacet13() {
    return facet(12, "ports", "Ports");
  }

  public static InterfaceFacet getFacet14() {
    return facet(13, "parameters", "Parameters");
  }

  public static InterfaceFacet getFacet15() {
    return facet(14, "master", "Master");
  }

  public static InterfaceFacet getFacet16() {
    return facet(15, "slave", "Slave");
  }

  /** The facets, one for each column (made on first use). */
  private static final InterfaceFacet[] FACETS = new InterfaceFacet[16];

  private static synchronized InterfaceFacet facet(int index, String property, String label) {
    if (FACETS[index] == null) {
      FACETS[index] = new InterfaceFacet(property, label);
    }
    return FACETS[index];
  }
}
