package ui.views.suggestions;

/**
 * What the tables of a QoR suggestions report ask of the view that shows them: the notes of a
 * section, the title of the report, and a place to keep the description of each suggestion that
 * a table lists, by its id.
 */
public interface CacheKey {

  /** The notes of the section, or null when it has none. */
  String getSectionNotes(String sectionName);

  /** The title of the report. */
  String getTitle();

  /** Keeps the description of a suggestion under its id. */
  void putDescription(int suggestionId, String description);
}
