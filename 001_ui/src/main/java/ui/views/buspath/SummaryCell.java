package ui.views.buspath;

/**
 * The label of the summary row of a path report table (the total of its delays), shown in bold
 * italics.
 */
class SummaryCell implements HighlightedValue {
    private final String label;

    SummaryCell(String label) {
        this.label = label;
    }

    /**
     * Default Swing renderers show a value by its toString, so this is the shown label.
     */
    @Override
    public String toString() {
        return label;
    }
}
