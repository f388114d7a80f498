/*
 * Builds a Swing panel that lets the user pick a .lic file and copy it into the directory returned
 * by GuiUtils.getPathVlmSupportFiles. The static init method assembles a heading strip, a bordered
 * description and a "Copy License..." button, and returns the outer panel that callers get through
 * getPanel. The button's listener does the whole job: it asks GuiUtils.getFile for a path,
 * validates the file, creates the destination directory if needed, asks before overwriting, copies
 * with Files.copy and flags VlmGUI for a status refresh. The listener reads the frame from a
 * static field at click time.
 */
package com.ellarel.vlm.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/*
 * Description: Allow users to copy a *.lic file into the application data directory.
 *                  
 */
public class LoadLicensePanel extends JPanel
{
	/**
	 * Static, so each call to init replaces it; it holds the text area of the panel built most
	 * recently.
	 */
	static public JTextArea descriptionTextArea = null;
	/**
	 * Static and assigned by every constructor call; the button listener reads it only when
	 * clicked, so the file chooser opens over the frame given to the latest instance.
	 */
	public static JFrame parent;
	/**
	 * The outer panel built by init; this is the component to display, since nothing is added to
	 * the LoadLicensePanel itself.
	 */
	JPanel panel;
	
	public static final String VLM_DIALOG_TITLE = "Vivado License Manager";
	
	/**
	 * Stores pFrame in the shared static field, then builds the content once; callers add
	 * getPanel() to their container.
	 */
	public LoadLicensePanel(JFrame pFrame) 
	{
		super();
		parent = pFrame;
		this.panel = this.init();
	}
	
	public JPanel getPanel() {
		return panel;
	}
	
