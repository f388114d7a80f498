/*
 * Shows the text of one INI file from a build step as a read-only monospaced row on a white
 * background, inside a left-aligned panel with the standard panel border. The text is read from
 * the file object once, when the panel is built.
 */
package ui.build.summary;

import com.ellarel.frank.frameworks.BuildStep;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.IpTreeRow;

class IniContentPanel extends JPanel
{
	private final BuildStep.IniFile iniFile;
	
	IniContentPanel(BuildStep.IniFile iniFile)
	{
		super();
		
		this.iniFile = iniFile;

		// init runs after the field is assigned because it reads iniFile.m_content.
		init();
	}

	private void init()
	{
		setLayout(new FlowLayout(FlowLayout.LEFT));
		setBorder(BorderProvider.getPanelBorder());
		
		IpTreeRow textField = new IpTreeRow(false, false, (Resource) null);
		textField.setOpaque(true);
		textField.setBackground(Color.white);
		textField.setEditable(false);
		
		// The 12-point size goes through SwingUtils.scale so the text follows display scaling.
		textField.setFont(new Font("Monospaced", Font.PLAIN, SwingUtils.scale(12.0F)));
		
		textField.setText(iniFile.m_content);
		
		add(textField);
	}

}
