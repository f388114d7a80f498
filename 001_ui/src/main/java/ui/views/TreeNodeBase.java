package ui.views;

/**
 * A structural row of the DCI cascade tree: a row without an io bank (the unused node), bound to
 * the cascade view that shows it.
 */
abstract class TreeNodeBase extends CascadeRow {

  TreeNodeBase(DeviceView deviceView) {
    // Only a DciCascadeView may be passed; any other device view fails this cast with a
    // ClassCastException.
    super((DciCascadeView) deviceView);
  }
}
