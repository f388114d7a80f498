/*
 * Builds a Swing panel where the user picks one of four ways to get a license, then acts on that
 * choice with two buttons. The chosen option lives in the static rbSelection, which RadioListener
 * writes and both button handlers and GetUrl read. For the trial option, "Connect Now" installs a
 * trial license through HVLVlm and records a per-release marker in a properties file so a second
 * trial is refused. For the other options, it asks HVLVlm for a licensing URL and opens it in a
 * browser; on Linux it first launches a program found with `which` through /bin/sh. "Save Link As"
 * writes an HTML page that redirects to the same URL, for use on a machine that is offline.
 */
package com.ellarel.vlm.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import ui.data.vlm.HVLVlm;

/***********************************************************************************
 * 
 * This class builds the Obtain License panel.
 **********************************************************************************/

public class ObtainLicensePanel extends JPanel {
	/**
	 * Title for every message dialog shown from this class.
	 */
	static final private String VLM_DIALOG_TITLE = "Vivado License Manager";

	/**
	 * Each label is also the button's action command, so RadioListener matches on these exact
	 * strings; editing one constant changes both label and command together.
	 */
	private static String RB_STR_TRIAL = "Start Now! 30 Day Trial";
	private static String RB_STR_EVAL = "Get Vivado or IP Evaluation Licenses";
	private static String RB_STR_FREE_CERT = "Get Free ISE WebPACK, ISE/Vivado IP or PetaLinux Licenses";
	private static String RB_STR_PURCHASED_CERT = "Get My Full or Purchased Certificate-Based License";
	/**
	 * Key of the trial-used marker in vlm_properties.ini, formed as "vlmUsertype" followed by
	 * GuiUtils.GetMajor(), so each major release gets its own marker.
	 */
	private static String m_propName = "vlmUsertype" + GuiUtils.GetMajor(); // used ONLY for
																				// the Trial
																				// License usage

	private enum RbOptions {
		TRIAL, EVAL, FREE_CERT, PURCHASED_CERT
	}

	/**
	 * Shared current choice. It starts at PURCHASED_CERT to match the button preselected in
	 * getActivateLicensePanel, and being static it is not reset when a new panel is built.
	 */
	private static RbOptions rbSelection = RbOptions.PURCHASED_CERT;

	/**
	 * Ping flag passed to Vlm_GetAcquireLicenseUrlUUId; each branch in GetUrl sets it to false
	 * before that call.
	 */
	private static boolean bDoPing = true;

	private static JLabel dlgTextLabel;
	/**
	 * UUID text that HVLVlm wrote into the buffer during the most recent GetUrl call.
	 */
	private static String uuid;
	/**
	 * Static so the local RadioListener and the anonymous handlers can reach the buttons; assigned
	 * inside getActivateLicensePanel before the panel is returned, so before any click can arrive.
	 */
	private static JButton saveInfoButton;
	private static JButton connectNowButton;
	/**
	 * Captions swapped by RadioListener: "Process Now" only for the trial option, "Connect Now"
	 * for the rest.
	 */
	private static String STR_CONNECT_NOW = "Connect Now";
	private static String STR_PROCESS_NOW = "Process Now";

	private static String osPropName = System.getProperty("os.name");
	/**
	 * Exact match against the os.name system property.
	 */
	public static final boolean IS_OS_LINUX = osPropName.equals("Linux");

