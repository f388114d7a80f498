package ui.boards.parts.selection;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ui.boards.widgets.BaseDialog;
import ui.project.Project2;
import ui.views.boardchooser.BoardChooser;
import ui.views.boardchooser.FpgaChooser;

/**
 * Chooses a device part, or a board (whose part is meant): the parts in one tab and the boards in
 * the other; what is chosen in the tab shown is the choice.
 */
public class PartSelectionDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	private final Component component;
	private final Project2 project;
	private SelectionPanel selectionPanel;

	/**
	 * @param parent the window (or a component in it) that owns the dialog, or null for the component's
	 * @param component the component the dialog is opened from
	 * @param project the project whose boards are offered, or null
	 */
	public PartSelectionDialog(Component parent, Component component, Project2 project, String title) {
		// With no parent given, the source component itself owns the dialog.
		super(parent != null ? parent : component, title);
		this.component = component;
		this.project = project;
		initDialog();
	}

	@Override
	protected Component createMainPanel() {
		// The chooser's boards come from project, so project must be set before this panel is
		// built.
		selectionPanel = new SelectionPanel(project);
		return selectionPanel;
	}

	public SelectionPanel getSelectionPanel() {
		return selectionPanel;
	}

	public Component getSourceComponent() {
		return component;
	}

	/** A part is needed in the tab shown. */
	@Override
	protected void onOk() {
		// Only the tab shown counts: a part picked in Parts does not satisfy the check while
		// Boards is shown.
		if (selectionPanel.getSelectedItem() == null) {
			javax.swing.JOptionPane.showMessageDialog(this, "Please choose a part or a board.", getTitle(),
					javax.swing.JOptionPane.ERROR_MESSAGE);
			return;
		}
		super.onOk();
	}

	/** The parts and the boards, in two tabs. */
	public static final class SelectionPanel extends JPanel {

		private static final long serialVersionUID = 1L;

		private final JTabbedPane tabs = new JTabbedPane();
		private final FpgaChooser partChooser = new FpgaChooser();
		private final BoardChooser boardChooser;

		SelectionPanel(Project2 project) {
			super(new BorderLayout());
			boardChooser = new BoardChooser(project, true);
			tabs.addTab("Parts", partChooser);
			tabs.addTab("Boards", boardChooser);
			add(tabs, BorderLayout.CENTER);
			setPreferredSize(new java.awt.Dimension(760, 420));
		}

		/** The part chosen in the Parts tab, or the board chosen in the Boards tab; null when none. */
		public Object getSelectedItem() {
			// This compares the shown tab by identity. Any tab other than Boards falls back to the
			// part chooser.
			return tabs.getSelectedComponent() == boardChooser ? boardChooser.getSelectedBoard()
					: partChooser.getSelectedPart();
		}
	}
}
