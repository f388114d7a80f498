package ui.memcfg.panel;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.common.collections.StringList;
import ui.data.labtools.efuse.AesKeyUtils;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.strings.ElfStrings;
import ui.text.tips.TipContext;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.setup.controls.CheckBoxPanel;
import ui.utils.setup.popup.PopupPosition;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField2;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

class EFuseAesKeyPage extends WizardPage2 {

	private static final String KEY_PAGE_ID = "_aes_key_page";

	private static final String DESCRIPTION = "For 7 series FPGAs, programming the AES key programs the "
			+ "lower 8 bits of the USER register at the same time. If you program "
			+ "the AES key and do not specify a pattern for USER[7:0] these bits cannot be programmed later.";

	/*
	 * Controls for the key file.
	 */
	/** Check box to enable programming of the key */
	protected ResourceCheckBox enableKeyCheck = new ResourceCheckBox(
			(String) null);
	/** Label for the key file */
	protected ResourceLabel keyFileLabel = new ResourceLabel(null);
	/** Key file field */
	protected FileChooserField keyFileField;
	/** Key file path */
	protected String keyFilePath = "";
	/** Key file status field */
	protected ResourceTextField2 keyFileStatus;
	/** Key file field formatter */
	protected MaskFormatter keyFormatter;

	/** Check box to enable programming of the upper user bits */
	protected ResourceCheckBox enableUserBitsCheck = new ResourceCheckBox(
			(String) null);
	/** Formatter for lower USER bits field */
	protected MaskFormatter lowerFormatter;
	/** Formatter for upper USER bits field */
	protected MaskFormatter upperFormatter;
	/** Label for lower USER bits */
	protected ResourceLabel lowerBitsLabel = new ResourceLabel(
			(String) null);
	/** Label for upper USER bits */
	protected ResourceLabel upperBitsLabel = new ResourceLabel(
			(String) null);
	/** Where the user can specify the lower USER bits */
	protected HexDataField lowerDataField;
	/** Where the user can specify the upper USER bits */
	protected HexDataField upperDataField;

	/** Our controller */
	protected KeyFileLoader keyFileLoader;

	/** Refer back to parent */
	final EFuseWizard wizard;

	/**
	 * Constructor.
	 */
	public EFuseAesKeyPage(EFuseWizard wizard) {
		this(wizard, "AES Key Setup (optional)", DESCRIPTION,
				ElfStrings.EFuseWizard_FOR_7_SERIES_FPGAS_PROGRAMMING);
	}

	/**
	 * Constructor.
	 */
	public EFuseAesKeyPage(EFuseWizard wizard, String description,
			String title, Resource titleHelp) {
		super(description, title, titleHelp);

		this.wizard = wizard;

		// Runs after wizard is assigned, because initFields reads the wizard flags and builds its
		// formatters.
		initFields();
	}

