/*
 * Settings page for IP Packager preferences: default vendor, library, category and IP location,
 * checkboxes for what happens after packaging, optional encryption with a key file, and file
 * extensions filtered on Add Directory. buildContent stacks three panels whose widgets start from
 * project defaults or stored preferences. loadPreferences then copies stored values in, and
 * applyChanges writes back only values that differ from what is stored. The listener and validator
 * classes in this package read the package-private fields and call notifyChanged on edits. The
 * encrypt checkbox and key file chooser exist only when AppEnvironment.hasEncryptedIp is true.
 */
package ui.settings.pages;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.views.packager.model.ProjectDefaults;
import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ListEditor2;
import ui.boards.widgets.ScrollablePanel;
import ui.data.coregen.CoreGenDefaults;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.fields.ValidationTarget;
import ui.utils.swing.panels.form.FormPanel;

public class IpPackagerPage extends BasePage
{
    public static final String NAME = "Packager";
    private ResourceTextField categoryField;
    /**
     * Held as ValidationTarget, the type returned by the builder call that takes a validator;
     * VendorValidator and LibraryValidator check its text.
     */
    private ValidationTarget vendorField;
    private ValidationTarget libraryField;
    private ResourceTextField ipLocationField;

    private ResourceCheckBox closeAfterCheck;
    private ResourceCheckBox includeSourceCheck;
    private ResourceCheckBox addToCatalogCheck;
    /**
     * Package-private so the toggle listeners can read and change them. archiveCheck is created in
     * both modes, while encryptCheck and keyFileChooser stay null unless hasEncryptedIp is true.
     */
    ResourceCheckBox archiveCheck;
    ResourceCheckBox encryptCheck;
    FileChooserField keyFileChooser;
    protected ResourceCheckBox deleteProjectCheck;
    /**
     * Holds one extension per entry; preferences store them as a single space-separated string.
     */
    protected ListEditor2 excludedExtensions;


    public IpPackagerPage(SettingsContext settings, Project2 project)
    {
        super(settings, project, NAME);
    }

    @Override
    protected void buildContent()
    {
        int row = 0;
        ScrollablePanel scrollable = new ScrollablePanel();
        scrollable.getScrollPane().setBorder(null);
        FormBuilder builder = scrollable.getInnerPanel();
        row = 0;
        // Panels go in rows 0, 1 and 2 of the scrollable form, and the scrollable wrapper becomes
        // the page content.
        builder.add(0, row++, createDefaultsPanel(), true);
        builder.add(0, row++, createAutomaticPanel(), true);
        builder.add(0, row++, createFilterPanel(), true);
        content = scrollable;
    }


    @Override
    protected String getDescription()
    {
        return "Specify settings related to IP Packager.";
    }

    @Override
    protected Resource getLocalizedDescription()
    {
        return ResourceStrings.SettingsProjectIPPackagerPage_SPECIFY_SETTINGS_RELATED_TO_IP_PACKAGER;
    }

    private JPanel createDefaultsPanel()
    {
        int row = 0;
        FormBuilder builder = new FormPanel("Default Values");
        JComponent comp = UiBootstrap.createHeaderComponent(
                "The following values will be automatically applied after finishing the IP Packager Wizard.",
                ResourceStrings.SettingsProjectIPPackagerPage_FOLLOWING_VALUES_WILL_BE_AUTOMATICALLY);
        builder.add(0, row++, comp, true);
        // Vendor and library start from project defaults here; loadPreferences later replaces them
        // with stored values.
        vendorField = builder.add(0,
                row++,
                "Vendor:",
                ResourceStrings.SettingsProjectIPPackagerPage_VENDOR,
                ProjectDefaults.getDefaultVendor(), new VendorValidator(this), true);
        libraryField = builder.add(0,
                row++,
                "Library:",
                ResourceStrings.SettingsProjectIPPackagerPage_LIBRARY,
                ProjectDefaults.getDefaultLibrary(), new LibraryValidator(this), true);

        // Category shows the default taxonomy entries joined with commas, e.g. "/A" and "/B"
        // become "/A,/B".
        categoryField = builder.add(0,
                row++,
                "Category:",
                StringUtils2.join(ProjectDefaults.getDefaultTaxonomy(), ","),
                ResourceStrings.SettingsProjectIPPackagerPage_CATEGORY, true, true);

        ipLocationField = builder.add(0,
                row++,
                "IP location:",
                Preferences.getPreferences().getPreferenceString("DEFAULT_CREATE_IP_LOCATION", "../ip_repo"),
                ResourceStrings.SettingsProjectIPPackagerPage_IP_LOCATION,
                true, true);
        // The mnemonic can be set only through a JLabel, so other label component types are left
        // without one.
        if (ipLocationField.getLabelComponent() instanceof JLabel)
        {
            ((JLabel) ipLocationField.getLabelComponent()).setDisplayedMnemonic('n');
        }

        return builder;
    }

