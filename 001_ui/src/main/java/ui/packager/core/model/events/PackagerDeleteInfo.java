package ui.packager.core.model.events;

import ui.boards.packaging.checks.core.PackagerObjectType;
import ui.data.containers.NativeObjectTable;
import ui.data.prefs.DataObject;
import ui.frmwork.event.ConfigNotification;

/**
 * What a packager event of a deleted object tells: the object of the design database that is
 * being deleted (the event's object) and its kind (the event's second datum, as PackagerMessage
 * reads it).
 */
public class PackagerDeleteInfo {

  private final ConfigNotification notification;

  public PackagerDeleteInfo(ConfigNotification notification) {
    this.notification = notification;
  }

  /** The object being deleted, or null when the event names none. */
  public DataObject getDeletedObject() {
    // The object is looked up by the event's id on every call; nothing is cached here.
    return NativeObjectTable.get(notification.getObjectId(), DataObject.class);
  }

  public PackagerObjectType getDeletedType() {
    // The kind is stored as a number in the event's second datum and narrowed to int before the
    // lookup.
    return PackagerObjectType.fromId((int) notification.getDataPtr(1));
  }
}
