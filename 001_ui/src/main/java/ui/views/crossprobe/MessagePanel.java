package ui.views.crossprobe;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ui.data.experiment.Run;
import ui.frmwork.messages.DocumentChangeListener;
import ui.frmwork.messages.ErrorRecord;
import ui.frmwork.messages.MessageEntry;
import ui.frmwork.messages.MessageType;
import ui.frmwork.messages.Pin;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.messages.panel.MessageScope;

/**
 * The messages view: the messages that the tool's commands gave (errors, critical warnings,
 * warnings, infos, status), grouped by the command that gave them. Its filters choose the
 * severities that it shows, and it can show the messages of one command only. A message panel
 * of a run shows that run's messages.
 */
public class MessagePanel extends ReportView implements Pin, MessageView {

  private static final long serialVersionUID = 1L;

  /** The commands of a synthesis run and of an implementation run, as their messages name them. */
  static final String[] SYNTHESIS_COMMANDS = {"synth_design"};
  static final String[] IMPLEMENTATION_COMMANDS = {"opt_design", "place_design", "phys_opt_design", "route_design",
      "write_bitstream"};

  /** A message with the command that gave it. */
  static final class Entry {
    final MessageType type;
    final String text;
    final String command;

    Entry(MessageType type, String text, String command) {
      this.type = type;
      this.text = text;
      this.command = command;
    }
  }

  /** Counts the messages of a severity that the commands of a run gave. */
  public final class MessageCounts {
    public int countInSynthesis(MessageSeverity severity) {
      return count(severity, SYNTHESIS_COMMANDS);
    }

    public int countInImplementation(MessageSeverity severity) {
      return count(severity, IMPLEMENTATION_COMMANDS);
    }

    private int count(MessageSeverity severity, String[] commands) {
      int n = 0;
      synchronized (entries) {
        for (Entry entry : entries) {
          if (severityOf(entry.type) == severity && isAnyOf(entry.command, commands)) {
            n++;
          }
        }
      }
      return n;
    }
  }

  private final Object context;
  private final MessageScope scope;
  private final List<Entry> entries = new ArrayList<>();
  private final DefaultListModel<Entry> shown = new DefaultListModel<>();
  private final JList<Entry> list = new JList<>(shown);
  private final MessageCounts counts = new MessageCounts();
  /** The command of the messages that come in, as the last command echo named it. */
  private String currentCommand = "";
  /** The command whose messages alone are shown; null shows every command's. */
  private String selectedCommand;
  private Run run;
  private boolean expanded = true;
  private boolean updated;
  private boolean showErrors = true;
  private boolean showCriticalWarnings = true;
  private boolean showWarnings = true;
  private boolean showInfos = true;
  private boolean showAdvisories = true;
  private boolean showStatus = true;