	/**
	 * Public and static, so it can run without the constructor; in that case the listener uses
	 * whatever frame parent last held, which is null before any instance exists.
	 */
	public static JPanel init()
	{
		JPanel panel = new JPanel();	
		final TitledBorder border = BorderFactory.createTitledBorder("Certificate Based Licenses");
		border.setTitleColor(new Color(0, 0, 0xCD));
		panel.setBorder(border);
	
		// default to linux.  overwrite if windows.
		String sDescription = "Click the 'Copy License' button to copy a certificate-based license (.lic file) "
			+ "into the $HOME/.Ellarel directory.  "
			+ "Ellarel applications automatically detect valid, node-locked licenses "
			+ "(*.lic) residing in the $HOME/.Ellarel directory.";		
		
		// Only the description text differs by platform; the actual copy destination always comes
		// from GuiUtils.getPathVlmSupportFiles.
		if ( GuiUtils.isWindows() ) {
		    sDescription = "Click the 'Copy License' button to copy a certificate-based license (.lic file) "
	                + "into the %APPDATA%\\EllarelLicense directory.  Ellarel applications automatically "
	                + "detect valid, node-locked licenses (*.lic) residing in the %APPDATA%\\EllarelLicense "
	                + "directory.";        
		}			
		
		descriptionTextArea = new JTextArea(sDescription);		
        descriptionTextArea.setLineWrap(true);
        descriptionTextArea.setWrapStyleWord(true);
        // Borrowing a JLabel's font and making the area non-editable and non-opaque lets the
        // wrapped text read like a label on the panel background.
        descriptionTextArea.setFont(new JLabel().getFont());
        descriptionTextArea.setEditable(false);
        descriptionTextArea.setOpaque(false);
		// Both scrollbars are disabled; the scroll pane hosts the area so wrapping has a width to
		// follow, and the minimum size keeps GroupLayout from shrinking it below 60 by 55 pixels.
		final JScrollPane scrollPane = new JScrollPane(descriptionTextArea, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER); 
		scrollPane.setBorder(null);
		scrollPane.setMinimumSize(new Dimension(60, 55));
		
		
		JButton btnLoadLicense = new JButton("Copy License...");
		btnLoadLicense.setMnemonic(KeyEvent.VK_C);
		btnLoadLicense.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) 
			{		
				// display a window allowing the user to choose a file.
				// once sELICFilePath is returned to us, we will copy the selected file to the
				// Ellarel directory.
				String sELICFilePath = GuiUtils.getFile(parent, "lic");	
				// An empty path is treated as a cancelled chooser and ends the handler without any
				// message.
				if ( sELICFilePath.isEmpty() ) 
				{
					return;
				}
				
				String sFileName;                  
	            // Used only in the debug output below.
	            String sBackslash = File.separator;

	            // check for file availability
	            File file = new File(sELICFilePath);
				sFileName = file.getName();
			    boolean bFileExists = file.exists();
			    boolean bFileCanRead = file.canRead();
				boolean bIsFile = file.isFile();
				// Only the extension branch below clears this flag; the other failures are caught
				// by their own flags at the combined check.
				boolean bFileHasCorrectExtension = true;
				
				String extension = "";		
				// The extension is taken from the whole path after its last dot, so
				// "/keys/node.lic" gives "lic"; a path with no dot, or whose only dot is at index
				// 0, leaves it empty and fails the check.
				int i = sELICFilePath.lastIndexOf('.');
				if ( i > 0 )
				{
		            extension = sELICFilePath.substring(i+1);
		        }
				
				
			    // Checks run in this order and only the first failure is reported: missing file,
			    // wrong extension, unreadable, then directory. The comparison with "lic" is
			    // case-sensitive, so "NODE.LIC" is rejected.
			    if ( !bFileExists )
	            {
					String sMessage = 	String.format("Unable to Copy License.\n\nSpecified file does not exist: %s", sELICFilePath );
					int nMsgType = JOptionPane.ERROR_MESSAGE;
		        	JOptionPane.showMessageDialog(VlmGUI.getFrame(), sMessage, VLM_DIALOG_TITLE, nMsgType);	            
	            }
				else if ( !extension.equals("lic" ) )
				{
					bFileHasCorrectExtension = false;

					// warn the user
					String sMessage = String.format("Unable to Copy License.\n\n"
				 			                        + "Specified file '%s' has "
			                                        + "incorrect file extension.\n\n"
				 			                        + "Please select a file with a .lic file extension.", 
				 			                        sELICFilePath);
		        	JOptionPane.showMessageDialog(VlmGUI.getFrame(), sMessage, VLM_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
				}
	            else if ( !bFileCanRead )
	            {
					String sMessage = 	String.format("Unable to Copy License.\n\nSpecified file can not be accessed for reading: %s", sELICFilePath );
					int nMsgType = JOptionPane.ERROR_MESSAGE;
		        	JOptionPane.showMessageDialog(VlmGUI.getFrame(), sMessage, VLM_DIALOG_TITLE, nMsgType);	            	
	            }
	            else if ( !bIsFile ) 
	            {
					String sMessage = 	String.format("Unable to Copy License.\n\nPlease check that you have "
										              + "specified a valid file rather than a directory: %s", sELICFilePath );
					int nMsgType = JOptionPane.ERROR_MESSAGE;
		        	JOptionPane.showMessageDialog(VlmGUI.getFrame(), sMessage, VLM_DIALOG_TITLE, nMsgType);	
			    }

			    if ( GuiUtils.isDebug() )
			    {
			            System.out.format("DEBUG: baseName=%s, extension=%s, "
					    				 +"separator=%s, isFile=%b, exists=%b, canRead=%b%n", 
			                              sFileName, extension, sBackslash, bIsFile, bFileExists, bFileCanRead);
	            }
			    
				// Any false flag ends the handler here; a missing file leaves
				// bFileHasCorrectExtension true but is caught by bFileExists.
				if ( ( !bFileHasCorrectExtension ) || !bIsFile || !bFileExists || !bFileCanRead )               
				{	            
					// conditions not met. 
					return;
				}

                
			    // The separator is appended so that sAppDataPath plus the file name forms a full
			    // path, e.g. a support directory "/u/.Ellarel" and "node.lic" give
			    // "/u/.Ellarel/node.lic"; the same string appears in the error messages.
			    String sAppDataPath = GuiUtils.getPathVlmSupportFiles() + File.separatorChar;
			    if ( GuiUtils.isDebug() )
			    {
			        System.out.format("DEBUG: LoadLicensePanel. appDataPath=%s%n",  sAppDataPath);
			    }

			    try
			    {
				    // The files to be copied.
				    Path sourcePath = Paths.get(sELICFilePath);
	                         
				    // Make sure the application data area is writable.  Create needed directories below appdata.
				    File objFilePath = new File(sAppDataPath);
					boolean bPathExists = true;
	                if ( GuiUtils.isDebug() )
	                {
	                    System.out.format("DEBUG: LoadLicensePanel. parentDir=%s%n",  objFilePath.toString());
	                }
					// An existing directory skips creation and keeps bPathExists true; mkdirs also
					// creates any missing parent directories.
					if ( !objFilePath.exists() ) 
					{
						if (!objFilePath.mkdirs() )
						{
							bPathExists = false;
				        
				        	// warn the user
							String sMessage = String.format("Unable to copy file '%s'. Could not create destination directory '%s'.", 
								                             sELICFilePath, objFilePath.toString());
							
				        	JOptionPane.showMessageDialog(VlmGUI.getFrame(), sMessage, VLM_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);						        
				        }
					}
				
	                if ( GuiUtils.isDebug() )
	                {
	                    System.out.format("DEBUG: LoadLicensePanel. bPathExists=%b%n",  bPathExists);
	                }
				    // False only when mkdirs failed; the else branch then shows its error after
				    // the one already shown above.
				    if ( bPathExists )
				    {
						int nCopyApproved = JOptionPane.YES_OPTION;
						
						// Does this file already exist?
						String sPathAndFile = sAppDataPath + sFileName;
						// The destination keeps the source file's name, so a chosen file named
						// like an installed license targets that installed file.
						Path p = Paths.get(sPathAndFile);  // p is the destination
						
	                    if ( GuiUtils.isDebug() )
	                    {
	                                System.out.format("DEBUG: sPathAndFile=%s%n", sPathAndFile);
	                    }
						
	                    file = new File(sPathAndFile);
			            bFileExists = file.exists();
						if ( bFileExists )
						{						
							// file already exists... 
							String sMessage = String.format("The file %s already exists. If you do not wish to replace this file,"
		                                                  + " please rename the file that you have selected. Ok to overwrite %s?",
							                                sPathAndFile, sPathAndFile);
				        	
				        	String sDialogTitle = VLM_DIALOG_TITLE;
				        	int nOption = JOptionPane.YES_NO_OPTION;
				        	
				        	// showConfirmDialog returns YES_OPTION, NO_OPTION or CLOSED_OPTION,
				        	// and the check below lets every value except NO_OPTION through.
				        	nCopyApproved = JOptionPane.showConfirmDialog(VlmGUI.getFrame(),
				        			                                      sMessage, sDialogTitle, nOption);
						}	
					    
						// REPLACE_EXISTING is required because after an approved overwrite
						// Files.copy would otherwise throw FileAlreadyExistsException;
						// COPY_ATTRIBUTES carries over attributes such as the last-modified time
						// where the file system supports it.
						final CopyOption[] options = new CopyOption[] {
							  StandardCopyOption.REPLACE_EXISTING,
							  StandardCopyOption.COPY_ATTRIBUTES
							};		
					    
					    // only an explicit "No" cancels the copy
					    if ( nCopyApproved != JOptionPane.NO_OPTION )
	    				{
					        // copy
				            Files.copy(sourcePath, p, options);
				            
				            // The success message and the status refresh flag run only if
				            // Files.copy returned; a failed copy jumps to the catch blocks
				            // instead.
				            String sMessage = String.format("License installation was successful: %s", sPathAndFile);
				            JOptionPane.showMessageDialog(VlmGUI.getFrame(), sMessage, VLM_DIALOG_TITLE, JOptionPane.INFORMATION_MESSAGE);					                                
				            
				            // refresh the status panel
				            VlmGUI.setStatusNeedsRefresh(true);
	    				}
				    }
				    else 
				    {
					    // problem creating parent directory
				        String sMessage = String.format("Problem encountered copying file '%s' to destination directory '%s'.", sELICFilePath, sAppDataPath);
			        	JOptionPane.showMessageDialog(VlmGUI.getFrame(), sMessage, VLM_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);					    	
				    }
			    }
			    catch ( IOException ex )
			    {
				    // warn the user
			        String sMessage = String.format("Problem '%s' encountered while attempting to copy file '%s' to destination directory '%s'.", ex.getMessage(), sELICFilePath, sAppDataPath);
		        	JOptionPane.showMessageDialog(VlmGUI.getFrame(), sMessage, VLM_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);					    	
			    }
			    catch ( Exception ex )
			    {
				    // warn the user
			        String sMessage = String.format("Problem '%s' encountered while attempting to copy file '%s' to destination directory '%s'.", ex.getMessage(), sELICFilePath, sAppDataPath);
		        	// Reports unchecked exceptions raised anywhere in the try block with the same
		        	// message format as I/O failures.
		        	JOptionPane.showMessageDialog(VlmGUI.getFrame(), sMessage, VLM_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);					    	
			    }
			}
		});
		
		// A light steel blue strip holding "Load License" serves as a heading above the bordered
		// panel.
		JPanel loadLicensePanel;
		JLabel titleLabel = new JLabel("Load License");
		loadLicensePanel  = new JPanel();
		loadLicensePanel.add(titleLabel);
		loadLicensePanel.setBackground(new Color(176, 196, 222)); // light steel blue
		loadLicensePanel.revalidate();
		loadLicensePanel.repaint();		


		
		///////////////////////////////////////
		// manage layout
		GroupLayout.SequentialGroup hGroup;        
		GroupLayout.ParallelGroup buttonGroup;
		GroupLayout.SequentialGroup vGroup;        
		// Horizontally a single leading-aligned parallel group, vertically a sequence: the
		// description sits above the button, both on the left edge.
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);		
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		
		// lay out the horizontal group ...
		hGroup = layout.createSequentialGroup();
		buttonGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		buttonGroup.addComponent(scrollPane).addComponent(btnLoadLicense);										
		hGroup.addGroup(buttonGroup);
		layout.setHorizontalGroup(hGroup);

		// lay out the vertical group...
		vGroup = layout.createSequentialGroup();
		vGroup.addComponent(scrollPane);
		vGroup.addComponent(btnLoadLicense);
		layout.setVerticalGroup(vGroup);	
		
		JPanel containerPanel = new JPanel();
		// Stacks the heading strip above the bordered panel.
		BoxLayout boxLayout = new BoxLayout(containerPanel, BoxLayout.Y_AXIS);
		containerPanel.setLayout(boxLayout);  
		containerPanel.add(loadLicensePanel);
		containerPanel.add(panel);

		// PAGE_START keeps the stack at its preferred height at the top instead of stretching it
		// over the whole area the caller provides.
		JPanel outerPanel = new JPanel(new BorderLayout());
		outerPanel.add(containerPanel, BorderLayout.PAGE_START);		            
		
		return outerPanel;
	}
	

}
