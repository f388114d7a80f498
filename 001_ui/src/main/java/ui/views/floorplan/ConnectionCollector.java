package ui.views.floorplan;

import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.Pblock;

/**
 * Gathers the connections that a connection finder finds: one connection per pair of source and
 * target pblock, with all the nets between them.
 */
public class ConnectionCollector {

  private final List<Connection> connections = new ArrayList<Connection>();

  /** The connection from the source to the target, made the first time it is asked for. */
  public Connection getConnection(Pblock source, Pblock target) {
    for (Connection connection : connections) {
      // A linear search comparing both pblocks by equals, with direction kept.
      if (connection.getSource().equals(source) && connection.getTarget().equals(target)) {
        return connection;
      }
    }
    Connection connection = new Connection(source, target);
    connections.add(connection);
    return connection;
  }

  public int size() {
    return connections.size();
  }

  public ConnectionIterator iterator() {
    // Iterates a copy, so connections added during the iteration do not appear in it.
    return new ConnectionIterator(new ArrayList<Connection>(connections));
  }
}
