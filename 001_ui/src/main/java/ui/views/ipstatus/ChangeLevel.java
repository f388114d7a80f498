package ui.views.ipstatus;

import ui.data.coregen.IpChangeType;

/**
 * Describes change levels of an {@link IpChangeUtil} item.
 */
public enum ChangeLevel {

	/**
	 * Flags IP items with major change level, derived from {@linkplain IpChangeType#MAJOR_VERS_CHANGE MAJOR_VERS_CHANGE} upgrade status.
	 */
	MAJOR( IpChangeType.MAJOR_VERS_CHANGE, "Major Change", Byte.decode( "1" ) ),

	/**
	 * Flags IP items with minor change level, derived from {@linkplain IpChangeType#MINOR_VERS_CHANGE MINOR_VERS_CHANGE} upgrade status.
	 */
	MINOR( IpChangeType.MINOR_VERS_CHANGE, "Minor Change", Byte.decode( "2" ) ),

	/**
	 * Flags IP items with revision change level, derived from {@linkplain IpChangeType#REV_CHANGE REV_CHANGE} upgrade status.
	 */
	REVISION( IpChangeType.REV_CHANGE, "Revision Change", Byte.decode( "4" ) ),

	/**
	 * Flags IP items with part change level, derived from {@linkplain IpChangeType#PART_CHANGE PART_CHANGE} upgrade status.
	 */
	PART_CHANGE( IpChangeType.PART_CHANGE, "Part change", Byte.decode( "8" ) ),

	/**
	 * Flags IP items that are up-to-date, derived from {@linkplain IpChangeType#UP_TO_DATE UP_TO_DATE} upgrade status.
	 */
	UP_TO_DATE( IpChangeType.UP_TO_DATE, "Up-to-date", Byte.decode( "16" ) ),

	/**
	 * Flags IP items with un-related upgrade status.
	 */
	OTHER( "Other", Byte.decode( "32" ) );

	/**
	 * valueOf matches the exact constant name, such as "PART_CHANGE", not the caption; an unknown
	 * name throws IllegalArgumentException and a null name throws NullPointerException.
	 */
	public static ChangeLevel fromName( String name ) {
		return ChangeLevel.valueOf( ChangeLevel.class, name );
	}

	private IpChangeType upgradeStatus;
	/**
	 * Flags are distinct powers of two (1, 2, 4, 8, 16, 32), so several levels can be OR-ed into
	 * one mask; MAJOR | REVISION gives 5, for example.
	 */
	private Byte flag;
	private String caption;

	/**
	 * Initializes a change level instance for the specified {@linkplain IpChangeType upgrade status}.
	 * 
	 * @param upgradeStatus
	 * @param caption
	 * @param flag
	 */
	private ChangeLevel( final IpChangeType upgradeStatus, final String caption, final Byte flag ) {
		this.upgradeStatus = upgradeStatus;
		this.flag = flag;
		this.caption = caption;
	}

	/**
	 * Initializes neutral change level instance.
	 * 
	 * @param caption
	 * @param flag
	 */
	private ChangeLevel( final String caption, final Byte flag ) {
		// OTHER is the only level without an upgrade status, which is why getUpgradeStatus can
		// return null.
		this.upgradeStatus = null;
		this.flag = flag;
		this.caption = caption;
	}

	/**
	 * Returns the {@linkplain IpChangeType upgrade status} associated with this instance.
	 * 
	 * @return
	 *         Associated upgrade status
	 */
	public IpChangeType getUpgradeStatus() {
		return this.upgradeStatus;
	}

	/**
	 * Returns the flag identifying this change level.
	 * 
	 * @return
	 *         Change level specific flag constant
	 */
	public Byte getFlag() {
		return this.flag;
	}

	/**
	 * Returns the caption of this change level.
	 * 
	 * @return
	 *         Description of this change level
	 */
	public String getCaption() {
		return this.caption;
	}

	/**
	 * Looks up and returns the enumerator that matches the specified upgrade status.
	 * 
	 * @param upgradeStatus
	 * @return
	 */
	public static ChangeLevel fromUpgradeStatus( final IpChangeType upgradeStatus ) {
		// Scans in declaration order and returns the first level whose status is identical to the
		// argument. A null argument therefore matches OTHER, and a status that no level declares
		// also yields null.
		for( ChangeLevel level : ChangeLevel.values() ) {
			if( level.getUpgradeStatus() == upgradeStatus ) {
				return level;
			}
		}

		return null;
	}

}
