/*
 * Carries out the port or pin creation the dialog describes by reading its controls directly and
 * issuing BlockDesignCommands. It first either makes the first selected Link external or creates a
 * scalar or vector port, then looks the result up by name to connect the remaining candidates and
 * adjust polarity or sensitivity. When follow-up commands may be needed, all of this runs inside
 * one undo group. setProgress runs the dialog's onCreated callback once the runner reports DONE.
 */
package ui.views.schematic;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.addr.Bridge;
import ui.data.addr.Direction;
import ui.data.addr.Instance;
import ui.data.addr.Link;
import ui.data.addr.PortType;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;

class CreatePortTask implements Task
{
	final CreatePortDialog dialog;

	CreatePortTask(CreatePortDialog createPortDialog)
	{
		this.dialog = createPortDialog;
	}

	@Override
	public String getTitle()
	{
		return "Create Port";
	}

	@Override
	public String getMessage()
	{
		return "Creating port...";
	}

	@Override
	public boolean isAvailable()
	{
		return false;
	}

	@Override
	public void execute()
	{
		// Pins have no type combo, so they are always created as UNDEF.
		PortType portType = PortType.UNDEF;
		if (dialog.typeCombo != null)
			portType = (PortType) dialog.typeCombo.getSelectedItem();

		boolean isReset = portType.equals(PortType.RESET);
		boolean isInterrupt = portType.equals(PortType.INTERRUPT);
		boolean isNotOutput = !dialog.directionCombo.getSelectedItem().equals(Direction.OUTPUT);

		// The undo group is opened when connecting, or when an active-low reset or interrupt that
		// is not an output may need a polarity command; the same flag closes it at the end.
		boolean needsUndoOpening = dialog.connectCheckBox.isSelected() || ((isReset || isInterrupt) && dialog.activeLowRadio.isSelected() && isNotOutput);

		if (needsUndoOpening)
			TclConsole.getInstance().beginUndoGroup();

		// Converts the MHz text to whole Hz, for example "100.5" gives 100500000. Text that fails
		// to parse, or a disabled or absent field, leaves 0.
		long frequency = 0;
		if (dialog.frequencyLabel != null && dialog.frequencyLabel.isEnabled())
		{
			if (dialog.frequencyField.getText().length() > 0)
			{
				String freq = dialog.frequencyField.getText();
				try
				{
					frequency = Double.valueOf(Double.parseDouble(freq) * 1E6).longValue();
				} catch (NumberFormatException exceptionCaught)
				{
				}
			}
		}

		// At top level with connect checked and a Link as the first candidate, that pin is made
		// external under the trimmed name instead of creating a new port. It is then removed from
		// candidatePins so the connect loop below does not wire it again.
		if (dialog.parentBlock.getTopContainer().equals(dialog.ownerCell) // /////////////////////////////////////// Create Port
				&& dialog.connectCheckBox.isSelected() && dialog.candidatePins.size() > 0 && dialog.candidatePins.get(0) instanceof Link) // External
																																										// port
		{
			// Make selected port external
			BlockDesignCommands.makeBlockPortExternal(dialog.project, dialog.parentBlock, (Link) dialog.candidatePins.get(0), dialog.portNameField.getText().trim(), portType, false, frequency);
			dialog.candidatePins.remove(0);
		} else if (dialog.vectorCheckBox.isSelected()) // //// External
														// port
														// vector
		{
			BlockDesignCommands.createPortVector(dialog.project, dialog.parentBlock, dialog.ownerCell, dialog.portNameField.getText(), (Direction) dialog.directionCombo.getSelectedItem(), ((Integer) dialog.fromSpinner.getValue()), ((Integer) dialog.toSpinner.getValue()), portType, false, frequency);
		} else // ///////////////////////// External port
		{
			BlockDesignCommands.createPort(dialog.project, dialog.parentBlock, dialog.ownerCell, dialog.portNameField.getText(), (Direction) dialog.directionCombo.getSelectedItem(), portType, false, frequency);
		}

		// A null lookup means no port with that name exists, which skips both connecting and the
		// polarity and sensitivity steps.
		Bridge oPort = dialog.ownerCell.getExtPortByName(dialog.portNameField.getText());

		if (dialog.connectCheckBox.isSelected())
		{
			if (oPort != null)
			{
				for (Instance oPin : dialog.candidatePins)
					BlockDesignCommands.connectNet(dialog.project, dialog.parentBlock, dialog.ownerCell, oPort, oPin);
			}
		}

		// Only input ports are adjusted, and a command is issued only when the radios differ from
		// the port's current state, so an unchanged port adds no extra undo step.
		if (oPort != null && oPort.getDirection().equals(Direction.INPUT))
		{
			if (oPort.getType().equals(PortType.INTERRUPT))
			{
				boolean existingPolarity = !oPort.isInverted();
				boolean existingLevelSensitivity = !oPort.getSensitivity();
				if (existingPolarity != dialog.activeHighRadio.isSelected() || existingLevelSensitivity != dialog.levelRadio.isSelected())
				{
					BlockDesignCommands.setPortSensitivity(dialog.project, dialog.parentBlock, oPort, dialog.levelRadio.isSelected(), dialog.activeHighRadio.isSelected());
				}
			}

			if (oPort.getType().equals(PortType.RESET))
			{
				boolean existingPolarity = !oPort.isInverted();
				if (existingPolarity != dialog.activeHighRadio.isSelected())
				{
					BlockDesignCommands.setPortPolarity(dialog.project, dialog.parentBlock, oPort, dialog.activeHighRadio.isSelected());
				}
			}

		}

		if (needsUndoOpening)
			TclConsole.getInstance().endUndoGroup();
	}

	@Override
	public void setProgress(int progress)
	{
		// The dialog's onCreated callback runs only on DONE, after the commands have finished.
		if (progress == TaskStatus.DONE)
		{
			if (dialog.onCreated != null)
				dialog.onCreated.run();
		}
	}

	@Override
	public boolean isIndeterminate()
	{
		return true;
	}
	
	@Override
	public boolean isFinished()
	{
		return false;
	}
}
