package ui.views;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ui.boards.widgets.AbstractPropertyPanels;
import ui.data.prefs.DataObject;

/**
 * Base of the properties views: a view that shows the pages of one set of property panels (the
 * properties of the selected object), each page in a tab. The panels tell the view when their
 * data is modified, and a command that applies them marks the view busy while it runs.
 */
public abstract class ToolbarModel extends ReportView {

  /** The panels that the view shows, or null while it shows none. */
  private AbstractPropertyPanels propertyPanels;
  /** The objects whose properties the view shows. */
  private final ArrayList<DataObject> objects = new ArrayList<DataObject>();
  private final JTabbedPane pages = new JTabbedPane();
  private boolean busy;
  private boolean modified;

  public ToolbarModel(ViewSource descriptor, ContentView host) {
    super(descriptor, host);
    setLayout(new BorderLayout());
    add(pages, BorderLayout.CENTER);
  }

  /** The property panels that the view shows, or null. */
  public AbstractPropertyPanels getPropertyPanels() {
    return propertyPanels;
  }

  /** Shows the pages of the panels, for the first of the view's objects (given to them before they are built). */
  public void setPropertyPanels(AbstractPropertyPanels panels) {
    // Old panels are hidden and cleaned up only when replaced by different ones; passing the same
    // panels again keeps them.
    if (propertyPanels != null && propertyPanels != panels) {
      propertyPanels.onHide();
      propertyPanels.cleanup();
    }
    propertyPanels = panels;
    // New panels start unmodified.
    modified = false;
    pages.removeAll();
    // Putting the pages back replaces any other content, such as the property editor.
    setContent(null);
    if (panels == null) {
      refreshLayout();
      return;
    }
    // The data is given before ensureInitialized and before the pages are built, so the pages are
    // made for the first object. With no objects the panels are built without data.
    if (!objects.isEmpty()) {
      panels.setData(objects.get(0));
    }
    panels.ensureInitialized();
    for (int page = 0; page < panels.getPageCount(); page++) {
      JPanel panel = panels.createPagePanel(page);
      pages.addTab(panels.getPageTitle(page), panel);
    }
    // onShow runs only after every page is added.
    panels.onShow();
    refreshLayout();
  }

  /** The objects whose properties the view shows. */
  public ArrayList<DataObject> getObjects() {
    return objects;
  }

  /**
   * Shows the properties of the objects (the first of them in the panels), as the source (a
   * view, a command) selected them.
   */
  public void setObjects(Iterator<?> newObjects, Object source) {
    objects.clear();
    while (newObjects.hasNext()) {
      Object o = newObjects.next();
      if (o instanceof DataObject) {
        objects.add((DataObject) o);
      }
    }
    // With no panels only the list changes; with panels, an empty list drops them as well through
    // clearAll.
    if (propertyPanels != null) {
      if (objects.isEmpty()) {
        clearAll();
      } else {
        propertyPanels.setData(objects.get(0));
        modified = false;
      }
    }
  }

  /** Shows the page of the index; an index out of range changes nothing. */
  public void selectPage(int page) {
    // The bounds check keeps an index outside the tabs from changing the page in front.
    if (page >= 0 && page < pages.getTabCount()) {
      pages.setSelectedIndex(page);
    }
  }

  /** Shows no properties: the objects and the panels are dropped. */
  public void clearAll() {
    objects.clear();
    setPropertyPanels(null);
  }

  /** Marks the view busy while a command applies its panels: the view waits and takes no input. */
  public void setBusy(boolean busy) {
    this.busy = busy;
    // Disabling the tabs stops page switches while a command applies the panels.
    pages.setEnabled(!busy);
    setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
  }

  public boolean isBusy() {
    return busy;
  }

  /** A panel's data was modified: the view's toolbar offers to apply it. */
  public void notifyModified() {
    // The flag holds only while panels exist and report changes; the toolbar is refreshed either
    // way.
    modified = propertyPanels != null && propertyPanels.isModified();
    refreshPanelHelper();
  }

  /** Whether the panels hold changes that are not applied yet. */
  public boolean isModified() {
    return modified;
  }

  /** Shows the component in place of the pages of the panels (null: the pages). */
  protected void setContent(java.awt.Component content) {
    java.awt.Component shown = content != null ? content : pages;
    // The component is swapped only when another one is in place, so the shown component is not
    // removed and added again.
    if (getComponentCount() != 1 || getComponent(0) != shown) {
      removeAll();
      add(shown, BorderLayout.CENTER);
    }
    refreshLayout();
  }

  private void refreshLayout() {
    revalidate();
    repaint();
  }

  @Override
  public void cleanup() {
    // Unlike setPropertyPanels, cleanup does not call onHide before releasing the panels.
    if (propertyPanels != null) {
      propertyPanels.cleanup();
      propertyPanels = null;
    }
    objects.clear();
    super.cleanup();
  }
}
