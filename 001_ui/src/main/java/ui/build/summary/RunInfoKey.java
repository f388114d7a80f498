/*
 * Keys naming the status fields a summary panel can update.
 */
package ui.build.summary;

public enum RunInfoKey
{
	COMPLETED_TIME, ELAPSED_TIME, GUIDANCE, STARTED_TIME, STATUS;
	
	/**
	 * Unknown names throw IllegalArgumentException, and null throws NullPointerException.
	 */
	public static RunInfoKey fromName(String name)
	{
		return Enum.valueOf(RunInfoKey.class, name);
	}
}
