/*
 * Static helpers for the license manager's Swing GUI: console debug output gated by a shared flag,
 * per-user directory lookup, file open and save dialogs, wait and problem dialogs, product version
 * strings, and one key-value settings file. Two directory resolvers back the others:
 * getPathVlmSupportFiles supplies the save location, while getAppData supplies the settings file
 * location and the open dialog's start folder. GetProperty and SetProperty each reload the
 * settings file from disk on every call, so they share no in-memory state. The version helpers
 * each create a native EnvUtils handle, read strings from it and delete it before returning.
 */
package com.ellarel.vlm.gui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import ui.data.common.utils;
import ui.data.vlm.HVLVlm;

public class GuiUtils {

	/**
	 * Shared by every method here; while false, none of the DEBUG console lines are printed.
	 */
	private static boolean m_isDebug = false;
	/**
	 * Read only through isDiagnosticsVisible; nothing in this class changes behaviour based on it.
	 */
	private static boolean m_showDiagnostics = false;

	// GUI property file
	public static final String VLM_PROPERTIES_FILENAME = "vlm_properties.ini";
    /**
     * Keys, and one value, for entries stored in the settings file through GetProperty and
     * SetProperty.
     */
    public static final String VLM_PROP_PROXY_HTTP = "vlmProxyHttp";
    public static final String VLM_PROP_PROXY_PORT = "vlmProxyPort";
    public static final String VLM_PROP_PROXY_CHOICE = "vlmProxyChoice";
    public static final String VLM_PROP_USERTYPE_TRIAL_LIC = "vlmUsertype";
    public static final String VLM_PROP_USERTYPE_VALUE = "local"; // license type for trial license

    public static final String VLM_PROXY_CHOICE_DIRECT_CONNECT_STR = "DIRECT";
    public static final String VLM_PROXY_CHOICE_CUSTOM_STR = "CUSTOM";

    private static final String ERROR_DIALOG_TITLE = "Error Message";

    private static final String WARNING_DIALOG_TITLE = "Warning Message";

    public GuiUtils() {
	}

	/**
	 * The parameter shadows the static field, so the class name is needed to reach the field.
	 */
	public static void setDebug( boolean m_isDebug ) {
		GuiUtils.m_isDebug = m_isDebug;
	}

	public static boolean isDebug() {
		return m_isDebug;
	}

	public static void setDiagnosticsVisibility( boolean m_showDiagnostics )
	{
		GuiUtils.m_showDiagnostics = m_showDiagnostics;
	}

	/**
	 * Returns the flag unchanged; the two branches differ only in which debug line they print.
	 */
	public static boolean isDiagnosticsVisible() {
		if( m_showDiagnostics ) {
			if( isDebug() ) {
				System.out.format( "DEBUG: GuiUtils::isDiagnosticsVisible() returns TRUE%n" );
			}
		}
		else{
			if( isDebug() ) {
				System.out.format( "DEBUG: GuiUtils::isDiagnosticsVisible() returns FALSE%n" );
			}
		}
		return m_showDiagnostics;
	}

