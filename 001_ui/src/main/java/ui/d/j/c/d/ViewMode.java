/*
 * The three display modes of TableGraphPanel: table only, graph only, or both.
 */
package ui.d.j.c.d;

public enum ViewMode {

  TABLE_ONLY,
  GRAPH_ONLY,
  TABLE_AND_GRAPH;

  public static ViewMode parse(String name) {
    // Enum valueOf: an unknown name throws IllegalArgumentException and a null name throws
    // NullPointerException.
    return ViewMode.valueOf(ViewMode.class, name);
  }

}
