/*
 * TreeModel over a DOM document that exposes only element nodes, wrapping each in a fresh XmlNode
 * on every request. Listeners hear a structure change when the document is replaced. Its search
 * helpers walk the tree through getChildCount and getChild, so they see exactly what the JTree
 * sees. Nodes are matched by element identity, not by XmlNode identity, because wrappers are never
 * reused.
 */
package ui.utils.swing.xmltree;

import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;

public
class  	XmlTreeModel  				implements TreeModel {
	private Document document;
    private Vector<TreeModelListener> listeners = new Vector<TreeModelListener>();
	 
	public XmlTreeModel() {}
	
	public XmlTreeModel(File file) {
		// With a null file the model stays empty: the root is null and there are no children.
		if (file == null) {
			return;
		}
		Document document = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Keep external entities and DTDs from being fetched
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(file);
			// Normalizing merges adjacent text nodes, so XmlNode.getText sees a whole run of text
			// as one node.
			document.normalize();
		} catch (Exception ex) {
			AppEnvironment.logError(ex);
			return;
	    }
	
	    setDocument(document);
	}

	
	public Document
	getDocument() {
		return document;
	}

	public void
	setDocument(Document document) {
		this.document = document;
		// The event names the root path, telling listeners that the entire tree changed.
		TreeModelEvent event = new TreeModelEvent(this, new TreePath(getRoot()));
		for (TreeModelListener listener : listeners) {
			listener.treeStructureChanged(event);
		}
	}
	
	@Override
	public void
	addTreeModelListener(TreeModelListener listener) {
		// Adding the same listener twice keeps a single entry, so it is notified once per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void
	removeTreeModelListener(TreeModelListener listener) {
		listeners.remove(listener);
	}

	@Override
	public Object
	getChild(Object parent, int index) {
		Object child = null;
		if (parent instanceof XmlNode) {
			Vector<Element> childElements = childElements(((XmlNode)parent).getElement());
			// The index counts only element children, matching getChildCount; an out-of-range
			// index throws from Vector.get.
			Element element = childElements.get(index);
			child = new XmlNode(this, element);
		}
		return child;
	}

	@Override
	public int
	getChildCount(Object parent) {
		int count = 0;
		if (parent instanceof XmlNode) {
			Vector<Element> childElements = childElements(((XmlNode)parent).getElement());
			count = childElements.size();
		}
		return count;
	}

	@Override
	public int
	getIndexOfChild(Object parent, Object child) {
		int index = -1;
		if (parent instanceof XmlNode && child instanceof XmlNode) {
			Element parentElement = ((XmlNode)parent).getElement();
			Element childElement = ((XmlNode)child).getElement();
			// This identity check returns -1 for a node from another parent, as TreeModel
			// requires; elements are compared because each wrapper is newly built.
			if (childElement.getParentNode() != parentElement) {
				return index;
			}
			Vector<Element> childElements = childElements(parentElement);
			index = childElements.indexOf(childElement);
		}
		return index;
	}

	@Override
	public Object
	getRoot() {
		XmlNode root = null;
		if (document != null) {
		    // The document's children can include comments or a doctype, so the root is the first
		    // element child; with none, the root is null.
		    Vector<Element> children = childElements(document);
	        if (children.size() > 0) {
	            root = new XmlNode(this, children.get(0));
	        }
		}
		return root;
	}

	@Override
	public boolean
	isLeaf(Object node) {
		boolean isLeaf = true;
		if (node instanceof XmlNode) {
			Element element = ((XmlNode)node).getElement();
			isLeaf = (childElements(element).size() == 0);
		}
		return isLeaf;
	}

	@Override
	public void
	valueForPathChanged(TreePath path, Object newValue) {
		// The tree is built not editable, so edits never reach the model.
		throw new UnsupportedOperationException();
	}

	public String
	findText(XmlNode modelNode, String key) {
		// With a null start and no document, the root is null, the child count is 0, and the
		// result is null.
		if (modelNode == null) {
			modelNode = (XmlNode)getRoot();
		}
		String value = null;
		for (int index = 0; index < getChildCount(modelNode); index++) {
			XmlNode child = (XmlNode)getChild(modelNode, index);
			if (child.getElement().getNodeName().equals(key)) {
				// A direct match returns its text even when it is empty, whereas a match found
				// deeper counts only if it is valid text; for <a><k/><b><k>v</k></b></a>,
				// searching for "k" gives "".
				value = child.getText();
				return value;
			}
			// The search is depth-first, so a match deep inside an earlier sibling beats a direct
			// match on a later sibling.
			value = findText(child, key);
			if (StringUtils2.isValid(value)) {
				return value;
			}
		}
		return null;
	}
		
	public String
	findTextFormatted(XmlNode modelNode, String key, boolean preserveSpaces) {
		String value = findText(modelNode, key);
		if (StringUtils2.isValid(value) && preserveSpaces) {
			value = StringUtils2.formatText(value);
		}
		return value;
	}
	
	public void
	collectElements(XmlNode modelNode, String name, List<XmlNode> list) {
		if (modelNode == null) {
			modelNode = (XmlNode)getRoot();
		}
		for (int index = 0; index < getChildCount(modelNode); index++) {
			XmlNode child = (XmlNode)getChild(modelNode, index);
			// A matched element is added and its subtree is not searched, so nested elements with
			// the same name are not collected.
			if (child.getElement().getNodeName().equals(name)) {
				list.add(child);
			} else {
				collectElements(child, name, list);
			}
		}
	}

	public XmlNode
	findElement(XmlNode modelNode, String key) {
		if (modelNode == null) {
			modelNode = (XmlNode)getRoot();
		}
		for (int index = 0; index < getChildCount(modelNode); index++) {
			XmlNode child = (XmlNode)getChild(modelNode, index);
			if (child.getElement().getNodeName().equals(key)) {
				return child;
			}
		}
		// Direct children are checked before any subtree is entered, so for a given node its
		// nearest matching child is found first.
		for (int index = 0; index < getChildCount(modelNode); index++) {
			XmlNode foundElement = findElement((XmlNode)getChild(modelNode, index), key);
			if (foundElement != null) {
				return foundElement;
			}
		}
		return null;
	}
	
	public void
	dumpTree(XmlNode modelNode, String indent) {
		if (modelNode == null) {
			modelNode = (XmlNode)getRoot();
		}
		AppEnvironment.printLine(indent + modelNode.getDisplayLabel());
		for (int i = 0; i < getChildCount(modelNode); i++) {
			dumpTree((XmlNode)getChild(modelNode, i), indent + "   ");
		}
	}
	
	/**
	 * Find just the element children.
	 *
	 * @param	node	The node whose children are to be listed
	 *
	 * @return Vector	The element children of the given node
	 */
	private Vector<Element>
	childElements(Node node) {
	    // Text, comment and processing-instruction nodes are skipped, so index positions count
	    // elements only.
	    Vector<Element> elementChildren = new Vector<Element>();
	    NodeList children = node.getChildNodes();
	    for (int index = 0; index < children.getLength(); index++) {
	        if (children.item(index).getNodeType() == Node.ELEMENT_NODE) {
	            elementChildren.add((Element)children.item(index));
	        }
	    }
	    return elementChildren;
	}
	
}