    private JPanel createAutomaticPanel()
    {
        int row = 0;
        FormBuilder builder = new FormPanel("Automatic Behavior");
        // One shared listener that only marks the page changed, used by every checkbox here that
        // has no dependent widgets.
        AutoSettingsListener listener = new AutoSettingsListener(this);


        FormBuilder innerBuilder = new FormPanel(" After Packaging ");
        int innerRow = 0;
        // Without encrypted IP support, archive sits in the After Packaging group with the plain
        // listener, since there is no encrypt option to keep in step.
        if (!AppEnvironment.hasEncryptedIp())
        {
            archiveCheck = innerBuilder.add(0, innerRow++, "Create archive of IP",
                    Preferences.getPreferences().getPreferenceBool("PACKAGER_AUTO_ARCHIVE", false),
                    ResourceStrings.SettingsProjectIPPackagerPage_CREATE_ARCHIVE_OF_IP, true, true);
            archiveCheck.addActionListener(listener);
            archiveCheck.setMnemonic('r');
        }

        addToCatalogCheck = innerBuilder.add(0, innerRow++, "Add IP to the IP Catalog of the current project",
                Preferences.getPreferences().getPreferenceBool("PACKAGER_AUTO_DEPLOY", true),
                ResourceStrings.SettingsProjectIPPackagerPage_ADD_IP_TO_IP_CATALOG_OF_CURRENT, true, true);
        addToCatalogCheck.addActionListener(listener);
        closeAfterCheck = innerBuilder.add(0, innerRow++, "Close IP Packager window",
                Preferences.getPreferences().getPreferenceBool("PACKAGER_AUTO_CLOSE", false),
                ResourceStrings.SettingsProjectIPPackagerPage_CLOSE_IP_PACKAGER_WINDOW, true, true);
        closeAfterCheck.addActionListener(listener);
        includeSourceCheck = innerBuilder.add(0, innerRow++, "Include Source project archive",
                Preferences.getPreferences().getPreferenceBool("PACKAGER_AUTO_INCLUDE_SOURCE_PROJECT_ARCHIVE", false),
                ResourceStrings.SettingsProjectIPPackagerPage_INCLUDE_SOURCE_PROJECT_ARCHIVE, true, true);
        includeSourceCheck.addActionListener(listener);

        builder.add(0, row++, innerBuilder, true);

        // With encrypted IP support, archive gets its own Archive group: archive on row 0, and row
        // 1 holds a spacer, Encrypt IP, a spacer, the Key File label and the chooser in columns 0
        // to 4.
        if (AppEnvironment.hasEncryptedIp())
        {
            int archiveRow = 0;
            FormBuilder archiveBld = new FormPanel("Archive");
            archiveCheck = archiveBld.add(0, archiveRow++, "Create archive of IP",
                    Preferences.getPreferences().getPreferenceBool("PACKAGER_AUTO_ARCHIVE", false),
                    ResourceStrings.SettingsProjectIPPackagerPage_CREATE_ARCHIVE_OF_IP, true, true);
            archiveCheck.addActionListener(new ArchiveToggleListener(this));
            archiveCheck.setMnemonic('r');
            archiveBld.add(0, archiveRow, "  ", (Resource) null);
            // archiveCheck.isSelected() goes where the other checkboxes pass true, tying encrypt's
            // initial state to archive, as ArchiveToggleListener does on later clicks.
            encryptCheck = archiveBld.add(1, archiveRow, "Encrypt IP",
                    Preferences.getPreferences().getPreferenceBool("PACKAGER_ENCRYPT_IP", false),
                    ResourceStrings.SettingsProjectIPPackagerPage_ENCRYPT_IP,
                    archiveCheck.isSelected(), false);
            encryptCheck.addActionListener(new EncryptToggleListener(this));
            encryptCheck.setMnemonic('E');
            archiveBld.add(2, archiveRow, "  ", (Resource) null);
            archiveBld.add(3, archiveRow, "Key File: ", (Resource) null, false);
            String title = "Choose key file";
            keyFileChooser = new FileChooserField(this, title,
                    null, false,
                    ResourceStrings.SettingsProjectIPPackagerPage_CHOOSE_KEY_FILE, null);
            keyFileChooser.addListener(new KeyFileListener(this));
            // The stored key path is restored into the text field, and the chooser is usable only
            // while Encrypt IP is ticked.
            keyFileChooser.getTextField().setText(Preferences.getPreferences().getPreferenceString("PACKAGER_ENCRYPT_IP_KEY_FILE", ""));
            keyFileChooser.setEnabled(encryptCheck.isSelected());
            archiveBld.add(4, archiveRow, keyFileChooser, true);
            builder.add(0, row++, archiveBld, true);
        }

        // innerBuilder is reused for a second titled group, which comes after the optional Archive
        // group.
        innerBuilder = new FormPanel(" Edit IP in IP Packager ");
        innerRow = 0;
        deleteProjectCheck = innerBuilder.add(0, innerRow++, "Delete project after packaging",
                Preferences.getPreferences().getPreferenceBool("PACKAGER_AUTO_DELETE_IP_PROJECT", true),
                ResourceStrings.SettingsProjectIPPackagerPage_DELETE_PROJECT_AFTER_PACKAGING, true, true);
        deleteProjectCheck.addActionListener(listener);

        builder.add(0, row++, innerBuilder, true);

        return builder;

    }

