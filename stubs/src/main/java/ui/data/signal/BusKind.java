package ui.data.signal;

/**
 * Stand-in for the native design database: what the analysis of a bus found it to be: a
 * differential pair whose bits all pair up (perfect), one whose bits pair up only in part
 * (miscreant), or no differential pair.
 */
public enum BusKind {
  PERFECT_DIFFPAIR,
  MISCREANT_DIFFPAIR,
  NO_DIFFPAIR
}
