package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Details button of the out of memory dialog: shows the system information below the
 * message, and hides it again ("Details >>" and "Details <<").
 */
class ShowDetailsAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	final OutOfMemoryDialog owner;
	private final String showLabel;

	ShowDetailsAction(OutOfMemoryDialog owner, String label) {
		super(label);
		this.owner = owner;
		this.showLabel = label;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The panel is built on the first click and added hidden, so the toggle below shows it.
		if (owner.detailsComponent == null) {
			owner.detailsComponent = owner.createDetailsPanel(owner.systemInfo);
			owner.detailsComponent.setVisible(false);
			owner.getContentPane().add(owner.detailsComponent, BorderLayout.SOUTH);
		}
		// A panel taken out of the dialog counts as hidden and is shown again.
		boolean show = !owner.detailsComponent.isVisible() || owner.detailsComponent.getParent() == null;
		owner.detailsComponent.setVisible(show);
		// "Details >>" reads "Details <<" while the details are shown.
		putValue(NAME, show ? showLabel.replace(">>", "<<") : showLabel);
		// Packs so the dialog grows or shrinks with the panel.
		owner.pack();
	}
}
