package ui.views.boardchooser;

import java.util.function.Predicate;

import ui.utils.StringUtils2;

/** Used for cleaning up history, not placing empty text in quick filters. */
class InvalidFilterPredicate implements Predicate<String> {
  final FilterFieldPanel owner;
  InvalidFilterPredicate(FilterFieldPanel fixedFilterPanel) {
    super();
    owner = fixedFilterPanel;
  }
  
  public boolean isInvalidFilter(String filter) {
    // True for text StringUtils2 rejects, so removeIf drops it from the history.
    return !StringUtils2.isValid(filter);
  }

  @Override public boolean test(String t) {
    return isInvalidFilter(t);
  }
}