    private JPanel createFilterPanel()
    {
        JPanel panel = SwingUtils.createTitledPanel("File Extensions to Filter on Add Directory", false);
        // settings is the parent for dialogs the editor opens; title and description are null, and
        // the titled panel and header component give the heading.
        excludedExtensions = new ExtensionListEditor(this, settings, null, null, false, false);
        excludedExtensions.addActionListener(new ExtensionsChangeListener(this));
        panel.add(excludedExtensions, BorderLayout.CENTER);
        // Starts from project default extensions; loadPreferences replaces them only when a
        // non-blank list is stored.
        excludedExtensions.setValues(ProjectDefaults.getDefaultExcludedExtensions());
        JComponent comp = UiBootstrap.createHeaderComponent(
                "Create a list of file extensions that will be automatically filtered when adding a directory to a File Group.",
                ResourceStrings.SettingsProjectIPPackagerPage_CREATE_LIST_OF_FILE_EXTENSIONS_THAT);
        panel.add(comp, BorderLayout.NORTH);
        return panel;
    }

    /**
     * Copies stored preferences into each widget, using the same keys and defaults that
     * applyChanges compares against. Every widget is null-checked, so fields that were never built
     * are skipped. setSelected does not fire action events, so the toggle listeners do not run
     * here and enabled states are left as they were.
     */
    @Override
    public void loadPreferences(boolean reset)
    {
        Preferences pf = Preferences.getPreferences();
        if (vendorField != null)
        {
            vendorField.setText(pf.getPreferenceString("PACKAGER_DEFAULT_VENDOR",
                    CoreGenDefaults.getDefaultVendor()));
        }
        if (libraryField != null)
        {
            libraryField.setText(pf.getPreferenceString("PACKAGER_DEFAULT_LIBRARY", "user"));
        }
        if (categoryField != null)
        {
            categoryField.setText(pf.getPreferenceString("PACKAGER_DEFAULT_TAXONOMY", "/UserIP"));
        }
        if (ipLocationField != null)
        {
            ipLocationField.setText(pf.getPreferenceString("DEFAULT_CREATE_IP_LOCATION", "../ip_repo"));
        }
        if (closeAfterCheck != null)
        {
            closeAfterCheck.setSelected(pf.getPreferenceBool("PACKAGER_AUTO_CLOSE", false));
        }
        if (includeSourceCheck != null)
        {
            includeSourceCheck.setSelected(pf.getPreferenceBool("PACKAGER_AUTO_INCLUDE_SOURCE_PROJECT_ARCHIVE", false));
        }
        if (addToCatalogCheck != null)
        {
            addToCatalogCheck.setSelected(pf.getPreferenceBool("PACKAGER_AUTO_DEPLOY", true));
        }
        // Archive is loaded in both modes; only the encrypted-IP block also loads the encrypt flag
        // and the key file path.
        if (!AppEnvironment.hasEncryptedIp())
        {
            if (archiveCheck != null)
            {
                archiveCheck.setSelected(pf.getPreferenceBool("PACKAGER_AUTO_ARCHIVE", false));
            }
        }

        if (AppEnvironment.hasEncryptedIp())
        {
            if (archiveCheck != null)
            {
                archiveCheck.setSelected(pf.getPreferenceBool("PACKAGER_AUTO_ARCHIVE", false));
            }
            if (encryptCheck != null)
            {
                encryptCheck.setSelected(pf.getPreferenceBool("PACKAGER_ENCRYPT_IP", false));
            }
            if (keyFileChooser != null)
            {
                keyFileChooser.getTextField().setText(
                        pf.getPreferenceString("PACKAGER_ENCRYPT_IP_KEY_FILE", ""));
            }
        }

        if (deleteProjectCheck != null)
        {
            deleteProjectCheck.setSelected(pf.getPreferenceBool("PACKAGER_AUTO_DELETE_IP_PROJECT", true));
        }
        // Stored as space-separated text, e.g. "log bak" becomes the entries log and bak; a blank
        // value keeps the current list.
        String extensions = pf.getPreferenceString("PACKAGER_EXCLUDE_EXTENSIONS", "");
        if (StringUtils2.isValid(extensions))
        {
            String[] excluded = StringUtils2.split(extensions, " ").toArray(new String[0]);
            if (excludedExtensions != null)
            {
                excludedExtensions.setValues(Arrays.asList(excluded));
            }
        }
    }

