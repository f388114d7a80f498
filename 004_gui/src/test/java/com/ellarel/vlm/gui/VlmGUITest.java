/*
 * Opens the window once and shares it among all tests, so tests that need a panel select its tree
 * leaf first and then wait for the status load. Calls that may open a modal dialog are posted with
 * invokeLater, which leaves the test thread free to find that dialog among the showing windows and
 * close it. Component lookups walk the Swing tree depth-first, and waitFor polls every 100 ms
 * until its timeout.
 */
package com.ellarel.vlm.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the licence manager's window, started by its main, through its tree and panels. The
 * user's home (where licences are copied to and settings kept) is a temporary folder.
 */
public class VlmGUITest {

	/**
	 * Upper bound for each waitFor call: 30 seconds.
	 */
	private static final long TIMEOUT_MS = 30000;

	@TempDir
	static Path tempDir;
	/**
	 * Stays null when the display check skips the class, which tells closeWindow there is no
	 * window to dispose.
	 */
	private static String savedUserHome;
	private static File home;

	@BeforeAll
	static void openWindow() throws Exception {
		// Without a display the window's own start check ends the process.
		assumeFalse(GraphicsEnvironment.isHeadless() || System.getenv("DISPLAY") == null);
		savedUserHome = System.getProperty("user.home");
		home = tempDir.resolve("home").toFile();
		assertTrue(home.mkdirs());
		// Set before main runs, so the window uses the temporary folder as the home it copies
		// licences into.
		System.setProperty("user.home", home.getPath());

		VlmGUI.main(new String[0]);
		waitFor("the window", () -> VlmGUI.getFrame() != null && VlmGUI.getFrame().isShowing());
		// The status panel shows first and loads the licence status once.
		waitForStatusLoad();
	}

	@AfterAll
	static void closeWindow() throws Exception {
		if (savedUserHome != null) {
			// Disposes the window on the event thread, then restores the real home for later
			// tests.
			SwingUtilities.invokeAndWait(() -> VlmGUI.getFrame().dispose());
			System.setProperty("user.home", savedUserHome);
		}
	}

