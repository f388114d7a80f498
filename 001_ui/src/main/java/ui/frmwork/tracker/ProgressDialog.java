package ui.frmwork.tracker;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import ui.utils.swing.SwingUtils;

/// <summary>
/// Provides a modal dialog with a progress bar and associated message.
/// </summary>
class ProgressDialog extends JDialog 
{
	//
	//-----------------------------------------------------------------------------
	// Construction
	//-----------------------------------------------------------------------------
	//
	
	/// <summary>
	/// Makes a progress dialog with the specified message.
	/// </summary>
	/// 
	/// <param name="tracker">The parent test tracker.</param>
	/// <param name="message">The message text.</param>
	ProgressDialog(TestTracker tracker, String message)
	{
		// The tracker frame is the owner. The title given here is later cleared by
		// layoutComponents.
		super(tracker.frame, "Tracker");
		
		this.tracker	= tracker;
		
		initialize(message);
	}


	//
	//-----------------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------------
	//	
	
	/// <summary>
	/// Updates the progress dialog message.
	/// </summary>
	/// 
	/// <param name="message">The new message.</param>
	public void setMessage(String message)
	{
		messageLabel.setText(message);
	}
	
	/// <summary>
	/// Overridden to turn on or off the indeterminate progress bar property.
	/// </summary>
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			// The bar animates only while shown. The window is prepared before the base call makes
			// it visible.
			progressBar.setIndeterminate(true);
			SwingUtils.prepareWindow(this, false);

		}
		else
		{
			progressBar.setIndeterminate(false);
		}
		// Because the dialog is modal, showing it blocks the caller until it is hidden.
		super.setVisible(visible);
	}
	
	/// <summary>
	/// Initializes the progress dialog.
	/// </summary>
	/// 
	/// <param name="message">The message text.</param>
	private void initialize(String message)
	{
		createComponents();
		layoutComponents();
		// setMessage must come after createComponents, since messageLabel is null until then.
		setMessage(message);
	}
	
	/// <summary>
	/// Overridden to set the preferred size of this dialog.
	/// </summary>
	public Dimension getPreferredSize()
	{
		Dimension size = super.getPreferredSize();

		// widen the preferred size by a bit
		size.width += 100;

		return size;
	}
	
	/// <summary>
	/// Creates the dialog's UI components.
	/// </summary>
	private void createComponents()
	{
		progressBar = new JProgressBar();
		Dimension size = progressBar.getPreferredSize();
		// Only the width is fixed at 400; the look and feel keeps its height.
		size.width = PROGRESS_BAR_WIDTH;
		progressBar.setPreferredSize(size);

		messageLabel = new JLabel(" "); // ensure label is at least visible
	}
	
	/// <summary>
	/// Lays out the dialog's UI components.
	/// </summary>
	private void layoutComponents()
	{
		JPanel contentPane	 = (JPanel)getContentPane();
		contentPane.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx  = 0;
		// gridy -1 is GridBagConstraints.RELATIVE, which puts each added component below the
		// previous one, so the label sits above the bar.
		gbc.gridy  = -1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		contentPane.add(messageLabel, gbc);

		// Weight and fill are set after the label is added, so only the bar stretches across.
		gbc.weightx = 1.0;
		gbc.fill	= GridBagConstraints.HORIZONTAL;
		contentPane.add(progressBar, gbc);
		
		setTitle("");
		setModal(true);
		// pack runs last so the size reflects the components and the fixed bar width.
		pack();
	}
	

	//
	//-----------------------------------------------------------------------------
	// Data Members
	//-----------------------------------------------------------------------------
	//	
	
	/// <summary>
	/// Pointer to parent test tracker.
	/// </summary>
	final TestTracker tracker;
	
	/// <summary>
	/// The progress bar.
	/// </summary>
	private JProgressBar progressBar;

	/// <summary>
	/// The message label.
	/// </summary>
	private JLabel messageLabel;
	
	//
	//-----------------------------------------------------------------------------
	// Data Members: Constants
	//-----------------------------------------------------------------------------
	//	
	
	/// <summary>
	/// The progress bar width.
	/// </summary>
	private static final int PROGRESS_BAR_WIDTH = 400;
}
