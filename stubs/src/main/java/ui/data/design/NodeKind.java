package ui.data.design;

/**
 * Stand-in for the native design database: the kinds of the nodes of the design graph (the
 * hierarchy of the sources): a module, an instantiation of one, or an instantiation that the
 * hierarchy does not show.
 */
public enum NodeKind implements ui.data.prefs.BlockKind {
  MODULE,
  INSTANTIATION,
  HIDDEN_INSTANTIATION;

  @Override
  public String getName() {
    return name();
  }
}