  public MessagePanel(Object context, MessageScope scope) {
    super(ViewType.MESSAGES, context instanceof ContentView ? (ContentView) context : null);
    setLayout(new BorderLayout());
    this.context = context;
    this.scope = scope;
    setName("Messages");
    list.setCellRenderer(new DefaultListCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected, boolean focus) {
        Entry entry = (Entry) value;
        super.getListCellRendererComponent(l, entry.text, index, selected, focus);
        if (!selected) {
          setForeground(colorOf(entry.type));
        }
        return this;
      }
    });
    add(new JScrollPane(list), BorderLayout.CENTER);
    DocumentChangeListener.getInstance().addListener(this);
  }

  public Object getContext() {
    return context;
  }

  public MessageScope getScope() {
    return scope;
  }

  // ---------------------------------------------------------------------------------------------
  // Messages in

  @Override
  public void onMessages(Collection<ErrorRecord> records) {
    List<Entry> added = new ArrayList<>();
    for (ErrorRecord record : records) {
      for (Iterator<MessageEntry> i = record.getEntries().iterator(); i.hasNext();) {
        MessageEntry message = i.next();
        if (message.isSuppressed()) {
          continue;
        }
        if (message.getType().isCommand()) {
          String text = message.getMessage().trim();
          int space = text.indexOf(' ');
          currentCommand = space > 0 ? text.substring(0, space) : text;
          continue;
        }
        added.add(new Entry(message.getType(), message.getMessage().trim(), currentCommand));
      }
    }
    if (added.isEmpty()) {
      return;
    }
    synchronized (entries) {
      entries.addAll(added);
    }
    updated = true;
    SwingUtilities.invokeLater(this::rebuild);
  }

  /** Whether messages came in since the panel was last asked. */
  public boolean hasUpdates() {
    boolean result = updated;
    updated = false;
    return result;
  }

  public MessageCounts getMessageCounts() {
    return counts;
  }

  // ---------------------------------------------------------------------------------------------
  // Filters

  /**
   * Chooses the severities shown: errors, critical warnings, warnings, infos, advisories and
   * status messages.
   */
  public void setFilters(boolean errors, boolean criticalWarnings, boolean warnings, boolean infos, boolean advisories,
      boolean status) {
    showErrors = errors;
    showCriticalWarnings = criticalWarnings;
    showWarnings = warnings;
    showInfos = infos;
    showAdvisories = advisories;
    showStatus = status;
    rebuild();
  }

  public void setFilter(boolean errors, boolean criticalWarnings, boolean warnings, boolean infos, boolean advisories,
      boolean status) {
    setFilters(errors, criticalWarnings, warnings, infos, advisories, status);
  }

  public void setOptions(boolean errors, boolean criticalWarnings, boolean warnings, boolean infos, boolean advisories,
      boolean status) {
    setFilters(errors, criticalWarnings, warnings, infos, advisories, status);
  }

  /** Sets the filters and shows the messages again. */
  public void refresh(boolean errors, boolean criticalWarnings, boolean warnings, boolean infos, boolean advisories,
      boolean status) {
    setFilters(errors, criticalWarnings, warnings, infos, advisories, status);
  }

  /** Shows only the messages of the command; null shows every command's messages. */
  public void selectCommand(String command) {
    selectedCommand = command;
    rebuild();
  }

  /** Shows only the messages of the command (its category), when the panel holds any; else all. */
  public void selectFilterSet(String command) {
    selectCommand(hasFilterSet(command) ? command : null);
  }

  /** Whether the panel holds messages of the command, so that it can show them alone. */
  public boolean hasFilterSet(String command) {
    synchronized (entries) {
      for (Entry entry : entries) {
        if (entry.command.equals(command)) {
          return true;
        }
      }
    }
    return false;
  }

  /** Shows the messages of the run's commands. */
  public void showRun(Run run) {
    this.run = run;
    if (run != null) {
      setName("Messages - " + run.getName());
    }
    rebuild();
  }

  public Run getRun() {
    return run;
  }

  public void expandAll() {
    setExpanded(true);
  }

  @Override
  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
    rebuild();
  }

  @Override
  public Object getOwner() {
    return context;
  }

  @Override
  public void refresh() {
    rebuild();
  }

  public void clear() {
    synchronized (entries) {
      entries.clear();
    }
    selectedCommand = null;
    rebuild();
  }

  @Override
  public void cleanup() {
    DocumentChangeListener.getInstance().removeListener(this);
    clear();
    super.cleanup();
  }

  // ---------------------------------------------------------------------------------------------

  private void rebuild() {
    shown.clear();
    synchronized (entries) {
      String lastCommand = null;
      for (Entry entry : entries) {
        if (!isShown(entry)) {
          continue;
        }
        // collapsed, each command shows its first message only
        if (!expanded && entry.command.equals(lastCommand)) {
          continue;
        }
        lastCommand = entry.command;
        shown.addElement(entry);
      }
    }
  }

  private boolean isShown(Entry entry) {
    if (selectedCommand != null && !selectedCommand.equals(entry.command)) {
      return false;
    }
    if (run != null && !isRunCommand(entry.command)) {
      return false;
    }
    MessageSeverity severity = severityOf(entry.type);
    if (severity == null) {
      return showStatus;
    }
    switch (severity) {
      case error:
        return showErrors;
      case critical_warning:
        return showCriticalWarnings;
      case warning:
        return showWarnings;
      case advisory:
        return showAdvisories;
      default:
        return showInfos;
    }
  }

  private boolean isRunCommand(String command) {
    String name = run.getName() == null ? "" : run.getName().toLowerCase(Locale.ROOT);
    return name.startsWith("synth") ? isAnyOf(command, SYNTHESIS_COMMANDS) : isAnyOf(command, IMPLEMENTATION_COMMANDS);
  }

  static boolean isAnyOf(String command, String[] commands) {
    for (String c : commands) {
      if (c.equals(command)) {
        return true;
      }
    }
    return false;
  }

  /** The severity of the message's type; null for status and command output. */
  static MessageSeverity severityOf(MessageType type) {
    if (type.isError() || type.isFatal()) {
      return MessageSeverity.error;
    }
    if (type.isCriticalWarning()) {
      return MessageSeverity.critical_warning;
    }
    if (type.isWarning()) {
      return MessageSeverity.warning;
    }
    if (type == MessageType.INFO) {
      return MessageSeverity.info;
    }
    return null;
  }

  static Color colorOf(MessageType type) {
    MessageSeverity severity = severityOf(type);
    if (severity == MessageSeverity.error) {
      return Color.RED.darker();
    }
    if (severity == MessageSeverity.critical_warning) {
      return new Color(0xC05000);
    }
    if (severity == MessageSeverity.warning) {
      return new Color(0x906000);
    }
    return Color.BLACK;
  }
}
