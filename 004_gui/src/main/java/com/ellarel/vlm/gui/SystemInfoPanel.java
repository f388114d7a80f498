/*
 * Builds the host information panel. HVLVlm.Vlm_GetSystemInfo fills StringBuffers with the host
 * name, NIC IDs, drive serial number and dongle ID, and these are shown in a two-column
 * label/value grid. A return code of 0 means success; any other code shows a warning dialog and
 * leaves the values blank. The Refresh button repeats the call and updates the same value labels
 * in place. The fifth buffer is filled as well, but only the debug output uses it.
 */
package com.ellarel.vlm.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import ui.data.vlm.HVLVlm;

public class SystemInfoPanel extends JPanel{


	public static JPanel getSystemInfoPanel() {
		JPanel SysinfoHeaderJpanel = new JPanel();
		SysinfoHeaderJpanel.add(new JLabel("View Host Information"));
		SysinfoHeaderJpanel.setBackground(new Color(176, 196, 222));
		SysinfoHeaderJpanel.revalidate();
		SysinfoHeaderJpanel.repaint();

		JPanel SystemInfoPanel = new JPanel();
		SystemInfoPanel.setBorder(BorderFactory
				.createTitledBorder("Local System Information"));
		TitledBorder title = (TitledBorder) SystemInfoPanel.getBorder();
		title.setTitleColor(new Color(0, 0, 205));

		JLabel hostLabel = new JLabel("  Host Name:");
		JLabel nicLabel = new JLabel(
				"  Network Interface Card (NIC) ID:");
		JLabel sernumLabel = new JLabel("  C: Drive Serial Number:");
		JLabel dongleLabel = new JLabel(
				"  FLEXID Dongle ID:");

		// Each buffer has an initial capacity of 1024 and is filled by the call below.
		StringBuffer hostName = new StringBuffer(1024);
		StringBuffer nic   = new StringBuffer(1024);
		StringBuffer driveId = new StringBuffer(1024);
		StringBuffer dongleId = new StringBuffer(1024);
		StringBuffer nversion = new StringBuffer(1024);

		long rtn = HVLVlm.Vlm_GetSystemInfo(hostName, nic, driveId,
				dongleId, nversion);
		// The value labels are final so that the Refresh listener can update them later.
		final JLabel hostnameValue;
		final JLabel nicValue;
		final JLabel sernumValue;
		final JLabel dongleidValue;
		// Turns each comma into a line break inside the HTML label, so "AA,BB" becomes "AA,<br>BB"
		// and each NIC ID appears on its own line.
		String nici = nic.toString().replaceAll(",", ",<br>");

		if (rtn == 0) { // Success
			if (GuiUtils.isDebug()) {
				System.out.println("DEBUG: SystemInfoPanel: hostName " + hostName
						+ ", nic " + nici + ", driveId" + driveId
						+ ", dongleId" + dongleId + ", " + nversion);
			}
			hostnameValue = new JLabel("<html>"+ hostName.toString()+ "</html>");
			nicValue = new JLabel("<html>" + nici + "</html>");
			sernumValue = new JLabel("<html>" + driveId.toString() + "</html>");
			dongleidValue = new JLabel("<html>"
					+ dongleId.toString() + "</html>");
			// Top alignment keeps the multi-line NIC value and the other values lined up with the
			// tops of their rows; 1 is the value of SwingConstants.TOP.
			nicValue.setVerticalAlignment(SwingConstants.TOP);
			nicValue.setVerticalTextPosition(1);
			nicValue.setAlignmentY(0.0f);
			hostnameValue.setVerticalAlignment(SwingConstants.TOP);
			hostnameValue.setVerticalTextPosition(1);
			hostnameValue.setAlignmentY(0.0f);
			sernumValue.setVerticalAlignment(SwingConstants.TOP);
			sernumValue.setVerticalTextPosition(1);
			sernumValue.setAlignmentY(0.0f);
			dongleidValue.setVerticalAlignment(SwingConstants.TOP);
			dongleidValue.setVerticalTextPosition(1);
			dongleidValue.setAlignmentY(0.0f);
						
		} else {
			// On failure, the dialog opens while the panel is still being built, and the labels
			// are created empty.
			JOptionPane.showMessageDialog(VlmGUI.getFrame(),
					"Unable to obtain System Information.",
					VLM_DIALOG_TITLE,
					JOptionPane.WARNING_MESSAGE);
			hostnameValue = new JLabel("");
			nicValue = new JLabel("");
			sernumValue = new JLabel("");
			dongleidValue = new JLabel("");
		}

		final JButton jbnRefresh = new JButton("Refresh");
		jbnRefresh.setMnemonic(KeyEvent.VK_R);
		// Refresh builds new buffers on every press. Only the NIC value is wrapped in HTML again;
		// the other three values are set as plain text.
		jbnRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				long rtn = 0;
				StringBuffer hostname = new StringBuffer(1024);
				StringBuffer nic = new StringBuffer(1024);
				StringBuffer sernum = new StringBuffer(1024);
				StringBuffer dongle = new StringBuffer(1024);				
				StringBuffer nversion = new StringBuffer(1024);

				rtn = HVLVlm.Vlm_GetSystemInfo(hostname, nic, sernum, dongle, nversion);
				String nici = nic.toString().replaceAll(",", ",<br>");
				if (rtn == 0) { // Success
					if (GuiUtils.isDebug()) {
						System.out.println("DEBUG: SystemInfoPanel: Refresh: hostName="
								+ hostname + ", nic=" + nic + ", driveId=" + sernum
								+ ", dongleId=" + dongle);
					}
					hostnameValue.setText(hostname.toString());
					nicValue.setText("<html>" + nici + "</html>");
					sernumValue.setText(sernum.toString());
					dongleidValue.setText(dongle.toString());
					
				} else {
					JOptionPane.showMessageDialog(VlmGUI.getFrame(),
							"Unable to obtain System Information.",
							VLM_DIALOG_TITLE, JOptionPane.WARNING_MESSAGE);
					hostnameValue.setText("");
					nicValue.setText("");
					sernumValue.setText("");
					dongleidValue.setText("");
				}
			}
		});
		
		GroupLayout infoPanelLayout = new GroupLayout(SystemInfoPanel);
		SystemInfoPanel.setLayout(infoPanelLayout);
		infoPanelLayout.setAutoCreateGaps(true);
		infoPanelLayout.setAutoCreateContainerGaps(true);

		// Labels and the Refresh button share the left column, and the values share the right
		// column.
		infoPanelLayout.setHorizontalGroup(infoPanelLayout.createSequentialGroup()
				.addGroup(
						infoPanelLayout.createParallelGroup(
								GroupLayout.Alignment.LEADING)
								.addComponent(hostLabel)
								.addComponent(dongleLabel)
								.addComponent(sernumLabel)
								.addComponent(nicLabel)
								.addComponent(jbnRefresh))

				.addGroup(
						infoPanelLayout.createParallelGroup(
								GroupLayout.Alignment.LEADING)
								.addComponent(hostnameValue)
								.addComponent(dongleidValue)
								.addComponent(sernumValue)
								.addComponent(nicValue)));
		
		infoPanelLayout.linkSize(SwingConstants.HORIZONTAL,hostLabel);

		// Each label is baseline-aligned with its value in its own row, and the button is appended
		// after the last row, so it sits at the bottom.
		infoPanelLayout.setVerticalGroup(infoPanelLayout
						.createSequentialGroup().addGroup(
								infoPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(hostLabel)
										.addComponent(hostnameValue))
						.addGroup(
								infoPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(dongleLabel)
										.addComponent(dongleidValue))
						.addGroup(
								infoPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(sernumLabel)
										.addComponent(sernumValue))
						.addGroup(
								infoPanelLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(nicLabel)
										.addComponent(nicValue))

								.addComponent(jbnRefresh));

		// The header sits in a vertical box at the top of a BorderLayout, and the information grid
		// fills the center.
		JPanel sysInfoPanel1 = new JPanel();
		sysInfoPanel1.setLayout(new BoxLayout(sysInfoPanel1, BoxLayout.Y_AXIS));
		sysInfoPanel1.add(SysinfoHeaderJpanel);

		JPanel sysInfoPanel = new JPanel(new BorderLayout());
		sysInfoPanel.add(sysInfoPanel1, BorderLayout.PAGE_START);
		sysInfoPanel.add(SystemInfoPanel, BorderLayout.CENTER);
		
		return sysInfoPanel;
	}
	/**
	 * This is a compile-time constant, so declaring it after the method has no effect on its use
	 * above.
	 */
	private static final String VLM_DIALOG_TITLE = "Vivado License Manager";
}
