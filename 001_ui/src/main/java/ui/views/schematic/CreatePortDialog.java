/*
 * Builds the form for creating a block design port (when ownerCell is the design's top container)
 * or a pin on a cell, prefilled from the currently selected pin. createFormPanel reads the
 * selection, collects candidatePins to connect, picks a default direction, width, type and name,
 * then wires small listener classes that call back into updateControlStates, updateVectorFields
 * and updateConnectState. submit validates the name and frequency, then hands this dialog to
 * CreatePortTask, which reads the controls and fields directly. Type, frequency and sensitivity
 * controls are built only for top-level ports, so those fields stay null for pins.
 */
package ui.views.schematic;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.AppContext2;
import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.addr.BlockContainer2;
import ui.data.addr.BlockObject;
import ui.data.addr.Bridge;
import ui.data.Design;
import ui.data.addr.Direction;
import ui.data.addr.Instance;
import ui.data.addr.Link;
import ui.data.addr.PortType;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.IntSpinner;

class CreatePortDialog extends BaseDialog
{
	ResourceTextField portNameField;
	BlockDesignComboBoxBase directionCombo;
	ResourceCheckBox vectorCheckBox;
	private JLabel fromLabel;
	IntSpinner fromSpinner;
	private JLabel toLabel;
	IntSpinner toSpinner;

	Design parentBlock;
	BlockContainer2 ownerCell;
	/**
	 * Filled only by createFormPanel; CreatePortTask connects each entry to the new port and may
	 * remove the first one when it makes that pin external.
	 */
	ArrayList<Instance> candidatePins = new ArrayList<Instance>();
	Project2 project;

	private DesignContext designContext;

	ResourceCheckBox connectCheckBox;

	BlockDesignComboBoxBase typeCombo;

	/**
	 * Direction derived from the selected pin; updateConnectState compares the combo against it to
	 * decide whether connecting still makes sense.
	 */
	private Direction portDirection;

	/**
	 * Run by CreatePortTask.setProgress once the task reports DONE.
	 */
	Runnable onCreated;

	/**
	 * Stays null for pins; submit and CreatePortTask use its null-ness to tell whether the
	 * frequency and sensitivity controls exist.
	 */
	JLabel frequencyLabel;
	ResourceTextField frequencyField;
	private ResourceLabel sensitivityLabel;
	ResourceRadioButton activeHighRadio;
	ResourceRadioButton activeLowRadio;
	private ResourceLabel interruptTypeLabel;
	ResourceRadioButton levelRadio;

	ResourceRadioButton edgeRadio;

	private Component parentComponent;


	public CreatePortDialog(Component parent, DesignContext context, Design parentBlock, BlockContainer2 ownerCell, Runnable onCreated)
	{
		// The top-container test picks port versus pin; getTclCommand, getDescription,
		// getMessageKey and createFormPanel repeat the same test, so they must stay in step.
		super(parent, (parentBlock.getTopContainer().equals(ownerCell) ? "Create Port" : "Create Pin"));
		this.project = context.getProject();
		this.parentComponent = parent;
		this.designContext = context;
		this.parentBlock = parentBlock;
		this.ownerCell = ownerCell;
		this.onCreated = onCreated;

		initDialog();

		// Reselects the name text each time the window gains focus, so the suggested name can be
		// overtyped at once.
		WindowFocusHandler wfListener = new WindowFocusHandler(this);
		this.addWindowFocusListener(wfListener);
	}

	@Override
	public String getTclCommand()
	{
		return (parentBlock.getTopContainer().equals(ownerCell) ? "create_block_design_port" : "create_block_design_pin");
	}

	@Override
	protected String getDescription()
	{
		String message;
		if (parentBlock.getTopContainer().equals(ownerCell))
			message = "Create port";
		else
			message = "Create pin for cell " + ownerCell.getParentBlock().getName();
		message += " and connect it to selected pins and ports";
		return message;
	}

	@Override
	protected Resource getMessageKey()
	{
		Resource message;
		if (parentBlock.getTopContainer().equals(ownerCell))
			message = Strings2.CreateRSBPortDialog_CREATE_PORT_AND_CONNECT_IT_TO_SELECTED;
		else
			message = Strings2.CreateRSBPortDialog_CREATE_PIN_FOR_CELL_AND_CONNECT_IT;
		return message;
	}

