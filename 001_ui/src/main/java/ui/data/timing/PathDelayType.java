/*
 * Maps the native path delay kinds to Java constants, each holding the id read from timingi once
 * when the enum class is initialized. toString gives the lower-case constant name, and both the
 * combo box and parseDelayType use that text, so MIN_RISE is shown and parsed as "min_rise".
 */
package ui.data.timing;

import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

public enum PathDelayType
{
  NONE(timingi.get_PATH_DELAY_TYPE_NONE()),
  MIN(timingi.get_PATH_DELAY_TYPE_MIN()),
  MIN_RISE(timingi.get_PATH_DELAY_TYPE_MIN_RISE()),
  MIN_FALL(timingi.get_PATH_DELAY_TYPE_MIN_FALL()),
  MAX(timingi.get_PATH_DELAY_TYPE_MAX()),
  MAX_RISE(timingi.get_PATH_DELAY_TYPE_MAX_RISE()),
  MAX_FALL(timingi.get_PATH_DELAY_TYPE_MAX_FALL()),
  MIN_MAX(timingi.get_DELAY_TYPE_MIN_MAX());

  /**
   * Needs the exact upper-case constant name, such as "MAX_FALL". Any other text throws
   * IllegalArgumentException instead of falling back to NONE.
   */
  public static PathDelayType parse(String _name_)
  {
    return Enum.valueOf(PathDelayType.class, _name_);
  }

  private int delayTypeId;

  PathDelayType(int delayTypeId)
  {
    this.delayTypeId = delayTypeId;
  }

  @Override
  public String toString()
  {
    return name().toLowerCase();
  }

  public int getID()
  {
    return delayTypeId;
  }

  public static BlockDesignComboBoxBase createComboBox(Resource resource)
  {
      BlockDesignComboBoxBase comboBox = new BlockDesignComboBoxBase(resource);

    // Items are added in declaration order, so index 0, selected below, is NONE.
    for(PathDelayType state : PathDelayType.values())
    {
      comboBox.addItem(state);
    }

    //Select the default
    comboBox.setSelectedIndex(0);
    comboBox.setEditable(false);
    return comboBox;
  }

  /**
   * Unknown text, or upper-case text such as "MIN", returns NONE. A null argument throws at the
   * first equals.
   */
  public static PathDelayType parseDelayType(String delayType)
  {
    if(delayType.equals(MIN.toString()))
    {
      return MIN;
    }
    else if(delayType.equals(MIN_RISE.toString()))
    {
      return MIN_RISE;
    }
    else if(delayType.equals(MIN_FALL.toString()))
    {
      return MIN_FALL;
    }
    else if(delayType.equals(MAX.toString()))
    {
      return MAX;
    }
    else if(delayType.equals(MAX_RISE.toString()))
    {
      return MAX_RISE;
    }
    else if(delayType.equals(MAX_FALL.toString()))
    {
      return MAX_FALL;
    }
    else if(delayType.equals(MIN_MAX.toString()))
    {
      return MIN_MAX;
    }
    else
    {
      return NONE;
    }
  }
}
