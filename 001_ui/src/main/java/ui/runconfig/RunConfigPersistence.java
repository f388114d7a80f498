/*
 * Writes run configurations to an XML file in the install root and reads them back. save builds a
 * document with one element per configuration in the session state, storing each field as a string
 * attribute; load walks the root's child elements and rebuilds RunConfiguration objects from those
 * attributes. Both return without touching the file when the environment reports interactive mode.
 * Parser, read and write failures are printed rather than thrown, so load then yields an empty
 * list.
 */
package ui.runconfig;

import com.jidesoft.swing.PersistenceUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import ui.analyzer.config.AppContext2;
import ui.runconfig.model.RunConfiguration;
import ui.utils.StringUtils2;
import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;

/**
 * To load and save Run Configurations.
 */

public class RunConfigPersistence
{
    /**
     * Attribute names shared by configurationAttributes and parseConfiguration; renaming one means
     * files saved with the old name lose that field on load.
     */
    private static final String NAME = "name";
    private static final String EXECUTABLE_KEY = "executable";
    private static final String WORKING_DIR_KEY = "working_dir";
    private static final String ARGUMENTS = "arguments";
    private static final String LAUNCH_MODE_KEY = "launch_mode";
    private static final String ENVIRONMENT_KEY = "environment";
    private static final String SHOW_EDIT_PAGE_KEY = "show_edit_page";
    private static final String ACTIVE_KEY = "active";

    /**
     * Booleans are stored as these strings; on load only an exact match of TRUE sets a flag, and
     * any other value leaves it as the constructor set it.
     */
    private static final String TRUE = "true";
    private static final String FALSE = "false";

    private static final String CONFIG_FILE_NAME = "profile_configurations.xml";

    private static final String ROOT_TAG = "PROFILE_CONFIGURATIONS";
    private static final String ITEM_TAG = "PROFILE_CONFIGURATION";
    private static final String VERSION_ATTRIBUTE = "VERSION";
    /**
     * Written to the root's VERSION attribute; load does not read it.
     */
    private static final int VERSION = 1;

    /**
     * To avoid repeatedly alerting about the file being read-only.
     */
    private static boolean readOnlyWarned;