	@Override
	protected Component createFormPanel()
	{
		FormBuilder form = new FormBuilder();
		int row = 0;

		String defaultName = "";
		// Fallbacks used when the selection is not a pin on this cell: input, scalar, UNDEF type,
		// range 31 down to 0 and an empty name.
		portDirection = Direction.INPUT;
		boolean createVector = false;
		PortType portType = PortType.UNDEF;
		int fromIndex = 31;
		int toIndex = 0;
		String connectLabel = "Connect to matching selected ports";
		DataObject dataObject = designContext.getSelectionModel().getSelectedObject();
		// Only an Instance that passes isPinOnCell seeds the defaults and candidates; any other
		// selection leaves candidatePins empty.
		if (dataObject != null && dataObject instanceof Instance)
		{
			Instance oRefPin = (Instance) dataObject;

			if (isPinOnCell(oRefPin))
			{
				// A Bridge's direction is flipped (OUTPUT gives INPUT, INPUT gives OUTPUT,
				// anything else INOUT), while any other pin keeps its own direction.
				if (oRefPin instanceof Bridge)
				{
					if (oRefPin.getDirection().equals(Direction.OUTPUT))
						portDirection = Direction.INPUT;
					else if (oRefPin.getDirection().equals(Direction.INPUT))
						portDirection = Direction.OUTPUT;
					else
						portDirection = Direction.INOUT;
				} else
				{
					portDirection = oRefPin.getDirection();
				}
				// A vector reference pin presets the vector checkbox and copies its indices; for
				// example, a pin from 7 to 0 sets the spinners to 7 and 0.
				if (!oRefPin.isScalar())
				{
					createVector = true;
					fromIndex = Integer.valueOf(oRefPin.getFromIndex());
					toIndex = Integer.valueOf(oRefPin.getToIndex());
				}

				// For an output, the reference pin is the only candidate; otherwise every selected
				// block or external port is screened below.
				if (portDirection.equals(Direction.OUTPUT))
				{
					candidatePins.add(oRefPin);
				} else
				{
					// Look for matching pins and ports
					BlockKind[] kindArray = {BlockKinds.RSB_BLOCK_PORT, BlockKinds.RSB_EXTERNAL_PORT};

					List<DataObject> dObjects = designContext.getSelectionModel().getSelectedObjects(kindArray);

					for (DataObject dObject : dObjects)
					{
						// Besides the driven-net rule, a candidate must be on this cell and be a
						// Bridge that is not an input or a Link that is not an output; for a
						// vector, its from and to indices must also equal the reference pin's.
						Instance oCandidate = (Instance) dObject;
						// Skip candidates whose net is already driven when creating an input port
						if (!(oCandidate.getNet() != null && oCandidate.getNet().getDriver() != null
								&& portDirection.equals(Direction.INPUT)) && isPinOnCell(oCandidate)
								&& (((oCandidate instanceof Bridge) && (!oCandidate.getDirection().equals(Direction.INPUT)))
								|| ((oCandidate instanceof Link) && (!oCandidate.getDirection().equals(Direction.OUTPUT)))))
						{
							// If width is defined then check against the oCandidate pin
							// width
							if (!createVector || (oRefPin.getFromIndex().equals(oCandidate.getFromIndex()) && oRefPin.getToIndex().equals(oCandidate.getToIndex())))
								candidatePins.add(oCandidate);
						}
					}
				}

				// With exactly one candidate, its type (or its default type when UNDEF) and its
				// name, made unique within ownerCell, become the defaults; with several, only the
				// label's count changes.
				if (candidatePins.size() > 0)
				{
					if (candidatePins.size() == 1)
					{
						Instance oPinPort = candidatePins.iterator().next();
						portType = oPinPort.getType();
						if (portType.equals(PortType.UNDEF))
							portType = oPinPort.getDefaultType();
						connectLabel = "Connect to '" + oPinPort.getName() + "' selected ";
						if (oPinPort instanceof Link)
							connectLabel += " pin";
						else
							connectLabel += " port";

						defaultName = ownerCell.uniquePortName(oPinPort.getName());
					} else
						connectLabel = "Connect to '" + candidatePins.size() + "' selected pins";
				}
			}
		}

		portNameField = form.addTextInput(0, row++, "Port name:", defaultName, Strings2.CreateRSBPortDialog_PORT_NAME, true, true);
		ArrayList dirItems = Direction.listValues();
		directionCombo = form.addComboBox2(0, row++, "Direction: ", Strings2.CreateRSBPortDialog_DIRECTION, dirItems.iterator(), false, false);
		directionCombo.setSelectedItem(portDirection);
		// Only top-level ports get a type combo; the two GT clock types are dropped when the
		// project's target has no transceivers.
		if (parentBlock.getTopContainer().equals(ownerCell))
		{
			ArrayList typeItems = PortType.listValues();
			if (!project.getTarget().hasTransceivers())
			{
				typeItems.remove(PortType.GT_OUTCLK);
				typeItems.remove(PortType.GT_USRCLK);
			}
			typeCombo = form.addComboBox2(0, row++, "Type:", Strings2.CreateRSBPortDialog_TYPE, typeItems.iterator(), false, false);
			typeCombo.setSelectedItem(portType);
			// One listener serves both combos because the enabled state of the frequency and
			// sensitivity controls depends on type and direction together.
			PortTypeListener listener = new PortTypeListener(this);
			typeCombo.addActionListener(listener);
			directionCombo.addActionListener(listener);
		}
		vectorCheckBox = form.addCheckBox(0, row, "Create vector: ", createVector, Strings2.CreateRSBPortDialog_CREATE_VECTOR, true, false);
		fromLabel = form.addLabel(1, row, "from ", Strings2.CreateRSBPortDialog_FROM);
		fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// Both spinners accept 0 to 9999 and start at the derived indices, so the defaults are 31
		// and 0.
		fromSpinner = form.addSpinner(2, row, null, null, Strings2.CreateRSBPortDialog_FROM, 0, 9999, fromIndex, true, false); //$NON-NLS-1$
		fromLabel.setLabelFor(fromSpinner);
		toLabel = form.addLabel(3, row, "to ", Strings2.CreateRSBPortDialog_TO);
		toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		toSpinner = form.addSpinner(4, row, null, null, Strings2.CreateRSBPortDialog_TO, 0, 9999, toIndex, true, false); //$NON-NLS-1$
		toLabel.setLabelFor(toSpinner);

		// The blank cell fills out the vector row; row then advances so the next controls start on
		// a new line.
		form.addBlankLine(5, row);
		row += 1;

		boolean activeHigh = true;
		boolean level = true;
		if (parentBlock.getTopContainer().equals(ownerCell))
		{
			String frequency = null;
			// The first pin that has a frequency sets the
			// 'frequency' value and ends the scan; polarity and
			// sensitivity come from the pins checked before it.
			for (Instance pin : candidatePins)
			{
				if (pin instanceof Link)
				{
					frequency = pin.getFrequency();
					if (frequency != null && frequency.length() > 0)
						break;
				}

				// Because of the activeHigh guard, once any reset or interrupt link checked before
				// the break is inverted, the default stays active low.
				if ((pin instanceof Link) && activeHigh)
				{
					if (pin.getType().equals(PortType.RESET) || pin.getType().equals(PortType.INTERRUPT))
						activeHigh = !pin.isInverted();
				}

				// Likewise, the first interrupt link whose getSensitivity is false fixes the
				// default to edge; later pins cannot set it back to level.
				if ((pin instanceof Link) && level)
				{
					if (pin.getType().equals(PortType.INTERRUPT))
						level = pin.getSensitivity();
				}
			}

			frequencyLabel = form.addLabel(0, row, "Frequency (MHz): ", Strings2.CreateRSBPortDialog_FREQUENCY);
			frequencyField = form.addTextInput(1, row, null, frequency != null ? frequency : "", null, Strings2.CreateRSBPortDialog_FREQUENCY, true, //$NON-NLS-1$
					true);
			// Key filter that pads or trims digits typed after the decimal point; see
			// FrequencyKeyFilter.
			attachFrequencyFilter(frequencyField);

			row++;

			interruptTypeLabel = form.addLabel(0, row, "Interrupt type:", Strings2.CreateRSBPortDialog_INTERRUPT_TYPE);
			ButtonGroup bgroup = new ButtonGroup();
			levelRadio = form.addRadioButton(1, row, "Level", Strings2.CreateRSBPortDialog_LEVEL, bgroup, true, level, false);
			edgeRadio = form.addRadioButton(2, row++, "Edge", Strings2.CreateRSBPortDialog_EDGE, bgroup, true, !level, false);
			levelRadio.addActionListener(new LevelSelectListener(this));
			edgeRadio.addActionListener(new EdgeSelectListener(this));

			sensitivityLabel = form.addLabel(0, row, "Sensitivity:", Strings2.CreateRSBPortDialog_SENSITIVITY);
			ButtonGroup group = new ButtonGroup();
			activeHighRadio = form.addRadioButton(1, row, "Active High", Strings2.CreateRSBPortDialog_ACTIVE_HIGH, group, true, activeHigh, false); //$NON-NLS-1$
			activeLowRadio = form.addRadioButton(2, row, "Active Low", Strings2.CreateRSBPortDialog_ACTIVE_LOW, group, true, !activeHigh, false); //$NON-NLS-1$
			row++;
		}
		String connectMsg = "Connect";

		// The connect box starts checked and enabled only when candidates were found; with none,
		// updateConnectState never changes it.
		connectCheckBox = form.addCheckBox(0, row, connectLabel, ((candidatePins.size() > 0)), Strings2.CreateRSBPortDialog_CONNECT, (candidatePins.size() > 0), true);


		// Listeners are added only after every control exists, since each handler reads several of
		// them.
		vectorCheckBox.addActionListener(new VectorToggleListener(this));
		directionCombo.addActionListener(new ConnectStateListener(this));
		fromSpinner.getModel().addChangeListener(new FromChangeListener(this));
		toSpinner.getModel().addChangeListener(new ToChangeListener(this));

		// Syncs the initial enabled states with the prefilled values before the form is shown.
		updateVectorFields();

		updateControlStates();

		return form;
	}

