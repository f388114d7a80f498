package ui.boards.widgets;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.dialog.StandardDialogPane;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import ui.frmwork.resources.Resource;
import ui.frmwork.str.ActionRunner;
import ui.help.HelpStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.monitor.memory.MemoryMonitor;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.ResourceLabel;

/**
 * Dialog that tells the user that the GUI or the engine has run out of memory, or that the GUI is
 * running out of memory, with platform specific advice and an optional details area.
 */
public class OutOfMemoryDialog extends StandardDialog implements ClipboardOwner {

	private String message;
	private boolean isGui;
	private Resource messageKey;
	/**
	 * Read once when the dialog is created; it feeds the advice chosen in chooseMessage.
	 */
	private boolean is64Bit = AppEnvironment.hasLargeHeap();
	JTextArea detailsArea;
	JComponent detailsComponent;
	String systemInfo;

	/**
	 * Constructor for out of memory dialog for engine or gui builds.
	 *
	 * @param parent the parent component
	 * @param isGuiIn true if the GUI ran out of memory, false for the engine
	 * @param canSaveWork whether the message tells the user that work can be saved
	 */
	public OutOfMemoryDialog(Component parent, boolean isGuiIn, boolean canSaveWork) {
		// The title has to name the failing side, because createContentPanel picks the error icon
		// when "warning" is absent from it.
		super(JideSwingUtilities.getFrame(parent), isGuiIn ? "GUI Out of Memory" : "Engine Out of Memory"); //$NON-NLS-1$//$NON-NLS-2$
		SwingUtils.initLookAndFeel();

		// The banner is written to the console and the log before anything else, so the failure is
		// recorded even if the dialog never appears.
		ActionRunner.printMarker("/*", false, false);
        AppEnvironment.printAndLog("", true, true, true); //$NON-NLS-1$
        AppEnvironment.printAndLog("===================================================================================", true, true, true); //$NON-NLS-1$
        AppEnvironment.printAndLog(isGuiIn ? "GUI Out of Memory!" : "Engine Out of Memory!", true, true, true); //$NON-NLS-1$ //$NON-NLS-2$
        AppEnvironment.printAndLog("===================================================================================", true, true, true); //$NON-NLS-1$
        ActionRunner.printMarker("*/", true, true);

		systemInfo = MemoryMonitor.getSystemInfo();
		this.isGui = isGuiIn;
		// This fills both message and messageKey. The save note is appended afterwards so that it
		// comes last.
		chooseMessage();
		if (canSaveWork) {
			message += " You will have an opportunity to save your work."; //$NON-NLS-1$
		}
		// Wrapping happens before normalizing, after all text has been appended, so the save note
		// is wrapped too.
		message = StringUtils2.wrap(message, StringUtils2.getLineWidth());
		message = TextUtils2.normalizeText(message);
		SwingUtils.setWaitCursor(JideSwingUtilities.getFrame(parent), true, false);

		// In interactive sessions the application is told to exit with status -1 while the dialog
		// is still being built.
		if (AppEnvironment.isInteractive()) {
			AppEnvironment.exitTclOrGui(-1, true, false, false);
		}
	}

	/**
	 * Constructor for out of memory dialog upon possible running out of memory.
	 *
	 * @param parent the parent window
	 */
	public OutOfMemoryDialog(Component parent) {
		// The word "warning" in this title makes createContentPanel show the warning icon rather
		// than the error icon.
		super(JideSwingUtilities.getFrame(parent), "WARNING: GUI is Running Out of Memory"); //$NON-NLS-1$
		ActionRunner.printMarker("/*", false, false);
        AppEnvironment.printAndLog("", true, true, true); //$NON-NLS-1$
        AppEnvironment.printAndLog("===================================================================================", true, true, true); //$NON-NLS-1$
        AppEnvironment.printAndLog("WARNING: GUI is Running Out of Memory!", true, true, true); //$NON-NLS-1$
        AppEnvironment.printAndLog("===================================================================================", true, true, true); //$NON-NLS-1$
        ActionRunner.printMarker("*/", true, true);
		systemInfo = MemoryMonitor.getSystemInfo();

		// On this path messageKey is never assigned here, so the label gets whatever key the field
		// already holds.
		setRunningOutOfMemoryMessage();
		// This always offers to save work, since the GUI is still running at this point.
		message += " You will have an opportunity to save your work."; //$NON-NLS-1$
		message = StringUtils2.wrap(message, StringUtils2.getLineWidth());
		message = TextUtils2.normalizeText(message);
	}

