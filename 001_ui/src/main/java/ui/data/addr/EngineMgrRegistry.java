package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.coregen.MsgMgrHandlesIter;
import ui.data.design.FileSet;
import ui.data.rsb.rsbaggregatori;
import ui.data.rsb.rsbenginei;
import ui.utils.AppEnvironment;

public class EngineMgrRegistry extends NativeObject
{
	public EngineMgrRegistry(long ptr)
	{
		super(ptr);
	}

	public static EngineMgrRegistry getMgrForDesign(Design target)
	{
		long ptr = rsbenginei.HRSBMgr_getMgrForDesign(target.getNativeDesign().getCPtr());
		return (ptr != 0) ? new EngineMgrRegistry(ptr) : null;
	}

	/**
	 * Find the registry manager responsible for this fileset
	 * 
	 * @param fileset
	 * @return
	 */
	public static EngineMgrRegistry getMgrForFileSet(FileSet fileset)
	{
		// Returns null in the Labtools environment or when the fileset has no native fileset,
		// without asking the native side.
		if ((fileset.getNativeFileSet() != null) && AppEnvironment.isLabtools()== false)
		{
			long ptr = rsbenginei.HRSBMgr_getMgrForFileSet(fileset.getNativeFileSet().getCPtr());
			return (ptr != 0) ? new EngineMgrRegistry(ptr) : null;
		}
		else
		{
			return null;
		}
	}

	public EngineMgr getEngineMgr()
	{
		// The interface pointer from HRSBMgr is converted through SWIGEngineMgr before wrapping. A
		// 0 result gives null.
		long SWIGEngineMgr = rsbenginei.SWIGEngineMgr(rsbenginei
				.HRSBMgr_getIEngineMgr(cPtr));
		return (SWIGEngineMgr != 0) ? new EngineMgr(SWIGEngineMgr) : null;
	}

	public AddressSpaceRow getAggregator()
	{
		// Same conversion pattern as getEngineMgr, through rsbaggregatori.
		long SWIGAggregator = rsbaggregatori.SWIGAggregator(rsbenginei
				.HRSBMgr_getAggregator(cPtr));
		return (SWIGAggregator != 0) ? new AddressSpaceRow(SWIGAggregator) : null;
	}

	public MsgMgrHandlesIter msgMgrHandlesIter()
	{
		return new MsgMgrHandlesIter(rsbenginei.HRSBMgr_createMsgMgrHandlesIter(cPtr), false);
	}

	public boolean hasStaleModuleRef()
	{
		return rsbenginei.HRSBMgr_hasStaleModuleRef(cPtr);
	}

	/**
	 * Can this module be upgraded in the catalog?
	 * 
	 * @param errors
	 * @return
	 */
	public boolean hasUpgradeableModuleRefs(StringList errors)
	{
		// errors must not be null; its native list receives the messages.
		return rsbenginei.HRSBMgr_hasUpgradeableModuleRefs(cPtr,
				errors.getCPtr());
	}
}