	/**
	 * Initialize the field values.
	 */
	protected void initFields() {

		// Create formatter for the 64-digit key
		keyFormatter = wizard.createHexFormatter(64);

		String tooltip = "Get AES key from .nky or .nkz file";
		keyFileStatus = new ResourceTextField2("", ElfStrings.EFuseWizard_GET_AES_KEY_FROM_NKY_OR_NKZ_FILE);

		// Without AES support the key file field, the loader, both USER bit fields and their
		// formatters are never created and stay null.
		if (wizard.aesSupported) {
			// Create key file field
			keyFileField = new KeyFileChooser(wizard, this,
					"Specify AES Key File", keyFilePath, "AES Key Files", false,
					ElfStrings.EFuseWizard_SPECIFY_AES_KEY_FILE,
					ProjectFileView.getInstance());

			// Disabled until key programming is enabled
			keyFileField.setEnabled(false);
			// Read-only as well as disabled, so nothing can be typed until the enable check box
			// turns editing back on.
			keyFileField.setEditable(false);

			// The field starts from keyFilePath, which is still empty here, so the loader gets a
			// path only if the chooser supplied one itself.
			String filePath = keyFileField.getTextField().getText();
			/* Create the loader with the current path, if there is one. */
			if (StringUtils2.isValid(filePath)) {
				keyFileLoader = new KeyFileLoader(wizard.device,
						filePath);
			} else {
				keyFileLoader = new KeyFileLoader(wizard.device);
			}

			keyFileLoader.setAesKeyWritable(wizard.aesKeyWritable);

			/*
			 * Use the path known to the loader, if any.
			 */
			String fPath = keyFileLoader.getKeyFilePath();
			// A path the loader already knows wins over the field text and is copied back into
			// both keyFilePath and the field.
			if (StringUtils2.isValid(fPath)) {
				keyFilePath = fPath;
				keyFileField.getTextField().setText(keyFilePath);
			}

			// Create formatter for lower USER bits field
			lowerFormatter = wizard.createHexFormatter(2);
			// Create formatter for upper USER bits field
			upperFormatter = wizard.createHexFormatter(6);

			// Get the mask to use for formatting the lower USER bits
			String tip = "Specify hex data to program into lower 8 bits of USER register";
			// The blank shape "  " and the default "00" both match the two-digit formatter.
			lowerDataField = new HexDataField("", ElfStrings.EFuseWizard_SPECIFY_HEX_DATA_TO_PROGRAM_INTO_LOWER, lowerFormatter,
					"  ", "00");
			lowerDataField.setColumns(12);

			/*
			 * If the AES key is already programmed, show the lower USER bits
			 * that were programmed with it.
			 */
			if (wizard.aesKeyProgrammed
					&& StringUtils2.isValid(Boolean.valueOf(wizard.aesKeyValues
							.size() > 0))) {

				keyFileLoader.setKeyValues(wizard.aesKeyValues);
				if (StringUtils2.isValid(wizard.lowerUserBits)) {
					lowerDataField.setText(wizard.lowerUserBits);
				} else
					lowerDataField.setText("00");

			} else {
				// Plain text instead of hex, because no lower USER bits exist until the key is
				// programmed.
				lowerDataField.setText("Not available");
			}

			// Keep the typed text when focus is lost
			lowerDataField.setFocusLostBehavior(JFormattedTextField.PERSIST);
			// Disabled by default
			lowerDataField.setEnabled(false);
			lowerDataField.setEditable(false);

			// Get the mask to use for formatting the upper USER bits
			tip = "Specify hex data to program into upper 24 bits of USER register";
			// Six hex digits shown as "00_0000", two then four, matching the six-digit formatter.
			upperDataField = new HexDataField("", ElfStrings.EFuseWizard_SPECIFY_HEX_DATA_TO_PROGRAM_INTO_UPPER, upperFormatter,
					"  _    ", "00_0000");
			upperDataField.setColumns(12);

			/*
			 * If the USER bits are already programmed, show them.
			 */
			if (wizard.userBitsProgrammed) {
				if (StringUtils2.isValid(wizard.upperUserBits)) {
					// The formatter is installed before setText so the stored bits are shown
					// through the mask.
					upperFormatter.install(upperDataField);
					upperDataField.setText(wizard.upperUserBits);
				} else
					upperDataField.setText("00_0000");
			} else {
				upperDataField.showDisabled();
			}
			// Keep the typed text when focus is lost
			upperDataField.setFocusLostBehavior(JFormattedTextField.PERSIST);
			// Disabled by default
			upperDataField.setEnabled(false);
			upperDataField.setEditable(false);

			/*
			 * The key cannot be read back from the device.
			 */
			if (!wizard.aesKeyReadable) {
				// The key cannot be read back, so loader reading is switched off and the status
				// field shows fixed text with no mask to rewrite it.
				keyFileLoader.disableReading();
				showNotAvailable();
				keyFormatter.uninstall();
				keyFileStatus.setText("Not readable");
				keyFileStatus.setEditable(false);
				keyFileStatus.setEnabled(false);
			}
			// This follows the check box created with the field, and createEnableKeyPanel later
			// replaces it; createWizardContent syncs the loader again.
			keyFileLoader.setKeyEnabled(enableKeyCheck.isChecked());
		}

	}

	/**
	 * Make a refresh occur in response to the key file loading.
	 */
	public void refreshKeyFile() {
		// Now load the information in to the file field
		String fPath = keyFileLoader.getKeyFilePath();
		if (StringUtils2.isValid(fPath)) {
			keyFilePath = fPath;
			keyFileField.getTextField().setText(keyFilePath);

			/*
			 * Read the key and pass it on unless both USER bit parts are known.
			 */
			String key = AesKeyUtils.readKey(
					wizard.device, keyFilePath);
			// The key is passed on only when at least one part of the USER bits is still unknown.
			if (!StringUtils2.isValid(wizard.lowerUserBits)
					|| !StringUtils2.isValid(wizard.upperUserBits)) {
				wizard.keyLoaded("", key);
			}
		}

	}

