package ui.data.ahier;

/**
 * Stand-in for the native design database: a filter of the children of a cell of the hierarchy
 * (which ones a view of the hierarchy shows).
 */
public interface HierarchyFilter {

  /** Whether the node passes the filter. */
  boolean accept(Hierarchy h);
}
