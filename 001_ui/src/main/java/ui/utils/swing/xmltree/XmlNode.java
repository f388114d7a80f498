/*
 * Tree node wrapping one DOM element, whose labels come from the element's name and first text
 * child, and whose value lookups search below it through the owning XmlTreeModel. It also orders
 * keys by the numbers found under them.
 */
package ui.utils.swing.xmltree;

import java.util.Comparator;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import ui.utils.StringUtils2;

public
class 		XmlNode			extends	DefaultMutableTreeNode
							implements Comparator<String> {
	private Element element;
    private XmlTreeModel model;

	public
	XmlNode(XmlTreeModel model, Element element) {
	    this.model = model;
		this.element = element;
	}

	public Element
	getElement() {
		return element;
	}

	@Override
	public int
	compare(String key1, String key2) {
		// Keys are compared by the numeric values looked up below this node, for example "10"
		// versus "9.5" gives a positive result; non-numeric or unparsable values make the pair
		// equal (0).
		int diff = 0;
		String value1 = getValue(key1);
		String value2 = getValue(key2);
		if (StringUtils2.isNumeric(value1) && StringUtils2.isNumeric(value2)) {
			try {
				Double v1 = Double.valueOf(Double.parseDouble(value1));
				Double v2 = Double.valueOf(Double.parseDouble(value2));
				diff = v1.compareTo(v2);
			} catch (Exception ignore) {}
		}
		return diff;
	}

    @Override
    public String
    toString() {
        String label = element.getNodeName();
        String text = getText();
        // Text is appended only when it fits on one line and the element has at most one child
        // node, so <price>9</price> shows "price (9)".
        if (StringUtils2.isValid(text) && !text.contains("\n") && getChildNodeCount() < 2) {
        	label += " (" + text + ")";
        }
        return label;
    }

    public String
    getDisplayLabel() {
        String label = element.getNodeName();
        String text = getText();
        if (StringUtils2.isValid(text)) {
        	label += " (" + text + ")";
        }
        return label;
    }

	public String
	getText() {
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			// Returns the first text child only, so for <a>x<b/>y</a> the result is "x"; an
			// element with no text child gives "".
			if (children.item(i) instanceof Text) {
				return children.item(i).getTextContent();
			}
		}
		return "";
	}

	public String
	getValue(String key) {
		// The search starts at this node's children, never at the node itself; see
		// XmlTreeModel.findText.
		return model.findText(this, key);
	}

	/************************************************************
	 *** Private methods
	 ************************************************************/

	private int
	getChildNodeCount() {
		// The first-child check lets an empty element return 0 without building a child list.
		if (element.getFirstChild() == null) {
			return 0;
		}
		return element.getChildNodes().getLength();
	}

}
