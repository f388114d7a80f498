package ui.netprobes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.prefs.DataObject;

/**
 * The two lists of the list net chooser (see ChooseNetsListDialog): the nets offered on the left,
 * the nets chosen on the right, in the order they were chosen. The buttons between move the
 * selected entries across; the chosen list's model tells its listeners of each change.
 */
class MainMenuBar extends JPanel {
  private final DefaultListModel<Object> available = new DefaultListModel<Object>();
  private final DefaultListModel<Object> chosen = new DefaultListModel<Object>();
  private final JList<Object> availableList = new JList<Object>(available);
  private final JList<Object> selectedList = new JList<Object>(chosen);
  final ProbeEditor owner;

  MainMenuBar(ProbeEditor owner) {
    super(new BorderLayout(5, 5));
    this.owner = owner;
    JButton add = new JButton(">");
    add.setToolTipText("Choose the selected nets");
    // ">" moves the selection from the offered nets to the chosen ones.
    add.addActionListener(e -> move(availableList, available, chosen));
    JButton remove = new JButton("<");
    remove.setToolTipText("Take the selected nets back");
    remove.addActionListener(e -> move(selectedList, chosen, available));
    JPanel buttons = new JPanel(new GridLayout(2, 1, 0, 5));
    buttons.add(add);
    buttons.add(remove);
    JPanel center = new JPanel(new BorderLayout());
    center.add(buttons, BorderLayout.CENTER);
    JPanel lists = new JPanel(new GridLayout(1, 2, 5, 0));
    lists.add(titled("Nets", availableList));
    lists.add(titled("Chosen nets", selectedList));
    add(lists, BorderLayout.CENTER);
    add(center, BorderLayout.EAST);
    // Only the offered list answers a double click. Taking a net back needs the "<" button.
    availableList.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
          move(availableList, available, chosen);
        }
      }
    });
  }

  /** Shows each design object of the list by its name. */
  private static final DefaultListCellRenderer NAME_RENDERER = new DefaultListCellRenderer() {
    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index,
        boolean selected, boolean hasFocus) {
      Object shown = value instanceof DataObject ? ((DataObject) value).getName() : value;
      return super.getListCellRendererComponent(list, shown, index, selected, hasFocus);
    }
  };

  private static JPanel titled(String title, JList<Object> list) {
    // One shared renderer serves both lists.
    list.setCellRenderer(NAME_RENDERER);
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new JLabel(title), BorderLayout.NORTH);
    panel.add(new JScrollPane(list), BorderLayout.CENTER);
    panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    return panel;
  }

  private static void move(JList<Object> from, DefaultListModel<Object> source,
      DefaultListModel<Object> target) {
    // getSelectedValuesList returns a separate list, so removing from the model while looping is
    // fine. Moved entries go to the end of the target list, not back to their old place.
    for (Object value : from.getSelectedValuesList()) {
      // Only the first equal entry is removed.
      source.removeElement(value);
      target.addElement(value);
    }
  }

  /** Offers these entries; none is chosen. */
  void setItems(List<?> items) {
    // Any entries still chosen are dropped, not returned to the offered list.
    chosen.clear();
    available.clear();
    for (Object item : items) {
      available.addElement(item);
    }
  }

  /** The list of the chosen entries. */
  JList<Object> getSelectedList() {
    // Callers may listen to this list's model to follow each change to the choice.
    return selectedList;
  }

  /** The chosen entries, in the order they were chosen. */
  Object[] getSelectedValues() {
    // The array is a copy, and later moves do not change it.
    return chosen.toArray();
  }

  /** How many entries are chosen. */
  int getSelectedCount() {
    return chosen.size();
  }
}
