/*
 * Resolves one name to a BlockDesign for one ConstraintSet and records the outcome. The owner's
 * per-key cache is checked first, then each LIBRARY model's resolver, and finally the key creates
 * the item. The result is cached under the normalized name and appended to results.
 */
package ui.data.design;

import com.jidesoft.tree.SortableTreeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.utils.files.FileUtils2;
import ui.views.opensource.ItemCategory;
import ui.views.opensource.ItemResolver;

class CacheLoader implements Runnable
{
    final Design owner;
    final ConstraintSet key;
    final String name;
    final ArrayList results;
    CacheLoader(Design _owner, ConstraintSet _key, String _name,
                ArrayList _results)
    {
        owner = _owner;
        key = _key;
        name = _name;
        results = _results;
    }
@Override
	public void run()
	{
		HashMap<String, Object> cache = null;
		if (owner.cachesByKey.get(key) == null)
		{
			owner.cachesByKey.put(key, new HashMap<String, Object>(1000));
		}

		cache = owner.cachesByKey.get(key);
		String normalizedName = FileUtils2.normalizeString(name);
		// containsKey tells a name cached with a null value apart from an absent one. A cached
		// null skips both resolving and creation, so null is stored again and added to results.
		boolean foundObject = cache.containsKey(normalizedName);
		BlockDesign item = (BlockDesign) cache.get(normalizedName);
		if (item == null && !foundObject)
		{
			if (owner.itemsByCategory.containsKey(ItemCategory.LIBRARY))
			{

				ArrayList<SortableTreeModel> libs =
				        owner.itemsByCategory.get(ItemCategory.LIBRARY);

				// Libraries are tried in list order and the first non-null resolve wins; models
				// without a resolver are skipped.
				for(Iterator<SortableTreeModel> li =
				        libs.iterator(); li.hasNext(); )
				{
					SortableTreeModel lib = li.next();
					ItemResolver r = owner.resolverFor(lib);
					if (r != null)
					{
						item = r.resolve(key, normalizedName);
						if (item != null)
						{
							break;
						}
					}
				}
			}
		}

		if (!foundObject && item == null)
		{
			// Creation is given the raw name, while the cache is keyed by the normalized form.
			item = key.createItem(name);
		}

		cache.put(normalizedName, item);
		results.add(item);
	}
}
