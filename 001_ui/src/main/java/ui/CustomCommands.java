/*
 * Keeps the user's custom commands in two parallel structures, a map from position to
 * CustomCommand and a CommandList of entries, and runs a chosen command either as a procedure sent
 * to TclConsole or as a script file opened through the run-script view. getInstance builds the
 * single instance and loads it once. load reads from the CommandStore repository in batch mode and
 * otherwise from a properties file. store writes back the same way, the file as a VERSION line
 * followed by one "position=value" line per command in ascending position order. A static table
 * also maps action ids to Swing actions whose accelerator keys come from ResourceRegistry.
 */
package ui;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import ui.customize.shortcuts.CommandArgsDialog;
import ui.data.common.AppMode;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.frmwork.AppCommand;
import ui.frmwork.commands.ArgumentList;
import ui.frmwork.commands.CommandArgument;
import ui.frmwork.commands.CommandEntry;
import ui.frmwork.commands.CommandList;
import ui.frmwork.commands.CommandParameter;
import ui.frmwork.commands.CommandStore;
import ui.frmwork.commands.CustomCommand;
import ui.frmwork.commands.ParameterIterator;
import ui.frmwork.commands.StoredCommand;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.utils.AppEnvironment;
import ui.utils.LocaleUtils;
import ui.utils.PropertyFiles;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.files.FileUtils2;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.CustomOptionPane;
import ui.views.ContentView;
import ui.views.commands.RunScriptView;

public class CustomCommands
{
  /**
   * Key of the property line that carries the file format number; load removes it before reading
   * command lines.
   */
  private static final String VERSION_KEY = "VERSION";
  /**
   * Format number that store(String) writes on the file's first line; load passes the number it
   * finds to CustomCommand.parseValue.
   */
  public static final int VERSION = 2;

  /**
   * Created and loaded on the first getInstance call, then shared by every caller.
   */
  protected static CustomCommands instance;

  /**
   * Created lazily by getCommandSet, so read it through that method and not directly.
   */
  protected CommandList commandSet;

  /** Commands keyed by their position. */
  private HashMap<Integer,CustomCommand> commandsByPosition = new HashMap<Integer,CustomCommand> ();
    
  /** The list of actions that can be bound. */
  protected static java.util.Hashtable<String,Action> ACTIONS = new java.util.Hashtable<String,Action> ();

  /** Name of the custom commands file. */
  public static final String CUSTOM_COMMANDS_FILE = "customcommands.paini";

  /**
   * Because the check and the load both run under the class lock, only one thread creates and
   * loads the instance. Later calls return it without reading the file again; use reload for that.
   */
  public static synchronized CustomCommands getInstance()
  {
    if (instance == null) {
      instance = new CustomCommands();
      instance.load();
    }
    return instance;
  }
  
  /**
   * Builds an empty list on first use, so callers never receive null.
   */
  public synchronized CommandList getCommandSet() {
    if (commandSet == null) {
      commandSet = new CommandList();
    }
    return commandSet;
  }

  /**
   * Clears both the position map and the command set before loading, so loading does not mix new
   * entries with old ones.
   */
  public synchronized void reload()
  {
    clear();
    load();
  }

  public void addCommands(ui.frmwork.custom.CustomCommandSet commandSet) {
    for (CommandEntry ce : commandSet.getEntries()) {
      addCommand(ce);
    }
  }

  /**
   * The map keeps one command per position, so a second entry with the same position replaces the
   * first in the map. The entry itself is still passed to the command set's add.
   */
  public void addCommand(CommandEntry ce) {
    commandsByPosition.put(ce.getPosition(), new CustomCommand(ce.getPosition(),
                                                               ce.getName(),
                                                               ce.getDisplayName(),
                                                               ce.getProcedureName(),
                                                               ce.getFilePath(),
                                                               ce.getFileArgs(),
                                                               ce.getTooltip(),
                                                               ce.getGroup(),
                                                               ce.getIconName(),
                                                               ce.getHelpText(),
                                                               ce.getShortcut(),
                                                               ce.isProcedure(),
                                                               ce.getAppName(),
                                                               ce.getOptions(),
                                                               ce.getArguments()));
    getCommandSet().add(ce);
  }

