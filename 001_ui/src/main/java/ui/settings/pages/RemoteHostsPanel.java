package ui.settings.pages;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.boards.settings.SettingsContext;

/**
 * The overview of the remote hosts settings: what each way of running jobs on other machines is
 * for, with a link to the page that configures it. The fields of the remote hosts pages send it
 * their keys: typing in one is an edit of the settings, which enables the dialog's Apply button.
 */
class RemoteHostsPanel extends JPanel implements KeyListener {

	private static final long serialVersionUID = 1L;

	final RemoteHostsPage page;

	RemoteHostsPanel(RemoteHostsPage page) {
		super(new GridBagLayout());
		this.page = page;
		int row = 0;
		// The rows are 0, 1 and 2; the last entry does not advance row.
		addEntry(row++, "Manual Configuration", "Hosts that run jobs over a remote shell, each with its number of jobs.");
		addEntry(row++, LsfConfigPage.NAME, "An LSF queue that runs the jobs.");
		addEntry(row, ClusterConfigPage.NAME, "A cluster whose commands submit and kill the jobs.");
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	/** A key in a field of a remote hosts page: the settings were edited. */
	@Override
	public void keyReleased(KeyEvent e) {
		// Only key release counts, so each keystroke in a field is one edit; press and typed do
		// nothing.
		page.notifyChanged();
	}

	private void addEntry(int row, String pageName, String description) {
		// The underlined HTML, with no border or fill, makes the button look like a link.
		JButton link = new JButton("<html><u>" + pageName + "</u></html>");
		link.setBorderPainted(false);
		link.setContentAreaFilled(false);
		link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		link.addActionListener(e -> {
			SettingsContext context = page.context;
			// With no context, the link does nothing. getPage looks the page up by pageName, so
			// the text shown must equal the page's name.
			if (context != null) {
				context.showPage(context.getPage(pageName));
			}
		});
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 0, 2, 6);
		add(link, c);
		// The same constraints are reused: the description goes in column 1 and takes all the
		// spare width.
		c.gridx = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(new JLabel(description), c);
	}
}