	public static void attachFrequencyFilter(ResourceTextField field)
	{
		field.addKeyListener(new FrequencyKeyFilter(field));
	}

	/**
	 * Returns early for pins because the type, frequency and sensitivity controls were never
	 * built. Frequency is enabled for types whose hasFrequency is true and any non-output
	 * direction; interrupt-type radios only for an INTERRUPT input; the polarity radios for a
	 * RESET or INTERRUPT input. For example, INTERRUPT with INPUT and Edge selected enables
	 * everything and relabels the radios Rising Edge and Falling Edge.
	 */
	final void updateControlStates()
	{
		if (typeCombo == null)
			return;

		PortType portType = (PortType) typeCombo.getSelectedItem();
		boolean supportsSensitivity = portType.hasFrequency();
		boolean isNotOutput = !directionCombo.getSelectedItem().equals(Direction.OUTPUT);
		boolean isInput = directionCombo.getSelectedItem().equals(Direction.INPUT);
		frequencyLabel.setEnabled(supportsSensitivity && isNotOutput);
		frequencyField.setEnabled(supportsSensitivity && isNotOutput);

		boolean isReset = portType.equals(PortType.RESET);
		boolean isInterrupt = portType.equals(PortType.INTERRUPT);
		boolean sensitivityVisible = (isReset || isInterrupt) && isInput;
		interruptTypeLabel.setEnabled(isInterrupt && isInput);
		levelRadio.setEnabled(isInterrupt && isInput);
		edgeRadio.setEnabled(isInterrupt && isInput);
		sensitivityLabel.setEnabled(sensitivityVisible);
		activeHighRadio.setEnabled(sensitivityVisible);
		activeLowRadio.setEnabled(sensitivityVisible);
		if (isReset || isInterrupt)
		{
			String key = "Polarity";
			// The label reads Polarity for a reset and Sensitivity for an interrupt.
			sensitivityLabel.setTextAndResource(isReset ? "Polarity:" : "Sensitivity:", isReset ? Strings2.CreateRSBPortDialog_POLARITY : Strings2.CreateRSBPortDialog_SENSITIVITY); //$NON-NLS-1$
			if (isInterrupt)
			{
				if (levelRadio.isSelected())
				{
					activeHighRadio.setTextAndResource("Active High", Strings2.CreateRSBPortDialog_ACTIVE_HIGH);
					activeLowRadio.setTextAndResource("Active Low", Strings2.CreateRSBPortDialog_ACTIVE_LOW);
				} else
				{
					activeHighRadio.setTextAndResource("Rising Edge", Strings2.CreateRSBPortDialog_RISING_EDGE);					
					activeLowRadio.setTextAndResource("Falling Edge", Strings2.CreateRSBPortDialog_FALLING_EDGE);					
				}
			} else
			{
				activeHighRadio.setText("Active High");					
				activeLowRadio.setText("Active Low");					
			}
		}
	}

