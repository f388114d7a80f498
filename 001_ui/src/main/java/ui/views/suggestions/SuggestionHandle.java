package ui.views.suggestions;

/**
 * A reference to one QoR suggestion by its id, kept across a run of the report to select the
 * suggestion again in the new results.
 */
public class SuggestionHandle {

  private final String id;

  public SuggestionHandle(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

  @Override
  public String toString() {
    // The id alone, so lists show the handle as its id.
    return id;
  }
}
