/*
 * Builds the panel for viewing and setting the two license search-path environment variables: a
 * header with help text that depends on the operating system, a labelled text field for each
 * variable and a Set button. Both fields are filled from HVLVlm.Vlm_GetEnvironment when the panel
 * is built and again each time it is shown. The first field shows a grey hint while it is empty.
 * Set writes both values through Vlm_SetEnvironment, shows a problem dialog for each nonzero
 * result, reloads the fields and asks the main window to refresh its status. Editing and Set are
 * enabled only on Windows; elsewhere the fields only display the current values.
 */
package com.ellarel.vlm.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import ui.data.vlm.HVLVlm;

/**
 * Every member is static, and getSearchLocPanel returns a plain JPanel built from parts, not an
 * instance of this class.
 */
public class SearchLocPanel extends JPanel{
	
	/**
	 * Name of the preferred variable, used both as label text and as the key passed to the HVLVlm
	 * get and set calls.
	 */
	private static final String ENV_VAR_XILINXD_LICENSE_FILE = "XILINXD_LICENSE_FILE";
	private static final String ENV_VAR_LM_LICENSE_FILE = "LM_LICENSE_FILE";
	/**
	 * Grey placeholder for the first field; it is lowercase, and on Set any value whose lowercased
	 * text contains it is treated as unset.
	 */
	private static final String XILINXD_VALUE_HINT = "1234@server";

