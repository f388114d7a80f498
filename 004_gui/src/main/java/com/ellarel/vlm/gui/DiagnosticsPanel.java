/*
 * Builds the Swing panel that runs license diagnostics and shows the report. getDiagnosticsPanel
 * creates a description, a Diagnose Now button, a hidden output-path label and a hidden report
 * area, and lays them out in one left-aligned column under a title bar. A click makes sure the
 * output directory exists and asks HVLVlm.Vlm_GetDiagnostics to write a report to oFilePath. On a
 * zero return it loads that file into the report area and reveals it. The text areas and report
 * scroll pane are static fields, so building the panel again replaces the components the click
 * handler works on.
 */
package com.ellarel.vlm.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ui.data.vlm.HVLVlm;

public class DiagnosticsPanel extends JPanel {
	
	/**
	 * Both text areas are assigned only inside getDiagnosticsPanel and are null until it runs.
	 */
	public static JTextArea descriptionTextArea = null;
	public static JTextArea descriptionTextArea2 = null;

	private static final String VLM_DIALOG_TITLE = "Vivado License Manager";

	public static final String filePath = GuiUtils.getAppData();
	public static final String fileNameBase = "xlicdiag";
	public static final String fileNameExt = "rpt";
	public static final String processName = ManagementFactory.getRuntimeMXBean().getName();
	/**
	 * Takes the part of the runtime name before the first @ and parses it as a long. A non-numeric
	 * prefix throws while the class is being initialized.
	 */
	public static final Long pid = Long.parseLong(processName.split("@")[0]);
	/**
	 * The pieces are joined with no separator, so filePath must already end with one. For example,
	 * pid 1234 gives filePath followed by xlicdiag_1234.rpt.
	 */
	public static final String oFilePath = filePath + "xlicdiag_" + pid + ".rpt";
	
	private static JScrollPane scrollpaneFile;	
	
