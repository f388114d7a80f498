package ui.views.crossprobe;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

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
 * severities that it shows: a check box for each severity, with the number of its messages, above
 * the messages; it can show the messages of one command only. A message panel of a run shows that
 * run's messages.
 */
public class MessagePanel extends ReportView implements Pin, MessageView {

  private static final long serialVersionUID = 1L;

  /** The commands of a synthesis run and of an implementation run, as their messages name them. */
  static final String[] SYNTHESIS_COMMANDS = {"synth_design"};
  /**
   * Run filtering and the counts match these names exactly against the first word of a command
   * echo.
   */
  static final String[] IMPLEMENTATION_COMMANDS = {"opt_design", "place_design", "phys_opt_design", "route_design",
      "write_bitstream"};

  /** The messages that no command echo came before, as their group names them. */
  static final String GENERAL_MESSAGES = "General Messages";

  /**
   * A message with the command that gave it: its name, and its echo and the number of that echo
   * (the group it shows in: one for each time a command ran).
   */
  static final class Entry {
    final MessageType type;
    final String text;
    final String command;
    final String echo;
    /**
     * The echo's number: rebuild opens a new group node whenever it changes, so two runs of one
     * command stay apart.
     */
    final int group;

    Entry(MessageType type, String text, String command, String echo, int group) {
      this.type = type;
      this.text = text;
      this.command = command;
      this.echo = echo;
      this.group = group;
    }

    /** The message as its row shows it: with the word of its severity in front. */
    @Override
    public String toString() {
      MessageSeverity severity = severityOf(type);
      if (severity == null) {
        return text;
      }
      // Errors show as "ERROR"; other severities show their name in upper case. A message that
      // already starts with that word is not prefixed again, and a status message shows bare.
      String word = (severity == MessageSeverity.error) ? "ERROR" : severity.getName().toUpperCase(Locale.ROOT);
      return text.startsWith(word) ? text : word + ": " + text;
    }
  }

  /** Counts the messages of a severity that the commands of a run gave. */
  public final class MessageCounts {
    /**
     * Counts every message of the severity, whatever the filters and the selected command.
     */
    public int countInSynthesis(MessageSeverity severity) {
      return count(severity, SYNTHESIS_COMMANDS);
    }

    public int countInImplementation(MessageSeverity severity) {
      return count(severity, IMPLEMENTATION_COMMANDS);
    }

