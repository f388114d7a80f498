package ui.views.fed.engine;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.data.ahier.HierNet;
import ui.data.device.routing.RouteNode;
import ui.data.fed.RouteApi;
import ui.data.fed.route.RouteLink;
import ui.data.fed.route.RouteSet;
import ui.views.fededitor.EditorModel;

/**
 * The routes of a design that a device editor shows: the route sets that the engine loaded, by
 * route id, the nodes they pass, and which of them are visible. The design's routing decides
 * whether the routes are out of date.
 */
public class RouteData {

  private final RouteApi routeApi;
  /**
   * Insertion order is kept, so when several routes match, findRoutes, findNetRoutes and getNet
   * return the one added first.
   */
  private final Map<Integer, RouteSet> routes = new LinkedHashMap<>();
  private final Map<Integer, Set<RouteNode>> nodes = new LinkedHashMap<>();
  private final Map<Integer, HierNet> nets = new LinkedHashMap<>();
  private final Map<Integer, Rectangle> areas = new LinkedHashMap<>();
  private Set<Integer> visible;
  private boolean deviceItemsValid = false;

  public RouteData(RouteApi routeApi) {
    this.routeApi = routeApi;
  }

  /**
   * Keeps a route set of the design under its id, with the net it routes, the nodes it passes and
   * the device area that it covers.
   */
  public synchronized void addRoute(int id, HierNet net, RouteSet routeSet, Collection<RouteNode> routeNodes,
      Rectangle area) {
    routes.put(id, routeSet);
    if (area != null) {
      // Stored as a copy, so the caller can change its rectangle afterwards without moving the
      // route's area.
      areas.put(id, new Rectangle(area));
    }
    if (net != null) {
      nets.put(id, net);
    }
    // The nodes are copied into a set of their own, so routeNodes must not be null.
    nodes.put(id, new HashSet<RouteNode>(routeNodes));
    // A new route drops any restriction from setVisibleRoutes, so every route, the new one
    // included, is visible again.
    visible = null;
  }

  /**
   * The route set of the routes of the ids (all routes when null) that the model shows; with
   * exact set, only routes of exactly those ids. The first route set found when several match.
   */
  public synchronized RouteSet findRoutes(List<Integer> ids, EditorModel model, boolean exact) {
    // An exact search ignores both the model's routing-resources setting and the visible
    // restriction.
    if (model != null && !model.routingResourcesShown && !exact) {
      return null;
    }
    for (Map.Entry<Integer, RouteSet> entry : routes.entrySet()) {
      if (ids == null || ids.contains(entry.getKey())) {
        // A null visible set means every route is visible.
        if (visible == null || visible.contains(entry.getKey()) || exact) {
          return entry.getValue();
        }
      }
    }
    return null;
  }

  /** The route set of the first of the nets that has one, among the ids (all when null). */
  public synchronized RouteSet findNetRoutes(ArrayList<HierNet> links, ArrayList<Integer> ids, RouteFilter filter) {
    for (Map.Entry<Integer, HierNet> entry : nets.entrySet()) {
      if (links.contains(entry.getValue()) && (ids == null || ids.contains(entry.getKey()))
          && (filter == null || filter.accepts(entry.getKey()))) {
        // The net matches by equality with an entry of links, and links must not be null.
        return routes.get(entry.getKey());
      }
    }
    return null;
  }

  /** Whether a route of the data passes the node. */
  public synchronized boolean containsNode(RouteNode node) {
    for (Set<RouteNode> routeNodes : nodes.values()) {
      if (routeNodes.contains(node)) {
        return true;
      }
    }
    return false;
  }

  /** Whether routes are loaded that the model shows; the engine's loaded routes when it keeps its own. */
  public synchronized boolean hasRoutes(EditorModel model, Collection<Integer> loaded) {
    if (model == null || !model.routingResourcesShown) {
      return false;
    }
    return (loaded != null && !loaded.isEmpty()) || !routes.isEmpty();
  }

  /** The device area of the route set, or null when unknown. */
  public synchronized Rectangle getArea(RouteSet routeSet) {
    for (Map.Entry<Integer, RouteSet> entry : routes.entrySet()) {
      // The route set is matched by identity, not by equals.
      if (entry.getValue() == routeSet) {
        Rectangle area = areas.get(entry.getKey());
        return (area == null) ? null : new Rectangle(area);
      }
    }
    return null;
  }

  /** The device area of the route of the id, or null when unknown. */
  public synchronized Rectangle getArea(int id) {
    Rectangle area = areas.get(id);
    return (area == null) ? null : new Rectangle(area);
  }

  /** The number of routes loaded. */
  public synchronized int size() {
    return routes.size();
  }

  /** The ids of the routes loaded. */
  public synchronized Set<Integer> getRouteIds() {
    return new HashSet<>(routes.keySet());
  }

  /** Restricts the visible routes to the ids (all when null). */
  public synchronized void setVisibleRoutes(Collection<Integer> ids) {
    visible = (ids == null) ? null : new HashSet<>(ids);
  }

  /** The placed objects changed: the routes' device items are to be read again. */
  public synchronized void invalidateDeviceItems() {
    deviceItemsValid = false;
  }

  public synchronized boolean areDeviceItemsValid() {
    return deviceItemsValid;
  }

  public synchronized void validateDeviceItems() {
    deviceItemsValid = true;
  }

  public synchronized void clearVisibleCache() {
    visible = null;
  }

  public synchronized void clearRouteCache() {
    // Only the node sets go; the routes, nets and areas stay, so containsNode answers false until
    // the routes are added again.
    nodes.clear();
  }

  /** Drops every route. */
  public synchronized void resetRoutes() {
    routes.clear();
    nodes.clear();
    nets.clear();
    areas.clear();
    visible = null;
    deviceItemsValid = false;
  }

  /** Whether the design's routing is out of date, so that routing must run before routes show. */
  public boolean needsRouting() {
    return routeApi != null && (routeApi.needsRouteUpdate() || routeApi.isRouteDataStale());
  }

  /** The net of a route set's link, by the link's net id, among the loaded nets; null when unknown. */
  public synchronized HierNet getNet(RouteLink link) {
    for (Map.Entry<Integer, RouteSet> entry : routes.entrySet()) {
      if (entry.getValue().getLinks().contains(link)) {
        return nets.get(entry.getKey());
      }
    }
    return null;
  }
}
