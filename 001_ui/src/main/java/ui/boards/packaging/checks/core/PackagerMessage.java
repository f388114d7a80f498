package ui.boards.packaging.checks.core;

import ui.data.coregen.IpComponent;
import ui.frmwork.event.ConfigNotification;

/**
 * A packager event read for what it tells: the IP component it is about (its key) and the kind
 * of object of the component that changed (its second datum).
 */
public class PackagerMessage {

    private final ConfigNotification notification;

    public PackagerMessage(ConfigNotification notification) {
        this.notification = notification;
    }

    /** Whether the event is about the component. */
    public boolean isFor(IpComponent component) {
        // A null component is never the subject of an event.
        return component != null && notification.getKey() == component.getHandle();
    }

    public boolean appliesTo(IpComponent component) {
        return isFor(component);
    }

    public PackagerObjectType getObjectType() {
        // Datum 1 holds the kind's number. A number that names no kind gives OTHER rather than
        // failing.
        return PackagerObjectType.fromId((int) notification.getDataPtr(1));
    }
}
