package ui.utils;

public enum ConstraintMode implements Mode {
	ASSIGN_INSTANCE_TO_PBLOCK_MODE("Assign Cell to Pblock"),
	CREATE_SITE_CONST_MODE("Create Site Constraint mode"),
	CREATE_BEL_CONST_MODE("Create BEL constraint mode"),
	/** No constraint is being made. */
	NONE("None");

  /**
   * Returns the enum with the given name.
   */
  public static ConstraintMode ofName(String name) {
    // Takes the constant name, not the caption, and throws IllegalArgumentException for unknown
    // names.
    return Enum.valueOf(ConstraintMode.class, name);
  }

  private String caption;

  ConstraintMode(String caption) {
    this.caption = caption;
  }

	@Override
	public String getCaption() {
		return caption;
	}

	/** The caption, as the mode choosers list it. */
	public String getDisplayName() {
		return caption;
	}
	
	/**
	 * True only for the three constants of this enum; null or modes of other enums give false.
	 */
	public static boolean isConstraintMode(Mode aMode) {

    if (aMode == ASSIGN_INSTANCE_TO_PBLOCK_MODE || aMode == CREATE_SITE_CONST_MODE || aMode == CREATE_BEL_CONST_MODE) {
      return true;
    } else {
      return false;
    }
	}
}
