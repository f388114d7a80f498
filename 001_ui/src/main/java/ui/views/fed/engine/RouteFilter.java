package ui.views.fed.engine;

import java.util.HashSet;
import java.util.Set;

/**
 * Which routes an engine draws: every route, or only those of the ids that the user picked.
 */
public class RouteFilter {

  /**
   * Null accepts every route id.
   */
  private Set<Integer> accepted;

  /** Draws only the routes of the ids; null draws every route. */
  public void setAccepted(Set<Integer> ids) {
    // Copied, so later changes to the caller's set do not change the filter.
    accepted = (ids == null) ? null : new HashSet<>(ids);
  }

  public boolean accepts(int routeId) {
    return accepted == null || accepted.contains(routeId);
  }

  public void clear() {
    accepted = null;
  }
}
