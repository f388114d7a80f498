package ui.views.schematic;

import java.awt.Component;

import javax.swing.SwingUtilities;

import ui.TclConsole;
import ui.data.Design;
import ui.data.addr.BlockContainer2;
import ui.actions.BlockDesignCommands;
import ui.data.design.Connection;
import ui.data.addr.InterfaceMode;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;

class CreateInterfacePortTask implements Task, Runnable {
	final String interfaceName;
	final InterfaceMode mode;
	final String vlnv;
	final CreateInterfaceDialog dialog;

	/** The block editor, design, block and callback of the form that asks for the interface first. */
	private BlockEditor editor;
	private Design design;
	private BlockContainer2 parentBlock;
	private Runnable onFinish;

	CreateInterfacePortTask(CreateInterfaceDialog dialog, String interfaceName, InterfaceMode mode, String vlnv) {
		this.dialog = dialog;
		this.interfaceName = interfaceName;
		this.mode = mode;
		this.vlnv = vlnv;
	}

	/**
	 * The form of the block editor's menu: run, it asks in the Create Interface dialog for the
	 * interface of the block, which then creates it (through the other form) and calls onFinish.
	 */
	CreateInterfacePortTask(BlockEditor editor, Design design, BlockContainer2 parentBlock, Runnable onFinish) {
		this((CreateInterfaceDialog) null, null, null, null);
		this.editor = editor;
		this.design = design;
		this.parentBlock = parentBlock;
		this.onFinish = onFinish;
	}

	@Override
	public void run() {
		SwingUtilities.invokeLater(() -> {
			Component parent = editor.canvas != null ? editor.canvas.getDialogParent() : editor.defaultOwner;
			new CreateInterfaceDialog(parent, editor.designContext, design, parentBlock, null, onFinish).showDialog();
		});
	}

	@Override
	public String getTitle() {
		return "Create Interface Port";
	}

	@Override
	public String getMessage() {
		return "Creating interface port...";
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void execute() {
		// The undo group opens only when connecting, so create and connect undo as one step. It
		// closes under the same condition below.
		if ((dialog.existingInterface != null) && dialog.connectCheckBox.isSelected()) {
			TclConsole.getInstance().beginUndoGroup();
		}

		// If the intf/port is in the root, call different api
		if (dialog.container.getRootContainer().equals(dialog.cell) && (dialog.existingInterface != null)
				&& dialog.connectCheckBox.isSelected()) {
			// Make the existing interface external
			BlockDesignCommands.makeBlockIntfPortExternal(dialog.view.getProject(), dialog.container, dialog.existingInterface, interfaceName, mode);
		} else {

			// Plain creation is used for a non-root cell or when no connection is requested. vlnv
			// is used only on this path.
			BlockDesignCommands.createInterfacePort(dialog.view.getProject(), dialog.container, dialog.cell, interfaceName, vlnv, mode);
		}

		// Check whether connection is selected
		if (dialog.existingInterface != null && dialog.connectCheckBox.isSelected()) {
			// The new interface is looked up by name and connected only if it was found and has no
			// net yet.
			Connection newlyAddedInterface = dialog.cell.getExtBifByName(interfaceName);

			if (newlyAddedInterface != null && newlyAddedInterface.getNet() == null) {
				BlockDesignCommands.connectInterfaceToPin(dialog.view.getProject(), dialog.container, newlyAddedInterface, dialog.existingInterface);
			}
			TclConsole.getInstance().endUndoGroup();
		}
	}

	@Override
	public void setProgress(int progress) {
		// onFinish runs only when progress reaches DONE.
		if (progress == TaskStatus.DONE) {
			// Completed execute step
			if (dialog.onFinish != null)
				dialog.onFinish.run();
		}
	}

	@Override
	public boolean isIndeterminate() {
		// We do not know how long this will take
		return true;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

}
