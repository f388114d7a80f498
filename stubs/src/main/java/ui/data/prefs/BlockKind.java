package ui.data.prefs;

import javax.swing.Icon;

import ui.data.containers.DbObject;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: the kind of an object of the database, which names
 * it. The types of the netlist and device objects (DataType) and of the block design objects
 * (BlockKinds) are kinds. The icon of a kind is the icon of the same name, else a blank one.
 */
public interface BlockKind {

  /** The kernel of an acceleration design. */
  BlockKind FRANK_AIE_KERNEL = DataType.FRANK_AIE_KERNEL;

  /** The display name of the kind. */
  String getName();

  /** The icon set of the kind: the one of the kind's constant name, else BLANK. */
  default IconSet getIconSet() {
    if (this instanceof Enum) {
      try {
        return IconSet.valueOf(((Enum<?>) this).name());
      } catch (IllegalArgumentException e) {
        return IconSet.BLANK;
      }
    }
    return IconSet.BLANK;
  }

  default Icon getIcon() {
    return getIconSet().getIcon();
  }

  default IconSet getIconType() {
    return getIconSet();
  }

  default IconSet getImageSource() {
    return getIconSet();
  }

  default IconSet getIconProvider() {
    return getIconSet();
  }

  /** The icon of the objects that own objects of the kind: the kind's own icon. */
  default IconSet getOwner() {
    return getIconSet();
  }

  default IconSet getStyle() {
    return getIconSet();
  }

  /** Whether the objects of the kind can't be edited: the database marks such a kind read-only. */
  default boolean isReadOnly() {
    return DbObject.forObject(this).getBoolean("readOnly");
  }
}
