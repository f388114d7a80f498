package ui.data.ahier;

/**
 * Stand-in for the native design database: the routing state objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum RoutingState {

  FULLY_ROUTED,
  INTERNALLY_ROUTED,
  INTERNAL_NODRIVER,
  INTERNAL_NOLOADS,
  NOT_ROUTABLE,
  NOT_ROUTED,
  PARTIALLY_ROUTED,
  PARTIAL_ANTENNAS,
  PARTIAL_CONFLICTS,
  ROUTED_HIERPORT,
  UNKNOWN_ROUTING;
}
