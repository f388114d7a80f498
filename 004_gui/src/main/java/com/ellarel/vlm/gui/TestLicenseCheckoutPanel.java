/*
 * Builds a panel where the user types a license feature name and presses Check Now. The trimmed
 * name goes to HVLVlm.Vlm_TestCheckout, and its boolean result appears as a success or failure
 * message next to the button. A blank name shows a warning dialog instead of calling the check.
 * The rows are nested in flow and border layouts inside a titled GroupLayout panel, with a
 * coloured header above.
 */
package com.ellarel.vlm.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import ui.data.vlm.HVLVlm;

public class TestLicenseCheckoutPanel extends JPanel {

	public static JPanel getTestLicenseCheckoutPanel() {
		JPanel testLicenseCheckoutHeader = new JPanel();
		testLicenseCheckoutHeader.add(new JLabel("Test License Checkout"));
		testLicenseCheckoutHeader.setBackground(new Color(176, 196, 222));
		testLicenseCheckoutHeader.revalidate();
		testLicenseCheckoutHeader.repaint();

		JPanel featurePanel = new JPanel();
		featurePanel.setBorder(BorderFactory.createTitledBorder("License Support"));
		TitledBorder title1 = (TitledBorder) featurePanel.getBorder();
		title1.setTitleColor(new Color(0, 0, 205));
		JLabel featureNameLabel = new JLabel(
				"Enter license feature name:  ");
		final JTextField featureName = new JTextField(30);

		final String prefix = "Feature ";

		final int suffix = 0;
		// The result label stays hidden until a check has run.
		final JLabel labelFeatureExists = new JLabel("");
		labelFeatureExists.setVisible(false);

		final String feature_exist = "";
		final JButton jbnCheckNow = new JButton("Check Now");
		jbnCheckNow.setMnemonic(KeyEvent.VK_C);

		jbnCheckNow.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Each press first clears and hides the previous result, so an old message never
				// stays next to a new attempt.
				VlmGUI.startWaitCursor(jbnCheckNow);
				labelFeatureExists.setText("");
				labelFeatureExists.setVisible(false);

				String f = featureName.getText();
				f = f.trim();
				// Trimming first means a name of only spaces counts as blank.
				if ((f == null) || (f.isEmpty())) {
					// no feature name or null string
					labelFeatureExists.setVisible(false);
					// The warning dialog is modal, so the wait cursor stays until it is dismissed
					// and stopWaitCursor runs.
					JOptionPane.showMessageDialog(VlmGUI.getFrame(),
							"Please enter a feature name.".toString(),
							VLM_DIALOG_TITLE,
							JOptionPane.WARNING_MESSAGE);

				} else {
					// non-null feature name
					if (HVLVlm.Vlm_TestCheckout(f)) {
						if (GuiUtils.isDebug()) {
							System.out.format("DEBUG: Successfully checked out feature: %s%n", f);
						}
						labelFeatureExists.setText("License was checked out successfully.");
					} else {
						if (GuiUtils.isDebug()) {
							System.out.format("DEBUG: Failed to to check out feature: %s%n", f);
						}
						labelFeatureExists.setText("License checkout failed.");						
					}
					// The label becomes visible only after a check, whether it succeeded or
					// failed.
					labelFeatureExists.setVisible(true);
				}

				VlmGUI.stopWaitCursor(jbnCheckNow);
			}
		});

		// The button and its result message share one left-aligned row; the name label and field
		// form another row above it.
		JPanel checkNowPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		checkNowPanel.add(jbnCheckNow);
		checkNowPanel.add(labelFeatureExists);
		checkNowPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

		JPanel checkFeaturePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		checkFeaturePanel.add(featureNameLabel);
		checkFeaturePanel.add(featureName);
		checkFeaturePanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);


		// The feature-name row goes at the top and the button row below it.
		JPanel testPanel = new JPanel(new BorderLayout());
		testPanel.add(checkFeaturePanel, BorderLayout.PAGE_START);
		testPanel.add(checkNowPanel, BorderLayout.CENTER);

		// The GroupLayout holds only testPanel; its container gaps give the content spacing inside
		// the titled border.
		GroupLayout featurePanelLayout = new GroupLayout(featurePanel);
		featurePanel.setLayout(featurePanelLayout);
		featurePanelLayout.setAutoCreateGaps(true);
		featurePanelLayout.setAutoCreateContainerGaps(true);
		featurePanelLayout
				.setHorizontalGroup(featurePanelLayout
						.createSequentialGroup()
						.addGroup(
								featurePanelLayout
										.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(testPanel))
										);

		featurePanelLayout.linkSize(SwingConstants.HORIZONTAL, testPanel);

		featurePanelLayout.setVerticalGroup(featurePanelLayout
				.createSequentialGroup().addComponent(testPanel));

		// The header sits at the top, and the titled feature panel fills the rest.
		JPanel testLicenseCheckoutPanel = new JPanel(new BorderLayout());
		testLicenseCheckoutPanel.add(testLicenseCheckoutHeader,
				BorderLayout.PAGE_START);
		testLicenseCheckoutPanel.add(featurePanel, BorderLayout.CENTER);
		return testLicenseCheckoutPanel;
	}
	
	private static final String VLM_DIALOG_TITLE = "Vivado License Manager";
}