  /**
   * The command is looked up by the component's name, so the component that triggers it must be
   * named after the command.
   */
  public void runCommandNamed(Component parent, ContentView contentView) {
    String name = parent.getName();
    CommandEntry command = getCommandSet().findEntry(name, true);  
    if (command != null) {
      executeCommand(command, contentView);
    } else {
      CustomOptionPane.showTextDialog(parent, "Command '" + name + "' not found.","Custom Command",JOptionPane.INFORMATION_MESSAGE);
    }
    
  }
  
  /**
   * A procedure command is sent to TclConsole as text, optionally after an argument dialog; any
   * other command is taken as a script file. A null command only produces a message.
   */
  public void executeCommand(CommandEntry command, ContentView contentView) {
    if (command != null) {
      if (command.isProcedure()) {
        // Example: procedure p with dialog arguments a and b builds the text p "a"  "b" , because
        // each argument is appended with a space before its opening quote and after its closing
        // quote.
        StringBuilder sb = new StringBuilder(command.getProcedureName());
        if (command.getArguments().size() > 0) {
          CommandArgsDialog dialog = new CommandArgsDialog(contentView.getWindow(), command);
          dialog.showDialog();
          // If the dialog is cancelled nothing runs; a procedure without arguments runs at once
          // through the else branch.
          if (dialog.isOK()) {
            Iterator it = dialog.getArguments().iterator();
            while (it.hasNext()) {
              sb.append(" \"" + (String) it.next() + "\" ");
            }
            TclConsole.getInstance().execute(contentView.getWindow(), sb.toString(), null);
          }
        } else {
          TclConsole.getInstance().execute(contentView.getWindow(), sb.toString(), null);
        }
      } else {
        String filePath = command.getFilePath();
        // An empty path and a path that does not exist each show their own message instead of
        // running anything.
        if (! filePath.isEmpty()) {
          File file = new File(filePath);
          if (file.exists()) {
            // The script runs through whatever handler the content view registers for RUN_SCRIPT,
            // cast to RunScriptView.
            final RunScriptView view = (RunScriptView) contentView.findHandler(AppCommand.RUN_SCRIPT);
            view.runScript(filePath);
          } else {
            // The path is shortened with StringUtils2.abbreviatePath so that a long path fits in
            // the message dialog.
            String abbrevFilePath = StringUtils2.abbreviatePath(file, null, 80, true);
            String msg = "File '" + abbrevFilePath + "' not found.";
            CustomOptionPane.showTextDialog(contentView.getWindow(), msg,"Custom Command",JOptionPane.INFORMATION_MESSAGE);
          }
        } else {
          CustomOptionPane.showTextDialog(contentView.getWindow(), "No file specified.","Custom Command",JOptionPane.INFORMATION_MESSAGE);
        }
      }
    } else {
      CustomOptionPane.showTextDialog(contentView.getWindow(), "Command not found.","Custom Command",JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /** Returns the ids of all registered actions. */
  public static Enumeration<String> getActions() {
    return ACTIONS.keys();
  }
    
  /** Applies the configured accelerator key to every registered action. */
  public static void initKeyBindings() {
    Enumeration<String> e = getActions();
    while (e.hasMoreElements()) {
      applyAccelerator(e.nextElement());
    }
  }

  /**
   * Ids without a registered action are skipped; otherwise the keystroke from ResourceRegistry is
   * stored as the action's ACCELERATOR_KEY.
   */
  protected static void applyAccelerator(String actionID) {
    Action action = getAction(actionID);
    if (action != null) {
      KeyStroke keystroke = ResourceRegistry.getInstance().getAccelerator(actionID);
      action.putValue(Action.ACCELERATOR_KEY, keystroke);
    }
  }

  /**
   * Clear all registered actions.
   */
  public static void clearActions() {
    ACTIONS.clear();
  }

  /**
   * Registers an action under the given id.
   */
  public static void registerAction(String id, Action action)
  {
    ACTIONS.put(id, action);
  }

  public static Action getAction(String id) {
    return ACTIONS.get(id);
  }

  /**
   * Empties both the position map and the command set; reload depends on this running before load.
   */
  public void clear() {
    commandsByPosition.clear();
    getCommandSet().clear();
  }
    
  /**
   * Compares by display name when findDisplayName is true, otherwise by name, and returns the
   * first match or null. HashMap iteration order is unspecified, so if two commands share a name,
   * the position order does not decide which one is returned.
   */
  public CustomCommand findCommand(String name, boolean findDisplayName) {
    for (CustomCommand command : commandsByPosition.values()) {
      if (findDisplayName) {
        if (command.getDisplayName().equals(name))
          return command;
      } else {
        if (command.getName().equals(name))
          return command;
      }
    }
    return null;
  }

  public CustomCommand getCommand(int position) {
    return commandsByPosition.get(position);
  }

  /** Singleton */
  private CustomCommands() {
    initialize();
  }
  
  /**
   * Hook that the private constructor calls before load runs.
   */
  protected void initialize() {
  }

  
  /**
   * Return the path to the custom commands file.
   */
  public static String getCommandFilePath() {
    return UiBootstrap.getCommandsFilePath(false);
  }

  /**
   * Hook called with the store before it is read and before it is written back.
   */
  public void configure(CommandStore store) {
  }
  
  /**
   * Only the position map is cleared here; the command set keeps its earlier entries unless clear
   * ran first, as it does in reload.
   */
  public void loadFromRepository()
  {
    CommandStore store = CommandStore.getInstance();
    store.init();
    configure(store);

    commandsByPosition.clear();
    long hlist = store.getListHandle(false);
    // A handle of 0 means the store has no list, and the map is left empty.
    if (hlist != 0)
    {
      StringList list = new StringList(hlist, false);
      ItemIterator it = list.iterator();
      while (it.hasNext())
      {
        String sentry = (String) it.next();
        StoredCommand entry = store.getStoredCommand(sentry);
        // Each string in the list is a key into the store; keys with no stored command are
        // skipped.
        if (entry != null)
        {
          CustomCommand command = new CustomCommand();
          int position = entry.getPosition();
          command.setPosition(position);
          command.setName(entry.getName());
          command.setDisplayName(entry.getDisplayName());
          command.setProcedureName(entry.getCommand());
          command.setFilePath(entry.getFilePath());
          command.setFileArgs(entry.getFileArgs());
          command.setTooltip(entry.getTooltip());
          command.setShortcut(entry.getShortcut());
          command.setAppName(entry.getAppName());
          command.setOptions(entry.getOptions());
          command.setProcedure(entry.isProcedure());
          command.setPriority(entry.getPriority());
          // Parameters are copied one by one into the command's argument list, keeping comment,
          // default and optional flag.
          ParameterIterator pi = entry.getParameters();
          if (pi != null)
          {
            ArgumentList parameters = command.getArguments();
            while (pi.hasNext())
            {
              CommandParameter cp = pi.nextParameter();
              String name = cp.getName();
              CommandArgument parameter = new CommandArgument(name);
              parameter.setComment(cp.getComment());
              parameter.setDefault(cp.getDefault());
              parameter.setOptional(cp.isOptional());
              parameters.add(parameter);
            }
          }
          commandsByPosition.put(position, command);
          String customCommandName = commandsByPosition.get(position).getName();
          // The command set receives a fresh entry that carries only the command's name.
          getCommandSet().add(new CommandEntry(customCommandName));
        }
      }
    }
  }

  /**
   * Loads the custom commands from the repository in batch mode,
   * otherwise from the commands file if it exists.
   */
  public void load()
  {
    AppEnvironment.getUserName();
    // Outside batch mode a missing commands file is not an error: nothing is read and the current
    // contents stay as they were.
    if (AppMode.isBatchMode()) {
      loadFromRepository();
    } else {
      String filePath = getCommandFilePath();
      if (new File(filePath).exists()) {
        load(filePath);
      }
    }
  }

  /** Reads the custom commands from the given file. */
  public boolean load(String iFile)
  {
    // Returns false, and prints a message, only when reading the file throws IOException. A
    // VERSION value or position key that does not parse as an int throws NumberFormatException,
    // which is not caught here.
    boolean hasError = false;
    Exception ex = null;
    try {
      Properties oldProps = null;
      Properties newProps = null;
      oldProps = PropertyFiles.loadProperties(new File(iFile), LocaleUtils.CHARSET);
      newProps = oldProps;
      
      // Extract "version" attribute from oldProps
      int version = 0;
      // With no VERSION line, version stays 0. Removing the key keeps it from being read as a
      // command in the loop below; oldProps and newProps refer to the same object.
      String vstr = oldProps.getProperty(VERSION_KEY);
      if (vstr != null) {
        version = Integer.parseInt(vstr);
        oldProps.remove(VERSION_KEY);
      }

      commandsByPosition.clear();

      // Extract entries from properties and store them by position
      Collection<Object> sortedKeys = sortedPositionKeys(newProps.keySet());
      // Keys are visited in the order given by PositionKeyComparator, which is also the order in
      // which entries reach the command set.
      for (Object keyObj : sortedKeys) {
        String keyStr = (String) keyObj;
        String commandStr = newProps.getProperty(keyStr);
        
        // Only string keys with a value are read
        if ((keyObj instanceof String) && (commandStr != null)) {
          // The key decoded by CustomCommand.decode must parse as an int, because that number
          // becomes the map key.
          String position = CustomCommand.decode(keyStr);
          CustomCommand command = new CustomCommand();

          // Version 1 entries take their position from the key.
          if (version == 1) {
            // For versions other than 1, setPosition is not called here, and the key is used only
            // as the map key.
            command.setPosition(Integer.parseInt(position));
          }

          command.parseValue(commandStr, version);
          commandsByPosition.put(Integer.parseInt(position), command);

          String customCommandName = commandsByPosition.get(Integer.parseInt(position)).getName();
          getCommandSet().add(new CommandEntry(customCommandName));
        } 
      }

    } catch (IOException ioe) {
      ex = ioe;
      hasError = true;
    } 
    if (hasError) {
      AppEnvironment.printLine("Failed to load preferences file: " + (ex == null ? "" : ex.getMessage()));
    }
    return !hasError;
  }

  /**
   * Return the keys in sorted order.
   */
  private Collection<Object> sortedPositionKeys(Collection<Object> unsortedKeys) {
    // Sorts a copy, so the Properties key set itself is left unchanged.
    ArrayList<Object> commands = new ArrayList<Object>(unsortedKeys);
    Collections.sort(commands, new PositionKeyComparator(this));
    return commands;
  }

  /**
   * Writes the custom commands to the repository.
   */
  public void saveToRepository()
  {
    CommandStore store = CommandStore.getInstance();
    long hlist = store.getListHandle(false);
    // The store's list is emptied before configure and before any command is written back.
    store.clearList(hlist);
    configure(store);
        
    Collection<Integer> sortedPositions = sortedPositions(commandsByPosition.keySet());
    for (Integer position : sortedPositions) {
      CustomCommand customCommand = commandsByPosition.get(position);
      if (customCommand != null) {
        // Only commands that already exist in the store under the same name are updated; the rest
        // are skipped.
        StoredCommand command = store.getStoredCommandByName(customCommand.getName());
        if (command != null) {   
          command.setDisplayName(customCommand.getDisplayName());
          command.setCommand(customCommand.getProcedureName());
          command.setFilePath(customCommand.getFilePath());
          command.setFileArgs(customCommand.getFileArgs());
          command.setTooltip(customCommand.getTooltip());
          command.setIconName(customCommand.getIconName());
          command.setProcedure(customCommand.isProcedure());
          command.setShortcut(customCommand.getShortcut());
          command.setAppName(customCommand.getAppName());
          command.setOptions(customCommand.getOptions());
         
          for (CommandArgument argument : customCommand.getArguments().getEntries()) {
            // Each argument is matched by name to a parameter of the stored command, and its
            // comment, default and optional flag are copied onto it.
            CommandParameter parameter = command.parameterNamed(argument.getName());
            parameter.setComment(argument.getComment());
            parameter.setDefault(argument.getDefault());
            parameter.setOptional(argument.isOptional());
          }
        }
      }
    }
    store.save();
  }

  /**
   * Saves the custom commands to the repository in batch mode,
   * otherwise to the commands file.
   */
  public void store()
  {
    // In interactive mode the method returns at once and nothing is written.
    if (AppEnvironment.isInteractive()) {
      return;
    }
    AppEnvironment.getUserName();
    if (AppMode.isBatchMode()) {
      saveToRepository();
    } else {
      // Recursively create preferences directory, if required
      String prefsDir = AppEnvironment.getSession().getPreferencesDirectory();
      File prefsdirF = new File(prefsDir);
      // If the preferences directory is missing and cannot be created, the method prints the path
      // and saves nothing.
      if (!prefsdirF.exists() && !prefsdirF.mkdirs()) {
        AppEnvironment.printLine("Failed to create directory: '" + prefsDir + "'");
        return;
      }

      // The file is written only if FileUtils2.validateSaveFile accepts the path.
      if (FileUtils2.validateSaveFile(UiActions.getStatusBar(), "Custom Commands", getCommandFilePath(), null)) {
        store(getCommandFilePath());
      }
    }    
  }

  /** Writes the custom commands to the given file. */
  public void store(String outputFilePath) {
    // FileOutputStream replaces any existing file. An IOException is printed and not rethrown, so
    // callers cannot tell that the save failed. The finally block flushes and closes whichever
    // streams were opened.
    FileOutputStream fos = null;
    OutputStreamWriter out = null;
    BufferedWriter bw = null;
    try {
      fos = new FileOutputStream(outputFilePath);
      out = new OutputStreamWriter(fos, LocaleUtils.CHARSET);
      bw = new BufferedWriter(out);
      // Example: positions 5 and 2 produce the lines VERSION=2, 2=..., 5=..., each value coming
      // from CustomCommand.toString.
      bw.write(VERSION_KEY + "=" + VERSION);
      bw.newLine();

      Collection<Integer> sortedPositions = sortedPositions(commandsByPosition.keySet());
      for (Integer position : sortedPositions) {
        CustomCommand command = commandsByPosition.get(position);
        String commandStr = command.toString();
        bw.write(position.toString() + "=" + commandStr);
        bw.newLine();
      }
    } catch (IOException ioe) {
      AppEnvironment.printLine("Failed to save the " + "vivado" + " user preferences file: " + ioe.getMessage());
    } finally {
      if (bw != null) {
        try {
          bw.flush();
        } catch (IOException e) {
          e.printStackTrace();
        }
        try {
          bw.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

  }

  /**
   * Returns a new list in ascending order and leaves the map's key set untouched.
   */
  private Collection<Integer> sortedPositions(Collection<Integer> positionsCollection) {
    ArrayList<Integer> sortedPositions = new ArrayList<Integer>(positionsCollection);
    Collections.sort(sortedPositions);
    return sortedPositions;
  }

}
