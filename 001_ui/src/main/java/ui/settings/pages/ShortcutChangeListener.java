/*
 * Forwards shortcut and shortcut-schema events to the owning ShortcutsPage as change
 * notifications. For a schema event of type 9100 it also registers itself on the schema named in
 * the event, so shortcut edits in that schema reach the page too.
 */
package ui.settings.pages;

import com.jidesoft.shortcut.ShortcutEvent;
import com.jidesoft.shortcut.ShortcutListener;
import com.jidesoft.shortcut.ShortcutSchemaEvent;
import com.jidesoft.shortcut.ShortcutSchemaListener;

import ui.frmwork.shortcuts.ShortcutRegistry;

class ShortcutChangeListener implements ShortcutListener, ShortcutSchemaListener
{
  final ShortcutsPage owner;

  ShortcutChangeListener(ShortcutsPage page)
  {
    owner = page;
  }

  // can catch any shortcut event here
  public void shortcutChanged(ShortcutEvent event)
  {
    owner.notifyChanged();
  }

  // schemeEvent
  public void shortcutSchemaChanged(ShortcutSchemaEvent event)
  {
    owner.notifyChanged();
    switch (event.getType())
    {
      case 9100:
        // add listener to the schema named in the event
        ShortcutRegistry.getInstance().getShortcutSchema(event.getSchemaName())
            .addShortcutListener(this);
        break;
    }
  }
}
