/*
 * Enumerates the display toggles of an address editor, each carrying a resource key string, a
 * display label, a default visibility flag and a resource that every constant leaves null. Key,
 * label and visibility can be changed through setters, and because each enum constant is a single
 * shared instance, a change made by one caller is seen by every other user of that constant.
 * byName maps a constant name to its constant, and getAll returns a fresh list of all constants in
 * declaration order.
 */
package ui.views.schematic;

import java.util.ArrayList;

import ui.frmwork.resources.Resource;

public enum AddressEditorOption {
  SHOW_NETWORKS("RSB_ADDRESS_EDITOR_SHOW_ADDRESS_NETWORKS", "Networks", true, null),
  SHOW_MASTER_BLOCKS("RSB_ADDRESS_EDITOR_SHOW_MASTER_BLOCKS", "Master Blocks", true, null),
  SHOW_ADDRESS_SPACES("RSB_ADDRESS_EDITOR_SHOW_ADDRESS_SPACES", "Address Spaces", true, null),
  /**
   * This is the only option that starts hidden; every other constant defaults to visible.
   */
  SHOW_MASTER_INTERFACES("RSB_ADDRESS_EDITOR_SHOW_MASTER_INTERFACES", "Master Interfaces", false, null),
  SHOW_UNASSIGNED_GROUPS("RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_GROUPS", "Unassinged Groups", true, null),
  SHOW_EXCLUDED_GROUPS("RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_GROUPS", "Excluded Groups", true, null),
  SHOW_UNCONNECTED_GROUPS("RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_GROUPS", "Incomplete Paths", true, null),
  ;

  private String key;
  private String m_name;
  private boolean visible;
  private Resource m_resource;

  /**
   * Looks up by the Java constant name, such as SHOW_NETWORKS, not by the label or key;
   * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
   * null.
   */
  public static AddressEditorOption byName(String name) {
    return Enum.valueOf(AddressEditorOption.class, name);
  }

  AddressEditorOption(String key, String name, boolean visible, Resource resource) {
    this.key = key;
    this.m_name = name;
    this.visible = visible;
    this.m_resource = resource;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getName() {
    return m_name;
  }

  public void setName(String name) {
    this.m_name = name;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public Resource getResource() {
    return m_resource;
  }

  /**
   * Builds a new list on each call, so a caller may change it without affecting other callers.
   */
  public static ArrayList<AddressEditorOption> getAll() {
    ArrayList<AddressEditorOption> options = new ArrayList<AddressEditorOption>();
    AddressEditorOption[] values = values();
    for (AddressEditorOption option : values) {
      options.add(option);
    }
    return options;
  }
}