	// return the path of the user's Ellarel license directory. Appdata\Roaming\XilinxLicense on Windows or .Ellarel in
	// the home directory elsewhere
	public static String getPathVlmSupportFiles() {
		String sTmp;
		String sPath = "";
		// On Windows the result is APPDATA\XilinxLicense, or
		// user.home\AppData\Roaming\XilinxLicense when APPDATA is unset or empty. Elsewhere it is
		// user.home/.Ellarel. The result never ends with a separator.
		if( isWindows() ) {
			sTmp = System.getenv("APPDATA");
			if( null == sTmp || sTmp.isEmpty() ) {
				if( isDebug() ) {
					System.out.println( "DEBUG: GuiUtils::getPathVlmSupportFiles() is null or empty for APPDATA" );
				}
				// Rebuilds the usual Windows roaming folder from user.home, e.g. C:\Users\a gives
				// C:\Users\a\AppData\Roaming\ before the subdirectory name is appended.
				sPath = System.getProperty("user.home") + File.separatorChar + "AppData" + File.separatorChar + "Roaming" + File.separatorChar;
				sPath += "EllarelLicense";
				if( isDebug() ) {
					System.out.format( "DEBUG: GuiUtils::getPathVlmSupportFiles() alternate path = %s%n", sPath );
				}
			}
			else {
				if( isDebug() ) {
					System.out.format( "DEBUG: GuiUtils::getPathVlmSupportFiles() APPDATA=%s%n", sTmp );
				}
				sPath = sTmp + File.separatorChar + "EllarelLicense";
				if( isDebug() ) {
					System.out.format( "DEBUG: GuiUtils::getPathVlmSupportFiles() adding subdirectory Ellarel: sPath=%s%n", sPath );
				}
			}
		}
		else {
			// No environment lookup off Windows; for a home of /home/a the result is
			// /home/a/.Ellarel.
			sPath = System.getProperty("user.home") + File.separatorChar + ".Ellarel";
		}

		if( isDebug() ) {
			System.out.format( "DEBUG: GuiUtils::getPathVlmSupportFiles() returning sPath=%s%n", sPath );
		}
		return sPath;
	}

	// return the path of the application data directory for the user and machine
	public static String getAppData() {
		String sTmp;
		String sPath = "";
		// Lookups run in a fixed order: the native directory is used as returned, and APPDATA and
		// then user.home are tried only when the earlier value is null or empty.
		sTmp = HVLVlm.Vlm_GetAppDataDir();
		if( isDebug() ) {
			System.out.format( "DEBUG: GuiUtils::getAppData() HVLVlm_GetAppDataDir() sPath=%s%n", sTmp );
		}
		if (null == sTmp || sTmp.isEmpty()) {
				sTmp = System.getenv("APPDATA");
				if (null == sTmp || sTmp.isEmpty()) {
					if (isDebug()) {
						System.out.println("DEBUG: GuiUtils::getAppData() env var APPDATA is null or empty.");
					}
					// Both fallback branches end the path with a separator, so callers can append
					// a file name directly, e.g. a home of /home/a yields /home/a/.
					if (isWindows()) {
						sPath = System.getProperty("user.home") + File.separatorChar + "AppData"
								+ File.separatorChar + "Roaming" + File.separatorChar;
					}
					else{
						sPath = System.getProperty("user.home") + File.separatorChar;
					}
				} else {
					// APPDATA normally lacks a trailing separator, so one is added, e.g.
					// C:\Users\a\AppData\Roaming becomes C:\Users\a\AppData\Roaming\.
					sTmp += File.separatorChar;
					sPath = sTmp;
					if (isDebug()) {
						System.out.format("DEBUG: GuiUtils::getAppData() env var APPDATA: sPath=%s%n", sPath);
					}
				}
		}
		else{
			sPath = sTmp;
		}
		return sPath;
	}

	// Brings up file chooser and allows user to choose the file type and file
	public static String getFile( JFrame frame, String filter ) {
		if( isDebug() ) {
			System.out.format( "DEBUG: GuiUtils::getFile() filter=%s%n", filter );
		}
		// set the path where we'll open from.
		String sPath;
		JFileChooser chooser = new JFileChooser();
		String sTmp = getAppData();
		if( isWindows() ) {
			sPath = sTmp + File.separatorChar + "EllarelLicense";
		}
		else{
			sPath = sTmp + File.separatorChar + ".Ellarel";
		}
		// Only "lic" and "xml" configure the chooser; any other filter leaves a plain chooser with
		// the default title, start directory and file filters.
		if( filter.equals( "lic" ) ) {
			if( isDebug() ) {
				System.out.println( "DEBUG: GuiUtils::getFile() LIC filter\n" );
			}
			chooser.setDialogTitle( "Select License File" );
			chooser.setCurrentDirectory( new File( sPath ) );
			chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
			FileNameExtensionFilter xmlfilter = new FileNameExtensionFilter( "License files (*.lic)",
					"lic" );
			chooser.addChoosableFileFilter( xmlfilter );
			chooser.setFileFilter( xmlfilter );
			// Keeping the all-files filter lets the user still pick a file whose extension does
			// not match.
			chooser.setAcceptAllFileFilterUsed( true );
		}
		else if( filter.equals( "xml" ) ) {
			if( isDebug() ) {
				System.out.println( "DEBUG: GuiUtils::getFile() XML filter\n" );
			}
			chooser.setDialogTitle( "Select License File" );
			chooser.setCurrentDirectory( new File( sPath ) );
			chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );

			FileNameExtensionFilter xmlfilter = new FileNameExtensionFilter( "License files (*.xml)",
					"xml" );
			chooser.addChoosableFileFilter( xmlfilter );
			chooser.setFileFilter( xmlfilter );
			chooser.setAcceptAllFileFilterUsed( true );
		}
		if( isDebug() ) {
			System.out.format( "DEBUG: GuiUtils::getFile() sPath=%s%n", sPath );
		}