	/**
	 * Add our listener for enabling and disabling.
	 */
	protected void addListeners() {
		enableKeyCheck.addActionListener(new AesEnableListener(this));

	}

	/**
	 * Panel to contain the enable key programming.
	 * 
	 * @return the panel
	 */
	protected JComponent createEnableKeyPanel() {

		CheckBoxPanel toPanel = new CheckBoxPanel();
		toPanel.setLayout(new JideBoxLayout(toPanel, 1));

		// This replaces the check box created at field init. AesEnableListener is attached later
		// in addListeners, so it ends up on this box.
		enableKeyCheck = toPanel.addCheckBox("Enable AES key programming",
				false, ElfStrings.EFuseWizard_ENABLE_AES_KEY_PROGRAMMING);

		JComponent scPanel = toPanel;

		// Handle when the AES key is already programmed
		if (wizard.aesKeyProgrammed) {
			// When the key is already programmed, an info panel with a check mark replaces the
			// check box. The box is kept selected and disabled, and isKeyProgrammingEnabled still
			// returns false.
			InfoPanel infoPanel = new InfoPanel();
			infoPanel.setMessage("Enable AES key programming",
					IconSet.CHECKMARK_BLACK.getIcon(),
					ElfStrings.EFuseWizard_ENABLE_AES_KEY_PROGRAMMING);
			scPanel = infoPanel;
			enableKeyCheck.setSelected(true);
			enableKeyCheck.setEnabled(false);

		} // The user may choose to program the key
		else if (wizard.aesKeyWritable) {

		} // Security prevents programming
		else {
			InfoPanel infoPanel = new InfoPanel();
			infoPanel.setMessage(
					"Writing AES key is disabled by eFUSE Control register",
					IconSet.INFORMATION.getIcon(),
					ElfStrings.EFuseWizard_WRITING_AES_KEY_DISABLED_BY_EFUSE);
			scPanel = infoPanel;
			enableKeyCheck.setSelected(false);
			enableKeyCheck.setEnabled(false);

		}

		return scPanel;

	}

