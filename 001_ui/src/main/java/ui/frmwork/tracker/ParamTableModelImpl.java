package ui.frmwork.tracker;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;

/**
 * The window that shows how far the loading of the test results is: the tracker's status message
 * over a bar of the count out of the total. It closes when the count reaches the total.
 */
class ParamTableModelImpl extends JDialog implements ChangeListener
{
	ParamTableModelImpl(TestTracker tracker, Design watched)
	{
		super(tracker.frame, "Acme Test Tracker");

		this.tracker = tracker;
		this.watched = watched;

		progressBar = new JProgressBar(0, watched.getTotal());
		progressBar.setStringPainted(true);
		// A single space keeps the label's height while there is no message.
		messageLabel = new JLabel(" ");
		JPanel content = new JPanel(new BorderLayout(0, 5));
		content.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
		content.add(messageLabel, BorderLayout.NORTH);
		content.add(progressBar, BorderLayout.CENTER);
		setContentPane(content);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// Shows the current count before listening, so the window does not open blank.
		show(watched.getCurrent());
		watched.addChangeListener(this);
	}

	private void show(int current)
	{
		progressBar.setValue(current);
		// The status message is read again on every update; null shows a space.
		messageLabel.setText((tracker.statusMessage == null) ? " " : tracker.statusMessage);
	}

	public void stateChanged(ChangeEvent e)
	{
		// Read on the notifying thread and captured, so each update shows the count of its own
		// event.
		int current = watched.getCurrent();
		// Design calls on the loading thread, so the Swing work moves to the event thread.
		SwingUtilities.invokeLater(() ->
		{
			show(current);
			// At the total, it stops listening and closes; removing is safe because Design
			// iterates over a copy.
			if (current >= watched.getTotal())
			{
				watched.removeChangeListener(this);
				dispose();
			}
		});
	}

	/// <summary>
	/// Pointer to test tracker.
	/// </summary>
	final TestTracker tracker;

	/// <summary>
	/// The loading shown.
	/// </summary>
	private final Design watched;

	private final JProgressBar progressBar;

	private final JLabel messageLabel;
}
