package ui.views.buspath;

/**
 * A cell value of a path report that is shown as a link: its text is its toString, and a click on
 * it runs the report's click action.
 */
interface LinkValue {
}