	@Test
	void loadedLicenseIsCopiedIntoPlaceAndReportedNotValid() throws Exception {
		File license = tempDir.resolve("downloaded.lic").toFile();
		// The feature name Simulator is what the status table is expected to show in column 0, and
		// the entry is expected to be reported as not valid.
		Files.writeString(license.toPath(),
				"INCREMENT Simulator ellarel 2026.06 permanent uncounted HOSTID=ANY SIGN=\"1111 2222\"\n");
		selectTreeLeaf("Load License");
		click(button("Copy License..."));
		// The chooser opens as a dialog from the click posted above, so it is found among the
		// showing dialogs.
		JFileChooser chooser = waitForComponent(JFileChooser.class, c -> true);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(license);
			chooser.approveSelection();
		});
		// Expected destination: a .Ellarel folder under the temporary home, keeping the file's
		// name.
		File copied = new File(new File(home, ".Ellarel"), "downloaded.lic");
		assertEquals("License installation was successful: " + copied.getPath(), dismissMessage());
		assertEquals(Files.readString(license.toPath()), Files.readString(copied.toPath()));

		selectTreeLeaf("View License Status");
		JTable table = findComponent(VlmGUI.getFrame(), JTable.class, t -> true);
		// The table may not hold the new row at once, so the row is polled for by its location.
		waitFor("the copied licence in the status table", () -> rowOf(table, copied.getPath()) >= 0);
		int row = rowOf(table, copied.getPath());
		assertEquals("Simulator", table.getModel().getValueAt(row, 0));
		assertTrue(((String) table.getModel().getValueAt(row, 4)).startsWith("Not valid"));
	}

	@Test
	void testCheckoutOfAFeatureFails() throws Exception {
		// The feature-name field is told apart from other text fields by its 30 columns.
		JTextField featureName = findComponent(VlmGUI.getFrame(), JTextField.class,
				f -> f.getColumns() == 30);
		SwingUtilities.invokeAndWait(() -> featureName.setText("Simulator"));
		// invokeAndWait is enough here because the test expects the failed checkout to set the
		// label, with no dialog, by the time the click returns.
		SwingUtilities.invokeAndWait(() -> button("Check Now").doClick());
		JLabel result = findComponent(VlmGUI.getFrame(), JLabel.class, l -> l.getText() != null && l.getText().startsWith("License checkout"));
		assertEquals("License checkout failed.", result.getText());
		assertTrue(result.isVisible());

		// An empty name gets the panel's own message, and no checkout result.
		SwingUtilities.invokeAndWait(() -> featureName.setText("  "));
		// This click goes through invokeLater because a blank name opens a modal message that the
		// test thread then has to dismiss.
		click(button("Check Now"));
		assertEquals("Please enter a feature name.", dismissMessage());
		assertFalse(result.isVisible());
	}

	@Test
	void trialLicenseIsRefusedAndNotMarkedAsUsed() throws Exception {
		selectTreeLeaf("Obtain License");
		SwingUtilities.invokeAndWait(() -> button("Start Now! 30 Day Trial").doClick());
		click(button("Process Now"));
		assertTrue(dismissMessage().startsWith("Unable to install a Trial License"));
		// A refused trial leaves no properties file in the home, so the trial is not recorded as
		// used.
		assertFalse(new File(home, GuiUtils.VLM_PROPERTIES_FILENAME).exists());
	}

	@Test
	void hostInformationNamesThisMachine() throws Exception {
		selectTreeLeaf("View Host Information");
		String hostName = InetAddress.getLocalHost().getHostName();
		// The host name label wraps the name in html tags, and it is matched exactly.
		assertNotNull(findComponent(VlmGUI.getFrame(), JLabel.class, l -> ("<html>" + hostName + "</html>").equals(l.getText())));
	}

	//******************************************************************************************************************
	// Driving the window
	//******************************************************************************************************************
	private static void selectTreeLeaf(String leaf) throws Exception {
		JTree tree = findComponent(VlmGUI.getFrame(), JTree.class, t -> true);
		SwingUtilities.invokeAndWait(() -> {
			// Only rows that are currently shown are searched, so the leaf must be visible in the
			// tree as it is expanded now.
			for (int i = 0; i < tree.getRowCount(); i++) {
				TreePath path = tree.getPathForRow(i);
				if (path.getLastPathComponent().toString().equals(leaf)) {
					tree.setSelectionPath(path);
					return;
				}
			}
			// Thrown inside invokeAndWait, this reaches the test thread wrapped in an
			// InvocationTargetException.
			throw new AssertionError("no tree leaf " + leaf);
		});
		// Selecting a leaf may start a status load with a Please Wait dialog, so the next step
		// waits for it to finish.
		waitForStatusLoad();
	}

	private static AbstractButton button(String text) {
		return findComponent(VlmGUI.getFrame(), AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** Clicks later on the event thread: the click may open a modal dialog. */
	private static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Waits for a message dialog, closes it and returns its message. */
	private static String dismissMessage() throws Exception {
		// A plain message pane has no custom option buttons, which is how it is told apart from
		// other option panes.
		JOptionPane pane = waitForComponent(JOptionPane.class, p -> p.getOptions() == null);
		String message = String.valueOf(pane.getMessage());
		// Setting the value closes the dialog as pressing OK would, so the modal call behind it
		// returns.
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
		return message;
	}

	private static void waitForStatusLoad() throws Exception {
		// Loaded means the panel's static task exists and is done and no Please Wait dialog is
		// showing; a null task counts as not loaded.
		waitFor("the licence status to load", () -> StatusPanel.task != null && StatusPanel.task.isDone()
				&& findInDialogs(JDialog.class, d -> "Please Wait".equals(d.getTitle())) == null);
	}

	private static int rowOf(JTable table, String location) {
		for (int row = 0; row < table.getModel().getRowCount(); row++) {
			// Column 5 holds the licence file's location; -1 means the file is not listed yet.
			if (location.equals(table.getModel().getValueAt(row, 5))) {
				return row;
			}
		}
		return -1;
	}

	private static <T extends Component> T waitForComponent(Class<T> type, Predicate<T> test) throws Exception {
		AtomicReference<T> found = new AtomicReference<T>();
		waitFor("a " + type.getSimpleName(), () -> {
			// Each poll rescans every showing dialog, and the match from the last poll is the one
			// returned.
			found.set(findInDialogs(type, test));
			return found.get() != null;
		});
		return found.get();
	}

	private static <T extends Component> T findInDialogs(Class<T> type, Predicate<T> test) {
		for (Window window : Window.getWindows()) {
			// Only showing dialogs are searched, so disposed ones still listed by
			// Window.getWindows are skipped.
			if (window instanceof JDialog && window.isShowing()) {
				T found = findComponent(window, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T extends Component> T findComponent(Component root, Class<T> type, Predicate<T> test) {
		// The component is checked before its children, and the first match in depth-first order
		// wins.
		if (type.isInstance(root) && test.test(type.cast(root))) {
			return type.cast(root);
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				T found = findComponent(child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void waitFor(String what, Supplier<Boolean> condition) throws InterruptedException {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (!condition.get()) {
			// The condition is always tried at least once before the deadline is checked, and the
			// timeout message names what was awaited.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(100);
		}
	}
}
