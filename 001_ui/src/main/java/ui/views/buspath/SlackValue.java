package ui.views.buspath;

/**
 * A cell value of a path report that is a slack: a negative slack is shown in red.
 */
interface SlackValue {

    /** The slack, in ns. */
    float getSlack();
}
