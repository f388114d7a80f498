package ui.frmwork.xhub;

import java.util.Iterator;
import java.util.List;

/**
 * The stores of apps, in the order of the list of stores (see RepositoryManager.getRepositories).
 */
public class RepositoryIterable implements Iterable<ParentApp> {

  private final List<ParentApp> repositories;

  RepositoryIterable(List<ParentApp> repositories) {
    this.repositories = repositories;
  }

  @Override
  public Iterator<ParentApp> iterator() {
    // Walks the list given at construction, in its order.
    return repositories.iterator();
  }
}
