/*
 * Steps through a list of connections with hasNext and nextConnection; the collector passes a
 * copy, so connections it makes later never show up here.
 */
package ui.views.floorplan;

import java.util.Iterator;
import java.util.List;

/**
 * Walks the connections that a connection collector gathered.
 */
public class ConnectionIterator {

  private final Iterator<Connection> connections;

  ConnectionIterator(List<Connection> connections) {
    this.connections = connections.iterator();
  }

  public boolean hasNext() {
    return connections.hasNext();
  }

  public Connection nextConnection() {
    // Check hasNext first: past the end, the list's iterator throws NoSuchElementException.
    return connections.next();
  }
}
