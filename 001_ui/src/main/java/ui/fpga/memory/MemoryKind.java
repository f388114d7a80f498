/*
 * Maps memory descriptions to one of five display kinds and builds the symbol-loading command for
 * each kind. Every constant stores a display name, a short name, a galmevel symbol path and an
 * icon. getSymbolName appends "_sym" to the short name, and getSymbolCommand embeds that symbol
 * name and uses the short name as the image. fromMemoryType turns a MemoryType plus a memory name
 * into a kind, and falls back on the name's prefix.
 */
package ui.fpga.memory;

import java.util.ArrayList;
import java.util.Collections;

import ui.dispatch.pb.ProfileAnalyzerSystemDiagram.MemoryType;
import ui.icons.IconSet;

/**
 * Each constant carries a display name, a short name that feeds the symbol name and symbol image,
 * an galmevel symbol path and an icon.
 */
public enum MemoryKind
{
	HBM ("HBM"    , "hbmmem"  , "galmevel/hbmmem",        IconSet.FRANK_HBM_MEMORY),
	DDR ("DDR"    , "ddrmem"  , "galmevel/ddrmem",        IconSet.FRANK_DDR_MEMORY),
	PLRAM ("PLRAM"  , "plram"   , "galmevel/plram",         IconSet.FRANK_PLRAM_MEMORY),
	STREAM ("STREAM" , "stream" , "galmevel/fifo",           IconSet.FRANK_STREAM_MEMORY),
	UNDEF ("UNDEF"  , "memchip" , "galmevel/nonxilinxchip50" , IconSet.FRANK_UNDEF_MEMORY);

	public static MemoryKind fromName(String name)
	{
		// Matches the constant name exactly, for example "HBM", not the short name. An unknown
		// name throws IllegalArgumentException, and null throws NullPointerException.
		return valueOf(MemoryKind.class, name);
	}

	private MemoryKind(String n, String sname, String galmevelPath, IconSet iconKind)
	{
		name = n;
		shortName = sname;
		this.galmevelPath = galmevelPath;
		this.iconKind = iconKind;
	}

	public String getName()
	{
		return name;
	}

	public IconSet getIconKind()
	{
		return iconKind;
	}

	public String getShortName()
	{	return shortName;		}

	public String getGalmevelPath()
	{
		return galmevelPath;
	}

	public String getSymbolName()
	{
		return shortName+"_sym";
	}

	public String getSymbolCommand()
	{
		// DDR gets a 60 by 60 image inside a 64 by 40 outline. PLRAM differs from the default only
		// in box color 10 and its name position. Every other kind uses a 46 by 46 image in a 50 by
		// 50 square.
		if (this.equals(DDR))
			return "load symbol "+getSymbolName()+" v DEF pin I input -loc -25 0 -25 0 pin O output -loc 25 0 25 0 pin Y output -loc 0 -25 0 -25  pin R output -loc 0 25 0 25  imagedsp "+shortName+" -cc 0 0 60 60 fpath -32 -20 32 -20 32 20 -32 20 -32 -20 linewidth 2 boxcolor 9 attrdsp value -lc 0 -28  12 attrdsp @name -uc 0 25 12 ";
		if (this.equals(PLRAM))
			return "load symbol "+getSymbolName()+" v DEF pin I input -loc -25 0 -25 0 pin O output -loc 25 0 25 0 pin Y output -loc 0 -25 0 -25  pin R output -loc 0 25 0 25  imagedsp "+shortName+" -cc 0 0 46 46 fpath -25 -25 25 -25 25 25 -25 25 -25 -25 linewidth 2 boxcolor 10 attrdsp value -lc 0 -28  12 attrdsp @name -uc 0 30 12 ";
		return "load symbol "+getSymbolName()+" v DEF pin I input -loc -25 0 -25 0 pin O output -loc 25 0 25 0 pin Y output -loc 0 -25 0 -25  pin R output -loc 0 25 0 25  imagedsp "+shortName+" -cc 0 0 46 46 fpath -25 -25 25 -25 25 25 -25 25 -25 -25 linewidth 2 boxcolor 9 attrdsp value -lc 0 -28  12 attrdsp @name -uc 0 30 12 ";
	}

	/**
	 * Returns the list of memory types.
	 */
	public static ArrayList<MemoryKind> getAll()
	{
		// Each call returns a new mutable list in declaration order, so one caller can change it
		// without affecting others.
		ArrayList<MemoryKind> ret = new ArrayList<>();
		java.util.Collections.addAll(ret, values());
		return ret;
	}

	public static MemoryKind fromMemoryType(String name, MemoryType mem)
	{
		// A null MemoryType throws NullPointerException here. Types not listed go on to the name
		// checks below, which lower-case the name first: "HBM_0" yields HBM, "Bank2" yields DDR,
		// and any other name also gives DDR. UNDEF is therefore never returned.
		switch (mem)
		{
			case Ddr3: return DDR;
			case Ddr4: return DDR;
			case Bram   : return PLRAM;
			case Uram  : return PLRAM;
			case Stream: return STREAM;
			case Hbm   : return HBM;
			case DirectConnection : return STREAM;
		}
		// fall back to the memory name
		if (name.toLowerCase().startsWith("bank")) return DDR;
		if (name.toLowerCase().startsWith("hbm" )) return HBM;
		if (name.toLowerCase().startsWith("plram")) return PLRAM;
		return DDR;
	}

	private String name;
	private String shortName;
	private String galmevelPath;
	private IconSet iconKind;
}