		// open the dialog
		int rVal = chooser.showOpenDialog( frame );
		if( rVal == JFileChooser.APPROVE_OPTION ) {
			// get the file
			File file = chooser.getSelectedFile();
			if( isDebug() ) {
				System.out.println( "DEBUG: GuiUtils::getFile() Selected file: " + file.getAbsolutePath() );
			}
			return file.getAbsolutePath();
		}
		else
			return "";
	}

	/**
	 * Nothing is written unless the user approves the dialog; failures are reported in an error
	 * dialog rather than thrown.
	 */
	public static void saveFileAs( String sContent ) {
		if( isDebug() ) {
			System.out.format( "DEBUG: GuiUtils::saveFileAs() content=%s%n", sContent );
		}
		String sFileName = "return_request.xml";
		JFileChooser fc;
		String sPath = getPathVlmSupportFiles();
		File dir = new File( sPath );
		String theFilename = sPath + File.separatorChar + sFileName;
		fc = new JFileChooser();
		// Preselects return_request.xml inside the support directory, so an unchanged Save writes
		// there.
		fc.setSelectedFile( new File( theFilename ) );
		FileNameExtensionFilter fxmlfilter = new FileNameExtensionFilter( "License files (*.xml)",
				"xml" );
		fc.addChoosableFileFilter( fxmlfilter );
		fc.setFileFilter( fxmlfilter );
		fc.setAcceptAllFileFilterUsed( true );

		fc.setDialogTitle( "Save As" );
		int rVal = fc.showSaveDialog( null );
		if( rVal == JFileChooser.APPROVE_OPTION ) {
			// Attempt to create directory at given path
			if( !dir.mkdirs() && !dir.isDirectory() ) {
				String message = "Unable to create directory for saving file: " + dir.getName();
				JOptionPane.showMessageDialog( VlmGUI.getFrame(), message, ERROR_DIALOG_TITLE,
						JOptionPane.ERROR_MESSAGE );
			}
			else {
				File file = fc.getSelectedFile();
				if( isDebug() ) {
					System.out.format( "DEBUG: saveFileAs - fileToSave=%s%n", file.getAbsolutePath() );
				}

				try {
					FileUtils.writeFile( file.getAbsolutePath(), sContent );
				}
				catch( IOException e ) {
					if( isDebug() ) {
						System.out.println( "DEBUG: GuiUtils::saveFileAs() IOException: " + e.getMessage() );
					}
					if( isDebug() ) {
						System.out.println( "DEBUG: GuiUtils::saveFileAs() Something went wrong while creating file: sPath" );
					}
					String message = "Unable to save file: " + file.getAbsolutePath();
					JOptionPane.showMessageDialog( VlmGUI.getFrame(), message, ERROR_DIALOG_TITLE,
							JOptionPane.ERROR_MESSAGE );
				}
			}
		}
	}

	public static boolean isWindows() {
		// Plain case-sensitive substring match on the os.name system property.
		return System.getProperty( "os.name" ).contains( "Windows" );
	}

	public static JDialog createWaitDialog() {
		JDialog dialog;
		JOptionPane optionPane;

		// An empty options array gives a message pane with no buttons, so the user cannot dismiss
		// it.
		optionPane = new JOptionPane( "This might take awhile...", JOptionPane.INFORMATION_MESSAGE,
				JOptionPane.DEFAULT_OPTION, null, new Object[] {}, null);
		dialog = new JDialog();
		dialog.setLocationRelativeTo( null );
		dialog.setSize( 500, 300 );
		// Because the dialog is modal, setVisible(true) blocks the calling thread until some other
		// code hides or disposes it.
		dialog.setModal( true );
		dialog.setTitle( "Please Wait..." );
		dialog.setContentPane( optionPane );
		// Together with the buttonless pane, the window close button does nothing either; only
		// code can close this dialog.
		dialog.setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
		// pack resizes the dialog to its content's preferred size, replacing the 500 by 300 set
		// above.
		dialog.pack();

		return dialog;
	}

	/**
	 * Negative severity shows an error dialog, positive a warning, and zero shows nothing.
	 */
	public static void InvokeProblemDialog( int nSeverity, String msg ) {
		if( nSeverity < 0 )
			JOptionPane.showMessageDialog( VlmGUI.getFrame(), msg, ERROR_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE );
		else if( nSeverity > 0 )
			JOptionPane.showMessageDialog( VlmGUI.getFrame(), msg, WARNING_DIALOG_TITLE, JOptionPane.WARNING_MESSAGE );
	}

    public static String GetMajor() {
        // The handle is a native object that must be released with delete_EnvUtils after the last
        // read.
        long envUtils = utils.new_EnvUtils();
        // Fallback used when the native major string is empty.
        String sMajor = "2015";
        String sMajorStr = utils.EnvUtils_getMajor( envUtils );
        if( !sMajorStr.isEmpty() ) {
            sMajor = sMajorStr;
        }
        utils.delete_EnvUtils( envUtils );
        if( isDebug() ) {
            System.out.format( "DEBUG: GuiUtils::GetMajor() sMajor=%s, majorStr=%s%n", sMajor, sMajorStr );
        }
        return sMajor;
    }

    public static String GetMajorMinor() {
        long envUtils = utils.new_EnvUtils();
        String sMajorMinor = "2015";
        // Both strings are read before the handle is deleted, since the handle is not used
        // afterwards.
        String sMajorStr = utils.EnvUtils_getMajor( envUtils );
        String sMinorStr = utils.EnvUtils_getMinor( envUtils );
        utils.delete_EnvUtils( envUtils );

        if( !sMajorStr.isEmpty() ) {
            sMajorMinor = sMajorStr;
        }
        // The minor part is appended even when the major part fell back, e.g. major "2020", minor
        // "1" gives "2020.1", and empty major with minor "2" gives "2015.2".
        if( !sMinorStr.isEmpty() ) {
            sMajorMinor += ".";
            sMajorMinor += sMinorStr;
        }
        if( isDebug() ) {
            System.out.format( "DEBUG: GuiUtils::GetMajor() majorStr=%s, minorStr=%s, sMajorMinor=%s%n", sMajorStr,
                    sMinorStr, sMajorMinor );
        }
        return sMajorMinor;
    }

	// Builds the HTML text for the about box
	public static String GetVersion() {

        long envUtils = utils.new_EnvUtils();
        String m_IvlAbout = "<html><body><center>" + utils.EnvUtils_getFullProductStr( envUtils ) + "<br><br>";
        m_IvlAbout += "<center>" + utils.EnvUtils_getCopyRight( envUtils ) + "<br><br>";
        m_IvlAbout += "<center>" + utils.EnvUtils_getFullBuildStr( envUtils ) + "</html></body>";
        utils.delete_EnvUtils( envUtils );
        return m_IvlAbout;
	}

	/**
	 * Returns an empty string when the settings file is absent, unreadable or fails to load, and
	 * null when it loads but lacks the key.
	 */
	public static String GetProperty( String sProp ) {
        String sTmp = getAppData();
        // Appends the file name directly, relying on getAppData's result already ending in a
        // separator.
        String sPath = sTmp + VLM_PROPERTIES_FILENAME;
        boolean bPropFileExists = false;
        FileInputStream fis = null;
        String sVal = "";

        if( isDebug() ) {
            System.out.format( "DEBUG: GetProperty() propName=%s, sFilePath=%s%n", sProp, sPath );
        }
        File f = new File( sPath );
        boolean bExists = f.exists();
        if( f.isFile() && bExists && f.canRead() ) {
            bPropFileExists = true;
        }
        if( bPropFileExists ) {
            if( isDebug() ) {
                System.out.format( "DEBUG: GetProperty() bPropFileExists=true, sFilePath=%s%n, propName=%s%n",
                        sPath, sProp );
            }
            Properties prop = new Properties();
            try {
                fis = new FileInputStream( sPath );
                prop.load( fis );
                sVal = prop.getProperty( sProp );
            }
            catch( IOException e ) {
                if( isDebug() ) {
                    System.out.format( "DEBUG: GetProperty() IOException. Failed to load file: sFilePath=%s%n",
                            sPath );
                }
            }
            finally {
                if( fis != null ) {
                    try {
                        fis.close();
                    }
                    catch( IOException e ) {
                        if( isDebug() ) {
                            System.out.println( "DEBUG: GetProperty() fis.close(). IOException: " + e.getMessage() );
                        }
                    }
                }
            }
        }
        if( null == sVal || sVal.isEmpty() ) {
            if( isDebug() ) {
                System.out.println( "DEBUG: GetProperty() - leaving propValue is null or empty." );
            }
        }
        return sVal;
	}

    /**
     * Any I/O failure, such as a missing parent directory, is swallowed and only logged in debug
     * mode, so the caller gets no sign the value was not saved; key and value must be non-null for
     * Properties.setProperty.
     */
    public static void SetProperty( String sProp, String sVal ) {
        File file = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;

        String sTmp = getAppData();
        if( isDebug() ) {
            System.out.format( "DEBUG: SetProperty(). getAppData()=%s%n", sTmp );
        }
        String ofilepath = sTmp + VLM_PROPERTIES_FILENAME;
        boolean bPropFileAccessible = false;
        file = new File( ofilepath );
        if( isDebug() ) {
            System.out.format( "DEBUG: SetProperty(). ofilepath=%s%n", ofilepath );
        }
        if( file.isFile() && file.exists() && file.canRead() ) {
            bPropFileAccessible = true;
            if( isDebug() ) {
                System.out.format( "DEBUG: SetProperty(). Persisted settings file is accessible: sFilePath=%s%n",
                        ofilepath );
            }
        }

        Properties prop = new Properties();
        try {
            // Loading existing entries first preserves every other key, because store below
            // rewrites the whole file.
            if( bPropFileAccessible ) {
                fis = new FileInputStream( file );
                prop.load( fis );
            }
            // The load above has already finished; opening this stream truncates the file, so it
            // must not happen before the existing contents are read.
            fos = new FileOutputStream( file );
            prop.setProperty( sProp, sVal );
            // A null comment still makes store write a timestamp comment line before the entries.
            prop.store( fos, null );
            if( isDebug() ) {
                System.out.println( "DEBUG: SetProperty(). Done with prop.store()" );
            }
        }
        catch( FileNotFoundException ex ) {
            if( isDebug() ) {
                System.out.println( "DEBUG: SetProperty(). FileNotFoundException: " + ex.getMessage() );
            }
        }
        catch( IOException e ) {
            if( isDebug() ) {
                System.out.println( "DEBUG: SetProperty(). IOException: " + e.getMessage() );
            }
        }
        finally {
            if( fis != null ) {
                try {
                    fis.close();
                }
                catch( IOException e ) {
                    if( isDebug() ) {
                        System.out.println( "DEBUG: fis.close(). IOException: " + e.getMessage() );
                    }
                }
            }
            if( fos != null ) {
                try {
                    fos.close();
                }
                catch( IOException e2 ) {
                    if( isDebug() ) {
                        System.out.println( "DEBUG: fos.close(). IOException: " + e2.getMessage() );
                    }
                }
            }
        }
    }
}
