/*
 * Kinds of input events, each labelled with its own constant name.
 */
package ui.frmwork.str.robot;

public enum EventType 
{

  ALT_KEY("ALT_KEY"),

  ALT_SHIFT_KEYS("ALT_SHIFT_KEYS"),

  CTRL_ALT_KEYS("CTRL_ALT_KEYS"),

  CTRL_KEY("CTRL_KEY"),

  CTRL_SHIFT_KEYS("CTRL_SHIFT_KEYS"), 

  DOUBLE_CLICK("DOUBLE_CLICK"),

  POPUP_TRIGGER_CLICK("POPUP_TRIGGER_CLICK"),

  SHIFT_KEY("SHIFT_KEY");


  private String label;

  /**
   * Delegates to Enum.valueOf: the name must match a constant exactly, otherwise
   * IllegalArgumentException.
   */
  public static EventType fromName(String name) 
  {
    return valueOf(EventType.class,name);
  }

  private EventType(String label) 
  {
    this.label = label;
  }

  /**
   * DOUBLE_CLICK prints as EventType.DOUBLE_CLICK.
   */
  @Override
  public String toString() 
  {
    return "EventType." + this.label;
  }

}
