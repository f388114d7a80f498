package ui.views.suggestions;

/**
 * A view that shows the QoR suggestions of a design, as the task that reports them asks it:
 * whether it shows any, and to select one.
 */
public interface SuggestionsView {

  /** Whether the view shows any suggestion. */
  boolean hasSuggestions();

  /** Selects the suggestion of the id in the view's tables. */
  void selectSuggestion(String suggestionId);
}