    public static void save()
    {
        // Matches load, which returns an empty list in interactive mode.
        if (AppEnvironment.isInteractive())
        {
            return;
        }

        File file = new File(getConfigFile());
        // A missing file is created by the write; only an existing file without write permission
        // stops the save.
        if (file.exists() && !file.canWrite())
        {
            if (!readOnlyWarned)
            {
                readOnlyWarned = true;
                AppEnvironment.printLine("File " + getConfigFile()
                        + " is read-only. Changes to run configurations "
                        + "will only be in memory.");
            }
            return;
        }

        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = null;
        try
        {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        }

        // A factory failure has already been printed; the save is skipped instead of thrown.
        if (documentBuilder == null)
        {
            return;
        }

        Document document = documentBuilder.newDocument();

        Element rootNode = document.createElement(ROOT_TAG);
        rootNode.setAttribute(VERSION_ATTRIBUTE, StringUtils2.toString(VERSION));
        document.appendChild(rootNode);

        // Saves the session-state list from AppContext2 rather than a list passed in, so changes
        // must reach that list before save is called.
        for (RunConfiguration configuration : AppContext2.getSessionState().getConfigurations())
        {
            List<Pair<String, String>> attributes = configurationAttributes(configuration);
            Element element = document.createElement(ITEM_TAG);

            for (Pair<String, String> pair : attributes)
            {
                // Each pair becomes one attribute of the item element, named by the key constants
                // above.
                element.setAttribute(pair.getFirst(), pair.getSecond());
            }

            rootNode.appendChild(element);
        }

        try
        {
            PersistenceUtils.saveXMLDocumentToFile(
                    document, getConfigFile(), PersistenceUtils.getDefaultXmlEncoding());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private static String getConfigFile()
    {
        // Recomputed on each call from the install root, so save and load resolve the same
        // location.
        return FileUtils2.getCanonicalPathOrEmpty(
                new File(AppEnvironment.getInstallRootPath(), CONFIG_FILE_NAME));
    }

    private static List<Pair<String, String>> configurationAttributes(
            RunConfiguration configuration)
    {
        // Eight pairs in a fixed order; launch mode is stored by its mode value and the
        // environment as one string, which parseConfiguration turns back with setModeFromValue and
        // parseEnvironment.
        List<Pair<String, String>> attributes = new ArrayList<>();

        attributes.add(new Pair<>(NAME, configuration.getName()));
        attributes.add(new Pair<>(EXECUTABLE_KEY, configuration.getExecutable()));
        attributes.add(new Pair<>(WORKING_DIR_KEY, configuration.getWorkingDirectory()));
        attributes.add(new Pair<>(ARGUMENTS, configuration.getArguments()));
        attributes.add(new Pair<>(LAUNCH_MODE_KEY, configuration.getMode().getModeValue()));
        attributes.add(new Pair<>(ENVIRONMENT_KEY, configuration.getEnvironmentString()));
        attributes.add(new Pair<>(SHOW_EDIT_PAGE_KEY, configuration.isEnabled() ? TRUE : FALSE));
        attributes.add(new Pair<>(ACTIVE_KEY, configuration.isActive() ? TRUE : FALSE));

        return attributes;
    }

    static List<RunConfiguration> load()
    {
        List<RunConfiguration> configurations = new ArrayList<>();

        if (AppEnvironment.isInteractive())
        {
            return configurations;
        }

        String configFile = getConfigFile();
        if (!FileUtils2.isValidFilePath(configFile))
        {
            return configurations;
        }

        Document document = null;
        try
        {
            document = PersistenceUtils.getDocument(configFile);
        }
        catch (ParserConfigurationException | SAXException | IOException exception)
        {
            exception.printStackTrace();
        }

        if (document == null)
        {
            return configurations;
        }

        // Only direct children of the root are visited; whitespace text nodes between elements
        // have the DOM name #text and fail the ITEM_TAG check.
        Node node = document.getDocumentElement().getFirstChild();
        for (; node != null; node = node.getNextSibling())
        {
            if (ITEM_TAG.equals(node.getNodeName()))
            {
                NamedNodeMap attributes = node.getAttributes();
                // DOM returns null attributes for nodes that are not elements.
                if (attributes != null)
                {
                    RunConfiguration configuration = parseConfiguration(attributes);
                    if (configuration != null)
                    {
                        configurations.add(configuration);
                    }
                }
            }
        }

        return configurations;
    }

    private static RunConfiguration parseConfiguration(NamedNodeMap attributes)
    {
        // Starts from a configuration named Unnamed, so an item with no name attribute loads under
        // that name; unknown attribute names are ignored and attribute order in the file does not
        // matter.
        RunConfiguration configuration = new RunConfiguration("Unnamed");

        for (int i = 0; i < attributes.getLength(); ++i)
        {
            Node item = attributes.item(i);
            String name = item.getNodeName();
            String value = item.getNodeValue();

            if (NAME.equals(name))
            {
                configuration.setName(value);
            }
            else if (EXECUTABLE_KEY.equals(name))
            {
                configuration.setExecutable(value);
            }
            else if (WORKING_DIR_KEY.equals(name))
            {
                configuration.setWorkingDirectory(value);
            }
            else if (ARGUMENTS.equals(name))
            {
                configuration.setArguments(value);
            }
            else if (LAUNCH_MODE_KEY.equals(name))
            {
                configuration.setModeFromValue(value);
            }
            else if (ENVIRONMENT_KEY.equals(name))
            {
                configuration.parseEnvironment(value);
            }
            else if (SHOW_EDIT_PAGE_KEY.equals(name))
            {
                if (TRUE.equals(value))
                {
                    configuration.setEnabled(true);
                }
            }
            else if (ACTIVE_KEY.equals(name))
            {
                if (TRUE.equals(value))
                {
                    configuration.setActive(true);
                }
            }
        }

        return configuration;
    }
}
