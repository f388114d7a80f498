/*
 * Tree node for one I/O bank, keyed by the bank name held in its label.
 */
package ui.views.packageview;

import javax.swing.Icon;

import ui.utils.swing.icons.IconFactory;

class IoBankNode extends BaseNode {
	final PinTreeView view;

	public IoBankNode(PinTreeView view, String bankName) {
		this.view = view;
		label = bankName;
	}

	@Override
	public Icon getIcon() {
		// The icon is rebuilt on every call, so it follows the bank's current fill paint.
		return IconFactory.createIcon(view.options.getPackageView().getBankFillPaint(label));
	}

	@Override
	public String getText() {
		return "I/O Bank " + label;
	}
}
