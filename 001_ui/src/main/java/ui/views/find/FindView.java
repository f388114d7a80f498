/*
 * Lists the DataObjects that setResults passes in and turns a choice of them into the project
 * view's selection, with this view as its source. getResults returns the shown objects in their
 * list order.
 */
package ui.views.find;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The objects that a find command found: a list of them; choosing some selects them in the
 * design.
 */
public class FindView extends ReportView {

  private static final long serialVersionUID = 1L;

  private final ProjectView view;
  private final DefaultListModel<DataObject> found = new DefaultListModel<>();
  private final JList<DataObject> list = new JList<>(found);

  public FindView(ProjectView view) {
    super(ViewType.FIND, view);
    this.view = view;
    setLayout(new BorderLayout());
    list.addListSelectionListener(e -> {
      if (!e.getValueIsAdjusting() && !list.isSelectionEmpty()) {
        // Acts only once the choice settles and is not empty, so clearing the list's selection
        // leaves the project selection as it was.
        view.getSelection().setSelection(new ArrayList<Object>(list.getSelectedValuesList()), this);
      }
    });
    add(new JScrollPane(list), BorderLayout.CENTER);
  }

  /** Shows the objects found, in place of those found before. */
  public void setResults(Collection<? extends DataObject> objects) {
    // Clearing first makes each call replace the shown objects rather than add to them.
    found.clear();
    for (DataObject object : objects) {
      found.addElement(object);
    }
  }

  public List<DataObject> getResults() {
    // Returns a new list, so changing it does not change what is shown.
    List<DataObject> objects = new ArrayList<>();
    for (int i = 0; i < found.size(); i++) {
      objects.add(found.get(i));
    }
    return objects;
  }
}
