/*
 * Builds the proxy settings panel and persists the choice in vlm_properties.ini under
 * GuiUtils.getAppData(). getProxyPanel reads that file once while building, fills the host and
 * port fields, and sets the static values and rbSelection; two radio buttons then switch between
 * system settings and a custom proxy, enabling the fields and updating rbSelection. The Apply
 * button copies the selection and field text into the static values, reloads the file, sets the
 * proxy keys and writes it back. Static state is shared by every panel built, and the usertype key
 * name is set only by the build-time load.
 */
package com.ellarel.vlm.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class ProxyPanel extends JPanel
{
	/**
	 * The two radio choices; Apply writes INTERNET as "DIRECT" and PROXY as "CUSTOM".
	 */
	public enum RbOptions {
		INTERNET, PROXY
	};
	/**
	 * Shared across all built panels; when no settings file is readable at build time it keeps its
	 * previous value, INTERNET at first.
	 */
	static RbOptions rbSelection = RbOptions.INTERNET;

	/**
	 * Host, port and choice as last loaded or applied; they stay null until getProxyPanel finds a
	 * readable file or Apply runs.
	 */
	private static String httpValue;
	private static String portValue;	
	private static String proxyChoice;
    /**
     * The usertype key name is built only when the file is loaded at build time; while it is
     * empty, Apply does not add the key on its own, though keys already in the file are still
     * written back.
     */
    private static String m_usertypeTrialLicName = "";
    private static String m_usertypeTrialLicValue = "";

	
	/**
	 * Title for every dialog this class shows.
	 */
	private static String VLM_DIALOG_TITLE = "Vivado License Manager";
	
    //
    // setters/getters
    //
	public static void setHttpValue(String s) { httpValue = s; }
	public static String getHttpValue() { return httpValue; }
	
	public static void setPortValue(String s) { portValue = s; }
	public static String getPortValue() { return portValue; }

	public static void setProxyChoice(String s) { proxyChoice = s; }
	public static String getProxyChoice() { return proxyChoice; }

	
	/**
	 * Builds a new panel on each call; since all state it reads and writes is static, a later
	 * panel starts from the selection an earlier one left.
	 */
	public static JPanel getProxyPanel()
	{
		// Create the Proxy panel/window.
	    JPanel proxyPanel;
		// A light steel blue heading strip placed above the bordered settings.
		JLabel proxyTitleLabel = new JLabel("Set Proxy");
	    proxyPanel  = new JPanel();
	    proxyPanel.add(proxyTitleLabel);
	    proxyPanel.setBackground(new Color(176, 196, 222)); // light steel blue		
	    proxyPanel.revalidate();
	    proxyPanel.repaint();	

		JPanel proxyConfigurationPanel = new JPanel();		
		final TitledBorder proxyBorder = BorderFactory.createTitledBorder("Proxy Settings"); 
		proxyBorder.setTitleColor(new Color(0, 0, 0xCD));
		proxyConfigurationPanel.setBorder(proxyBorder);		

		final JLabel httpLabel = new JLabel("http://");
		final JLabel httpPortLabel = new JLabel("Port:");

		final JTextField httpField = new JTextField(20);
		final JTextField httpPortField = new JTextField(20);
		// Filters typed characters: digits, backspace and delete pass, and anything else is
		// consumed before it reaches the field, so typing "8a0" leaves "80".
		httpPortField.addKeyListener(new KeyAdapter() {
	          public void keyTyped(KeyEvent e) {
	            char c = e.getKeyChar();
	            if ( ( c >= '0' && c <= '9' ) || (c == KeyEvent.VK_BACK_SPACE) ||
	                 (c == KeyEvent.VK_DELETE) )
	            {
	            	// c is a numeric.
	            }
	            else 
	            {
	              e.consume();
	              if ( GuiUtils.isDebug() ) System.out.format("DEBUG: ProxyPanel: key pressed must be numeric: %c%n", Character.valueOf(c));
	            }
	          }
		});
		
		
	    String sProxyType = "";
		String sHttp = "";
		String sPort = "";

	    String sFilePath;
		// Apply rebuilds the same path; the concatenation names a file inside the app data
		// directory only if getAppData returns a path ending with a separator.
		sFilePath = GuiUtils.getAppData() + "vlm_properties.ini";
	    if ( GuiUtils.isDebug() )
	    {
	            System.out.format("DEBUG: ProxyPanel: Initializing with persisted settings file: '%s'%n", sFilePath);
	    }
		boolean bPropFileExists = false;
		File ifile = new File(sFilePath);
		boolean bIsReadable = ifile.isFile();
		
		boolean bFileExists = ifile.exists();
		
		boolean bFileCanRead = ifile.canRead();
		// All three checks must pass; a missing file, a directory or an unreadable file skips
		// loading, leaving the fields empty and the static values untouched.
		if ( bIsReadable  && bFileExists && bFileCanRead ) {
			bPropFileExists = true;
			if ( GuiUtils.isDebug() )
			{
					System.out.format("DEBUG: ProxyPanel: Persisted settings file is accessible: sFilePath=%s%n", sFilePath);
			}
		}
		else
		{
			if ( GuiUtils.isDebug() )
			{
					System.out.format("DEBUG: ProxyPanel: Persisted settings file is NOT accessible: sFilePath=%s%n", sFilePath);
			}
		}
	
		if (  bPropFileExists )
		{		
	        if ( GuiUtils.isDebug() )
	        {
	                System.out.format("DEBUG: ProxyPanel: bPropFileExists=true; sFilePath=%s%n", sFilePath);
	        }
	    	Properties properties = new Properties();
	    	
            FileInputStream in = null;
    		try {
                in = new FileInputStream(sFilePath);
				properties.load(in);
	    		// getProperty returns null for a missing key, which the checks below turn into ""
	    		// or "DIRECT".
	    		sProxyType = (String) properties.getProperty("vlmProxyChoice");		
	    		sHttp = (String) properties.getProperty("vlmProxyHttp");		
	    		sPort = (String) properties.getProperty("vlmProxyPort");	    		
	    		
                // If the usertype property exists in the props file, retrieve it as
                // we must restore this same property (if not null), in case the user
                // has modified the proxy settings.
                m_usertypeTrialLicName = "vlmUsertype" + GuiUtils.GetMajor();
                m_usertypeTrialLicValue = properties.getProperty(m_usertypeTrialLicName);				    		
			
    		} catch (IOException e) {
	            if(GuiUtils.isDebug()) System.out.format("DEBUG: ProxyPanel: IOException. Failed to load file: sFilePath=%s%n", sFilePath);
				// A failed read falls back to a direct connection with empty host and port.
				sProxyType = "DIRECT";
				sHttp = "";
				sPort = "";    
				if(GuiUtils.isDebug()) System.out.println("DEBUG: ProxyPanel: IOException: " + e.getMessage());
			}
            finally {
                // A close failure is ignored because the values have already been read.
                if (in != null) {
                    try {
                        in.close();
                    }
                    catch (final IOException ioe) {}
                }
            }	    		
    		
    		// The field shows trimmed text, while the static value keeps the text as read.
    		if ( ( sHttp != null ) && ( !sHttp.isEmpty() ) ) {
	    		httpField.setText(sHttp.trim());
				setHttpValue(sHttp);
    		} else {
				sHttp = "";
    			setHttpValue(sHttp);
    		}
    		 		
    		if ( ( sPort != null ) && ( !sPort.isEmpty() ) ) {
	    		httpPortField.setText(sPort.trim());
				setPortValue(sPort);
    		}  else {
				sPort = "";
    			setPortValue(sPort);
    		}
			    		
    		// A missing or empty choice means a direct connection.
    		if ( ( sProxyType != null ) && ( !sProxyType.isEmpty() ) ) {
				setProxyChoice(sProxyType.trim());
    		} else {
    			sProxyType = "DIRECT";
				setProxyChoice(sProxyType);
    		}
			    		
    		if ( GuiUtils.isDebug() ) System.out.format("DEBUG: ProxyPanel: proxyChoice=%s, proxyHttp=%s, proxyPort=%s%n", sProxyType, sHttp, sPort);
    		if ( sProxyType == null )
    		{
    			sProxyType = "DIRECT";
    		}
		    // Any stored value other than "DIRECT", such as "CUSTOM", selects the custom proxy and
		    // enables its fields.
		    if ( sProxyType.equals("DIRECT") )
		    {
				rbSelection = RbOptions.INTERNET;
				httpPortLabel.setEnabled(false);
				httpLabel.setEnabled(false);
				httpField.setEnabled(false);
				httpPortField.setEnabled(false);
		    }
		    else 
		    {
				rbSelection = RbOptions.PROXY;
				httpPortLabel.setEnabled(true);
				httpLabel.setEnabled(true);
				httpField.setEnabled(true);
				httpPortField.setEnabled(true);
		    }

		}
	

		final JRadioButton radioButton1 = new JRadioButton("Use System Settings");
		radioButton1.setMnemonic(KeyEvent.VK_S);
		radioButton1.setActionCommand("Use System Settings");

		final JRadioButton radioButton2 = new JRadioButton("Use Custom Proxy Settings");
		radioButton2.setMnemonic(KeyEvent.VK_C);
		radioButton2.setActionCommand("Use Custom Proxy Settings");

		// Applies the selection again so the same enabled state holds when no file was loaded and
		// rbSelection came from an earlier panel.
		if ( rbSelection == RbOptions.INTERNET ) {
			radioButton1.setSelected(true);
			radioButton2.setSelected(false);
			
			httpPortLabel.setEnabled(false);
			httpLabel.setEnabled(false);
			httpField.setEnabled(false);
			httpPortField.setEnabled(false);
			
		 } else {
			 radioButton1.setSelected(false);
			 radioButton2.setSelected(true);
			 httpPortLabel.setEnabled(true);
			 httpLabel.setEnabled(true);
			 httpField.setEnabled(true);
			 httpPortField.setEnabled(true);
		}
		    

		//Group the radio buttons.
		final ButtonGroup group = new ButtonGroup();
		// The ButtonGroup keeps one radio selected at a time.
		group.add(radioButton1);
		group.add(radioButton2);
	    
	    
		// A local class so it can reach this call's final labels and fields.
		class RadioListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {

				String command = e.getActionCommand();			
				// The == test matches because the action command is the same literal passed to
				// setActionCommand above, and equal literals in one class share a single instance.
				if ( command == "Use System Settings" ) {
					if ( GuiUtils.isDebug() ) {
						System.out.println("DEBUG: ProxyPanel: 'Use System Settings' pressed.");
					}
					httpPortLabel.setEnabled(false);
					httpLabel.setEnabled(false);
					httpField.setEnabled(false);
					httpPortField.setEnabled(false);
					// Only the static selection changes here; nothing is saved until Apply.
					rbSelection = RbOptions.INTERNET;
				} else	if ( command == "Use Custom Proxy Settings" ) {
					httpPortLabel.setEnabled(true);
					httpLabel.setEnabled(true);
					httpField.setEnabled(true);
					httpPortField.setEnabled(true);
					rbSelection = RbOptions.PROXY;
				}
			}
		}
		
		RadioListener myListener = new RadioListener();
		radioButton1.addActionListener(myListener);
		radioButton2.addActionListener(myListener);		


		//
		// Apply button for http field
		//
        JPanel proxyConfigurationApplyPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));

		JButton buttonApply = new JButton("Apply");
		buttonApply.setMnemonic(KeyEvent.VK_A);
		buttonApply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				//
				// Save the current settings from this panel, setting the type of proxy
				// that the user has chosen, as well as the proxy's http/port.
				//

				//
				// capturing these values does not guarantee that they're
				// correct.
				//
				
				// default to "DIRECT" 
				String sVlmProxyChoice = "DIRECT";		
				// Custom selected gives "CUSTOM"; system settings keep "DIRECT".
				if ( rbSelection == RbOptions.PROXY ) {
					sVlmProxyChoice = "CUSTOM";
				} 

				// Text is taken as is with no check of host or port format, and the fields' text
				// is saved even when they are disabled.
				String sVlmProxyHttp = httpField.getText();
				String sVlmProxyPort = httpPortField.getText();
				
				
				// The static values get trimmed copies, but the file below receives the untrimmed
				// text.
				setProxyChoice(sVlmProxyChoice.trim());
				setHttpValue(sVlmProxyHttp.trim());
				setPortValue(sVlmProxyPort.trim());
				
				if ( GuiUtils.isDebug() )
				{
			        System.out.format("DEBUG: ProxyPanel: Apply. setHttpValue=%s, setHttpPortValue=%s, setProxyChoice=%s%n", 
			        		          sVlmProxyHttp, sVlmProxyPort, sVlmProxyChoice);
				}

		        String sFileName = "vlm_properties.ini";
		        String sAppDataPath = GuiUtils.getAppData();
				if ( GuiUtils.isDebug() )
				{
			        System.out.format("DEBUG: ProxyPanel: Apply. getAppData()=%s%n", sAppDataPath);
				}		        
		        // The same path that was read while building the panel.
		        String sFilePath = sAppDataPath + sFileName;
		        if ( GuiUtils.isDebug() )
		        {
                    System.out.format("DEBUG: ProxyPanel: Apply. Persisted properties file: %s%n", sFilePath);		        	
		        }


	        	// Create a property config object
	        	Properties properties = new Properties();	        	    
        	    // Opened only after the existing file has been read, since opening a
        	    // FileOutputStream on it truncates the file.
        	    FileOutputStream out    = null;
        	    try {

        	        // obtain a File object
                    File outFile = new File( sFilePath );
                    
                    // get the parent directory/file separator
                    File parentDir = outFile.getParentFile();
                    // A failed mkdirs is only logged; the following FileOutputStream then throws
                    // FileNotFoundException, which is reported to the user.
                    if(!parentDir.exists() && !parentDir.mkdirs() )
                    {
                        // Unable to create directory.
                        if ( GuiUtils.isDebug() )
                        {        	        	
                            System.out.format("DEBUG: ProxyPanel: Apply. Unable to create dirs for ofilepath=%s%n", sFilePath);
                        }
                    }
                    else
                    {
                        // Parent directory has been created.
                        if ( GuiUtils.isDebug() )
                        {        	        	
                            System.out.println("DEBUG: ProxyPanel: Apply. Successful creating needed dirs for properties file.");
                        }                    
                    }

                    // If the usertype property exists in the props file, retrieve it as
                    // we must restore this same property (if not null), in case the user
                    // has modified the proxy settings.
                    boolean bPropFileExists = false;
                    // Reloads the current file into properties so that every key already in it,
                    // not only the proxy keys, is written back by store.
                    outFile = new File(sFilePath);
                    boolean bIsReadable = outFile.isFile();                    
                    boolean bFileExists = outFile.exists();
                    boolean bFileCanRead = outFile.canRead();
                    if ( bIsReadable  && bFileExists && bFileCanRead ) {
                        bPropFileExists = true;
                        if ( GuiUtils.isDebug() )
                        {
                                System.out.format("DEBUG: ProxyPanel: Persisted settings file is accessible: sFilePath=%s%n", sFilePath);
                        }
                    }                    
                    FileInputStream in = null;
                    try {
                        // When the file does not exist yet, properties stay empty and only the
                        // proxy keys and a restorable usertype are written.
                        if (  bPropFileExists )
                        {
                            in = new FileInputStream(outFile);
                            properties.load(in);
                            // Refreshes the usertype value from what is on disk now, so a value
                            // written by other code since the build is kept.
                            m_usertypeTrialLicValue = properties.getProperty(m_usertypeTrialLicName);
                            if ( GuiUtils.isDebug() )
                            {
                                System.out.format("DEBUG: ObtainLicensePanel: SetProperty(). Read existing key/value in props file: usertypeTrialLicValue='%s'%n", m_usertypeTrialLicValue);
                            }
                        }
                    } catch (FileNotFoundException e4) {
                        if ( GuiUtils.isDebug() )
                        {                                           
                            System.out.println("DEBUG: ObtainLicensePanel: SetProperty(). FileNotFoundException: " + e4.getMessage());
                        }
                    } catch (IOException e4) {
                        if ( GuiUtils.isDebug() )
                        {                                           
                            System.out.println("DEBUG: ObtainLicensePanel: SetProperty(). IOException: " + e4.getMessage());
                        }
                    } 
                    finally {
                        if (in != null) {
                            // A close failure here propagates to the outer IOException handler,
                            // which reports the save as failed.
                            in.close();
                        }
                    }	
        	        // Opening creates or truncates the file, discarding the old contents, which
        	        // now live only in properties.
        	        out = new FileOutputStream( outFile );

        	        // These overwrite the proxy values loaded from the old file.
        	        properties.setProperty( "vlmProxyChoice", sVlmProxyChoice );
        	        properties.setProperty( "vlmProxyHttp", sVlmProxyHttp);
        	        properties.setProperty( "vlmProxyPort", sVlmProxyPort );
                    // Restore the usertype property, if present, so that it is not lost
                    // when the proxy settings are rewritten.
                    if ( ( m_usertypeTrialLicName != null ) && 
                         ( m_usertypeTrialLicValue != null ) && 
                         ( !m_usertypeTrialLicName.isEmpty() ) && 
                         ( !m_usertypeTrialLicValue.isEmpty() ) )
                    {		
                        // Writes the usertype pair back only when both name and value are
                        // non-empty.
                        properties.setProperty(m_usertypeTrialLicName, m_usertypeTrialLicValue);
                    }  
                    
                    
                    // Store the property        	        
        	        properties.store(out, null);
        	    }
        	    catch (FileNotFoundException fnfEx)
        	    {
        	        if (GuiUtils.isDebug()) System.out.println("DEBUG: ProxyPanel: Apply. FileNotFoundException: " + fnfEx.getMessage());
        	        JOptionPane.showMessageDialog(VlmGUI.getFrame(), 
        	                                      "Your proxy settings could not be saved to " + sFilePath, 
        	                                      VLM_DIALOG_TITLE, 
        	                                      JOptionPane.ERROR_MESSAGE);
        	        return;
        	    } 
        	    catch (IOException ioEx)
        	    {
        	        if (GuiUtils.isDebug()) System.out.println("DEBUG: ProxyPanel: Apply. IOException: " + ioEx.getMessage());
        	        JOptionPane.showMessageDialog(VlmGUI.getFrame(), 
        	                                      "Your proxy settings could not be saved to " + sFilePath, 
        	                                      VLM_DIALOG_TITLE, 
        	                                      JOptionPane.ERROR_MESSAGE);
        	        return;
        	    } 
        	    finally 
        	    {
        	        // A close failure is ignored, so the success message still shows once store
        	        // has finished.
        	        if(out != null) {
        	            try {
        	                out.close();
        	            } catch (IOException ioEx) {
        	            }
        	        }
        	    }	        
			
				
 				// This confirmation is shown only when the file was written; a write failure
 				// above shows an error and returns.
 				JOptionPane.showMessageDialog(VlmGUI.getFrame(), 
 						                      "Your proxy settings have been applied.", 
 						                      VLM_DIALOG_TITLE, 
 						                      JOptionPane.INFORMATION_MESSAGE);					                      
				      	    
			}
		});			
		proxyConfigurationApplyPanel.add(buttonApply);		
		// The Apply button sits at the leading edge in a left-to-right flow.
		proxyConfigurationApplyPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
 		
		
        // Host label and field, then port label and field, on one left-to-right row.
        JPanel proxyConfigurationFieldsPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        proxyConfigurationFieldsPanel.add(httpLabel);
        proxyConfigurationFieldsPanel.add(httpField);
        proxyConfigurationFieldsPanel.add(httpPortLabel);
        proxyConfigurationFieldsPanel.add(httpPortField);
        proxyConfigurationFieldsPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
  								
        
        // Assemble the elements.
        JPanel outerPanel = new JPanel();
        // Lay out the panel.
        outerPanel.setLayout(new BoxLayout(outerPanel, BoxLayout.Y_AXIS));
        outerPanel.add(proxyConfigurationFieldsPanel);
        
        // BorderLayout for the lower part of the proxy pane
        JPanel buttonPanel = new JPanel(new BorderLayout());	
        // The fields row sits on top with the Apply button below it.
        buttonPanel.add(outerPanel, BorderLayout.PAGE_START);		
        buttonPanel.add(proxyConfigurationApplyPanel, BorderLayout.CENTER);

		
		// Both radio buttons and the fields-and-button block stack vertically, aligned on the
		// leading edge.
		GroupLayout groupLayout = new GroupLayout(proxyConfigurationPanel);
		proxyConfigurationPanel.setLayout(groupLayout);
		groupLayout.setAutoCreateGaps(true);
		groupLayout.setAutoCreateContainerGaps(true);
		groupLayout.setHorizontalGroup(groupLayout.createSequentialGroup()
											.addGroup(groupLayout
											.createParallelGroup(GroupLayout.Alignment.LEADING)
											.addComponent(radioButton1)
											.addComponent(radioButton2)
											.addComponent(buttonPanel)
																				
		));

		groupLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { radioButton1 });
		
		groupLayout.setVerticalGroup(groupLayout
												.createSequentialGroup()
												.addComponent(radioButton1)
												.addComponent(radioButton2)
												.addComponent(buttonPanel)
		);
		
		
        // The heading strip sits above the bordered settings panel, which takes the remaining
        // center space.
        JPanel finalOuterPanel = new JPanel(new BorderLayout());
        finalOuterPanel.add(proxyPanel, BorderLayout.PAGE_START);
        finalOuterPanel.add(proxyConfigurationPanel, BorderLayout.CENTER);		            
		

		return finalOuterPanel;
	}
	
	
}
