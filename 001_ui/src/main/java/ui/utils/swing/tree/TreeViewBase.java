package ui.utils.swing.tree;

public abstract class TreeViewBase extends javax.swing.JPanel {
}