	@SuppressWarnings("serial")
	public static JPanel getSearchLocPanel() {
		JPanel searchLocHeaderJpanel = new JPanel();
		searchLocHeaderJpanel.add(new JLabel("Manage License Search Paths"));
		searchLocHeaderJpanel.setBackground(new Color(176, 196, 222));
		searchLocHeaderJpanel.revalidate();
		searchLocHeaderJpanel.repaint();
		// The help differs by platform: Windows examples use NAME=value with ';' between
		// locations, while other systems use setenv with ':' between locations and a note that the
		// values must be set outside the application.
		String help = "";
		if (GuiUtils.isWindows()) {
			help = "To point to a floating server license, or to point to license files in locations other than %APPDATA%\\EllarelLicense, set one of the environment variables below.  "
				+ ENV_VAR_XILINXD_LICENSE_FILE + " is the preferred environment variable for working with Ellarel licenses.\n"
				+ "\nExample: Pointing to a floating server license\n"
				+ "               " + ENV_VAR_XILINXD_LICENSE_FILE +"=1234@server\n"
				+ "\nExample: Including additional local directories\n"
				+ "               " + ENV_VAR_XILINXD_LICENSE_FILE + "=C:\\licenses\\Xilinx.lic\n"
				+ "\nExample: Pointing to multiple locations\n"
				+ "               " + ENV_VAR_XILINXD_LICENSE_FILE + "=1234@server;C:\\licenses\\Ellarel.lic";
		} else {
			help = "To point to a floating server license, or to point to license files in locations other than .Ellarel, set one of the environment variables below.  "
				+ ENV_VAR_XILINXD_LICENSE_FILE + " is the preferred environment variable for working with Ellarel licenses.\n"
				+ "\nExample: Pointing to a floating server license\n"
				+ "               setenv " + ENV_VAR_XILINXD_LICENSE_FILE + " 1234@server\n"
				+ "\nExample: Including additional local directories\n"
				+ "               setenv " + ENV_VAR_XILINXD_LICENSE_FILE + " /usr/local/flexlm\n"
				+ "\nExample: Pointing to multiple locations\n"
				+ "               setenv " + ENV_VAR_XILINXD_LICENSE_FILE + " 1234@server:/user/local/flexlm\n"
				+ "\nNOTE: Linux users will need to make these settings outside of this application.";
		}
		// A read-only, transparent text area in the label font makes the help look like label text
		// that word-wraps to the panel width.
		JTextArea area = new JTextArea(help);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setEditable(false);
		area.setOpaque(false);
		area.setFont(new JLabel().getFont());

		// With both scrollbars disabled, the area takes its full wrapped height instead of
		// scrolling.
		JScrollPane panelScroll = new JScrollPane(area,
				JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		panelScroll.setBorder(null);
		panelScroll.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JPanel searchLocHeaderPanel = new JPanel();
		searchLocHeaderPanel.setLayout(new BoxLayout(searchLocHeaderPanel,
				BoxLayout.Y_AXIS));
		searchLocHeaderPanel.add(searchLocHeaderJpanel);
		searchLocHeaderPanel.add(panelScroll);

		// 2048 is a column count that only sets the preferred width; it does not limit how many
		// characters can be typed.
		final JTextField xilinxdTextField = new JTextField(2048);
		final JTextField lmTextField = new JTextField(2048);
		JLabel xilinxdLabel = new JLabel(ENV_VAR_XILINXD_LICENSE_FILE);
		JLabel lmLabel = new JLabel(ENV_VAR_LM_LICENSE_FILE);
		
		// The field starts in the hint state; SetEnvVars below replaces the hint when the variable
		// holds a non-blank value.
		xilinxdTextField.setForeground(Color.GRAY);
		xilinxdTextField.setText( XILINXD_VALUE_HINT );

		
		// Gaining focus clears the field only when its trimmed text equals the hint exactly, so a
		// typed value identical to the hint is also cleared. Losing focus with blank text brings
		// back the grey hint.
		xilinxdTextField.addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				if (xilinxdTextField.getText().trim().isEmpty()) {
					xilinxdTextField.setForeground(Color.GRAY);
					xilinxdTextField.setText( XILINXD_VALUE_HINT );
				} 
			}
			@Override
			public void focusGained(FocusEvent e) {
				if (xilinxdTextField.getText().trim().equals( XILINXD_VALUE_HINT )) {
					xilinxdTextField.setText("");
					xilinxdTextField.setForeground(Color.BLACK);
				}
			}
		});
		
		// Fills both fields with the current values; a null result from the get call leaves a
		// field as it is.
		SetEnvVars(xilinxdTextField, lmTextField);

		final JButton jbnSet = new JButton("Set");
		jbnSet.setMnemonic(KeyEvent.VK_S);
    	// For the case of non-Windows, we don't want to allow the ability to set the environmental variables
        if (!GuiUtils.isWindows()) {
        	// The disabled fields still show the values loaded above.
        	jbnSet.setEnabled(false);
        	jbnSet.setVisible(false);
        	lmTextField.setEnabled(false);        	
        	xilinxdTextField.setEnabled(false);
        } else {
        	jbnSet.setEnabled(true);
        	jbnSet.setVisible(true);
        	lmTextField.setEnabled(true);        	
        	xilinxdTextField.setEnabled(true);
        }

		jbnSet.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The wait cursor covers both writes and the reload, and it is stopped before the
				// information dialog opens.
				VlmGUI.startWaitCursor(jbnSet);
				
				String xilinxdValue = xilinxdTextField.getText().trim();
				String lmValue = lmTextField.getText().trim();

				if (GuiUtils.isDebug()) {
					System.out.format("DEBUG: SearchLocPanel: Set: xilinxdValue=%s, lmValue=%s%n", xilinxdValue, lmValue);	
				}
				
				//====================================================================
				// If the user did not change the xilinxdTextField from its original value,
				// then we must set the field to the empty-string instead of the hint
				// text on the entry field.
				
				String dlgMsg = "";
				int rtn = 0;
				// The match ignores case because the input is lowercased and the hint is
				// lowercase. The whole value is then replaced, not just the hint: for example,
				// "1234@server;C:\a.lic" becomes "", and the variable is written empty.
				if (xilinxdValue.toLowerCase().contains(XILINXD_VALUE_HINT)) {
					if (GuiUtils.isDebug()) {
						System.out.format("DEBUG: SearchLocPanel xilinxdValue='%s' contains HINT%n", xilinxdValue);						
					}
					xilinxdValue = xilinxdValue.replace(xilinxdValue, "");
					if (GuiUtils.isDebug()) {
						System.out.format("DEBUG: SearchLocPanel xilinxdValue='%s' contained HINT, but has been removed%n", xilinxdValue);						
					}
					xilinxdTextField.setText(xilinxdValue);
				}

				// One buffer receives the message text from both set calls.
				StringBuffer dialogMessage = new StringBuffer(2048);
				rtn = HVLVlm.Vlm_SetEnvironment(ENV_VAR_XILINXD_LICENSE_FILE, xilinxdValue, dialogMessage);
				int rtn1 = rtn;
				dlgMsg = dialogMessage.toString();
				if (GuiUtils.isDebug()) {
					System.out.format("DEBUG: SearchLocPanel: SetEnv XILINXD_LICENSE_FILE rtn1=%d, dlgMsg=%s%n", rtn1, dlgMsg);
				}
				// Any nonzero code counts as a problem and is shown with the text from the buffer;
				// the second variable is still written afterwards.
				if (rtn1 != 0) {
					GuiUtils.InvokeProblemDialog(rtn1, dlgMsg);
				}

				rtn = HVLVlm.Vlm_SetEnvironment(ENV_VAR_LM_LICENSE_FILE, lmValue, dialogMessage);
				int rtn2 = rtn;
				dlgMsg = dialogMessage.toString();
				if (GuiUtils.isDebug()) {
					System.out.format("DEBUG: SearchLocPanel: SetEnv LM_LICENSE_FILE rtn2=%d, dlgMsg=%s%n", rtn2, dlgMsg);
				}
				if (rtn2 != 0) {
					GuiUtils.InvokeProblemDialog(rtn2, dlgMsg);
				}

				// Reloads both fields from the environment so they show what was actually stored,
				// including the hint if the first value is now blank.
				SetEnvVars(xilinxdTextField, lmTextField);
				VlmGUI.stopWaitCursor(jbnSet);
				
				// The information dialog appears unless both codes are negative. For example,
				// rtn1=2 and rtn2=-1 give two problem dialogs and then this dialog, because rtn1
				// is not negative.
				if (( rtn1 >= 0 ) || ( rtn2 >= 0 )) {
					JOptionPane.showMessageDialog(VlmGUI.getFrame(),
						"If other Ellarel tools are currently open, you will need to close those tools and any corresponding command-line shells,\n" + 
						"and re-open in order for these changes to be reflected.",
						"Information Message",
						JOptionPane.INFORMATION_MESSAGE);
					//We need to refresh the status now
					VlmGUI.setStatusNeedsRefresh(true);
				}
			}
		});

		// Two columns: the labels and the Set button on the left, the fields on the right.
		// Vertically, each label sits on its field's baseline, and the button follows as its own
		// row.
		JPanel SetEnvPanel = new JPanel();
		GroupLayout SetEnvPanelLayout = new GroupLayout(SetEnvPanel);
		SetEnvPanel.setLayout(SetEnvPanelLayout);
		SetEnvPanelLayout.setAutoCreateGaps(true);
		SetEnvPanelLayout.setAutoCreateContainerGaps(true);
		SetEnvPanelLayout.setHorizontalGroup(SetEnvPanelLayout
				.createSequentialGroup()
				.addGroup(
						SetEnvPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(xilinxdLabel)
								.addComponent(lmLabel)
								.addComponent(jbnSet)
								)
				.addGroup(
						SetEnvPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(xilinxdTextField)
								.addComponent(lmTextField)));

		SetEnvPanelLayout.linkSize(SwingConstants.HORIZONTAL, xilinxdLabel);
		SetEnvPanelLayout
				.setVerticalGroup(SetEnvPanelLayout
						.createSequentialGroup()
						.addGroup(
								SetEnvPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(xilinxdLabel)
										.addComponent(xilinxdTextField))
						.addGroup(
								SetEnvPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(lmLabel).addComponent(lmTextField))
										.addComponent(jbnSet));

		JPanel searchLocPanel = new JPanel(new BorderLayout());
		searchLocPanel.add(searchLocHeaderPanel, BorderLayout.PAGE_START);
		searchLocPanel.add(SetEnvPanel, BorderLayout.CENTER);
		// Each time the panel is shown, both fields are reloaded with the same rules as
		// SetEnvVars, so values changed elsewhere appear.
		searchLocPanel.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent componentEvent) {				
				String curPanel = VlmGUI.getCurPanel();
				if (GuiUtils.isDebug()) {
					System.out.format("DEBUG: VlmGUI: addComponentListener: panel=%s %n", curPanel);
				}
				String xilinxdenv = HVLVlm.Vlm_GetEnvironment(ENV_VAR_XILINXD_LICENSE_FILE);
				String lmenv = HVLVlm.Vlm_GetEnvironment(ENV_VAR_LM_LICENSE_FILE);
				if(lmenv != null){
					lmTextField.setText(lmenv);
				}
				if (xilinxdenv != null) {
					String trimmed = xilinxdenv.trim();
					if (!trimmed.isEmpty()) {
						xilinxdTextField.setForeground(Color.BLACK);
						xilinxdTextField.setText(trimmed);
					} else {
						xilinxdTextField.setForeground(Color.GRAY);
						xilinxdTextField.setText( XILINXD_VALUE_HINT );
					}
				}
			}
		});
		return searchLocPanel;
	}

	/**
	 * The second field receives the raw value whenever it is non-null. The first field receives
	 * the trimmed value in black when it is not blank, and the grey hint when it is blank. A null
	 * value leaves either field untouched.
	 */
	private static void SetEnvVars(JTextField xilinxdTextField, JTextField lmTextField) {
		String xilinxdenv = HVLVlm.Vlm_GetEnvironment(ENV_VAR_XILINXD_LICENSE_FILE);
		String lmenv = HVLVlm.Vlm_GetEnvironment(ENV_VAR_LM_LICENSE_FILE);
		if (lmenv != null) {
			lmTextField.setText(lmenv);
		}
		if (xilinxdenv != null) {
			String trimmed = xilinxdenv.trim();
			if (!trimmed.isEmpty()) {
				xilinxdTextField.setForeground(Color.BLACK);
				xilinxdTextField.setText(trimmed);
			} else {
				xilinxdTextField.setForeground(Color.GRAY);
				xilinxdTextField.setText( XILINXD_VALUE_HINT );
			}
		}
	}
}
