/*
 * Enumerates the files a hardware container can hold. Each value carries its display label, its
 * extension, whether it starts checked, its write_hwx flag, its preference key suffix and the
 * FileLocator that finds its default path. Declaration order sets the dialog's row order and the
 * array indexes, and validation treats index 0 as the bit file, so BIT_FILE must stay first.
 */
package ui.project.dialogs;

/**
 * Type of files to be included in hardware container file (.hwx)
 */

public enum  LabFileType {
	
	BIT_FILE("Bit file", "bit", true, "-bit","BIT", new BitFileLocator()), 
	MASK_FILE("Mask file", "msk", true, "-msk","MASK", new FileNameLocator("msk")), 
	LL_FILE("Logic Location file", "ll", true, "-ll","LL", new FileNameLocator("ll")), 
	BIT_BINARY_FILE("Bitstream Binary file (no header)", "bin", true, "-bin","BIT_BINARY", new FileNameLocator("bin")), 
	LTX_FILE("Debug Mapping file", "ltx", true, "-ltx","LTX", new DebugMappingLocator("debug_nets.ltx")), 
	RAW_BIT_FILE("Raw Bit file", "rbt", true, "-rbt","RBT", new FileNameLocator("rbt")), 
	ENCRYPTION_KEY_FILE("Encryption Key file", "nky", false, "-nky","NKY", new FileNameLocator("nky")),
	MCS_FILE("MCS Bit file", "mcs", true, "-mcs","MCS", new FileNameLocator("mcs"));

	/**
	 * Enum.valueOf throws IllegalArgumentException for an unknown name: "BIT" fails while
	 * "BIT_FILE" works.
	 */
	public static LabFileType fromName(String name) { return Enum.valueOf(LabFileType.class, name);}
	LabFileType (String label, String extension, boolean required, String commandFlag, String settingKey, FileLocator exporter) {
		this.m_name = label;
		this.extension = extension;
		this.required = required;
		this.commandFlag = commandFlag;
		this.settingKey = settingKey;
		this.exporter = exporter;
	}

	public String m_name;
	public String extension;
	public boolean required;
	public String commandFlag;
	public String settingKey;
	public FileLocator exporter;
}