	public static JPanel getDiagnosticsPanel() {

		// -------------------------------------------------------------------------
		// Set 'description' content for this panel
		// -------------------------------------------------------------------------
		String descriptionContent = new String("Click the 'Diagnose Now' button to begin license diagnostics.");
		
		// Create description component using content
		descriptionTextArea = new JTextArea(200,55);		
		
		// Set description text content and formatting
		descriptionTextArea.setText(descriptionContent);
		descriptionTextArea.setLineWrap(true);
		descriptionTextArea.setWrapStyleWord(true);
		// Borrows a label's font so the read-only text reads as a label; the non-opaque setting
		// below lets the panel background show through.
		descriptionTextArea.setFont(new JLabel().getFont());
		descriptionTextArea.setEditable(false);
		descriptionTextArea.setOpaque(false);
		descriptionTextArea.revalidate();
		descriptionTextArea.repaint();
		
		// Shows no scroll bars; the minimum and maximum sizes bound the space the description
		// takes in the layout.
		JScrollPane scrollpane0 = new JScrollPane(descriptionTextArea,
                JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);		
		scrollpane0.setBorder(null);
		scrollpane0.setMinimumSize(new Dimension(400,55));
		scrollpane0.setMaximumSize(new Dimension(600,50));
		
		// -------------------------------------------------------------------------
		// Create 'Diagnose Now' button
		// -------------------------------------------------------------------------
		final JButton jbnDiagnoseNow = new JButton("Diagnose Now");
		// Alt+D triggers the button from the keyboard.
		jbnDiagnoseNow.setMnemonic(KeyEvent.VK_D);
		
		String outfile = "Output report: " + DiagnosticsPanel.oFilePath;
		final JLabel labelOutfile = new JLabel(outfile);
		// Stays hidden until the first run that returns 0.
		labelOutfile.setVisible(false);

		// Add ActionListener to launch lmutil 
		jbnDiagnoseNow.addActionListener(new ActionListener() {
			// Swing calls this on the event dispatch thread. descriptionTextArea2 and
			// scrollpaneFile are assigned further down in getDiagnosticsPanel, but always before a
			// click can reach this code.
			public void actionPerformed(ActionEvent event) {
				VlmGUI.startWaitCursor(jbnDiagnoseNow);
				
				// Clearing first means a failed read leaves the area empty rather than showing the
				// previous report.
				descriptionTextArea2.setText("");				
				
				File destinationDir = new File(DiagnosticsPanel.filePath);
				int rc = 0;
				boolean success = true;
				if (!destinationDir.exists()) {
					try {
						// mkdir creates only the last path element. A false result shows a
						// warning, but the run still goes on.
						success = destinationDir.mkdir();
						if (GuiUtils.isDebug()) System.out.format("DEBUG: destinationDir did not exist and had to be created: %s%n", DiagnosticsPanel.filePath);
					} catch (SecurityException se) {
						StringBuilder sb = new StringBuilder();
						sb.append("Unable to write output report to destination directory:");
						sb.append("\n").append(DiagnosticsPanel.filePath);
						JOptionPane.showMessageDialog(VlmGUI.getFrame(), sb.toString(), VLM_DIALOG_TITLE, JOptionPane.WARNING_MESSAGE);
						// Returns without running diagnostics.
						return;
					}
					
					if (!success) {
						StringBuilder sb = new StringBuilder();
						sb.append("Unable to write output report to destination directory:");
						sb.append("\n").append(DiagnosticsPanel.filePath);
						JOptionPane.showMessageDialog(VlmGUI.getFrame(), sb.toString(), VLM_DIALOG_TITLE, JOptionPane.WARNING_MESSAGE);
					}					
				}
				
				if (GuiUtils.isDebug()) {
					// The boolean passes the current debug mode through to the diagnostics call.
					rc = HVLVlm.Vlm_GetDiagnostics(DiagnosticsPanel.oFilePath, true);
				} else {
					rc = HVLVlm.Vlm_GetDiagnostics(DiagnosticsPanel.oFilePath, false);
				}				

				// Only 0 counts as success; any other code is reported as lmutil not being found,
				// and the report area is hidden.
				if (rc == 0) {
					FileInputStream fis = null;
					
					File file = new File(DiagnosticsPanel.oFilePath);
					boolean isFile = file.isFile();
					boolean exists = file.exists();
					boolean isReadable = file.canRead();
					
					// If the report fails any of these checks, the area stays empty but the label
					// and report pane are still shown.
					boolean displayReport = ((isFile) && (exists) && (isReadable));
					if (displayReport) {
						try {
							fis = new FileInputStream(DiagnosticsPanel.oFilePath);
							int content;
							StringBuilder sb = new StringBuilder();
							// Each byte becomes one char, so a multi-byte character appears as
							// several chars in the displayed text.
							while ((content = fis.read()) != -1) {
							    // Convert to characters from bytes
							    sb.append((char)content);
							}

							descriptionTextArea2.setText(sb.toString());
							// Moves the caret to the start so the view shows the top of the
							// report.
							descriptionTextArea2.setCaretPosition(0);
						} catch (IOException ioe) {
							if (GuiUtils.isDebug()) System.out.format("DEBUG: GetProperty() IOException. Failed to load file: oFilePath=%s%n", DiagnosticsPanel.oFilePath);
						} finally {
							// Close the InputStream
							try {
								if (fis != null)
									fis.close();
							} catch (IOException e) {
								if (GuiUtils.isDebug()) System.out.println("DEBUG: GetProperty() fis.close(). IOException: "+e.getMessage());
							}
						}
					}
					labelOutfile.setVisible(true);
					DiagnosticsPanel.scrollpaneFile.setVisible(true);
				} else {
					
					StringBuffer msg = new StringBuffer();
					msg.append("'lmutil' not found.");
					msg.append("\n\n");
					msg.append("For a detailed diagnosis, lmutil is required.");
					msg.append("\n");
					msg.append("Please exit VLM, set your PATH environment variable to include the lmutil location," );
					msg.append("\n");
					msg.append("and launch VLM again." );

					JOptionPane.showMessageDialog(VlmGUI.getFrame(), msg.toString(), VLM_DIALOG_TITLE, JOptionPane.WARNING_MESSAGE);
					labelOutfile.setVisible(false);
					DiagnosticsPanel.scrollpaneFile.setVisible(false);
				}
				
				// Runs on both the success and failure branches, so the wait cursor set at the
				// start is cleared.
				VlmGUI.stopWaitCursor(jbnDiagnoseNow);				
			}		
		});
		
		// -------------------------------------------------------------------------
		// Create diagnostics file data as component
		// -------------------------------------------------------------------------
		// Create a JTextArea to contain data
		descriptionTextArea2 = new JTextArea(200,200);
		descriptionTextArea2.setWrapStyleWord(true);
		
		descriptionTextArea2.setBackground(Color.WHITE);
		descriptionTextArea2.setEditable(false);
		// A monospaced font keeps the report's columns aligned; lines are not wrapped, so long
		// ones use the horizontal scroll bar.
		descriptionTextArea2.setFont(new Font("monospaced", Font.PLAIN, 12));
		descriptionTextArea2.setCaretPosition(0);
		
		// Use a scroller to scroll the pane in either direction if needed
        DiagnosticsPanel.scrollpaneFile = new JScrollPane(descriptionTextArea2,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        DiagnosticsPanel.scrollpaneFile.setBorder(null);
        DiagnosticsPanel.scrollpaneFile.setPreferredSize(new Dimension(200, 300));
        DiagnosticsPanel.scrollpaneFile.setMinimumSize(new Dimension(100, 200));
        // Hidden until a run returns 0.
        DiagnosticsPanel.scrollpaneFile.setVisible(false);
        
		// ------------------------------------------------------------------------
		// Create title bar panel
		// -------------------------------------------------------------------------
		JPanel titlePanel = new JPanel();
		JLabel titleLabel = new JLabel("Perform Diagnostics");
		titlePanel.add(titleLabel);
		titlePanel.setBackground(new Color(176,196,222));
		titlePanel.revalidate();
		titlePanel.repaint();
		
		// -------------------------------------------------------------------------
		// Allocate a panel and place the components into the main content panel
		// -------------------------------------------------------------------------
		JPanel mainContentPanel = new JPanel();
		
		GroupLayout mainContentLayout = new GroupLayout(mainContentPanel);
		mainContentPanel.setLayout(mainContentLayout);
		
		// Have subcomponents maintain a "gap" for readability purposes.
		mainContentLayout.setAutoCreateGaps(true);
		mainContentLayout.setAutoCreateContainerGaps(true);
		
		// ------------------------------------------------------------------------------
		// This code just lines up the components into a left justified vertical structure
		// ------------------------------------------------------------------------------
		 GroupLayout.SequentialGroup hGroup = mainContentLayout.createSequentialGroup();
	        // GroupLayout needs each component in both the horizontal and the vertical group. One
	        // leading-aligned parallel group across and one sequential group down gives a single
	        // left-aligned column.
	        GroupLayout.ParallelGroup   pGroupHmain  = mainContentLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
	        
	        // Place each horizontal component (line) on parallel group
	        pGroupHmain.addComponent(scrollpane0);
	        pGroupHmain.addComponent(jbnDiagnoseNow);
	        pGroupHmain.addComponent(labelOutfile);
	        pGroupHmain.addComponent(DiagnosticsPanel.scrollpaneFile);

	        // Add horizontal parallel group to horizontal sequential group
	        hGroup.addGroup(pGroupHmain);
	
	        // The order of adds here sets the top-to-bottom order of the column.
	        GroupLayout.SequentialGroup vGroup = mainContentLayout.createSequentialGroup();

	        // Place each vertical component (line) on sequential group
	        vGroup.addComponent(scrollpane0);
	        vGroup.addComponent(jbnDiagnoseNow);
	        vGroup.addComponent(labelOutfile);
	        vGroup.addComponent(DiagnosticsPanel.scrollpaneFile);
		 
		mainContentLayout.setHorizontalGroup(hGroup);
		mainContentLayout.setVerticalGroup(vGroup);
		
		// -------------------------------------------------------------------------
		// Allocate a northPanel to contain titlePanel for getDiagnosticsPanel()
		//    which contains the 'Perform Diagnostics' header
		// -------------------------------------------------------------------------
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
		northPanel.add(titlePanel);

		// -------------------------------------------------------------------------
		// Return filled in JPanel for contents display 
		// -------------------------------------------------------------------------		
		JPanel p = new JPanel(new BorderLayout());
        // The title bar sits at the top and the content fills the center.
        p.add(northPanel, BorderLayout.PAGE_START);
		p.add(mainContentPanel, BorderLayout.CENTER);
		return p;
	}

}