    /**
     * Writes each widget back only when it differs from the stored value, read with the same
     * defaults as loadPreferences, so an untouched setting never gets an explicit entry. Returns
     * false and reselects this page when encryption is on and the key file is missing or
     * unreadable; settings handled before that check have already been written by then. On success
     * it posts a FrameworkEvent with code 285.
     */
    @Override
    protected boolean applyChanges()
    {
        Preferences pf = Preferences.getPreferences();
        String defaultVendor = pf.getPreferenceString("PACKAGER_DEFAULT_VENDOR", CoreGenDefaults.getDefaultVendor());
        // A blank field is skipped, so it cannot clear a stored value. Example: stored vendor
        // unset and field equal to the default vendor means nothing is written.
        if (StringUtils2.isValid(vendorField.getText()) && !vendorField.getText().equals(defaultVendor))
        {
            pf.setPreference("PACKAGER_DEFAULT_VENDOR", vendorField.getText());
        }
        String defaultLibrary = pf.getPreferenceString("PACKAGER_DEFAULT_LIBRARY", "user");
        if (StringUtils2.isValid(libraryField.getText()) && !libraryField.getText().equals(defaultLibrary))
        {
            pf.setPreference("PACKAGER_DEFAULT_LIBRARY", libraryField.getText());
        }
        String defaultTaxonomy = pf.getPreferenceString("PACKAGER_DEFAULT_TAXONOMY", "/UserIP");
        if (StringUtils2.isValid(categoryField.getText()) && !categoryField.getText().equals(defaultTaxonomy))
        {
            pf.setPreference("PACKAGER_DEFAULT_TAXONOMY", categoryField.getText());
        }

        String defaultIpLocation = pf.getPreferenceString("DEFAULT_CREATE_IP_LOCATION", "../ip_repo");
        if (StringUtils2.isValid(ipLocationField.getText()) && !ipLocationField.getText().equals(defaultIpLocation))
        {
            pf.setPreference("DEFAULT_CREATE_IP_LOCATION", ipLocationField.getText());
        }

        // Checkboxes compare against the stored flag with the same default used when loading, e.g.
        // close-after unset (false) and unticked means no write.
        if (closeAfterCheck.isSelected() != pf.getPreferenceBool("PACKAGER_AUTO_CLOSE", false))
        {
            pf.setPreferenceBool("PACKAGER_AUTO_CLOSE",
                    closeAfterCheck.isSelected());
        }
        if (includeSourceCheck.isSelected() != pf.getPreferenceBool("PACKAGER_AUTO_INCLUDE_SOURCE_PROJECT_ARCHIVE", false))
        {
            pf.setPreferenceBool("PACKAGER_AUTO_INCLUDE_SOURCE_PROJECT_ARCHIVE",
                    includeSourceCheck.isSelected());
        }
        if (addToCatalogCheck.isSelected() != pf.getPreferenceBool("PACKAGER_AUTO_DEPLOY", true))
        {
            pf.setPreferenceBool("PACKAGER_AUTO_DEPLOY",
                    addToCatalogCheck.isSelected());
        }
        if (!AppEnvironment.hasEncryptedIp())
        {
            if ((archiveCheck != null) && (archiveCheck.isSelected() != pf.getPreferenceBool("PACKAGER_AUTO_ARCHIVE", false)))
            {
                pf.setPreferenceBool("PACKAGER_AUTO_ARCHIVE",
                        archiveCheck.isSelected());
            }
        }

        if (AppEnvironment.hasEncryptedIp())
        {
            if ((archiveCheck != null) && (archiveCheck.isSelected() != pf.getPreferenceBool("PACKAGER_AUTO_ARCHIVE", false)))
            {
                pf.setPreferenceBool("PACKAGER_AUTO_ARCHIVE",
                        archiveCheck.isSelected());
            }
            if ((encryptCheck != null) && (encryptCheck.isSelected() != pf.getPreferenceBool("PACKAGER_ENCRYPT_IP", false)))
            {
                pf.setPreferenceBool("PACKAGER_ENCRYPT_IP",
                        encryptCheck.isSelected());
            }
            // The key file is checked only while Encrypt IP is ticked; the path must name an
            // existing, readable file, or focus moves to the chooser and an error dialog appears.
            if ((encryptCheck != null) && encryptCheck.isSelected() && (keyFileChooser != null))
            {
                String location = keyFileChooser.getSelectedPath();
                File file = new File(location);
                if (!file.exists() || !file.canRead())
                {
                    settings.selectPage(this);
                    keyFileChooser.getFocusTarget().requestFocusInWindow();
                    CustomOptionPane.showTextDialog(settings,
                            "Please specify a valid key file.",
                            "Invalid Key File", JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
            // A changed path is stored only while the chooser is enabled; otherwise an empty
            // string is stored. Example: stored "a.key", field "b.key", chooser disabled writes
            // "". If the field still equals the stored path, nothing is written.
            if ((keyFileChooser != null) && !keyFileChooser.getSelectedPath().equals(pf.getPreferenceString("PACKAGER_ENCRYPT_IP_KEY_FILE", "")))
            {
                pf.setPreference("PACKAGER_ENCRYPT_IP_KEY_FILE",
                        keyFileChooser.isEnabled() ? keyFileChooser.getSelectedPath() : "");
            }
        }
        if (deleteProjectCheck.isSelected() != pf.getPreferenceBool("PACKAGER_AUTO_DELETE_IP_PROJECT", true))
        {
            pf.setPreferenceBool("PACKAGER_AUTO_DELETE_IP_PROJECT",
                    deleteProjectCheck.isSelected());
        }

        String extensions = pf.getPreferenceString("PACKAGER_EXCLUDE_EXTENSIONS", "");
        // Joins entries with spaces, the reverse of the split in loadPreferences; trim drops outer
        // spaces before the comparison with the stored string.
        String newList = StringUtils2.join(excludedExtensions.getValues(), " ");
        newList = newList.trim();
        if (!newList.equals(extensions))
        {
            pf.setPreference("PACKAGER_EXCLUDE_EXTENSIONS", newList);
        }

        // Reached only after the key file check passed, so the event follows every preference
        // write.
        eventBus.post(new FrameworkEvent(285, settings));
        return true;
    }

    /**
     * Has no body; the page keeps its widget state as is.
     */
    @Override
    protected void reset()
    {
    }


    /**
     * @return the navigationPath
     */
    public static String getNavigationPath()
    {
        // Settings tree path with " > " between levels; the last segment matches NAME.
        return "IP > Packager";
    }


}