	/**
	 * Chooses the message and its help key based on platform and on whether the GUI or the engine failed.
	 */
	private void chooseMessage() {
		String product = AppEnvironment.getSession().getProductName();
		if (isGui) {
			message = "The " + product + " GUI has run out of memory and must exit. ";//$NON-NLS-1$//$NON-NLS-2$
		}
		else {
			message = "The " + product + " engine has run out of memory and must exit. ";//$NON-NLS-1$//$NON-NLS-2$
		}
		// On Windows, the key assigned after the inner if/else overrides any key set inside it, so
		// every Windows case ends with the generic key.
		if (AppEnvironment.isWindows()) {
			if (AppEnvironment.isWindowsXP()) {
				message += "Try running on Linux (64-bit) or Windows (64-bit) instead, or else look at AR 14932 to enable the Windows XP /3GB switch. ";//$NON-NLS-1$
				messageKey = isGui ? HelpStrings.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT:
					HelpStrings.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY_AND_MUST;
			}
			else if (AppEnvironment.is32BitArch()) {
				message += "Try running on Windows (64-bit) or Linux (64-bit) instead. Note: please use the '-m64' switch to enable the 64-bit mode. ";//$NON-NLS-1$
				messageKey = isGui ? HelpStrings.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY
							: HelpStrings.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT;
			}
			else if (AppEnvironment.is64BitArch() && !is64Bit) {
				message += "Try running " + product + " in 64-bit mode. Note: please use the '-m64' switch to enable the 64-bit mode. ";//$NON-NLS-1$//$NON-NLS-2$
				messageKey = isGui ? HelpStrings.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY_RUNNING
								: HelpStrings.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY;
			}
			else {
				message += "Please contact technical support. ";//$NON-NLS-1$
			}
			messageKey = isGui ? HelpStrings.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST
									: HelpStrings.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY;
		}
		else if (is64Bit) {
			message += "Please contact technical support. ";//$NON-NLS-1$
			messageKey = isGui ? HelpStrings.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST
						: HelpStrings.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY;
		}
		else if (AppEnvironment.is32BitArch()) {
			message += "Try running on 64-bit Linux instead. Note: please use the '-m64' switch to enable the 64-bit mode. ";//$NON-NLS-1$
			messageKey = isGui ? HelpStrings.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY_RUNNING_ON_64_BIT
							: HelpStrings.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY_RUNNING;
		}
		else {
			message += "Please contact technical support. ";//$NON-NLS-1$
			messageKey = isGui ? HelpStrings.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST
							: HelpStrings.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY;
		}
	}

	/**
	 * sets the running out of memory message.
	 */
	private void setRunningOutOfMemoryMessage() {
		message = "The " + AppEnvironment.getSession().getProductName() + " GUI is running out of memory.";//$NON-NLS-1$
	}

	/**
	 * Creates the banner panel.
	 *
	 * @return always null, the dialog has no banner
	 */
	@Override
	public JComponent createBannerPanel() {
		return null;
	}

