package ui.views.opensource;

/**
 * The kinds of the libraries that a design's source names are looked up in: the project's own
 * sources, libraries of sources (such as a compiled simulation library), and the IP catalog.
 */
public enum ItemCategory {
  /**
   * Reordering these constants changes their ordinals and their order in values().
   */
  SOURCES,
  LIBRARY,
  IP
}
