/*
 * Keeps one Swing component's input maps in step with the shortcuts stored under one shortcut key.
 * When shortcutChanged fires, it reads that key's shortcuts from the active schema in
 * ResourceRegistry and keeps only single-stroke keyboard shortcuts. It then rewrites the bindings
 * whose action value is the shortcut key, in the input map chosen by the component's type. The
 * component is held weakly, so the binding does not keep it alive, and once it is collected
 * further changes do nothing.
 */
package ui.frmwork.shortcuts;

import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutEvent;
import com.jidesoft.shortcut.ShortcutSchema;

import java.awt.Component;
import java.awt.Container;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import ui.actions3.MenuItem;
import ui.views.ReportView;

public class ShortcutBinding implements ShortcutListener2 {


  private String m_name;
  private String shortcutKey;
  private WeakReference<JComponent> componentRef;

  public ShortcutBinding(String name, String shortcutKey, JComponent component) {
    m_name = name;
    this.shortcutKey = shortcutKey;
    componentRef = new WeakReference<JComponent>(component);
  }

  @Override
  public String getName() {
    return m_name;
  }

  @Override
  public String getShortcutKey() {
    return shortcutKey;
  }

  @Override
  public JComponent getComponent() {
    return componentRef.get();
  }

  /**
   * Returns true when component is the bound component or one of its ancestors. With a button
   * inside a panel inside a root pane, passing the panel or the root pane gives true and a sibling
   * gives false. The argument must not be null while the bound component is alive, since equals is
   * called on it.
   */
  public boolean containsComponent(Component component) {
    JComponent target = componentRef.get();
    if (target == null) return false;


    // Does component equal our component?
    if (component.equals(target)) {
      return true;
    }

    // Is "component" one of the ancestors of our component?
    Container parent = target.getParent();
    while (parent != null) {
      if (parent.equals(component)) {
        return true;
      }

      parent = parent.getParent();
    }

    return false;
  }

  @Override
  public void shortcutChanged(ShortcutEvent event) {
    KeyStroke[] strokes = toKeyStrokes(getShortcuts());

    JComponent c = componentRef.get();

    if (c == null) {
      return;
    }

    // Panels, root panes and report views get the strokes in their ancestor map, so the strokes
    // fire while any child has focus; this key's bindings are cleared from their other two maps.
    if (c instanceof ReportView || c instanceof JRootPane || c instanceof JPanel) {
      bindStrokes(JComponent.WHEN_FOCUSED, null);
      bindStrokes(JComponent.WHEN_IN_FOCUSED_WINDOW, null);
      bindStrokes(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, strokes);
    }
    else if (c instanceof MenuItem) {
      bindStrokes(JComponent.WHEN_FOCUSED, null);
      bindStrokes(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, null);

      // A menu item takes only the first stroke, bound window-wide; strokes [Ctrl+S, F2] give just
      // Ctrl+S.
      KeyStroke[] subarr = strokes.length > 0 ? new KeyStroke[]{strokes[0]} : null;
      bindStrokes(JComponent.WHEN_IN_FOCUSED_WINDOW, subarr);

      // Update the accelerator, if needed.
      KeyStroke stroke = subarr == null || subarr.length <= 0 ? null : subarr[0];
      KeyStroke accelerator = ((MenuItem)c).getAccelerator();
      // The accelerator is cleared when no stroke remains and set only when it differs, so an
      // unchanged item is left as it is.
      if (stroke == null) {
        if (accelerator != null)
          ((MenuItem)c).setAccelerator(stroke);
      }
      else if (!stroke.equals(accelerator)) {
        ((MenuItem)c).setAccelerator(stroke);
      }
    }
    else if (componentRef != null) {
      // Any other component gets the strokes only in its own focused map, so they fire only while
      // it holds focus.
      bindStrokes(JComponent.WHEN_FOCUSED, strokes);
      bindStrokes(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, null);
      bindStrokes(JComponent.WHEN_IN_FOCUSED_WINDOW, null);
    }
  }

  private Shortcut[] getShortcuts() {
    ShortcutSchema schema = ResourceRegistry.getInstance().getActiveShortcutSchema();
    // With no active schema the key has no shortcuts, and every binding for it is removed.
    return schema != null ? schema.getShortcuts(getShortcutKey()) : new Shortcut[0];
  }

  private KeyStroke[] toKeyStrokes(Shortcut[] shortcuts) {
    List<KeyStroke> strokes = new Vector<KeyStroke>();
    for (Shortcut shortcut : shortcuts) {
      if (shortcut instanceof KeyboardShortcut) {
        KeyStroke[] ksarr = ((KeyboardShortcut)shortcut).getKeyStrokes();
        // Multi-stroke and non-keyboard shortcuts are dropped, since one InputMap entry maps a
        // single stroke.
        if (ksarr != null && ksarr.length == 1) {
          strokes.add(ksarr[0]);
        }
      }
    }

    return strokes.toArray(new KeyStroke[strokes.size()]);
  }

  private void bindStrokes(int condition, KeyStroke[] strokes) {
    InputMap imap = getInputMap(condition);

    if (imap != null) {

      // A null or empty list removes every stroke this map binds to the shortcut key.
      if (strokes == null || strokes.length == 0) {
        List<KeyStroke> unboundstrokes = findBoundStrokes(imap);
        if (!unboundstrokes.isEmpty()) {
          for (KeyStroke k : findBoundStrokes(imap)) {
            imap.remove(k);
          }
        }
      } else {
        List<KeyStroke> list = Arrays.asList(strokes);
        List<KeyStroke> boundKS = findBoundStrokes(imap);

        // Otherwise only the difference is applied. With bound {Ctrl+A, Ctrl+B} and wanted
        // {Ctrl+B, Ctrl+C}, Ctrl+A is removed, Ctrl+C is added and Ctrl+B stays.
        List<KeyStroke> removelist = new ArrayList<KeyStroke>(boundKS);
        removelist.removeAll(list);
        for (KeyStroke key : removelist) {
          imap.remove(key);
        }

        List<KeyStroke> addlist = new ArrayList<KeyStroke>(list);
        addlist.removeAll(boundKS);
        for (KeyStroke key : addlist) {
          imap.put(key, getShortcutKey());
        }
      }
    }
  }

  private InputMap getInputMap(int condition){
    InputMap imap = null;
    // JComponent.getInputMap throws IllegalArgumentException for an unknown condition; that case
    // yields null, and bindStrokes then changes nothing.
    try {
      JComponent c = getComponent();
      if (c != null) {
        imap = c.getInputMap(condition);
      }
    } catch (IllegalArgumentException iae) { //ignore.
    }
    return imap;
  }
  private List<KeyStroke> findBoundStrokes(InputMap imap) {
    assert shortcutKey != null;
    List<KeyStroke> list = new Vector<KeyStroke>();
    KeyStroke[] keys = imap != null ? imap.allKeys() : null;
    if (keys != null) {
      for (KeyStroke key : keys) {
        Object val = imap.get(key);
        String strval = val != null ? val.toString() : null;
        // Only entries whose action value, as a string, equals shortcutKey are collected, so
        // strokes bound to other actions in the same map are left alone.
        if (shortcutKey.equals(strval)) {
          list.add(key);
        }
      }
    }
    return list;
  }
}
