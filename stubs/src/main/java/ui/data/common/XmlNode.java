package ui.data.common;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an element of an XML document of the native xml module
 * (a report of statistics, say). Its object keeps the element's "name", its "text", its attributes
 * under "attr(NAME)" and the handles of its child elements in its list "children". The owner (the
 * task that made the document) is kept alive while the node is.
 */
public class XmlNode extends NativeObject {

  private final Object owner;

  public XmlNode(long element, Object owner) {
    super(element);
    this.owner = owner;
  }

  public XmlNode(long element) {
    this(element, null);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XMLElement");
  }

  /** The object that made the document. */
  public Object getOwner() {
    return owner;
  }

  public String getName() {
    return record().getString("name");
  }

  public String getText() {
    return record().getString("text");
  }

  /** The attribute's value, or "" when the element has none of the name. */
  public String getAttribute(String name) {
    return record().getString(DbObject.key("attr", name));
  }

  public List<XmlNode> getChildren() {
    List<XmlNode> children = new ArrayList<>();
    for (Object child : record().list("children")) {
      children.add(new XmlNode(DbObject.asLong(child), owner));
    }
    return children;
  }

  /** The first child element of the name, or null. */
  public XmlNode getChild(String name) {
    for (XmlNode child : getChildren()) {
      if (child.getName().equals(name)) {
        return child;
      }
    }
    return null;
  }
}
