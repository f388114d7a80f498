/*
 * Lists the viewing modes, plain select, area select, area zoom and multi, each holding the
 * caption getCaption returns; ofName looks one up by constant name.
 */
package ui.utils;

public enum ViewMode implements Mode {

  SELECT_MODE("Select mode"),
  
  SELECT_AREA_MODE("Select objects in the area mode"),
	
	ZOOM_AREA_MODE("Zoom to area mode"),
	
	MULTI_MODE("Multi mode");
  
  /**
   * Returns the enum with the given name.
   */
  public static ViewMode ofName(String name) {
    return Enum.valueOf(ViewMode.class, name);
  }
  
  private String caption;
  
  ViewMode(String caption) {
    this.caption = caption;
  }

	@Override
	public String getCaption() {
		return caption;
	}
}
