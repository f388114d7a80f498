package ui.views;

/**
 * A tree node that groups other nodes: the tree renderers show it as a folder, closed while it has
 * no children.
 */
interface FolderNode {
}
