package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.prefs.Cancellable;

/**
 * Fires once, a moment after the initialization of the property panels began: if it is still
 * running, the panel shows that the statistics are being computed, with a button that cancels the
 * work, so a slow initialization does not look like an empty page. Nothing is shown once it has
 * finished or was stopped.
 */
class InitPanelsAction implements ActionListener {

	final AbstractPropertyPanels owner;
	final JPanel panel;
	final Cancellable cancellable;

	InitPanelsAction(AbstractPropertyPanels owner, JPanel panel, Cancellable cancellable) {
		this.owner = owner;
		this.panel = panel;
		this.cancellable = cancellable;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Work is pending while the init thread lives or the init timer still runs.
		boolean pending = (owner.initThread != null && owner.initThread.isAlive())
				|| (owner.initTimer != null && owner.initTimer.isRunning());
		// Once the work ended, or without a completion callback, the panel is left as it is.
		if (!pending || owner.completionCallback == null) {
			return;
		}
		owner.statusLabel = new JLabel("Computing statistics. Please wait..");
		// The status line and Cancel replace whatever the panel held.
		panel.removeAll();
		panel.setLayout(new BorderLayout());
		panel.add(owner.statusLabel, BorderLayout.NORTH);
		if (cancellable != null) {
			JButton cancel = new JButton("Cancel");
			cancel.addActionListener(event -> {
				// The work is told to stop first; then the owner stops its init threads.
				cancellable.cancel();
				owner.stopInitThreads();
			});
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING));
			buttons.add(cancel);
			panel.add(buttons, BorderLayout.CENTER);
		}
		panel.revalidate();
		panel.repaint();
	}
}
