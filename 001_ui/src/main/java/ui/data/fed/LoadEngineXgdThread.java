package ui.data.fed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.frmwork.BackgroundTask;
import ui.utils.collections.tuples.PreferenceEntry;

/**
 * Loads the graphics (xgd) files of the design's device into the route engine and sets up its
 * route storage: one file directly, several as layers. Once done, the delay mediator is built.
 */
class LoadEngineXgdThread extends BackgroundTask
{
	final RouteApi owner;

	LoadEngineXgdThread(RouteApi owner, String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public Object construct()
	{
		try
		{
			// Without a project, part or device nothing is loaded, and the method returns before
			// the delay mediator is built, though the finally block still clears the worker field.
			if (owner.isDead() || owner.project == null || owner.project.getPart() == null
					|| owner.project.getPart().getDevice() == null)
				return null;

			List<PreferenceEntry<String, Integer, File>> entries =
					owner.project.getPart().getDevice().getXgdEntries();
			// No entries loads nothing but still goes on to build the delay mediator below.
			if (entries.size() == 1)
			{
				owner.loadXgdAndInitRouteStorage(entries.get(0).getThird().getPath());
			}
			else if (entries.size() > 1)
			{
				// The two lists stay parallel, in the order of the entries: layer i belongs to
				// path i.
				List<Integer> layers = new ArrayList<Integer>();
				List<String> paths = new ArrayList<String>();
				for (PreferenceEntry<String, Integer, File> entry : entries)
				{
					layers.add(entry.getSecond());
					paths.add(entry.getThird().getPath());
				}
				owner.loadLayeredXgds(layers, paths);
			}
		}
		finally
		{
			owner.loadEngineThread = null;
		}
		if (!owner.isDead())
			owner.initDelayMediator(false);
		return null;
	}
}