	final void updateVectorFields()
	{
		boolean vectored = vectorCheckBox.isSelected();
		fromLabel.setEnabled(vectored);
		fromSpinner.setEnabled(vectored);
		toLabel.setEnabled(vectored);
		toSpinner.setEnabled(vectored);
	}

	/**
	 * With no candidates the connect box is left as built. Otherwise it re-reads the selection and
	 * keeps connecting allowed only while the form still matches the reference pin: same direction
	 * as portDirection, vector box matching whether the pin is a vector, and both spinners equal
	 * to its indices. For example, with a pin from 7 to 0, raising the from spinner to 15 unchecks
	 * and disables the box, and setting it back to 7 re-enables it. A selection that is no longer
	 * a pin on this cell leaves it enabled.
	 */
	final void updateConnectState()
	{
		if (candidatePins.size() == 0)
			return;

		DataObject oSelObj = designContext.getSelectionModel().getSelectedObject();
		boolean isConnectable = true;
		if (oSelObj != null && oSelObj instanceof Instance)
		{
			Instance oRefPin = (Instance) oSelObj;
			if (isPinOnCell(oRefPin))
			{
				isConnectable = portDirection.equals(directionCombo.getSelectedItem());
				if (isConnectable)
					isConnectable = (!oRefPin.isScalar() == vectorCheckBox.isSelected());
				if (isConnectable && !oRefPin.isScalar())
				{
					isConnectable = Integer.valueOf(oRefPin.getFromIndex()).equals(fromSpinner.getModel().getValue());
					if (isConnectable && !oRefPin.isScalar())
						isConnectable = Integer.valueOf(oRefPin.getToIndex()).equals(toSpinner.getModel().getValue());
				}
			}
		}
		connectCheckBox.setSelected(isConnectable);
		connectCheckBox.setEnabled(isConnectable);
	}

