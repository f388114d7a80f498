package ui.views;

/**
 * A tree node that the tree renderers show with the count of its children, as "NONE (3)".
 */
interface CountedNode {
}
