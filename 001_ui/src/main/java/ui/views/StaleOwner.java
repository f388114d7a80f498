package ui.views;

/**
 * The stale design notice of a view: the view that shows it (its host) and, through the host,
 * the project view whose runs can be forced up to date.
 */
class StaleOwner {

  /** The view that shows the notice. */
  static class Host {
    final ProjectView owner;

    Host(ProjectView owner) {
      this.owner = owner;
    }
  }

  final Host host;

  StaleOwner(ProjectView owner) {
    // Each notice builds its own Host around the project view it is given.
    this.host = new Host(owner);
  }
}