	/**
	 * Overrides Component.getName: before the form exists it returns the superclass name,
	 * afterwards the typed port name.
	 */
	@Override
	public String getName()
	{
		return portNameField == null ? super.getName() : portNameField.getText();
	}

	/** Check that pin is really on the specified cell. */
	private boolean isPinOnCell(Instance pin)
	{
		if (pin instanceof Link)
		{
			BlockObject cl = ((Link) pin).getParentBlock();
			if (ownerCell.getParentBlock().contains(cl))
			{
				return true;
			}
		}
		return false;
	}

	public String getPortName()
	{
		return portNameField.getText();
	}

	@Override
	public void submit()
	{
		// Each failed check has already shown an error dialog; returning without super.submit
		// keeps the dialog open for correction.
		if (!validatePortName(this, portNameField.getText(), ownerCell))
		{
			return; // User must fix
		}

		// Frequency is validated only when the top-level controls exist and the field is enabled
		// for the current type and direction.
		if (frequencyLabel != null)
		{
			if (frequencyField.isEnabled())
			{
				if (!isValidFrequency(this, frequencyField.getText()))
				{
					return; // User must fix
				}
			}
		}

		// The task is started before super.submit, and it reads this dialog's controls while it
		// runs.
		CreatePortTask task = new CreatePortTask(this);
		new TaskRunner(parentComponent, task).startTask();
		super.submit();
	}

	/**
	 * Accepts values above 0 and up to 10000; for example, "250.5" passes, while "0" and "20000"
	 * show an error. On a parse error the offending value is quoted only when StringUtils2.isValid
	 * accepts it. Static, so other dialogs can reuse it.
	 */
	public static boolean isValidFrequency(Component parent, String frequencyAsStr)
	{
		try
		{
			Double frequency = Double.parseDouble(frequencyAsStr);
			if (frequency > 10000 || frequency <= 0)
			{
				CustomOptionPane.showTextDialog(parent, "Invalid value '" + frequencyAsStr + "'. Please enter a valid frequency value between 1 and 10000.", "Invalid Frequency", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} catch (NumberFormatException ex)
		{
			CustomOptionPane.showTextDialog(parent, (StringUtils2.isValid(frequencyAsStr) ? "Invalid value '" + frequencyAsStr + "'. " : "") + "Please enter a valid frequency value between 1 and 10000.", "Invalid Frequency", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Checks run in order: basic validity, allowed characters, BlockContainer2.validateName,
	 * isValidName, then uniqueness among ownerCell's external ports. The first failure shows an
	 * error titled with the product name and returns false.
	 */
	public static boolean validatePortName(Component parent, String name, BlockContainer2 ownerCell)
	{
		AppContext2 appContext = AppContext2.getInstance();
		String appName = appContext.getProductName();

		if (!StringUtils2.isValid(name))
		{
			CustomOptionPane.showTextDialog(parent, "Please enter a valid port name", appName, JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (!StringUtils2.hasValidChars(name))
		{
			SwingUtils.showInvalidCharsError(parent, appName, "for the port");
			return false;
		} else
		{
			String validationMsg = BlockContainer2.validateName(name);
			if (validationMsg != null && validationMsg.length() > 0)
			{
				CustomOptionPane.showTextDialog(parent, validationMsg, appName, JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
				return false;
			} else if (!StringUtils2.isValidName(name, true))
			{
				CustomOptionPane.showTextDialog(parent, "Invalid name for port", appName, JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
				return false;
			} else
			{
				if (ownerCell.getExtPortByName(name) != null)
				{
					CustomOptionPane.showTextDialog(parent, "A port named '" + name + "' already exists. Please enter another name.", appName, JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
					return false;
				}
			}
		}
		return true;
	}
}