	/**
	 * Creates the content panel.
	 *
	 * @return the j component
	 */
	@Override
	public JComponent createContentPanel() {
		JPanel messageContainer = new JPanel(new BorderLayout(10, 10));
		messageContainer.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));
		JLabel label = new ResourceLabel(message, messageKey);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		// The icon is chosen from the title text: a title containing "warning" gets the warning
		// icon, any other title the error icon.
		Icon icon = UIManager.getIcon(StringUtils2.isValid(getTitle()) && getTitle().toLowerCase().contains("warning") ? "OptionPane.warningIcon" : "OptionPane.errorIcon");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		messageContainer.add(new ResourceLabel(icon, (Resource) null), BorderLayout.WEST);
		messageContainer.add(label, BorderLayout.CENTER);
		// A link to the answer record on increasing memory is shown for GUI failures
		if (isGui) {
			messageContainer.add(new HyperlinkButton("Search for 'Answer Record' on how to increase allocated memory", //$NON-NLS-1$
					new HelpLinkListener(this), HelpStrings.HMemoryErrorDialog_SEARCH_FOR_ANSWER_RECORD_ON_HOW), BorderLayout.SOUTH);
		}
		return messageContainer;
	}

	/**
	 * Creates the standard dialog pane.
	 *
	 * @return a custom pane for this dialog.
	 */
	@Override
	protected StandardDialogPane createStandardDialogPane() {
		return new OutOfMemoryDialogPane(this);
	}

	/**
	 * Creates a scrollable, copyable text region showing the given text.
	 *
	 * @param summary the text to show
	 * @return the j component
	 */
	final JComponent createDetailsPanel(String summary) {
		// DetailsTextArea and DetailsMouseListener both receive this dialog, so the area can reach
		// the dialog's copy action.
		detailsArea = new DetailsTextArea(this, summary);
		detailsArea.setRows(20);
		detailsArea.setFont(BorderProvider.getFont("Monospaced")); //$NON-NLS-1$
		detailsArea.setEditable(false);
		detailsArea.setBackground(Color.white);
		detailsArea.addMouseListener(new DetailsMouseListener(this));
		ResourceLabel l = new ResourceLabel("Details:",HelpStrings.HMemoryErrorDialog_DETAILS);//$NON-NLS-1$
		JPanel detailsContainer = new JPanel(new BorderLayout(6, 6));
		JScrollPane scroller = new ScrollPaneFactory(detailsArea);
		scroller.getViewport().setBackground(Color.white);
		// The horizontal bar is always shown because the monospaced details lines are not wrapped.
		scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		detailsContainer.add(scroller);
		detailsContainer.add(l, BorderLayout.PAGE_START);
		l.setLabelFor(detailsArea);
		// The width of 50 is only a minimum hint to the layout. The height of 300 is scaled for
		// the display density.
		detailsContainer.setPreferredSize(SwingUtils.scale(new Dimension(50, 300)));
		detailsContainer.setBorder(SwingUtils.createEmptyBorder(0, 10, 10, 10));
		return detailsContainer;
	}

	/**
	 * enables copy to clipboard of the text region.
	 */
	final void copyDetailsToClipboard() {
		// This dialog is passed as the clipboard owner, which is why it implements ClipboardOwner.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(detailsArea.getText()), this);
	}

	/**
	 * Creates the OK exit dialog button panel.
	 *
	 * @return the button panel
	 */
	@Override
	public ButtonPanel createButtonPanel() {
		// Under the Bbe feature, the affirmative button reads "Continue"; otherwise it reads
		// "Exit". Either way it runs ContinueExitAction.
		String okLabel = AppEnvironment.isFeatureBbe() ? "Continue" : "Exit";//$NON-NLS-1$//$NON-NLS-2$
		String chooser = "Continue";//$NON-NLS-1$
		String cancelLabel = "Exit"; //$NON-NLS-1$
		ButtonPanel bp = new ButtonPanel();
		ResourceButton ok = new ResourceButton(okLabel, AppEnvironment.isFeatureBbe() ? HelpStrings.HMemoryErrorDialog_CONTINUE:
											HelpStrings.HMemoryErrorDialog_EXIT);
		bp.addButton(ok, "AFFIRMATIVE");
		ok.setAction(new ContinueExitAction(this, okLabel));
		ResourceButton details = new ResourceButton((Resource) null);
		bp.addButton(details, "ALTERNATIVE");
		String label = "Details";
		String suffix = " >>"; //$NON-NLS-1$
		details.setAction(new ShowDetailsAction(this, label + suffix));
		// Escape and Enter both trigger the same action as the OK button, so every way of
		// dismissing the dialog continues or exits the same way.
		setDefaultCancelAction(ok.getAction());
		setDefaultAction(ok.getAction());
		getRootPane().setDefaultButton(ok);
		bp.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));
		// This matches the button sizes within the panel.
		bp.setSizeConstraint(1);
		return bp;
	}

	/**
	 * activates the dialog and centers on the screen.
	 */
	public void showDialog() {
		pack();
		// With no reference component, the dialog is centered on the screen.
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Required by ClipboardOwner but not implemented.
	 *
	 * @param clip the clip
	 * @param content the content
	 */
	@Override
	public void lostOwnership(Clipboard clip, Transferable content) {
	}

	/**
	 * Full message texts for each platform case; not used.
	 */
	@SuppressWarnings("unused")
	private void buildMessageVariants() {
		String guiSupport = "The GUI has run out of memory and must exit. Please contact technical support.";
		String engineSupport = "The Engine has run out of memory and must exit. Please contact technical support.";
		String guiWindowsXp = "The GUI has run out of memory and must exit. Try running on Linux (64-bit) or Windows (64-bit) instead, or else look at AR 14932 to enable the Windows XP /3GB switch.";
		String engineWindowsXp = "The Engine has run out of memory and must exit. Try running on Linux (64-bit) or Windows (64-bit) instead, or else look at AR 14932 to enable the Windows XP /3GB switch.";
		String guiWindows32 = "The GUI has run out of memory and must exit. Try running on Windows (64-bit) or Linux (64-bit) instead. Note: please use the '-m64' switch to enable the 64-bit mode.";
		String engineWindows32 = "The Engine has run out of memory and must exit. Try running on Windows (64-bit) or Linux (64-bit) instead. Note: please use the '-m64' switch to enable the 64-bit mode.";
		String gui64BitMode = "The GUI has run out of memory and must exit. Try running in 64-bit mode. Note: please use the '-m64' switch to enable the 64-bit mode.";
		String engine64BitMode = "The Engine has run out of memory and must exit. Try running in 64-bit mode. Note: please use the '-m64' switch to enable the 64-bit mode.";
		String guiLinux32 = "The GUI has run out of memory and must exit. Try running on 64-bit Linux instead. Note: please use the '-m64' switch to enable the 64-bit mode.";
		String engineLinux32 = "The Engine has run out of memory and must exit. Try running on 64-bit Linux instead. Note: please use the '-m64' switch to enable the 64-bit mode.";
	}

}
