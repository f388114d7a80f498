package ui.utils.swing.tree;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Helpers for the project's trees of DefaultMutableTreeNode.
 */
public final class TreeHelper {

   /** How long a typed prefix is kept, in milliseconds. */
   private static final int PREFIX_TIMEOUT = 1000;

   private TreeHelper() {
   }

   /**
    * The path from the root through the children whose texts are the given ones in turn; the first
    * text is the root's own. Null when a text has no node.
    */
   public static TreePath findPath(DefaultMutableTreeNode root, String... texts) {
      // The first text must be the root's own text. A null root or no texts give null.
      if (root == null || texts.length == 0 || !texts[0].equals(String.valueOf(root.getUserObject()))) {
         return null;
      }
      TreePath path = new TreePath(root);
      DefaultMutableTreeNode node = root;
      for (int i = 1; i < texts.length; i++) {
         DefaultMutableTreeNode match = null;
         Enumeration<TreeNode> children = node.children();
         while (children.hasMoreElements() && match == null) {
            TreeNode child = children.nextElement();
            // Only DefaultMutableTreeNode children are compared. When several share the text, the
            // first one wins.
            if (child instanceof DefaultMutableTreeNode
                  && texts[i].equals(String.valueOf(((DefaultMutableTreeNode) child).getUserObject()))) {
               match = (DefaultMutableTreeNode) child;
            }
         }
         if (match == null) {
            return null;
         }
         path = path.pathByAddingChild(match);
         node = match;
      }
      return path;
   }

   /**
    * Type-ahead search in the tree: typed characters select the next shown row, after the selected
    * one, whose text starts with what was typed and whose node the matcher accepts.
    */
   public static void installMatcher(JTree tree, NodeMatcher matcher) {
      tree.addKeyListener(new KeyAdapter() {
         private final StringBuilder prefix = new StringBuilder();
         // One prefix and one timer for each tree the matcher is installed on. A pause of
         // PREFIX_TIMEOUT empties the prefix, so the next key starts a new search.
         private final Timer reset = new Timer(PREFIX_TIMEOUT, e -> prefix.setLength(0));

         @Override
         public void keyTyped(KeyEvent e) {
            char c = e.getKeyChar();
            // Backspace, Enter, Escape and Ctrl or Alt combinations are left to the tree's own key
            // handling.
            if (Character.isISOControl(c) || e.isControlDown() || e.isAltDown()) {
               return;
            }
            // Lowercased here and in the node text, so the match ignores case.
            prefix.append(Character.toLowerCase(c));
            reset.setRepeats(false);
            reset.restart();
            int rows = tree.getRowCount();
            // The search starts at the lead row itself, so typing more letters that still fit it
            // keeps the selection. With nothing selected (-1) it starts at row 0.
            int start = Math.max(0, tree.getLeadSelectionRow());
            for (int i = 0; i < rows; i++) {
               // Wraps past the last row: with 5 rows and lead row 3, rows 3, 4, 0, 1, 2 are
               // tried.
               int row = (start + i) % rows;
               TreePath path = tree.getPathForRow(row);
               Object node = path.getLastPathComponent();
               if (node instanceof DefaultMutableTreeNode
                     && String.valueOf(node).toLowerCase().startsWith(prefix.toString())
                     && (matcher == null || matcher.matches((DefaultMutableTreeNode) node))) {
                  tree.setSelectionPath(path);
                  tree.scrollPathToVisible(path);
                  // Consumed only when a row matched, so an unmatched key still reaches other
                  // listeners.
                  e.consume();
                  return;
               }
            }
         }
      });
   }
}
