package ui.utils.swing.fields;

import ui.frmwork.resources.Resource;

/**
 * One row of text shown in a panel row (the output row of a console, the content of a summary
 * section): a resource text area that keeps its text in a single block.
 */
public class IpTreeRow extends ResourceTextArea {

	/**
	 * Both wrap flags pass unchanged to ResourceTextArea.
	 */
	public IpTreeRow(boolean lineWrap, boolean wrapStyleWord, Resource resource) {
		super(lineWrap, wrapStyleWord, resource);
	}
}
