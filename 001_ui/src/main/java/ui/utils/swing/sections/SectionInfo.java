package ui.utils.swing.sections;

/**
 * Describes one section of a report: the name that keys its panel and its tree node, the title
 * shown for it, the file it was read from, the data it shows and which views of that data exist.
 */
public interface SectionInfo {

    /**
     * The name keys the section's panel and tree node, so two sections with the same name would
     * share one key.
     */
    String getSectionName();

    String getDisplayName();

    /**
     * The file the section's data comes from, or null when it has none.
     */
    String getFileName();

    /**
     * The data the section shows.
     */
    Object getUserObject();

    /**
     * hasText, hasTable and hasChart each say whether that view exists. A section may have more
     * than one.
     */
    boolean hasText();

    boolean hasTable();

    boolean hasChart();
}
