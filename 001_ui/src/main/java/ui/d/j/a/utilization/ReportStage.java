/*
 * Three build stages, each holding the display name that getName and toString return and that
 * entry labels in the combo show.
 */
package ui.d.j.a.utilization;

import ui.frmwork.resources.Resource;

public enum ReportStage
{
  POST_ROUTE_REPORT ("Post-Route"), 
  POST_PLACEMENT_REPORT ("Post-Placement"),
  POST_SYNTHESIS_REPORT ("Post-Synthesis");

  /**
   * Looks up by constant name, such as "POST_ROUTE_REPORT", not by display name; any other string
   * throws IllegalArgumentException.
   */
  public static ReportStage forName (
    final String name)
  {
    return Enum.valueOf (ReportStage.class, name);
  }

  /**
   * Constructor.
   *
   * @param name
   *          name.
   */
  private ReportStage (
    final String name)
  {
    m_name = name;
  }

  
  public String getName ()
  {
    return m_name;
  }
  
  public Resource getResource ()
  {
    return null;
  }
  
  @Override
  public String toString ()
  {
    return m_name;
  }
  
  private final String m_name;
}
