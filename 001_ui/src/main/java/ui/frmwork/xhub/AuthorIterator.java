package ui.frmwork.xhub;

import java.util.Iterator;
import java.util.List;

/**
 * Goes through the authors of an app (see Item.getAuthorList).
 */
public class AuthorIterator {

  private final Iterator<String> names;

  AuthorIterator(List<String> names) {
    // The iterator is taken once, so the authors can be walked only once per AuthorIterator.
    this.names = names.iterator();
  }

  public boolean hasNext() {
    return names.hasNext();
  }

  public Author nextAuthor() {
    // Past the last name this throws, as the list's iterator does; call hasNext first.
    return new Author(names.next());
  }

  /** An author of an app. */
  public static final class Author {

    private final String name;

    Author(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }
  }
}