	/**
	 * Builds a fresh component tree on each call and reassigns the static buttons, so handlers
	 * from an earlier panel act on the buttons of the newest one.
	 */
	public static JPanel getActivateLicensePanel() {
		String saveLinkText = "Save Link As...";

		// Same text as the PURCHASED_CERT branch in RadioListener, because that button starts
		// selected; keep the two in sync.
		String radioDefault = "This selection will help you get your full or purchased Certificate-based licenses and start using the Ellarel tools. "
				+ "All purchased IP use Certificate-based licenses as do Ellarel tools, if purchased after April 2016.  "
				+ "You will be taken to the Ellarel website where, if you have full or purchased licenses, "
				+ "you will see an account drop-down menu.  In the appropriate license account, you can generate "
				+ "a license for all Ellarel software and IP you have purchased.  After generation, the license file is sent to your e-mail.  "
				+ "Once you have saved this file to your machine, "
				+ "click on the Load License selection to copy your .lic file to a default location.";

		String s = radioDefault;

		// One text area reused for every option; RadioListener replaces its text on each
		// selection.
		JTextArea descriptionTextArea = new JTextArea(s);
		descriptionTextArea.setLineWrap(true);
		descriptionTextArea.setWrapStyleWord(true);// need for word wrap
		descriptionTextArea.setBackground(Color.white);
		descriptionTextArea.setEditable(false); // this doesn't disable it, just prevents
												// editing
		descriptionTextArea.setCaretPosition(0); // Put the beginning of the text in the view

		// Scrolls long descriptions instead of growing the panel.
		JScrollPane jsp = new JScrollPane(descriptionTextArea);
		jsp.setBorder(null); // no border

		// Mnemonics N, V, F and M let Alt plus the letter select each option.
		JRadioButton rbTrial = new JRadioButton(RB_STR_TRIAL);
		rbTrial.setMnemonic(KeyEvent.VK_N);
		rbTrial.setActionCommand(RB_STR_TRIAL);

		JRadioButton rbEval = new JRadioButton(RB_STR_EVAL);
		rbEval.setMnemonic(KeyEvent.VK_V);
		rbEval.setActionCommand(RB_STR_EVAL);

		JRadioButton rbFreeCert = new JRadioButton(RB_STR_FREE_CERT);
		rbFreeCert.setMnemonic(KeyEvent.VK_F);
		rbFreeCert.setActionCommand(RB_STR_FREE_CERT);

		JRadioButton rbPurchasedCert = new JRadioButton(RB_STR_PURCHASED_CERT);
		rbPurchasedCert.setMnemonic(KeyEvent.VK_M);
		rbPurchasedCert.setActionCommand(RB_STR_PURCHASED_CERT);
		rbPurchasedCert.setSelected(true);

		// The group makes the four choices mutually exclusive. Clicking an already selected button
		// still fires its action, so the listener simply reapplies the same text.
		ButtonGroup group = new ButtonGroup();
		group.add(rbTrial);
		group.add(rbEval);
		group.add(rbFreeCert);
		group.add(rbPurchasedCert);

		rbPurchasedCert.setSelected(true);

		// Maps the action command to rbSelection and updates the description, the Connect button's
		// caption and tooltip, and the Save Link button's enabled state. Each branch sets all of
		// these, so the result depends only on the latest click.
		class RadioListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				String selection = e.getActionCommand();
				String s1;

				if (GuiUtils.isDebug()) {
					System.out.println("DEBUG: ObtainLicensePanel: selection = " + selection);
				}

				/*
				 * When making changes to the text of the options, make sure to change the
				 * radio button actionPerformed text below.
				 */
				if (selection.equals(RB_STR_TRIAL)) {
					// Trial branch: the button becomes "Process Now", and Save Link is disabled
					// with its tooltip cleared.
					rbSelection = RbOptions.TRIAL;
					s1 = "Begins a 30-day Trial of Vivado HL System Edition, SDAccel and SDSoc software.  "
							+ "You will be able to target every Ellarel device and run all Ellarel applications, for 30 days.";
					descriptionTextArea.setText(s1);
					descriptionTextArea.setCaretPosition(0); // Put the beginning of the text in
																// the view
					connectNowButton.setText(STR_PROCESS_NOW);
					connectNowButton.setToolTipText("<html>Processes the Trial License.</html>");
					saveInfoButton.setEnabled(false);
					saveInfoButton.setToolTipText("");
				} else if (selection.equals(RB_STR_EVAL)) {
					// Eval, free and purchased branches restore "Connect Now" and re-enable Save
					// Link, undoing what the trial branch changed.
					rbSelection = RbOptions.EVAL;
					s1 = "Get a free Vivado license and start using the Ellarel tools. "
							+ "You will be taken to the Ellarel website where you can generate a free 30-day evaluation license for Vivado Design Suite HL System Edition.  "
							+ "After generation, the license file is sent to your e-mail.  Once you have saved this file to your machine, "
							+ "click on the Load License selection to copy your .lic file to a default location.";
					descriptionTextArea.setText(s1);
					descriptionTextArea.setCaretPosition(0); // Put the beginning of the text in
																// the view
					connectNowButton.setText(STR_CONNECT_NOW);
					connectNowButton
							.setToolTipText("<html>Connects to the Ellarel Product Licensing Site using your default web browser,<br>"
									+ "so that licenses can be generated.</html>");
					saveInfoButton.setEnabled(true);
					saveInfoButton
							.setToolTipText("<html>If your machine is not currently connected to the internet,<br>"
									+ "this action allows the license request to be saved in HTML format<br> "
									+ "so that connection can be made at a later time.</html>");
				} else if (selection.equals(RB_STR_FREE_CERT)) {
					rbSelection = RbOptions.FREE_CERT;
					s1 = "Get a free ISE WebPACK, PetaLinux or 180-day IP evaluation license (valid for either ISE or Vivado).  "
							+ "You will be taken to the Ellarel website where you can generate a license. "
							+ "After generation, the license file is sent to your e-mail.  Once you have saved this file to your machine, "
							+ "click on the Load License selection to copy your .lic file to a default location.";
					descriptionTextArea.setText(s1);
					descriptionTextArea.setCaretPosition(0); // Put the beginning of the text in
																// the view
					connectNowButton.setText(STR_CONNECT_NOW);
					connectNowButton
							.setToolTipText("<html>Connects to the Ellarel Product Licensing Site using your default web browser,<br>"
									+ "so that licenses can be generated.</html>");
					saveInfoButton.setEnabled(true);
					saveInfoButton
							.setToolTipText("<html>If your machine is not currently connected to the internet,<br>"
									+ "this action allows the license request to be saved in HTML format<br> "
									+ "so that connection can be made at a later time.</html>");
				} else if (selection.equals(RB_STR_PURCHASED_CERT)) {
					rbSelection = RbOptions.PURCHASED_CERT;
					s1 = "This selection will help you get your full or purchased Certificate-based licenses and start using the Ellarel tools. "
							+ "All purchased IP use Certificate-based licenses as do Ellarel tools, if purchased after April 2016.  "
							+ "You will be taken to the Ellarel website where, if you have full or purchased licenses, "
							+ "you will see an account drop-down menu.  In the appropriate license account, you can generate "
							+ "a license for all Ellarel software and IP you have purchased.  After generation, the license file is sent to your e-mail.  "
							+ "Once you have saved this file to your machine, "
							+ "click on the Load License selection to copy your .lic file to a default location.";
					descriptionTextArea.setText(s1);
					descriptionTextArea.setCaretPosition(0); // Put the beginning of the text in
																// the view
					connectNowButton.setText(STR_CONNECT_NOW);
					connectNowButton
							.setToolTipText("<html>Connects to the Ellarel Product Licensing Site using your default web browser,<br>"
									+ "so that licenses can be generated.</html>");
					saveInfoButton.setEnabled(true);
					saveInfoButton
							.setToolTipText("<html>If your machine is not currently connected to the internet,<br>"
									+ "this action allows the license request to be saved in HTML format<br> "
									+ "so that connection can be made at a later time.</html>");
				}
			}

		}

		// One listener instance serves all four buttons and tells them apart by action command.
		RadioListener radListener = new RadioListener();
		rbTrial.addActionListener(radListener);
		rbEval.addActionListener(radListener);
		rbFreeCert.addActionListener(radListener);
		rbPurchasedCert.addActionListener(radListener);

		// *******************************
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));

		// Initial caption and tooltip match the preselected purchased option.
		connectNowButton = new JButton(STR_CONNECT_NOW);
		connectNowButton.setMnemonic(KeyEvent.VK_C);
		connectNowButton
				.setToolTipText("<html>Connects to the Ellarel Product Licensing Site using your default web browser,<br>"
						+ "so that licenses can be generated.</html>");

		saveInfoButton = new JButton(saveLinkText);
		saveInfoButton.setMnemonic(KeyEvent.VK_S);
		saveInfoButton.setToolTipText("<html>If your machine is not currently connected to the internet,<br>"
				+ "this action allows the license request to be saved in HTML format<br> "
				+ "so that connection can be made at a later time.</html>");

		buttonPanel.add(connectNowButton);
		buttonPanel.add(saveInfoButton);
		buttonPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT); // make sure
																					// buttons
																					// always
																					// are left
																					// justified

		// **************************************************************************
		// **************************************************************************
		// -----------------------------------------------------------------------------------------------------------
		saveInfoButton.addActionListener(new ActionListener() {
			// Writes a redirect page for the URL of the current option to a file the user picks,
			// starting in the support-files folder.
			public void actionPerformed(ActionEvent e) {

				String defaultFileName = "Ellarel_Connect_Later.html";

				String s = GuiUtils.getPathVlmSupportFiles();

				if (GuiUtils.isDebug()) {
					System.out.format("DEBUG: ObtainLicensePanel: SaveInfo Button: sPath=%s%n", s);
				}

				File theDir = null;
				try {
					// Constructing a File does not touch the disk; the folder is created only
					// after the user approves the save.
					theDir = new File(s);
				} catch (Exception ex) {
					String errMsg = "Problem encountered while creating: " + s;
					JOptionPane.showMessageDialog(VlmGUI.getFrame(), errMsg, VLM_DIALOG_TITLE,
							JOptionPane.ERROR_MESSAGE);
				}

				// Proposed file name is the support-files path, a separator, and the default name.
				String defaultPath = s + File.separatorChar + defaultFileName;

				JFileChooser fc = new JFileChooser();
				fc.setSelectedFile(new File(defaultPath));

				// "htm" and "html" file extensions
				FileNameExtensionFilter filterButNotDefaultNhtml = new FileNameExtensionFilter(
						"HTML files (*.html)", "htm", "html");
				// Making the HTML filter current while also allowing All Files means the user's
				// chosen name is used as typed; no extension is appended.
				fc.addChoosableFileFilter(filterButNotDefaultNhtml);
				fc.setFileFilter(filterButNotDefaultNhtml); // "htm" and "html" file ext
															// the default
				fc.setAcceptAllFileFilterUsed(true); // and allow All

				fc.setDialogTitle("Save License Information");
				int returnVal = fc.showSaveDialog(VlmGUI.getFrame());

				// Cancel or a dialog error leaves nothing written.
				if (returnVal == JFileChooser.APPROVE_OPTION) {

					boolean bCreatedDir = true;
					// bCreatedDir stays true when the folder already exists; mkdirs runs only when
					// it is missing. The support folder is created even if the user saves
					// somewhere else.
					if (!theDir.exists()) {
						bCreatedDir = theDir.mkdirs();
					}

					if (bCreatedDir == false) {
						String dlgMessage = "Unable to create directory to save file: "
								+ theDir.getName();
						JOptionPane.showMessageDialog(VlmGUI.getFrame(), dlgMessage,
								VLM_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
					} else {
						File f = fc.getSelectedFile();
						if (GuiUtils.isDebug()) {
							System.out.format(
									"DEBUG: ObtainLicensePanel: SaveInfo Button: rbSelection=%s; fileToSave=%s%n",
									rbSelection, f.getAbsolutePath());
						}

						// Calls HVLVlm for the URL, which also refreshes uuid and bDoPing.
						String url = GetUrl();

						// A page whose meta refresh has delay 0, so opening it jumps straight to
						// the URL, for example CONTENT="0; URL=<url>". The body holds a fallback
						// link to the same URL.
						String htmlStart = "<!DOCTYPE HTML PUBLIC \"-//IETF//DTD HTML//EN\">\n";
						htmlStart = htmlStart + "<html>\n";
						htmlStart = htmlStart + "<META HTTP-EQUIV=\"Refresh\"\n";

						String htmlRefresh = htmlStart + "CONTENT=\"0; URL=";
						htmlRefresh = htmlRefresh + url;
						htmlRefresh = htmlRefresh + "\">\n";

						htmlRefresh = htmlRefresh + "<head>\n";
						htmlRefresh = htmlRefresh
								+ "<title>Vivado License Manager (VLM) - redirect</title>\n";
						htmlRefresh = htmlRefresh + "</head>\n";

						htmlRefresh = htmlRefresh + "<body>\n";
						htmlRefresh = htmlRefresh + "Redirecting...\n";
						htmlRefresh = htmlRefresh + "<a href=";
						htmlRefresh = htmlRefresh + url;
						htmlRefresh = htmlRefresh
								+ ">Click here if you have waited for more than 20 seconds</a>\n";
						htmlRefresh = htmlRefresh + "</body>\n";
						htmlRefresh = htmlRefresh + "</html>\n";

						try {
							if (GuiUtils.isDebug()) {
								System.out
										.format("DEBUG: ObtainLicensePanel: trying to write file: %s",
												f.getName());
							}

							// Failure to write is reported to the user, not logged only.
							FileUtils.writeFile(f.getAbsolutePath(), htmlRefresh);
						} catch (IOException ex) {
							JOptionPane.showMessageDialog(VlmGUI.getFrame(), "Unable to save file: "
									+ f.getAbsolutePath(), VLM_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
						}

					}
				}

			}
		});

		// -----------------------------------------------------------------------------------------------------------
		connectNowButton.addActionListener(new ActionListener() {
			// Branches on the option stored by RadioListener: install a trial locally, or open the
			// licensing URL.
			public void actionPerformed(ActionEvent e) {

				// The trial path checks the per-release marker before calling HVLVlm.
				if (rbSelection == RbOptions.TRIAL) {
					/*
					 * If the property for the currently installed version of VLM shows that a
					 * trial license has already been installed, then break out of this function
					 * and tell the user they cannot get more trial licenses and/or install this
					 * trial license.
					 */
					String propValue = GetProperty(m_propName);
					// GetProperty returns "" when the file is missing or unreadable, and null when
					// the file loads but lacks the key; both mean no trial has been recorded.
					if (propValue == null || propValue.isEmpty()) {
						// OK, no prop value in place
					} else {
						// propValue is NOT null and NOT empty string. Meaning a trial lic has
						// already been installed
						if (GuiUtils.isDebug()) {
							System.out
									.format("DEBUG: ObtainLicensePanel: propValue='%s' for m_propName='%s'. Trial Lic already used, so print msg.%n",
											propValue.trim(), m_propName);
						}
						String s = "A Trial License has already been generated.\n"
								+ "Only one Trial License may be generated for Vivado Design Suite "
								+ GuiUtils.GetMajor()
								+ " releases.\n"
								+ "For more information on licensing, please go to www.ellarel.com/download.";
						JOptionPane.showMessageDialog(VlmGUI.getFrame(), s, VLM_DIALOG_TITLE,
								JOptionPane.INFORMATION_MESSAGE);

						// Returning here skips the install call entirely.
						return;
					}

					// now do some code to Process the Trial License
					StringBuffer rtnMessageSb = new StringBuffer(1024);
					int rtn = HVLVlm.Vlm_InstallTrialLicense(rtnMessageSb);

					if (GuiUtils.isDebug()) {
						System.out.format(
								"DEBUG: ObtainLicensePanel: rtn=%d, rtnMessage=%s%n", rtn,
								rtnMessageSb.toString());
					}

					// A nonzero return means failure, and the buffer's text becomes the error
					// dialog body.
					if (rtn != 0) {
						JOptionPane.showMessageDialog(VlmGUI.getFrame(), rtnMessageSb,
								VLM_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
					} else {
						// Recomputed from the same parts as at class load. Storing the non-empty
						// value "local" makes later GetProperty calls block another trial for this
						// release.
						m_propName = "vlmUsertype" + GuiUtils.GetMajor();
						propValue = "local";
						SetProperty(m_propName, propValue);
						if (GuiUtils.isDebug()) {
							System.out
									.format("DEBUG: ObtainLicensePanel: SetPropValue; m_propName=%s, propValue=%s%n",
											m_propName, propValue);
						}

						String s = "A Trial License has been successfully generated.";
						JOptionPane.showMessageDialog(VlmGUI.getFrame(), s, VLM_DIALOG_TITLE,
								JOptionPane.INFORMATION_MESSAGE);
					}
				} else {
					// Non-trial options: fetch the URL and open it, with a wait cursor shown while
					// OpenUrl runs on the event thread.
					String url = GetUrl();

					VlmGUI.startWaitCursor(connectNowButton);
					OpenUrl(url); // open url in default browser
					VlmGUI.stopWaitCursor(connectNowButton);
				}
			}
		});

		// Bottom area holding the scrollable description under a titled border.
		JPanel panel1 = new JPanel(new BorderLayout());
		TitledBorder tb = BorderFactory
				.createTitledBorder("Description of the above selected option");
		// Both section titles use the same RGB (0, 0, 205) color.
		tb.setTitleColor(new Color(0, 0, 205));
		panel1.setBorder(tb);

		panel1.add(jsp, BorderLayout.CENTER);

		// Header strip with the panel title on a tinted background.
		JPanel labelPanel = new JPanel();
		JLabel label = new JLabel("Obtain License");
		labelPanel.add(label);
		labelPanel.setBackground(new Color(176, 196, 222));
		labelPanel.revalidate();
		labelPanel.repaint();

		JPanel panel2 = new JPanel();
		tb = BorderFactory.createTitledBorder("Select one of the following options");

		tb.setTitleColor(new Color(0, 0, 205));
		panel2.setBorder(tb);

		// Holds the description at its top edge so it keeps its preferred height.
		JPanel prntPanel = new JPanel(new BorderLayout());
		prntPanel.add(panel1, BorderLayout.PAGE_START);

		// GroupLayout lays out a single leading-aligned column: four radio buttons, then the
		// button row.
		GroupLayout layout = new GroupLayout(panel2);
		panel2.setLayout(layout);

		// -----------------------------------------------------------------------------------------------------------
		layout.setAutoCreateGaps(true);
		// Automatic gaps space the rows and the panel edges without explicit sizes.
		layout.setAutoCreateContainerGaps(true);

		layout.setHorizontalGroup(layout
				.createSequentialGroup()
				.addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(rbTrial)
								.addComponent(rbEval)
								.addComponent(rbFreeCert)
								.addComponent(rbPurchasedCert)
								.addComponent(buttonPanel)));

		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { rbTrial });

		// The vertical order must list the same components as the horizontal group, or GroupLayout
		// reports them as unplaced.
		layout.setVerticalGroup(layout.createSequentialGroup().addComponent(rbTrial)
				.addComponent(rbEval).addComponent(rbFreeCert).addComponent(rbPurchasedCert)
				.addComponent(buttonPanel));

		// **************************************************************************

		JPanel northPanel = new JPanel();

		// stack 2 panels vertically
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
		// Header above the option list, stacked by the Y-axis BoxLayout.
		northPanel.add(labelPanel);
		northPanel.add(panel2);

		// put 2 panels in a panel
		JPanel extPanel = new JPanel(new BorderLayout());
		// Header and options at the top, description filling the center.
		extPanel.add(northPanel, BorderLayout.PAGE_START);
		extPanel.add(prntPanel, BorderLayout.CENTER);

		return extPanel;
	}

	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	public static String GetUrl() {
		// Defaults to the purchased type; the branch matching rbSelection overwrites it.
		int licType = HVLVlm.get_VLM_LIC_TYPE_PURCHASED_E();

		if (rbSelection == RbOptions.TRIAL) {
			licType = HVLVlm.get_VLM_LIC_TYPE_TRIAL_30_DAYS();
			bDoPing = false;
		} else if (rbSelection == RbOptions.EVAL) {
			licType = HVLVlm.get_VLM_LIC_TYPE_FULL_EVAL_E();
			bDoPing = false;
		} else if (rbSelection == RbOptions.FREE_CERT) {
			licType = HVLVlm.get_VLM_LIC_TYPE_WEBPACK();
			bDoPing = false;
		} else if (rbSelection == RbOptions.PURCHASED_CERT) {
			licType = HVLVlm.get_VLM_LIC_TYPE_PURCHASED_E();
			bDoPing = false;
		}

		// HVLVlm fills this buffer with the UUID; appending "" leaves it empty.
		StringBuffer strbUuid = new StringBuffer(2048);
		strbUuid.append("");
		// The license type and ping flag select the URL; the UUID comes back through the buffer.
		String url = HVLVlm.Vlm_GetAcquireLicenseUrlUUId(licType, bDoPing, strbUuid);
		uuid = strbUuid.toString();

		// An empty UUID also forces the ping flag off.
		if (uuid.isEmpty()) {
			bDoPing = false;
		}

		if (GuiUtils.isDebug()) {
			System.out
					.format("DEBUG: ObtainLicensePanel: GetUrl() licenseType=%d, uuid='%s', bDoPing=%b, url='%s'%n",
							licType, uuid, bDoPing, url);
		}

		return url;
	}

	// -----------------------------------------------------------------------------------------------------------
	public static void OpenUrl(String url) {
		// Hands off to browse only when java.awt.Desktop is available; otherwise the user sees no
		// message, only debug output.
		if (GuiUtils.isDebug()) {
			System.out.format("DEBUG: ObtainLicensePanel: OpenUrl url='%s'%n", url);
		}

		if (Desktop.isDesktopSupported()) {
			browse(url);
		} else {
			if (GuiUtils.isDebug()) {
				System.out
						.format("DEBUG: ObtainLicensePanel: unable to open desktop browser to URL: %s%n",
								url);
			}
		}

	}

	// -----------------------------------------------------------------------------------------------------------
	public static void browse(String uri) {
		// Null or blank input is ignored without a dialog.
		if (uri == null || uri.trim().isEmpty())
			return;

		String s = "";
		boolean bError = false;

		try {
			// On Linux, detect a browser and explicitly invoke it first.
			if (IS_OS_LINUX) {
				// On Linux a launched helper program is tried first; openLinBrowser returns false
				// on success, which ends the method.
				bError = openLinBrowser(uri);
				if (bError == false) {
					return; // quick way out of here! Got url opened OK.
				}
			}

			// If BROWSE is unsupported, bError keeps the Linux result, and nothing further is
			// tried.
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				try {
					Desktop.getDesktop().browse(new URI(uri));

				} catch (IOException e) {
					s = "There was an error opening the url.\n\n"
							+ "Please use the Save Link As button to save the link and open it using your favorite browser or open it from another machine.";

					bError = true;
				} catch (URISyntaxException e) {
					s = "There was an error opening the url.\n\n"
							+ "Please use the Save Link As button to save the link and open it using your favorite browser or open it from another machine.";
					bError = true;
				} catch (Throwable e) {
					e.printStackTrace();
					if (IS_OS_LINUX) {
						bError = openLinBrowser(uri);
						if (bError == true) {
							s = "There was an error opening the url.\n\n"
									+ "Please use the Save Link As button to save the link and open it using your favorite browser or open it from another machine.";
						}
					}
				}
			}

		} catch (Throwable e1) {
			bError = true;
			s = "An unexpected error encountered while opening the url.\n\n"
					+ "Please use the Save Link As button to save the link and open it using your favorite browser or open it from another machine.";

		}

		// One warning dialog at most, built from whichever message was set last.
		if (bError == true) {
			JOptionPane.showMessageDialog(VlmGUI.getFrame(), s, VLM_DIALOG_TITLE,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	// ---------------------------------------------------------------------------
	// A fix for Linux. Returns true on error.
	private static boolean openLinBrowser(String url) {
		// Returns true on failure: when no program is found, or when the shell reports a nonzero
		// exit code.
		String app = getLinuxBrowserApp();
		if (app == null) {
			return true;
		}
		List<String> args = new ArrayList<String>();
		args.add(url);
		if (GuiUtils.isDebug()) {
			System.out.format("DEBUG: ObtainLicensePanel: Open linux browser using: "
					+ "app=%s, args=%s%n", app, args);
		}
		// Copied into a HashMap because the map from System.getenv() is unmodifiable, so remove
		// would throw on it directly.
		Map<String, String> envp = new HashMap<String, String>(System.getenv());
		// Keep LD_LIBRARY_PATH out of the launched browser's environment.
		envp.remove("LD_LIBRARY_PATH");
		// Started in the background, so the exit code reflects the shell launching the command,
		// not whether the page loaded; a missing /tmp just means no working directory is set.
		CmdResult result = executeLinCmd(app, "/tmp", args, envp, true);
		if (result.getExitCode() != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Runs `which` once with every candidate name, and returns the first output line that is not
	 * "Command not found.". For example, if only firefox and lynx exist, stdout is
	 * "/usr/bin/firefox\n/usr/bin/lynx", and "/usr/bin/firefox" is returned. Candidate order is
	 * the preference order.
	 */
	public static String getLinuxBrowserApp() {
		List<String> browsers = new ArrayList<String>();
		browsers.add("xdm-open");
		browsers.add("gnome-open");
		browsers.add("firefox");
		browsers.add("kde-open");
		browsers.add("chrome");
		browsers.add("mozilla");
		browsers.add("konqueror");
		browsers.add("netscape");
		browsers.add("epiphany");
		browsers.add("opera");
		browsers.add("links");
		browsers.add("lynx");

		// Runs in the foreground (isStart false) so stdout is captured for parsing.
		CmdResult result = executeLinCmd("which", "/tmp", browsers, false);
		if (result.getStdout() != null && !result.getStdout().trim().isEmpty()) {
			for (String res : result.getStdout().split("\n")) {
				if (res.contains("Command not found.")) {
					continue;
				}
				if (GuiUtils.isDebug()) {
					System.out.format("DEBUG: ObtainLicensePanel: getLinuxBrowserApp() return res=%s%n", res);
				}
				return res;
			}
		} else {
			if (GuiUtils.isDebug()) {
				System.out
						.println("DEBUG: ObtainLicensePanel: getLinuxBrowserApp() Could not detect a built-in browser. (tried: xdm-open, gnome-open and kde-open)");
			}
		}

		// Reached when `which` printed nothing or only "not found" lines.
		return null;
	}

	/**
	 * Same as the next overload but inherits the current process environment.
	 */
	public static CmdResult executeLinCmd(String program, String dir, List<String> argv, boolean isStart) {
		return executeLinCmd(program, dir, argv, System.getenv(), isStart);
	}

	public static CmdResult executeLinCmd(String program, String dir, List<String> argv,
			Map<String, String> envp, boolean isStart) {
		return execute(program, dir, argv, envp, isStart);
	}

	/**
	 * Runs program and argv through /bin/sh -c as one command string, so argument quoting is done
	 * here, not by the caller.
	 */
	public static CmdResult execute(String program, String dir, List<String> argv,
			Map<String, String> envp, boolean isStart) {

		StringBuilder sbArgvTmp = new StringBuilder();
		// The program name is inserted unquoted, so it must be a single word or path without shell
		// metacharacters.
		sbArgvTmp.append(program).append(" ");
		if (argv != null) {
			for (String arg : argv) {
				// quote each argument so the shell passes it through unchanged
				sbArgvTmp.append("'").append(String.valueOf(arg).replace("'", "'\\''")).append("'")
						.append(" ");
			}
		}

		File workingDir = null;
		if (dir != null && !dir.trim().isEmpty()) {
			workingDir = new File(dir);
		}

		// A directory that does not exist is dropped, so the command runs without an explicit
		// working directory instead of failing.
		if (workingDir != null && (!workingDir.exists())) {
			workingDir = null;
		}

		String[] cmdArray;
		if (isStart) {
			// With isStart, all three streams go to /dev/null and the command is backgrounded
			// under nohup, so the shell returns at once and the child outlives it.
			sbArgvTmp.append("> /dev/null 2> /dev/null < /dev/null &");
			cmdArray = new String[] { "/bin/sh", "-c", "nohup " + sbArgvTmp.toString().trim() };

		} else {
			cmdArray = new String[] { "/bin/sh", "-c", sbArgvTmp.toString().trim() };
		}

		String cmdStr = Arrays.toString(cmdArray);
		CmdResult result = null;
		try {

			if (workingDir != null) {
				result = CmdLineExecutor.execute(workingDir, envp, cmdArray);
			} else {
				result = CmdLineExecutor.execute((File) null, envp, cmdArray);
			}
		} catch (CancellationException ce) {
			// Cancellation and execution failures become a CmdResult whose exit code is
			// ScriptExecFailed's ordinal, 8, so callers checking for 0 see a failure. The same
			// message fills all three text arguments.
			String errMsg = "Unexpected error while executing: " + cmdStr + " platform: LIN";
			return new CmdResult(errMsg, errMsg, errMsg,
					ExitCode.ScriptExecFailed.ordinal());
		} catch (ExecutionException e) {
			String errMsg = "Unexpected error while executing: " + cmdStr + " platform: LIN";
			return new CmdResult(errMsg, errMsg, errMsg,
					ExitCode.ScriptExecFailed.ordinal());
		}
		return result;
	}

	// -----------------------------------------------------------------------------------------------------------
	public enum ExitCode {
		OK, CLIError, InternetConnectionFailed, DownloadFailed, ExtractFailed, UserAbort, UninstallFailed, UninstallIncomplete, ScriptExecFailed, FinalizationTasksFailed, UNEXPECTED_ERROR, SingletonInstaller
	}

	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	public static String GetProperty(String propName) {
		// The name is appended to getAppData() with no separator added, so that path is used as a
		// directory prefix ending in one.
		String propFname = "vlm_properties.ini";
		String sFilePath = GuiUtils.getAppData() + propFname;

		boolean bPropFileExists = false;
		final File sfilepath = new File(sFilePath);
		// Fails quietly: when the file is absent or unreadable, the method returns "" without
		// trying to open it.
		bPropFileExists = sfilepath.isFile() && sfilepath.exists() && sfilepath.canRead();

		if (GuiUtils.isDebug()) {
			System.out
					.format("DEBUG: ObtainLicensePanel:  GetProperty() bPropFileExists=true; sFilePath=%s%n, propName=%s%n",
							sFilePath, propName);
		}

		String usertypeTrialLic = "";
		if (bPropFileExists == true) {
			Properties prop = new Properties();
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(sFilePath);
				prop.load(fis);

				// Properties.getProperty returns null for a missing key, so callers must handle
				// null as well as "".
				usertypeTrialLic = prop.getProperty(propName);
			} catch (IOException e) {
				if (GuiUtils.isDebug()) {
					System.out
							.format("DEBUG: ObtainLicensePanel:  GetProperty() - IOException. Failed to load file: sFilePath=%s%n",
									sFilePath);
				}
			} finally {
				// Closed in finally so the file handle is released even when load fails.
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						if (GuiUtils.isDebug()) {
							System.out
									.println("DEBUG: ObtainLicensePanel: fis.close(). IOException: "
											.toString() + e.getMessage());
						}
					}
				}
			}
		}

		// Only a non-empty value is logged.
		if (usertypeTrialLic != null && !usertypeTrialLic.isEmpty() && GuiUtils.isDebug()) {
			System.out.format(
					"DEBUG: ObtainLicensePanel:  GetProperty() usertypeTrialLic='%s'. %n",
					usertypeTrialLic);
		}

		return usertypeTrialLic;
	}

	// -----------------------------------------------------------------------------------------------
	public static void SetProperty(String key, String value) {
		FileOutputStream fos = null;
		FileInputStream fis = null;

		String appData = GuiUtils.getAppData();
		if (GuiUtils.isDebug()) {
			System.out.format("DEBUG: ObtainLicensePanel: SetProperty(). getAppData()=%s%n",
					appData);
		}
		String ofilepath = appData + "vlm_properties.ini";

		File ofile = new File(ofilepath);
		if (GuiUtils.isDebug()) {
			System.out.format("DEBUG: ObtainLicensePanel: SetProperty(). ofilepath=%s%n",
					ofilepath);
		}

		boolean bExistsProps = false;
		bExistsProps = ofile.isFile() && ofile.exists() && ofile.canRead();

		if (bExistsProps == true) {
			if (GuiUtils.isDebug()) {
				System.out
						.format("DEBUG: ProxyPanel: Persisted settings file is accessible: sFilePath=%s%n",
								ofilepath);
			}
		} else {
			bExistsProps = false;
		}

		Properties prop = new Properties();
		try {
			// If the file already exists, load it first so the existing properties are kept
			// when it is written back.
			if (bExistsProps == true) {
				// Loading must finish before the FileOutputStream below is opened, because opening
				// it truncates the file and the other keys would be lost.
				fis = new FileInputStream(ofile);

				prop.load(fis);

				// Read the existing proxy settings for the debug output
				String proxyChoice = prop.getProperty("vlmProxyChoice");
				String proxyPort = prop.getProperty("vlmProxyPort");
				String proxyHttp = prop.getProperty("vlmProxyHttp");

				if (GuiUtils.isDebug()) {
					System.out
							.format("DEBUG: ObtainLicensePanel: SetProperty(). Read existing key/values in props file.  proxyChoice='%s', proxyPort='%s', proxyHttp='%s'%n",
									proxyChoice, proxyPort, proxyHttp);
				}

			}

			// Creates the file if absent and truncates it otherwise; fails with
			// FileNotFoundException if the folder does not exist.
			fos = new FileOutputStream(ofile);

			prop.setProperty(key, value);
			// A null comment still makes store write a timestamp comment line before the entries.
			prop.store(fos, null);

			if (GuiUtils.isDebug()) {
				System.out.println("DEBUG: ObtainLicensePanel: SetProperty()"
						+ ". Done with prop.store()");
			}

		} catch (FileNotFoundException ex) {
			if (GuiUtils.isDebug()) {
				System.out.println("DEBUG: ObtainLicensePanel: SetProperty()"
						+ ". FileNotFoundException: "
						+ ex.getMessage());
			}

		} catch (IOException ex) {
			if (GuiUtils.isDebug()) {
				System.out.println("DEBUG: ObtainLicensePanel: SetProperty()"
						+ ". IOException: "
						+ ex.getMessage());
			}
		} finally {
			// Both streams are closed independently, so a failure closing one still lets the other
			// close.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					if (GuiUtils.isDebug()) {
						System.out
								.println("DEBUG: ObtainLicensePanel: fis.close(). IOException: "
										.toString() + e.getMessage());
					}

				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					if (GuiUtils.isDebug()) {
						System.out
								.println("DEBUG: ObtainLicensePanel: fos.close(). IOException: "
										.toString() + e.getMessage());
					}
				}
			}
		}

	}
}