	/**
	 * Create wizard panel.
	 */
	public JComponent createWizardContent() {

		JPanel wizardPanel = new JPanel(new BorderLayout(9, 9));

		// Without AES support the key and USER bit controls do not exist.
		if (!wizard.aesSupported)
			return wizardPanel;

		/*
		 * Panel for the key enable and key file.
		 */
		LayoutPanel userPanel = new LayoutPanel(new GridBagLayout());
		GridBagConstraints con = new GridBagConstraints();
		// Keep track of the rows
		int row = 0;

		((SwingUtils) null).setConstraints(con, 0, row++, 1,
				1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);

		// 0 is GridBagConstraints.REMAINDER. The enable panel takes the rest of its row unless the
		// key is already programmed.
		if (!wizard.aesKeyProgrammed)
			con.gridwidth = 0;
		con.insets.set(3, 3, 3, 3);

		userPanel.add(createEnableKeyPanel(), con);

		/*
		 * The key file is only chosen when the key is not programmed yet and
		 * can be written.
		 */
		if (!wizard.aesKeyProgrammed && wizard.aesKeyWritable) {
			// Get spacing for key file
			((SwingUtils) null).setConstraints(con, 0, row,
					1, 1, GridBagConstraints.LINE_START,
					GridBagConstraints.NONE);

			// The left inset of 26 indents the label under the check box above it.
			con.insets.set(3, 26, 3, 9);
			keyFileLabel = new ResourceLabel("AES key file (.nky or .nkz):", null,
					10, ElfStrings.EFuseWizard_AES_KEY_FILE);
			keyFileLabel.setLabelFor(keyFileField.getTextField());
			userPanel.add(keyFileLabel, con);

			// Get key file field set.
			((SwingUtils) null).setConstraints(con, 1, row++,
					3, 1,
					GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
			con.insets.set(3, 3, 3, 9);
			con.weightx = 1;
			userPanel.add(keyFileField, con);
		} else {

			((SwingUtils) null).setConstraints(con, 1, 0, 1, 1,
					GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
			con.gridwidth = GridBagConstraints.REMAINDER;
			con.anchor = GridBagConstraints.CENTER;
			con.fill = GridBagConstraints.HORIZONTAL;
			con.weightx = 2;
			con.insets.set(3, 3, 3, 9);

			userPanel.add(new ResourceLabel("          ", (Resource) null), con);
		}

		/*
		 * The USER bits.
		 */
		FormBuilder kFormBuilder = new FormBuilder(false, new Insets(3, 3, 3, 3));
		// Lays out rows 0 to 3 as lower bits, gap, check box and upper bits; the returned next
		// row, 4, is not needed.
		layoutUserBits(kFormBuilder, 0);

		/*
		 * Create a pane to hold the status message.
		 */
		JPanel statusPanel = new LayoutPanel(new BorderLayout(9, 9));
		// Add spacer
		statusPanel.add(new ResourceLabel("     ", (Resource) null), "West");
		// Add status message
		statusPanel.add(keyFileLoader, "Center");
		statusPanel.add(new ResourceLabel(" ", (Resource) null), "East");

		wizardPanel.add(userPanel, BorderLayout.NORTH);
		wizardPanel.add(kFormBuilder, BorderLayout.SOUTH);

		// Set up key file
		if (!wizard.aesKeyProgrammed && wizard.aesKeyWritable)
			keyFileLabel.setEnabled(enableKeyCheck.isSelected());

		// The status panel appears only when there is a key to show or one may be loaded.
		if (wizard.aesKeyProgrammed || wizard.aesKeyWritable) {
			// Add the key status panel.
			wizardPanel.add(statusPanel, BorderLayout.CENTER);
			keyFileLoader.setKeyEnabled(enableKeyCheck.isChecked());
		}

		/*
		 * Finally, set up listeners.
		 */
		addListeners();

		return wizardPanel;
	}

	/**
	 * Clear the key data when the key path becomes empty.
	 * 
	 * @param keyPath
	 *            the new key path
	 */
	public void onKeyPathChanged(String keyPath) {
		// Clear old data
		if (!StringUtils2.isValid(keyPath)) {
			// Repaint so the cleared key disappears at once.
			keyFileLoader.setKeyData("");
			keyFileLoader.repaint();
		}
	}

	/**
	 * Load the key file.
	 * 
	 * @param pageName
	 *            The page that is updated
	 * @param keyFilePath
	 *            Path to the key file to load
	 */
	public void loadKeyFile(final String pageName, final String keyFilePath) {
		boolean isReadable = true;

		// Check if this can be loaded
		try {
			// Make sure it is a key file and that the path exists
			isReadable = AesKeyUtils.isKeyFile(keyFilePath)
					&& FileUtils2.exists(keyFilePath);
		} catch (Exception errEx) {
			// Any exception from the checks counts as not readable, so the old key data is
			// cleared.
			isReadable = false;
		}

		// Record where we got this
		this.keyFilePath = FileUtils2.normalizePath(keyFilePath);

		if (isReadable) {
			KeyFileLoadTask loadTask = new KeyFileLoadTask(wizard.device, this.keyFilePath, wizard);
			// Loading runs as a task through TaskRunner.
			new TaskRunner (wizard, loadTask).startTask();

		} else {
			// Clear old data
			keyFileLoader.setKeyData("");
		}
	}

	/**
	 * Layout the USER bits.
	 * 
	 * @param efuseBox
	 *            the form to add the fields to
	 * @param row
	 *            the first row to use
	 * @return the next free row
	 */
	private int layoutUserBits(FormBuilder efuseBox, int row) {
		/*
		 * Use multiple columns to display the different fields.
		 */
		efuseBox.addSpacer(0, row, 4);
		lowerBitsLabel = efuseBox.addLabel(1, row, "USER bits [7:0]: ",
				ElfStrings.EFuseWizard_USER_BITS_7_0, lowerDataField, Character.valueOf('7'));
		lowerBitsLabel.setEnabled(false);

		efuseBox.addComponent(2, row++, lowerDataField, false);

		// Push the next values onto the next row.
		efuseBox.addGap(0, row++);

		/*
		 * Set up the enable USER bits check box
		 */
		CheckBoxPanel toPanel = new CheckBoxPanel();
		toPanel.setLayout(new JideBoxLayout(toPanel, 1));
		TipContext.nextTooltip = "Enables higher 24 bit of USER bits.";
		enableUserBitsCheck = toPanel.addCheckBox("Enable programming of USER bits",
				false, ElfStrings.EFuseWizard_ENABLE_PROGRAMMING_OF_USER_BITS);
		if (wizard.userBitsProgrammed) {
			InfoPanel infoPanel = new InfoPanel();
			infoPanel.setMessage("Enable programming of USER bits",
					IconSet.CHECKMARK_BLACK.getIcon(),
					ElfStrings.EFuseWizard_ENABLE_PROGRAMMING_OF_USER_BITS);
			efuseBox.addComponent(0, row++, infoPanel, true);
			enableUserBitsCheck.setSelected(true);
			enableUserBitsCheck.setEnabled(false);
		} else {
			efuseBox.addComponent(0, row++, toPanel, true);
		}
		// Added in both branches, although the box cannot be clicked once the USER bits are
		// programmed.
		enableUserBitsCheck.addActionListener(new UserBitsListener(this));

		// Next line for labels of the 24-bit user bits.
		efuseBox.addSpacer(0, row, 4);
		upperBitsLabel = efuseBox.addLabel(1, row, "USER bits [31:8]: ",
				ElfStrings.EFuseWizard_USER_BITS_31_8, upperDataField,
				Character.valueOf('3'));
		upperBitsLabel.setEnabled(false);
		// Place higher bits
		efuseBox.addComponent(2, row++, upperDataField, false);

		/*
		 * Show the values that are already programmed.
		 */
		if (wizard.lowerUserBitsProgrammed) {
			// Already programmed values are shown enabled but stay read-only.
			lowerBitsLabel.setEnabled(true);
			lowerDataField.setEnabled(true);
			lowerDataField.setEditable(false);
		}

		if (wizard.userBitsProgrammed) {
			upperBitsLabel.setEnabled(true);
			upperDataField.setEnabled(true);
			upperDataField.setEditable(false);
		}

		return row;
	}

	/**
	 * Determines whether there are any non-blank upper bits
	 * 
	 * @return true if at least one character in the upper bits is not blank.
	 */
	public boolean hasUpperPattern() {
		return upperDataField.hasPattern();
	}

	/**
	 * Validate that a key file is given and that its key is valid.
	 * 
	 * @param valMsg
	 * @param valMsgId
	 * @param tipMsg
	 * @param tipMsgId
	 */
	protected boolean validateKeyFile(String valMsg, Resource valMsgId,
			String tipMsg, Resource tipMsgId) {
		// Assume valid
		boolean valid = true;

		if (!StringUtils2.isValid(keyFileField.getPath())) {
			ResourceButton popRef = this.keyFileField.getBrowseButton();

			/*
			 * Show the error at the browse button.
			 */
			wizard.showValidationPopup(valMsg, valMsgId, popRef,
					PopupPosition.TOP_LEFT, -1, -1);
			// An empty path stops here and the popup points at the browse button.
			return false;
		} else {
			StringList twoValues = new StringList();

			if (!AesKeyUtils.checkKey(
					twoValues)) {
				// Each item from twoValues is followed by a space, for example ["A","B"] gives "A
				// B ".
				String safeValues = null;

				for (String val : twoValues.getItems()) {
					if (safeValues == null) {
						// Save the first
						safeValues = val + " ";
					} else {
						safeValues += val + " ";
					}
				}

				wizard.showValidationPopup(safeValues, tipMsgId,
						keyFileLoader, PopupPosition.TOP_LEFT,
						-1, -1);
				return false;
			}

		}

		return valid;
	}

	/**
	 * We get here when either Next... or Finish are being prepared.
	 */
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();

		/*
		 * Use a Next action that validates this page first.
		 */

		if (wizard.aesSupported) {
			// Runs after super so this validating Next action replaces the one the base page set
			// up.
			wizard.buttonPanel.resetButtons();
			wizard.setNextAction(new NextAction(this, "Next >"));
		}

	}

	/**
	 * Set the text of the key reader status area
	 * 
	 * @param keyText
	 *            New text for the status area
	 */
	public void setKeyText(String keyText) {
		keyFileLoader.setKeyText(keyText);
	}

	/**
	 * Show that the key is not available.
	 */
	protected void showNotAvailable() {
		setStatus("Not available");
	}

	/**
	 * Set the status message.
	 * 
	 * @param status
	 */
	protected void setStatus(String status) {
		// Make sure an old formatter doesn't overwrite the text
		keyFormatter.uninstall();
		keyFileStatus.setText(status);
	}

	/**
	 * Test whether key programming is enabled.
	 * 
	 * @return true if the key is not programmed yet and the user enabled
	 *         programming it.
	 */
	public boolean isKeyProgrammingEnabled() {
		if (wizard.aesKeyProgrammed) {
			// A key that is already programmed can never be programmed again.
			return false;
		} else
			return enableKeyCheck.isSelected();
	}

	public boolean isAutoAdvance() {
		return false;
	}

	/**
	 * Whether any number of bits has been found in the key file.
	 * 
	 * @return true if the key file gave any bits
	 */
	public boolean hasKeyFileData() {
		return keyFileLoader.getBitCount() > 0;
	}

	public boolean canFinish() {
		return false;
	}

	public String getStatusText() {
		return "";
	}

	/**
	 * Tells whether the upper user bits are programmed.
	 * 
	 * @return true if the upper USER bits are to be programmed
	 */
	public boolean isUserBitsProgrammed() {
		// True means the upper bits still have to be programmed in this run. Bits already burned
		// always give false.
		if (wizard.userBitsProgrammed)
			return false;

		return wizard.aesSupported ? enableUserBitsCheck.isSelected() : false;

	}

	/**
	 * Build the USER register data to program, as upper bits "XXXX_XX"
	 * followed by the lower 8 bits.
	 * 
	 * @return the data, or null if nothing is to be programmed
	 */
	public String buildProgramData() {
		// Nothing to program?
		if (!isKeyProgrammingEnabled() && !isUserBitsProgrammed())
			return null;

		// Result layout is "XXXX_XXXX": upper bits 31:8, then the lower 8 bits. With nothing
		// entered it is "0000_0000".
		StringBuilder value = new StringBuilder();

		// The lower bits first.
		if (isKeyProgrammingEnabled()) {
			// Get the lower data here.
			String lowerData = lowerDataField.getText();
			// Format the USER bits
			if (lowerDataField.hasPattern()) {
				// The lower pattern is used only while key programming is enabled, because those
				// bits are written together with the key.
				value.append(lowerData);
			} else
				value.append("00");

		} else
			value.append("00");

		// The upper bits go in front of the lower bits.
		if (isUserBitsProgrammed()) {
			// Get the upper data here.
			upperFormatter.uninstall();
			// The formatter is uninstalled first so getText returns the typed text as is.
			String upperData = upperDataField.getText();

			// Format the USER bits
			if (upperDataField.hasPattern()) {
				// Example: upper "12_3456" and lower "A5" give raw "123456". "56" then "_" then
				// "1234" go in front of "A5", so the result is "1234_56A5". raw needs at least
				// four digits, or substring throws.
				String raw = StringUtils2.removeChars(upperData, new char[] { "_"
						.charAt(0) });
				// Insert at the beginning
				value.insert(0, raw.substring(4));
				value.insert(0, "_");
				value.insert(0, raw.substring(0, 4));
			} else
				value.insert(0, "0000_00");

		} else
			value.insert(0, "0000_00");

		return value.toString();
	}

	/**
	 * Reinstall the formatters on the USER bits fields, keeping their text.
	 */
	@SuppressWarnings("unused")
	private void refreshFieldFormats() {
		if (!wizard.aesSupported) {
			return;
		}
		String lowerData = lowerDataField.getText();
		String upperData = upperDataField.getText();

		if (hasUpperPattern()) {
			upperFormatter.install(upperDataField);
			upperDataField.setText(upperData);
		} else if (enableUserBitsCheck.isChecked()) {
			upperDataField.showDefault();
		} else
			upperDataField.showDisabled();

		if (lowerDataField.hasPattern()) {
			lowerFormatter.install(lowerDataField);
			lowerDataField.setText(lowerData);
		} else if (wizard.aesKeyProgrammed) {
			lowerDataField.setText("00");
		} else if (enableKeyCheck.isChecked()) {
			lowerDataField.showDefault();
		} else
			lowerDataField.showDisabled();

	}

}
