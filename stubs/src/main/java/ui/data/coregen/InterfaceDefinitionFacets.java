package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the interface definition facets.
 */
public class InterfaceDefinitionFacets extends NativeObject {

  public InterfaceDefinitionFacets(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public InterfaceDefinitionFacets() {
    super(NativeRecord.create("INTERFACE_DEFINITION_FACETS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getFacet1() {
    return data().getString("FACET1");
  }

  public String getFacet2() {
    return data().getString("FACET2");
  }

  public String getFacet3() {
    return data().getString("FACET3");
  }

  public String getFacet4() {
    return data().getString("FACET4");
  }

  public String getFacet5() {
    return data().getString("FACET5");
  }

  public String getFacet6() {
    return data().getString("FACET6");
  }

  public String getFacet7() {
    return data().getString("FACET7");
  }

  public String getFacet8() {
    return data().getString("FACET8");
  }

  public String getFacet9() {
    return data().getString("FACET9");
  }

  public String getFacet10() {
    return data().getString("FACET10");
  }

  public String getFacet11() {
    return data().getString("FACET11");
  }

  public String getFacet12() {
    return data().getString("FACET12");
  }

  public String getFacet13() {
    return data().getString("FACET13");
  }

  public String getFacet14() {
    return data().getString("FACET14");
  }

  public String getFacet15() {
    return data().getString("FACET15");
  }

  public String getFacet16() {
    return data().getString("FACET16");
  }
}
