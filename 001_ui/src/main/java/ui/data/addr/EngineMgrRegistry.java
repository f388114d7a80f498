package ui.data.addr;

import ui.data.Design;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.coregen.MsgMgrHandlesIter;
import ui.data.design.FileSet;
import ui.data.design.FileMgr;
import ui.data.design.BlockDesign;
import ui.data.design.DesignFile;
import ui.data.blockdesign.NocHolder;
import ui.data.coregen.CoreGenIterator;
import ui.data.partition.Partition;
import ui.data.partition.PartitionModule;

import java.util.ArrayList;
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

	// The names under which the project reads its block design manager.

	/**
	 * The registry manager responsible for this design (see getMgrForDesign).
	 */
	public static EngineMgrRegistry forDesign(Design target)
	{
		return getMgrForDesign(target);
	}

	/**
	 * The registry manager of the block designs of a file manager's project; null when it has
	 * none.
	 */
	public static EngineMgrRegistry forFileMgr(FileMgr fileMgr)
	{
		long ptr = rsbenginei.HRSBMgr_getMgrForFileMgr(fileMgr.getHandle());
		return (ptr != 0) ? new EngineMgrRegistry(ptr) : null;
	}

	/**
	 * The block designs that the manager holds.
	 */
	public ArrayList<BlockDesign> getBlockDesigns()
	{
		ArrayList<BlockDesign> designs = new ArrayList<BlockDesign>();
		CoreGenIterator iter = getIterator();
		while (iter.hasNext())
		{
			designs.add(new DesignFile(rsbenginei.HRSBMgr_nextBlockDesign(iter.getHandle())));
		}
		return designs;
	}

	/**
	 * The block designs of the manager that are system designs.
	 */
	public ArrayList<BlockDesign> getSystemDesigns()
	{
		ArrayList<BlockDesign> systems = new ArrayList<BlockDesign>();
		for (BlockDesign design : getBlockDesigns())
		{
			if (rsbenginei.HRSBMgr_isSystemDesign(cPtr, design.getName()))
				systems.add(design);
		}
		return systems;
	}

	/**
	 * An iterator over the block designs that the manager holds.
	 */
	public CoreGenIterator getIterator()
	{
		return new CoreGenIterator(rsbenginei.HRSBMgr_createBlockDesignIter(cPtr));
	}

	/**
	 * Whether a block design of the manager has the name.
	 */
	public boolean containsName(String name)
	{
		for (BlockDesign design : getBlockDesigns())
		{
			if (name.equals(design.getName()))
				return true;
		}
		return false;
	}

	/**
	 * The base followed by the first number from 1 up that no block design of the manager has.
	 */
	public String nextUniqueName(String base)
	{
		int i = 1;
		while (containsName(base + i))
			++i;
		return base + i;
	}

	/**
	 * The reconfigurable partition of the key; null when the manager holds none.
	 */
	public PartitionModule findPartition(String key)
	{
		long ptr = rsbenginei.HRSBMgr_findPartition(cPtr, key);
		return (ptr != 0) ? new PartitionModule(ptr) : null;
	}

	/**
	 * The partition of the given name among the manager's partitions (findPartition looks one up
	 * by its key); null when there is none.
	 */
	public Partition find(String name)
	{
		long ptr = rsbenginei.HRSBMgr_findPartitionByName(cPtr, name);
		return (ptr != 0) ? new Partition(ptr) : null;
	}

	/**
	 * The NoC settings of the block designs of the manager.
	 */
	public NocHolder getNocHolder()
	{
		return new NocHolder(rsbenginei.HRSBMgr_getNocHolder(cPtr));
	}

	/**
	 * Marks the block designs as being updated (or done), so that the engine holds its checks.
	 */
	public void setUpdating(boolean updating)
	{
		rsbenginei.HRSBMgr_setUpdating(cPtr, updating);
	}
}
