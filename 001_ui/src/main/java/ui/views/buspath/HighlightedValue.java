package ui.views.buspath;

/**
 * A cell value of a path report that is shown in bold italics (the label of a summary row).
 */
interface HighlightedValue {
}