    private int count(MessageSeverity severity, String[] commands) {
      int n = 0;
      // Locks entries because onMessages appends to it under the same lock.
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
  /**
   * Guarded by its own monitor: every read and write of it synchronizes on it.
   */
  private final List<Entry> entries = new ArrayList<>();
  private final DefaultMutableTreeNode shown = new DefaultMutableTreeNode();
  private final JTree tree = new JTree(shown);
  /** The check box of each severity (status: the key null is not used; see statusBox). */
  private final Map<MessageSeverity, JCheckBox> severityBoxes = new EnumMap<>(MessageSeverity.class);
  private final JCheckBox statusBox = new JCheckBox();
  private final MessageCounts counts = new MessageCounts();
  /** The command of the messages that come in, as the last command echo named it. */
  private String currentCommand = "";
  /** The last command echo and its number: the group of the messages that come in. */
  private String currentEcho = GENERAL_MESSAGES;
  /**
   * Group 0 holds the general messages; each echo raises it by one.
   */
  private int currentGroup;
  /** The command whose messages alone are shown; null shows every command's. */
  private String selectedCommand;
  private Run run;
  private boolean expanded = true;
  /**
   * Set by onMessages and cleared by hasUpdates.
   */
  private boolean updated;
  private boolean showErrors = true;
  private boolean showCriticalWarnings = true;
  private boolean showWarnings = true;
  private boolean showInfos = true;
  /**
   * No check box of its own; applyFilterBoxes ties it to the infos box.
   */
  private boolean showAdvisories = true;
  private boolean showStatus = true;

  public MessagePanel(Object context, MessageScope scope) {
    // Only a ContentView context goes to the report view; the context is kept as given either way.
    super(ViewType.MESSAGES, context instanceof ContentView ? (ContentView) context : null);
    setLayout(new BorderLayout());
    this.context = context;
    this.scope = scope;
    setName("Messages");
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.setCellRenderer(new DefaultTreeCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded,
          boolean leaf, int row, boolean focus) {
        super.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, focus);
        Object object = ((DefaultMutableTreeNode) value).getUserObject();
        // Selected rows keep the renderer's selection colors. Only message rows are colored, not
        // group rows.
        if (!selected && object instanceof Entry) {
          setForeground(colorOf(((Entry) object).type));
        }
        return this;
      }
    });
    JPanel filters = new FilterBar();
    // Four boxes: advisories have none and status has statusBox.
    for (MessageSeverity severity : new MessageSeverity[] {MessageSeverity.error, MessageSeverity.critical_warning,
        MessageSeverity.warning, MessageSeverity.info}) {
      JCheckBox box = new JCheckBox();
      box.setName(severity.name());
      box.addActionListener(e -> applyFilterBoxes());
      severityBoxes.put(severity, box);
      filters.add(box);
    }
    statusBox.setName("status");
    statusBox.addActionListener(e -> applyFilterBoxes());
    filters.add(statusBox);
    add(filters, BorderLayout.NORTH);
    add(new JScrollPane(tree), BorderLayout.CENTER);
    // Built once before the listener is added, so the boxes show their labels with counts of 0
    // from the start.
    rebuild();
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
        // Suppressed messages are neither counted nor shown.
        if (message.isSuppressed()) {
          continue;
        }
        if (message.getType().isCommand()) {
          String text = message.getMessage().trim();
          int space = text.indexOf(' ');
          // The echo's first word is the command: "route_design -directive Explore" gives
          // "route_design". An echo with no space is the command itself.
          currentCommand = space > 0 ? text.substring(0, space) : text;
          currentEcho = text;
          // A new group for each echo, even for a command that ran before.
          currentGroup++;
          continue;
        }
        // what a command writes as its result is its output, shown in the console, not a message
        if (message.getType() == MessageType.TCLCMD_OUTPUT || message.getMessage().isBlank()) {
          continue;
        }
        added.add(new Entry(message.getType(), message.getMessage().trim(), currentCommand, currentEcho, currentGroup));
      }
    }
    // A batch with nothing to show schedules no rebuild.
    if (added.isEmpty()) {
      return;
    }
    // The lock is held only for the append; the tree is rebuilt later on the event thread.
    synchronized (entries) {
      entries.addAll(added);
    }
    updated = true;
    // The tree is a Swing component, so it is rebuilt on the event thread. Each batch schedules
    // its own rebuild.
    SwingUtilities.invokeLater(this::rebuild);
  }

  /** Whether messages came in since the panel was last asked. */
  public boolean hasUpdates() {
    // Read and clear: a second call returns false until more messages come in.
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

  /**
   * Same effect as setFilters.
   */
  public void setFilter(boolean errors, boolean criticalWarnings, boolean warnings, boolean infos, boolean advisories,
      boolean status) {
    setFilters(errors, criticalWarnings, warnings, infos, advisories, status);
  }

  /**
   * Same effect as setFilters.
   */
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
    // A command with no messages falls back to every command's messages rather than an empty tree.
    selectCommand(hasFilterSet(command) ? command : null);
  }

  /** Whether the panel holds messages of the command, so that it can show them alone. */
  public boolean hasFilterSet(String command) {
    synchronized (entries) {
      for (Entry entry : entries) {
        // Entry commands in this panel are "" or the first word of an echo, so a null command
        // matches none.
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
    // A null run drops the run filter but keeps the name last set.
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
    // Also drops the command filter; the severity filters stay.
    selectedCommand = null;
    rebuild();
  }

  @Override
  public void cleanup() {
    // The listener goes first, so no batch arrives after the clear.
    DocumentChangeListener.getInstance().removeListener(this);
    clear();
    super.cleanup();
  }

  // ---------------------------------------------------------------------------------------------

  /**
   * Shows the messages again: those that the filters let through, under the command echo that came
   * before them (a group for each command that ran), each group expanded or collapsed; the check
   * boxes show the filters and the number of the messages of their severity.
   */
  private void rebuild() {
    // The whole tree is rebuilt from entries on each call, so its cost grows with the number of
    // messages.
    shown.removeAllChildren();
    Map<MessageSeverity, Integer> numbers = new EnumMap<>(MessageSeverity.class);
    // Counts cover every entry, shown or filtered out, so the boxes show totals. Entries with no
    // severity count as status.
    int status = 0;
    synchronized (entries) {
      DefaultMutableTreeNode group = null;
      Entry last = null;
      for (Entry entry : entries) {
        MessageSeverity severity = severityOf(entry.type);
        if (severity == null) {
          status++;
        } else {
          numbers.merge(severity, 1, Integer::sum);
        }
        if (!isShown(entry)) {
          continue;
        }
        // Entries are in arrival order, so a group's shown entries are consecutive. When group is
        // set, last is too.
        if (group == null || last.group != entry.group) {
          group = new DefaultMutableTreeNode(entry.echo);
          shown.add(group);
        }
        group.add(new DefaultMutableTreeNode(entry));
        last = entry;
      }
    }
    for (Map.Entry<MessageSeverity, JCheckBox> box : severityBoxes.entrySet()) {
      String name = box.getKey().getName();
      // Labels take an "s" except for info, for example "(3)" after the plural name. A severity
      // with no messages shows 0.
      box.getValue().setText((box.getKey() == MessageSeverity.info ? name : name + "s") + " ("
          + numbers.getOrDefault(box.getKey(), 0) + ")");
    }
    // The boxes mirror the fields, so filters set from code show in them. setSelected fires no
    // action event, so applyFilterBoxes is not called again.
    severityBoxes.get(MessageSeverity.error).setSelected(showErrors);
    severityBoxes.get(MessageSeverity.critical_warning).setSelected(showCriticalWarnings);
    severityBoxes.get(MessageSeverity.warning).setSelected(showWarnings);
    severityBoxes.get(MessageSeverity.info).setSelected(showInfos);
    statusBox.setText("Status (" + status + ")");
    statusBox.setSelected(showStatus);
    ((DefaultTreeModel) tree.getModel()).reload();
    // Expanding a row adds rows below it; reading getRowCount on each pass reaches every group.
    for (int row = 0; row < tree.getRowCount(); row++) {
      if (expanded) {
        tree.expandRow(row);
      } else {
        tree.collapseRow(row);
      }
    }
  }

  /** Takes the filters from the check boxes (advisories go with the infos). */
  private void applyFilterBoxes() {
    // Advisories follow the infos box.
    boolean infos = severityBoxes.get(MessageSeverity.info).isSelected();
    setFilters(severityBoxes.get(MessageSeverity.error).isSelected(),
        severityBoxes.get(MessageSeverity.critical_warning).isSelected(),
        severityBoxes.get(MessageSeverity.warning).isSelected(), infos, infos, statusBox.isSelected());
  }

  private boolean isShown(Entry entry) {
    // A message must pass the command filter, then the run's commands, then its severity's filter.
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
    // A run named with "synth" first, in any case, keeps the synthesis commands. Any other name,
    // or null, keeps the implementation commands.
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
    // Fatal messages count as errors. The checks go from most to least severe, so a type that
    // answers more than one takes the highest.
    if (type.isError() || type.isFatal()) {
      return MessageSeverity.error;
    }
    if (type.isCriticalWarning()) {
      return MessageSeverity.critical_warning;
    }
    if (type.isWarning()) {
      return MessageSeverity.warning;
    }
    // Only INFO itself is an info; every other type falls through to null and counts as status.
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
    // Infos and status messages are black.
    return Color.BLACK;
  }
  /** The bar of the severity check boxes: they go on as many rows as the view's width needs. */
  private static final class FilterBar extends JPanel {
    private static final long serialVersionUID = 1L;
    /**
     * Used both as FlowLayout's gap and in getPreferredSize; the two must agree.
     */
    private static final int GAP = 6;

    FilterBar() {
      super(new FlowLayout(FlowLayout.LEFT, GAP, 0));
      addComponentListener(new ComponentAdapter() {
        @Override
        public void componentResized(ComponentEvent e) {
          // A new width can change the number of rows, so the preferred height is worked out
          // again.
          revalidate();
        }
      });
    }

    @Override
    public Dimension getPreferredSize() {
      // Before the first layout there is no width, so everything counts as one row.
      int width = (getWidth() > 0) ? getWidth() : Integer.MAX_VALUE;
      int x = GAP;
      int rows = 1;
      int rowHeight = 0;
      for (Component box : getComponents()) {
        Dimension size = box.getPreferredSize();
        // A row's first box never wraps, even when it is wider than the bar. With width 200, boxes
        // 80 wide and GAP 6, x goes 6, 92, 178; the third box needs 258 and starts row 2.
        if (x > GAP && x + size.width > width) {
          rows++;
          x = GAP;
        }
        x += size.width + GAP;
        rowHeight = Math.max(rowHeight, size.height);
      }
      // The height is rows times the tallest box, since the layout has no vertical gap; the width
      // is FlowLayout's own.
      return new Dimension(super.getPreferredSize().width, rows * rowHeight);
    }
  }
}
