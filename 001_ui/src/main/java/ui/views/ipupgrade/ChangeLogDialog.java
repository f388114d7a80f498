package ui.views.ipupgrade;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.HelpTitled;

/**
 * Dialog showing the change log editor above the button bar.
 */
class ChangeLogDialog extends HelpTitled {
	/**
	 * @param parent
	 * @param title
	 * @param modal
	 * @param option
	 * @param e
	 */
	ChangeLogDialog(Component parent, String title, boolean modal, DialogOption option, Container e) {
		super(parent, title, modal, option, e);
	}
	
	@Override
	public void setContentPane(Container contentPane) {
		// The given content fills the centre and the button bar stays at the bottom.
		JPanel urps = new JPanel(new BorderLayout());
		JPanel p = new JPanel(new BorderLayout());
		p.add(contentPane, BorderLayout.CENTER);
		
		urps.add(p, BorderLayout.CENTER);
		urps.add(getButtonBar(), BorderLayout.SOUTH);
		
		// getButtonBar must already be available whenever this override runs.
		super.setContentPane(urps);
	}

}
