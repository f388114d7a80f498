package ui.data.ahier;

/**
 * Stand-in for the native design database: a filter of the nodes of a hierarchy (which instances
 * a view of the hierarchy shows).
 */
public interface HierFilter {

  /** Whether the node passes the filter. */
  boolean accept(Hierarchy hierarchy);
}
