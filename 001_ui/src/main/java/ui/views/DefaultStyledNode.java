package ui.views;

/**
 * A tree node that the tree renderers show in the default colors of the look and feel rather than
 * in the colors of its state.
 */
interface DefaultStyledNode {
}
