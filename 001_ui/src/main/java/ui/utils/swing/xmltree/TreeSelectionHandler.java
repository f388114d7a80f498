/*
 * Selection listener that copies the text held directly by the selected XML element into the
 * panel's read-only detail field whenever the tree selection moves.
 */
package ui.utils.swing.xmltree;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import ui.utils.swing.fields.ResourceTextField;

class TreeSelectionHandler	implements TreeSelectionListener {
	final XmlTreePanel panel;
	final ResourceTextField detailField;

	TreeSelectionHandler(XmlTreePanel panel, ResourceTextField detailField) {
		this.panel = panel;
		this.detailField = detailField;
	}

	@Override
	public void
	valueChanged(TreeSelectionEvent event) {
		Object treeNode = event.getPath().getLastPathComponent();
		// Other node types leave the field's previous text in place.
		if (treeNode instanceof XmlNode) {
			XmlNode xmlNode = (XmlNode)treeNode;
			detailField.setText(xmlNode.getText());
		}
	}
}
