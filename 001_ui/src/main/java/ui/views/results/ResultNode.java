package ui.views.results;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a results tree: the key under which the view finds it again (to select it after the
 * results were made again), and its label.
 */
public class ResultNode extends DefaultMutableTreeNode {

  private static final long serialVersionUID = 1L;

  private final String key;

  public ResultNode(String key, String label) {
    super(label);
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public String getLabel() {
    // String.valueOf gives "null" for a node without a user object, never null itself.
    return String.valueOf(getUserObject());
  }
}
