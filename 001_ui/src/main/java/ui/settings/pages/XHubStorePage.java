/*
 * Edits the store download location and the proxy settings, and serves as the base of
 * ExampleProjectsPage. Building is lazy: the first refreshFromSettings sets initialized,
 * ensureBuilt then builds the location and proxy forms, and every refresh reloads the stored
 * location into the field. Listeners on the field and radio buttons call notifyChanged.
 * applyChanges validates, stores the new location, moves the IP and design location lists to it,
 * refreshes the store and examples pages through context, then stores the proxy.
 */
package ui.settings.pages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.ParseException;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.IntSpinner;

public class XHubStorePage extends SettingsPage
{
	private static final String TITLE = "XHub Store";
	/**
	 * Bounds of the port spinner model and of validatePort: 1 to 65535, which excludes port 0.
	 */
	private static final int MIN_PORT = 1;
	private static final int MAX_PORT = 65535;

	protected Preferences settings = Preferences.getInstance();

	FileChooserField locationField;
	/**
	 * Holds the last download location read from AppUtils. reset puts it back into the field, and
	 * LocationDocumentListener re-reads it on each edit.
	 */
	String downloadLocation;
	private ResourceTextField proxyHostField;
	private IntSpinner proxyPortSpinner;
	ResourceRadioButton noProxyButton;
	ResourceRadioButton manualProxyButton;
	/**
	 * Stays false until the first refreshFromSettings, so constructing a page builds no
	 * components.
	 */
	protected boolean initialized = false;
	
	/**
	 * One instance is shared by both proxy radio buttons.
	 */
	protected transient ActionListener refreshListener = new RefreshActionListener(this);

	public XHubStorePage(SettingsContext context)
	{
		super(context, TITLE);
	}
	
	/**
	 * Used by derived pages that share this page's behaviour.
	 */
	public XHubStorePage(SettingsContext context, String storeKey)
	{
		super(context, storeKey, TITLE);
	}

	@Override
	public void ensureBuilt()
	{
		// Each call after initialization builds and installs fresh content, replacing what was
		// there.
		if(initialized)
		{
			buildContent();
			installContent();
		}
	}

	@Override
	protected void buildContent()
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(FormBuilder.createBorder());
		FormBuilder b = new FormBuilder();
		
		int y = 0;
		// y++ puts the location panel in row 0 and the proxy panel in row 1.
		b.addComponent(0, y++, buildLocationPanel(), true);
		b.addComponent(0, y, buildProxyPanel(), true);

		panel.add(b);

