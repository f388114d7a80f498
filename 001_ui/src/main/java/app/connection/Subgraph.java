/*
 * Builds a named tree of graph scopes, each holding its block instances and its child scopes. The
 * parent link is fixed at construction, but the constructor does not register the new scope with
 * its parent, so addChild must also be called for the parent to list it. getFullName walks the
 * parent links to build a dotted path.
 */
package app.connection;

import java.util.ArrayList;

import fpga.aie.ArrayElementType;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataObjectType;
import ui.icons.IconSet;

public class Subgraph implements DataObject {
  private String m_name;
  private Subgraph parent;
  private ArrayList<BlockInstance> nodes = new ArrayList<>();
  private ArrayList<Subgraph> children = new ArrayList<>();
  
  public Subgraph(String name, Subgraph parent) {
    this.parent = parent;
    m_name = name; 
  }
  
  @Override
  public String getName() {
    return m_name;
  }
  
  public ArrayList<BlockInstance> getNodes() { return nodes; }
  
  public ArrayList<Subgraph> getChildren() { return children; }
  
  public Subgraph getParent() { return parent; }
  
  /**
   * Recurses up to the root, so a leaf "c" under "b" under root "a" gives "a.b.c".
   */
  public String getFullName() {
    if (parent != null) {
      return parent.getFullName() + "." + m_name;
    }
    else {
      return m_name;
    }
  }
  
  public IconSet getLayer() { return IconSet.TOP; }
  
  public void addNode(BlockInstance n) {
    nodes.add(n);
  }
  
  public void addChild(Subgraph c) {
    children.add(c);
  }
  
  @Override
  public String getLabel(Object locInfo) {
    return m_name;
  }
  
  @Override
  public DataObjectType getBlockType() {
    return ArrayElementType.FRANK_AIE_GRAPH_INSTANCE;
  }

  @Override
  public String getTypeName() { return getBlockType().getName(); }

  @Override
  public String getHtmlLabel(boolean vvv) {
    String s = "Subgraph: " + getName();
    return s;
  }
  
  /**
   * Hashes by short name only, while equality stays by identity, so two subgraphs with the same
   * short name under different parents share a hash.
   */
  @Override
  public int hashCode() { return m_name.hashCode(); }

  public IconSet getEditorType() { return getLayer(); }
}
