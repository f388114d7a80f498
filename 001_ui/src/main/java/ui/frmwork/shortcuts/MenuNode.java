/*
 * A node in a menu tree, holding a name, a shortcut key string, a caption and a validity flag,
 * plus child nodes that callers grow with addChild and search with findChild. Nodes sort by
 * display text, which is the caption for a node with no children and the name otherwise.
 */
package ui.frmwork.shortcuts;

import java.util.List;
import java.util.Vector;

public class MenuNode implements Comparable {

  private String m_name = null;
  private String shortcutKey = null;
  private String caption = null;            // menu item Text
  private boolean valid = false;
  /**
   * getChildren hands out this live list, so a caller that adds to or removes from it changes the
   * node directly.
   */
  private List<MenuNode> children = new Vector<MenuNode>();  // child menu nodes

  public MenuNode(String name) {
    m_name = name;
  }

  public void setShortcutKey(String key) {
    shortcutKey = key;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public void setValidity(boolean valid) {
    this.valid = valid;
  }

  public String getName() {
    return m_name;
  }

  public String getShortcutKey() {
    return shortcutKey;
  }

  public String getCaption() {
    return caption;
  }

  public boolean isValid() {
    return valid;
  }

  public List<MenuNode> getChildren() {
    return children;
  }

  public void addChild(MenuNode node) {
    getChildren().add(node);
  }

  public MenuNode findChild(String key) {
    List<MenuNode> list = getChildren();
    for (MenuNode node : list) {
      //  name can be null;
      boolean eq = key == null ? node.getName() == null : key.equals(node.getName());
      if (eq) {
        return node;
      }
    }
    return null;
  }


  @Override
  public String toString() {
    return getChildren().isEmpty() ? getCaption() : getName();
  }

  /**
   * Compares nodes by their display text.
   */
  public int compareByText(MenuNode other) {
    return this.toString().compareTo(other.toString());
  }

  @Override
  public int compareTo(Object other) {
    // Throws ClassCastException for an argument that is not a MenuNode, and NullPointerException
    // when this node's display text is null.
    MenuNode node = (MenuNode)other;
    return compareByText(node);
  }
}