		content = panel;
	}
	
	public void refreshFromSettings()
	{
		if(!initialized)
		{
			initialized = true;
			ensureBuilt();
		}

		downloadLocation = AppUtils.getDownloadLocation();
		// setText fires document events, so LocationDocumentListener runs and compares the new
		// text with the stored location.
		locationField.getTextField().setText(downloadLocation);
	}
	
	private JPanel buildLocationPanel()
	{
		FormBuilder b = new FormPanel("Configure Download Location");
		b.addLabel(0, 0, "Download location:", null, false);
		// Set here as well, so downloadLocation holds the stored value before any refresh has run.
		downloadLocation = AppUtils.getDownloadLocation();
		locationField = new FileChooserField(context, "Specify download location", downloadLocation, true, (Resource) null,true);
		b.addComponent(1, 0, locationField, true);
		locationField.setPreferredSize(SwingUtils.createDimension(300, locationField.getPreferredSize().height));
		locationField.getTextField().addKeyListener(new LocationKeyAdapter(this));
		locationField.getTextField().getDocument().addDocumentListener(new LocationDocumentListener(this));
		return b;
	}
	
	private JPanel buildProxyPanel()
	{
		String wanProxy = AppUtils.getWanProxy();
		String proxyServer = AppUtils.getProxyServer();
		String proxyName = "";
		String proxyPort = "";
		String defProxyName = "";
		String defProxyPort = "";

		// Splits a "host:port" value. For example "gate:3128" gives host "gate" and port "3128".
		// Without a colon the whole string stays as the host and the port stays empty. With more
		// colons, only the first two parts are used.
		if(StringUtils2.isValid(wanProxy))
		{
			String[] toks = wanProxy.split(":");
			if(toks != null && toks.length > 1)
			{
				wanProxy = toks[0];
				proxyPort = toks[1];
			}
		}

		// The same split for the proxy server value, with its port in defProxyPort.
		if(StringUtils2.isValid(proxyServer))
		{
			String[] toks2 = proxyServer.split(":");
			if(toks2 != null && toks2.length > 1)
			{
				proxyServer = toks2[0];
				defProxyPort = toks2[1];
			}
		}


		FormBuilder b1 = new FormPanel("Configure Proxy");

		int y = 0;
		ButtonGroup g = new ButtonGroup();
		noProxyButton = b1.addRadioButton(0, y++, "No proxy", null, g, true, true, false);
		noProxyButton.addActionListener(refreshListener);
		noProxyButton.addItemListener(new InvertedCheckListener(this));

		manualProxyButton = b1.addRadioButton(0, y++, "Manual proxy configuration", null, g, true, false, false);
		manualProxyButton.addActionListener(refreshListener);
		manualProxyButton.addItemListener(new CheckListener(this));

		FormBuilder b2 = new FormBuilder();
		int y2 = 0;
		int x2 = 0;
		
		ButtonGroup g2 = new ButtonGroup();
		proxyHostField = b2.addTextField(0, y2++, "Host Name:", "proxysg", null, true, true);
		proxyHostField.addKeyListener(new KeyReleaseListener(this));
		b2.addLabel(0, y2, "Port:", null, false);
		// The port spinner starts at 8080 and steps by 1 within MIN_PORT to MAX_PORT.
		proxyPortSpinner = new SpinnerChangeHandler(this, new SpinnerNumberModel(8080, MIN_PORT, MAX_PORT, 1), null);
		b2.addComponent(1,y2,proxyPortSpinner,false);
		
		JPanel hackPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		Box b4 = Box.createVerticalBox(); 
		hackPanel.add(b4);
		hackPanel.add(b2);

		b1.addComponent(0, y++, hackPanel, true);

		// The WAN proxy value takes precedence over the proxy server value. When neither is valid,
		// No proxy is selected.
		if(StringUtils2.isValid(wanProxy))
		{
			proxyHostField.setText(wanProxy);
			proxyPortSpinner.setValue(proxyPort);
			manualProxyButton.setSelected(true);
		}
		else if (StringUtils2.isValid(proxyServer)) 
		{
			proxyHostField.setText(proxyServer);
			proxyPortSpinner.setValue(defProxyPort);
			manualProxyButton.setSelected(true);
		}
		else
		{
			noProxyButton.setSelected(true);
		}

		// Host and port are editable only while manual configuration is selected.
		setProxyFieldsEnabled(!noProxyButton.isSelected());
		return b1;
	}
	
	final void setProxyFieldsEnabled(boolean b)
	{
		proxyHostField.setEnabled(b);
		proxyPortSpinner.setEnabled(b);
	}
	
	/**
	 * Parses the spinner text with its own formatter. A parse failure or a value outside MIN_PORT
	 * to MAX_PORT makes the text red and sets a hint tooltip; a valid value restores black text
	 * and clears the tooltip. For example, "70000" ends up invalid, whether the formatter or the
	 * range check rejects it.
	 */
	final boolean validatePort()
	{
		boolean valid = true;
		Integer port = null;

		try
		{
			port = Integer.valueOf(proxyPortSpinner.getTextField().getFormatter().stringToValue(proxyPortSpinner.getTextField().getText()).toString());
		}
		catch(NumberFormatException | ParseException e)
		{
			valid = false;
		}

		if (port != null)
		    if (port.intValue() > MAX_PORT || port.intValue() < MIN_PORT)
		      valid = false;

		if (!valid) 
		{
			proxyPortSpinner.getTextField().setForeground(Color.RED);
			proxyPortSpinner.setToolTipText("Please enter a value between 1 and 65535");
		} 
		else 
		{
			proxyPortSpinner.getTextField().setForeground(Color.black);
			proxyPortSpinner.setToolTipText(null);
		}
		
		// Called for valid and invalid input alike, so any port edit marks the page changed.
		notifyChanged();

		return valid;
	}

	@Override
	protected String getDescription()
	{
		return "Configure download location and proxy for XHub store.";
	}

	@Override
	protected Resource getLocalizedDescription()
	{
		String message = "Configure download location and proxy for XHub store.";
		
		return null;
	}

	@Override
	protected boolean applyChanges()
	{
		// The validation failure and the busy check both return before anything is written,
		// leaving every setting as it was.
		if(!validateInputs())
		{
			return false;
		}
		
		if (AppEnvironment.isBusy())
		{
			return false;
		}

		if(locationField!= null)
		{
			String location = locationField.getPath(false, false);
			
			if(StringUtils2.isValid(location))
			{
				File dir = new File(location);
				
				if(!dir.exists() || !dir.isDirectory() || !dir.canRead())
				{
					String message = "Please choose valid path";
					CustomOptionPane.showTextDialog(context, message, "Invalid Path", JOptionPane.OK_OPTION);
					return false;
				}
			}

			// The stored location is read again and compared with the field. The lists are moved
			// and the other pages refreshed only when the two differ.
			downloadLocation = AppUtils.getDownloadLocation();
			if(!downloadLocation.equals(location))
			{
				// Read before setDownloadLocation, so updateListSetting can replace these old
				// values with the ones read after the change.
				String oldIPLocation = AppUtils.getStoreLocation(AppUtils.IP_LOCATION_KEY);
				String oldDesignLocation = AppUtils.getStoreLocation(AppUtils.DESIGN_LOCATION_KEY);

				String storedLocation = location;
				// An empty field is written as "{}" instead of the empty text, while
				// downloadLocation keeps the empty text.
				if(location.equals(""))
				{
					storedLocation = "{}";
				}
				
				AppUtils.setDownloadLocation(storedLocation);
	
				updateListSetting(AppUtils.IP_LOCATION_KEY, oldIPLocation);
				updateListSetting(AppUtils.DESIGN_LOCATION_KEY, oldDesignLocation);

				downloadLocation = location;
				// The dependent store and examples pages re-read their settings, so they show the
				// new location.
				context.storePage.refreshFromSettings();
				context.examplesPage.refreshFromSettings();
			}
		}

		if(noProxyButton != null)
		{
			// No proxy clears both settings. Manual configuration writes the same "host:port" to
			// both, for example "gate:8080".
			if(noProxyButton.isSelected())
			{
				AppUtils.setWanProxy("");
				AppUtils.setProxyServer("");
			}
			else
			{
				AppUtils.setWanProxy(proxyHostField.getText() + ":" + proxyPortSpinner.getIntValue());
				AppUtils.setProxyServer(proxyHostField.getText() + ":" + proxyPortSpinner.getIntValue());
			}
		}

		return true;
	}

	/**
	 * Replaces oldLocation with the new store location at the same position in the list saved
	 * under key. Example: ["a","old","b"] gives index 1; the removal leaves ["a","b"] and the
	 * insert gives ["a","new","b"]. If oldLocation is absent, the new location goes to the front.
	 * If the new location is already listed, it is not added again, so no duplicate appears.
	 */
	private void updateListSetting(String key, String oldLocation)
	{
		List<String> localDirs = AppUtils.getLocationList(key);
		String newLocation = AppUtils.getStoreLocation(key);
		
		int index = 0;

		if (localDirs.contains(oldLocation)) 
		{
			 index = localDirs.indexOf(oldLocation);
			 localDirs.remove(oldLocation);
		}

		if (!localDirs.contains(newLocation)) 
		{
			localDirs.add(index,newLocation);
		}

		AppUtils.saveLocationList(this, context.getProject(), key, localDirs);
	}

	/**
	 * A location passing StringUtils2.isValid must be an existing, readable directory, or a dialog
	 * is shown and false is returned. Manual proxy mode also needs a valid host name. Port range
	 * is not checked here.
	 */
	private boolean validateInputs()
	{
		if(locationField!= null)
		{
			String location = locationField.getPath(false, false);
			
			if(StringUtils2.isValid(location))
			{
				File dir = new File(location);
				
				if(!dir.exists() || !dir.isDirectory() || !dir.canRead())
				{
					String message = "Please choose valid path";
					CustomOptionPane.showTextDialog(context, message, "Invalid Path", JOptionPane.OK_OPTION);
					return false;
				}
			}
		}
		if(manualProxyButton != null)
		{
			if(manualProxyButton.isSelected() && !StringUtils2.isValid(proxyHostField.getText()))
			{
				CustomOptionPane.showTextDialog(this, "Please enter valid proxy url.", "Invalid Proxy", JOptionPane.OK_OPTION);
				return false;
			}
		}
		return true;
	}

	@Override
	protected void reset() 
	{
		// Only the location field goes back to the last read value; the proxy controls keep their
		// current state.
		if(locationField != null)
		{
			locationField.getTextField().setText(downloadLocation);
		}
	}

	public void reload()
	{
		refreshFromSettings();
	}

}
