/*
 * Searches Swing and AWT component trees for buttons, general components, tabbed panes, dialogs,
 * frames, menus and labels, matching by resource identity, name, text or class. Most searches
 * first gather candidates with collectMatching, which walks child components, owned windows,
 * HierarchicalTable rows and, for ViewComponent only, a JFrame's dockable frames, and then filters
 * them in stages from strict to loose: same Resource object, then loose text equality, then
 * StringUtils2.isSimilar with the argument 80. A null container widens a search to
 * AppEnvironment.getOpenWindows() and then to SwingUtils.getAllWindows(). The OnEdt variants run
 * the same search through SwingUtilities.invokeAndWait when called off the event thread, and
 * several of them hand the result back through the static field edtResult.
 */
package ui.utils.swing;

import com.jidesoft.action.CommandBar;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.swing.OverlayTextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.FocusManager;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.util.WindowUtils;

import ui.boards.widgets.HelpTitled;
import ui.boards.widgets.select.FSSelectPane;
import ui.resources.ResourceHelper;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.MainWindowHost;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.radio.LabeledRadioButton;
import ui.utils.controls.table.TableOwnerPane;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.spinner.IntSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.tabs.IpStatusPanel;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.toolbar.ToolbarButton;
import ui.views.ViewComponent;

/**
 * Holds only static methods and one static field, so callers use it without an instance; most
 * public searches end in collectMatching, and the window-wide ones loop back into the
 * per-container ones with a non-null window.
 */
public class ComponentFinder
{
	/**
	 * Carries the result of an OnEdt search from the Runnable, which runs on the event thread,
	 * back to the calling thread after invokeAndWait returns. One field serves every such method,
	 * and each method sets it to null before the hop so an empty search returns null.
	 */
	private static Component edtResult;

	/**
	 * 子コンポーネント内に指定したクラスのインスタンスが含まれているか。
	 */
	public static boolean containsComponent(Container container, Class clazz)
	{
		// Delegates to findFirstInstance, which uses WindowUtils.getAllComponents rather than
		// collectMatching and matches subclasses through isInstance; a null container gives false.
		return findFirstInstance(container, clazz) != null;
	}

	/**
	 * 再帰的に子コンポーネント内（すべての子孫コンポーネント）に存在するボタンコンポーネントの名前をロギングする。
	 */
	public static void logButtonLabels(Container container)
	{
		// A null container ends the walk quietly; leaves end it because they have no components.
		if (container == null) return;
		
		for (int i = 0; i < container.getComponentCount(); i++)
		{
			Component component = container.getComponent(i);
			// An AbstractButton is also a Container, so a matching button is logged here and then
			// its own children are searched by the next check.
			if (component instanceof AbstractButton)
			{
				AbstractButton button = (AbstractButton) component;
				// String concatenation prints a null label as the text null inside the quotes,
				// followed by the button's toString.
				AppEnvironment.printLine("\"" + button.getText() + "\" " + button);
			}
			if (component instanceof Container)
				logButtonLabels((Container)component);
		}
	}

	/**
	 * 再帰的に子コンポーネント内（すべての子孫コンポーネント）に存在するコンポーネントをロギングする。
	 */
	public static void logComponentTree(Container container)
	{
		if (container == null) return;
		
		for (int i = 0; i < container.getComponentCount(); i++)
		{
			Component component = container.getComponent(i);
			// Each child is logged before its descendants, so the output is a depth-first
			// pre-order listing of the tree, and the container itself is not logged.
			AppEnvironment.logObject(component);
			if (component instanceof Container)
				logComponentTree((Container)component);
		}
	}
	
	/**
	 * 再帰的に子コンポーネント内（すべての子孫コンポーネント）に存在するコンポーネントを収集する。
	 * @param container 検査対象となる親コンテナ
	 * @return 引数で渡されたコンポーネントリスト
	 */
	public static List collectComponents(Container container, List<Component> componentList)
	{
		// A null container returns the caller's list untouched, so callers can chain this without
		// a null check.
		if (container == null) return componentList;
		
		for (int i = 0; i < container.getComponentCount(); i++)
		{
			Component component = container.getComponent(i);
			// The container itself is not added, and nothing prevents duplicates if the same list
			// is passed in twice for overlapping trees.
			componentList.add(component);
			if (component instanceof Container)
				collectComponents((Container)component, componentList);
		}
		
		return componentList;
	}
	
	/**
	 * 指定したリソースに関連付けられたボタンを検索する。
	 * <br>
	 * リソースに関連付けられたボタンが多くとも一つ存在するものと想定し、見つかった最初のボタンを返す。<br>
	 *  親コンポーネントがnullの場合すべてのウィンドウを対象にして検索を行う。<br>
	 * @param container		検索対象となる親コンポーネント
	 * @param resource　	ボタンの I18Lリソース
	 * @param visibleOnly	表示されているボタンを対象にする場合true、表示されていないボタンも対象にする場合はfalse
	 * @return 条件に合致するボタン
	 */
	public static AbstractButton findButton(Component container, Resource resource, String text, boolean visibleOnly)
	{
		// ウィンドウ指定が無い場合は、現在開かれているウィンドウを対象にする
		if (container == null)
			return findButtonInWindows(resource, text, visibleOnly);

		// リソース指定が無い場合は、テキストでボタンを検索する
		if (resource == null)
			return findButtonByText(container, text, visibleOnly);

		// ユーザーから指定された親の元でリソースを持つボタンをすべて検索する。
		ArrayList<Component> componentList = new ArrayList<Component>();
		// collectMatching also tests the container itself, so a button passed as the container can
		// match itself; visibleOnly is checked with SwingUtils.isShowingOnScreen.
		collectMatching(container, AbstractButton.class, visibleOnly, componentList);
		for (Component component : componentList)
		{
			AbstractButton button = (AbstractButton) component;
			// Resources are compared by identity with ==, not equals, so only the very same
			// Resource object matches; the first button in tree order wins.
			if (button instanceof ResourceHolder && ( (ResourceHolder) button).getResource() == resource)
				return button;
		}

		// リソースに一致するボタンが無い場合は、テキスト指定があれば、
		// テキストで一致するボタンの検索を試みる。
		if (StringUtils2.isValid(text))
			return findButtonByText(container, text, visibleOnly);

		// リソースに一致するボタンが見つからなかった場合はnullを返す
		return null;
	}

	/**
	 * 指定したリソースに関連付けられたボタンを検索して、Swingのイヴェントディスパッチスレッド(EDT)上でポインタを返す。<br>
	 * リソースに関連付けられたボタンが多くとも一つ存在するものと想定し、見つかった最初のボタンを返す。
	 */
	public static AbstractButton findButtonOnEdt(final Component container, final Resource resource, final String text, final boolean visibleOnly, boolean edt)
	{
		// The hop happens only when edt is true and the caller is off the event thread; calling
		// invokeAndWait from the event thread itself is not allowed, so on that thread the search
		// runs directly.
		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			// Cleared first so that a search that finds nothing, or a hop that fails, returns null
			// rather than an earlier method's result.
			edtResult = null;
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						edtResult = findButton(container, resource, text, visibleOnly);
					}
				});
			}
			catch (Exception e)
			{ }
			
			// The cast of a null edtResult yields null, which is how a miss reaches the caller.
			return (AbstractButton) edtResult;
		}
		else
		{
			return findButton(container, resource, text, visibleOnly);
		}
	}

	/**
	 * shortHand をテキストに持つボタンをコンテナから検索する。
	 */
	public static AbstractButton findButtonByText(Component container, String shortHand,
			boolean visibleOnly)
	{
		// ウィンドウ指定が無い場合は、現在開かれているウィンドウを対象にする
		if (container == null)
			return findButtonInAllWindows(shortHand, visibleOnly);

		// Every button under the container is gathered once and then scanned twice, strict pass
		// first, so an exact match anywhere beats a merely similar one that comes earlier in tree
		// order.
		ArrayList<Component> componentList = new ArrayList<Component>();
		collectMatching(container, AbstractButton.class, visibleOnly, componentList);
		
		// ズバリ、テキストが一致するボタンを検索する
		for (Component component : componentList)
		{
			AbstractButton button = (AbstractButton) component;
			String text = button.getText();
			String name = button.getName();

			// Text is tried before the name for each button, yet the scan is per button, so an
			// earlier button matching by name beats a later one matching by text.
			if (StringUtils2.isValid(text) && StringUtils2.equalsLoosely(text, shortHand))
				return button;
			if (StringUtils2.isValid(name) && StringUtils2.equalsLoosely(name, shortHand))
				return button;
		}

		// ズバリ、テキストが一致するボタンが無い場合は、テキストが類似するボタンを検索する
		for (Component component : componentList)
		{
			AbstractButton button = (AbstractButton) component;
			String text = button.getText();
			String name = button.getName();

			// Reached only when no button matched loosely. For example, with buttons Save As and
			// Save and the short hand Save, the first pass already returns Save even if Save As
			// would pass isSimilar with 80.
			if (StringUtils2.isValid(text) && StringUtils2.isSimilar(text, shortHand, 80))
				return button;
			if (StringUtils2.isValid(name) && StringUtils2.isSimilar(name, shortHand, 80))
				return button;
		}

		return null;
	}

	/**
	 * shortHand をテキストに持つボタンをコンテナから検索して、Swingのイヴェントディスパッチスレッド上でポインタを返す。
	 */
	public static AbstractButton findButtonByTextOnEdt(final Component container,
		final String shortHand, final boolean visibleOnly, boolean edt)
	{
		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			edtResult = null;
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						edtResult = findButtonByText(container, shortHand, visibleOnly);
					}
				});
			}
			catch (Exception e)
			{ }
			
			return (AbstractButton) edtResult;
		}
		else
		{
			return findButtonByText(container, shortHand, visibleOnly);
		}
	}

	/**
	 * 開いているすべてのウィンドウにあるボタンコンポーネントから、指定したリソースに関連付けられたボタンを検索する。
	 * <br>
	 * リソースに関連付けられたボタンが多くとも一つ存在するものと想定し、見つかった最初のボタンを返す。<br>
	 * 
	 * @param resource		ボタンの I18Lリソース
	 * @param visibleOnly	表示されているボタンを対象にする場合true、表示されていないボタンも対象にする場合はfalse
	 * @return 条件に合致するボタン
	 */
	public static AbstractButton findButtonInWindows(Resource resource, String text,
			boolean visibleOnly)
	{
		// Open windows registered with AppEnvironment come first; SwingUtils.getAllWindows() is
		// scanned only when none of them held a match, and a window in both lists is then searched
		// a second time.
		for (Window window : AppEnvironment.getOpenWindows())
		{
			AbstractButton button = findButton(window, resource, text, visibleOnly);
			if (button != null)
				return button;
		}

		// 残りのウィンドウも検索する
		for (Window window : SwingUtils.getAllWindows())
		{
			AbstractButton button = findButton(window, resource, text, visibleOnly);
			if (button != null)
				return button;
		}

		return null;
	}
	
	/**
	 * 開いているすべてのウィンドウにあるボタンコンポーネントから、
	 * 指定したテキストに関連付けられたボタンを検索する。
	 */
	public static AbstractButton findButtonInAllWindows(String shortHand, boolean visibleOnly)
	{
		// Same two-tier window order as findButtonInWindows, but matching only by text and name
		// through findButtonByText.
		for (Window window : AppEnvironment.getOpenWindows())
		{
			AbstractButton button = findButtonByText(window, shortHand, visibleOnly);
			if (button != null)
				return button;
		}

		// 残りのウィンドウも検索する
		for (Window window : SwingUtils.getAllWindows())
		{
			AbstractButton button = findButtonByText(window, shortHand, visibleOnly);
			if (button != null)
				return button;
		}

		return null;
	}

	/**
	 * 指定したリソースに関連付けられたボタンを検索する。
	 * <br>
	 * リソースに関連付けられたボタンがどれくらいの数、存在するか不確定な場合に使う。<br>
	 * @param container		検索対象となる親コンポーネント
	 * @param resource		ボタンの I18Lリソース
	 * @param visibleOnly	表示されているボタンを対象にする場合true、表示されていないボタンも対象にする場合はfalse
	 * @return 条件に合致するボタン
	 */
	public static ArrayList<AbstractButton> findButtons(Component container, Resource resource, String text, boolean visibleOnly)
	{
		// Starts the multi-result search with a fresh list that is only handed down to the
		// window-wide searches.
		return findButtonsInList(container, resource, text, visibleOnly, new ArrayList<Component>());
	}

	/**
	 * 指定したリソースに関連付けられたボタンを検索する。
	 * <br>
	 * リソースに関連付けられたボタンがどれくらいの数、存在するか不確定な場合に使う。<br>
	 * @param container		検索対象となる親コンポーネント
	 * @param resource		ボタンの I18Lリソース
	 * @param visibleOnly	表示されているボタンを対象にする場合true、表示されていないボタンも対象にする場合はfalse
	 * @param container2	下位の検索に引き渡されるコンポーネントリスト
	 * @return 条件に合致するボタン
	 */
	/** The buttons found as findButtons finds them, searched on the event thread when {@code onEdt}. */
	public static ArrayList<AbstractButton> findButtons(Component container, Resource resource, String text, boolean visibleOnly, boolean onEdt)
	{
		// With onEdt false, or when already on the event thread, this runs findButtonsInList on
		// the calling thread.
		return findButtonsOnEdt(container, resource, text, visibleOnly, onEdt);
	}

	/**
	 * Returns every button under the container whose Resource is the given object, narrowed by
	 * text when there are several, and falls back to a text search when none carries the resource;
	 * a null container or null resource reroutes to the window-wide or text-only search.
	 */
	public static ArrayList<AbstractButton> findButtonsInList(Component container, Resource resource, String text, boolean visibleOnly, ArrayList<Component> container2)
	{
		// ウィンドウ指定が無い場合は、現在開かれているウィンドウを対象にする
		if (container == null)
			return findButtonsInWindows(resource, text, visibleOnly, container2);

		// リソース指定が無い場合は、テキストでボタンを検索する
		if (resource == null)
			return findButtonsByText(container, text, visibleOnly, container2);

		ArrayList<Component> componentList = new ArrayList<Component>();
		ArrayList<AbstractButton> foundButtonList =	new ArrayList<AbstractButton>();

		// ユーザーから指定された親の元でリソースを持つボタンをすべて検索する。
		collectMatching(container, AbstractButton.class, visibleOnly, componentList);

		// The trimmed text only decides whether the narrowing step below runs; the comparisons
		// themselves use text as passed.
		final String normalizedShortHand = (StringUtils2.isValid(text) ? text.trim() : null);

		for (Component component : componentList)
		{
			AbstractButton button = (AbstractButton) component;
			if (button instanceof ResourceHolder && ((ResourceHolder) button).getResource() == resource)
				foundButtonList.add(button);
		}

		// リソース指定の対象になってるボタンが複数個ある場合は、さらにshortHandが一致するかチェックし、
		// 一致しないボタンであれば検索対象から外す
		if (foundButtonList.size() > 1 && StringUtils2.isValid(normalizedShortHand))
		{
			// Walks from the end so that remove(i) shifts only elements already visited and no
			// index is skipped.
			for (int i = foundButtonList.size() - 1; i >= 0; i--)
			{
				AbstractButton button = foundButtonList.get(i);
				String bText = button.getText();
				String bName = button.getName();
				boolean found = false;

				if (StringUtils2.isValid(bText) && StringUtils2.equalsLoosely(bText, text))
					found = true;
				else if (StringUtils2.isValid(bName) && StringUtils2.equalsLoosely(bName, text))
					found = true;
				
				// The size check keeps at least one button. With matches A, B, C and none matching
				// the text, i=2 removes C, i=1 removes B, and at i=0 the size is 1, so A, the
				// first in tree order, survives.
				if (!found && foundButtonList.size() > 1)
				{
					foundButtonList.remove(i);
				}
			}				
		}
		
		// リソースに一致するボタンが無い場合は、テキスト指定があれば、
		// テキストで一致するボタンの検索を試みる。
		if (foundButtonList.isEmpty() && StringUtils2.isValid(text))
			return findButtonsByText(container, text, visibleOnly, container2);

		// May hold several buttons when more than one carries the resource and either no text was
		// given or several match the text.
		return foundButtonList;
	}

	/**
	 * 指定したリソースに関連付けられたボタンを検索する。
	 * <br>
	 * リソースに関連付けられたボタンがどれくらいの数、存在するか不確定な場合に使う。<br>
	 * @param container		検索対象となる親コンポーネント
	 * @param resource		ボタンの I18Lリソース
	 * @param visibleOnly	表示されているボタンを対象にする場合true、表示されていないボタンも対象にする場合はfalse
	 * @return 条件に合致するボタン
	 */
	public static ArrayList<AbstractButton> findButtonsOnEdt(final Component container, final Resource resource, final String text, final boolean visibleOnly, boolean edt)
	{
		return findButtonsOnEdtInList(container, resource, text, visibleOnly, edt, new ArrayList<Component>());
	}

	/**
	 * 指定したリソースに関連付けられたボタンを検索する。
	 * <br>
	 * リソースに関連付けられたボタンがどれくらいの数、存在するか不確定な場合に使う。<br>
	 * @param container		検索対象となる親コンポーネント
	 * @param resource		ボタンの I18Lリソース
	 * @param visibleOnly	表示されているボタンを対象にする場合true、表示されていないボタンも対象にする場合はfalse
	 * @param container2	下位の検索に引き渡されるコンポーネントリスト
	 * @return 条件に合致するボタン
	 */
	public static ArrayList<AbstractButton> findButtonsOnEdtInList(final Component container, final Resource resource, final String text, final boolean visibleOnly, boolean edt, final ArrayList<Component> container2)
	{
		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			// Uses a local final list rather than edtResult, so the Runnable fills it in place and
			// the caller reads it after invokeAndWait returns; a failed hop returns whatever was
			// added, usually nothing.
			final ArrayList<AbstractButton> foundButtonList = new ArrayList<AbstractButton>();
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						foundButtonList.addAll(findButtonsInList(container, resource, text, visibleOnly, container2));
					}
				});
			}
			catch (Exception e)
			{ }
			
			return foundButtonList;
		}
		else
		{
			return findButtonsInList(container, resource, text, visibleOnly, container2);
		}
	}

	/**
	 * 指定したテキストに関連付けられたボタンを検索する。
	 * @param container2	検索対象となる親コンポーネント
	 * @param visibleOnly	表示されているボタンを対象にする場合true、表示されていないボタンも対象にする場合はfalse
	 * @param container_	ウィンドウ全体を検索する場合に引き渡されるコンポーネントリスト
	 * @return 条件に合致するボタン
	 */
	public static ArrayList<AbstractButton> findButtonsByText(Component container2, String text, boolean visibleOnly, ArrayList<Component> container_)
	{
		// ウィンドウ指定が無い場合は、現在開かれているウィンドウを対象にする
		if (container2 == null)
			return findButtonsInAllWindows(text, visibleOnly, container_);
		
		// Unlike findButtonByText this keeps every match, in tree order, instead of returning the
		// first one.
		ArrayList<Component> componentList = new ArrayList<Component>();
		ArrayList<AbstractButton> foundButtonList = new ArrayList<AbstractButton>();

		// 検査対象となる親コンポーネントから子孫ボタンを収集する
		collectMatching(container2, AbstractButton.class, visibleOnly, componentList);
		for (Component component : componentList)
		{
			AbstractButton button = (AbstractButton) component;
			
			// A ResourceRadioButton with no text of its own, sitting inside a LabeledRadioButton,
			// is matched by the parent's text after StringUtils2.stripPrefix removes the ". "
			// prefix.
			String text2 = button.getText();

			// テキストを持たないラジオボタンは、親のラベル付きラジオボタンのテキストを使う
			if (!StringUtils2.isValid(text2) && 
					button instanceof ResourceRadioButton &&
					button.getParent() instanceof LabeledRadioButton)
			{
				text2 = ((LabeledRadioButton)button.getParent()).getText();
				if (StringUtils2.isValid(text2))
				{
					text2 = StringUtils2.stripPrefix(text2, ". ");
				}
			}

			String name = button.getName();
			String tooltip = button.getToolTipText();

			// The else-if chain adds each button at most once in this pass: text first, then name,
			// then the tooltip.
			if (StringUtils2.isValid(text2) && StringUtils2.equalsLoosely(text2, text))
				foundButtonList.add(button);
			else if (StringUtils2.isValid(name) && StringUtils2.equalsLoosely(name, text))
				foundButtonList.add(button);
			else if (RobotScriptWriter.isWallEEnabled() && 
					StringUtils2.isValid(tooltip) &&
					!(button instanceof ToolbarButton) &&
					StringUtils2.equalsLoosely(tooltip, text) && !foundButtonList.contains(button))
				foundButtonList.add(button);
		}

		// The similarity pass runs only when the loose pass found nothing; both sides go through
		// StringUtils2.normalize before isSimilar with 80, and tooltips play no part here.
		if (foundButtonList.isEmpty())
		{
			String text_ = StringUtils2.normalize(text);

			// 完全に一致するテキストを有したボタンが無い場合、テキストが類似するボタンを検索する
			for (Component component : componentList)
			{
				AbstractButton button = (AbstractButton) component;

				String text2_ = StringUtils2.normalize(button.getText());

				// テキストを持たないラジオボタンは、親のラベル付きラジオボタンのテキストを使う
				if (!StringUtils2.isValid(text2_) && 
						button instanceof ResourceRadioButton &&
						button.getParent() instanceof LabeledRadioButton)
				{
					text2_ = ((LabeledRadioButton)button.getParent()).getText();
					if (StringUtils2.isValid(text2_))
					{
						text2_ = StringUtils2.stripPrefix(text2_, ". ");
					}
				}

				String name_ = StringUtils2.normalize(button.getName());

				if (StringUtils2.isValid(text2_) && StringUtils2.isSimilar(text2_, text_, 80))
					foundButtonList.add(button);
				else if (StringUtils2.isValid(name_) && StringUtils2.isSimilar(name_, text_, 80))
					foundButtonList.add(button);
			}
		}

		return foundButtonList;
	}

	/**
	 * 開いているすべてのウィンドウにあるボタンコンポーネントから、指定したリソースに関連付けられたボタンを検索する。
	 * <br>
	 * リソースに関連付けられたボタンがどれくらいの数、存在するか不確定な場合に使う。<br>
	 * 
	 * @param resource		ボタンの I18Lリソース
	 * @param visibleOnly	表示されているボタンを対象にする場合true、表示されていないボタンも対象にする場合はfalse
	 * @param container		下位の検索に引き渡されるコンポーネントリスト
	 * @return 条件に合致するボタン
	 */
	public static ArrayList<AbstractButton> findButtonsInWindows(Resource resource, String text, boolean visibleOnly, ArrayList<Component> container)
	{
		// Gathers matches from every open window rather than stopping at the first; the list from
		// SwingUtils.getAllWindows() is consulted only when the open windows gave nothing, so the
		// two passes never add to each other.
		ArrayList<AbstractButton> foundButtonList = new ArrayList<AbstractButton>();

		for (Window window : AppEnvironment.getOpenWindows())
			foundButtonList.addAll(findButtonsInList(window, resource, text, visibleOnly, container));

		// 見つからない場合は、残りのウィンドウも検索する
		if (foundButtonList.isEmpty())
		{
			for (Window window : SwingUtils.getAllWindows())
				foundButtonList.addAll(findButtonsInList(window, resource, text, visibleOnly, container));
		}
		
		return foundButtonList;
	}
	
	/**
	 * 開いているすべてのウィンドウにあるボタンコンポーネントから、指定したテキストに関連付けられたボタンを検索する。
	 * @param text			ボタンに関連付けられたテキスト
	 * @param visibleOnly	表示されているボタンを対象にする場合true、表示されていないボタンも対象にする場合はfalse
	 * @param container		下位の検索に引き渡されるコンポーネントリスト
	 * @return 条件に合致するボタン
	 */
	public static ArrayList<AbstractButton> findButtonsInAllWindows(String text, boolean visibleOnly, ArrayList<Component> container)
	{
		// Same two-tier gathering as findButtonsInWindows, using the text-only search.
		ArrayList<AbstractButton> foundButtonList = new ArrayList<AbstractButton>();

		for (Window window : AppEnvironment.getOpenWindows())
			foundButtonList.addAll(findButtonsByText(window, text, visibleOnly, container));

		// 見つからない場合は、残りのウィンドウも検索する
		if (foundButtonList.isEmpty())
		{
			for (Window window : SwingUtils.getAllWindows())
				foundButtonList.addAll(findButtonsByText(window, text, visibleOnly, container));
		}
		
		return foundButtonList;
	}

	/**
	 * コンテナ内のテーブルを検索する。
	 */
	public static ArrayList<JTable> findTables(Component container, boolean visibleOnly)
	{
		// A null container yields an empty list, since collectMatching adds nothing for null and
		// has nothing to descend into.
		ArrayList<Component> componentList = new ArrayList<Component>();
		collectMatching(container, JTable.class, visibleOnly, componentList);
		
		// Sized to the number collected, because each collected component is a JTable and is
		// copied across one for one.
		ArrayList<JTable> tableList = new ArrayList<JTable>(componentList.size());

		for (Component component : componentList)
		{
			tableList.add((JTable) component);
		}
		
		return tableList;
	}
	
	/**
	 * 指定したリソースまたは名前に関連付けられたコンポーネントを検索する。
	 * 
	 * @param container		検索対象となる親コンポーネント。もし、nullの場合は、開いている全てのウィンドウを対象にする。
	 * @param clazz			検索対象となるコンポーネントのクラス
	 * @param resource		ボタンの I18Lリソース
	 * @param name			コンポーネント（ボタンなど）の名前
	 * @param visibleOnly	表示されているコンポーネントを対象にする場合true、表示されていないコンポーネントも対象にする場合はfalse
	 * @return 条件に合致するコンポーネント
	 */
	public static JComponent findComponent(Component container, Class clazz, Resource resource, String name, boolean visibleOnly)
	{
		return findComponentInList(container, clazz, resource, name, visibleOnly, new ArrayList<Component>());
	}
	
	/**
	 * 指定したリソースまたは名前に関連付けられたコンポーネントを検索する。
	 * 
	 * @param container		検索対象となる親コンポーネント。もし、nullの場合は、開いている全てのウィンドウを対象にする。
	 * @param clazz			検索対象となるコンポーネントのクラス
	 * @param resource		ボタンの I18Lリソース
	 * @param name			コンポーネント（ボタンなど）の名前
	 * @param visibleOnly	表示されているコンポーネントを対象にする場合true、表示されていないコンポーネントも対象にする場合はfalse
	 * @param componentList	条件に合致したコンポーネントを追加するリスト
	 * @return 条件に合致するコンポーネント
	 */
	public static JComponent findComponentInList(Component container, Class clazz, Resource resource, String name, boolean visibleOnly, ArrayList<Component> componentList)
	{
		// Matches are gathered in stages, and each later stage runs only when every earlier one
		// found nothing: resource or name, then normalized name, then similar name, then button or
		// label text, then a ResourceTextField's label. Every match is added to componentList
		// before one is chosen.
		if (container == null)
			return findComponentInWindows(clazz, resource, name, visibleOnly, componentList);

		// tempComponentList holds every instance of clazz under the container;
		// matchedComponentList collects the ones that pass the current stage.
		ArrayList<Component> tempComponentList = new ArrayList<Component>();
		List<JComponent> matchedComponentList = new ArrayList<JComponent>();

		// 指定クラスのコンポーネントをすべて収集する。
		collectMatching(container, clazz, visibleOnly, tempComponentList);

		boolean validName = StringUtils2.isValid(name);

		for (Component component : tempComponentList)
		{
			boolean matched = false;

			// コンポーネントが所持してるリソースで、指定したリソースと合致するものがあるかチェック
			if (component instanceof ResourceHolder)
			{
				// A resource match requires a non-null resource and the very same object, so a
				// ResourceHolder whose resource is null never matches here.
				Resource componentResource = ((ResourceHolder) component).getResource();
				if (resource != null && componentResource == resource)
				{
					matchedComponentList.add((JComponent) component);
					matched = true;
				}
			}

			// 名前の指定があれば、名前・クラス名・ラベルで合致するコンポーネントの検索を試みる
			if (!matched && validName)
			{
				// Tried only when the resource did not match: the trimmed name is compared with
				// the Name property, then the simple class name, then the label from
				// SwingUtils.getComponentLabel, and the first hit counts once.
				if (StringUtils2.equalsTrimmed(component.getName(), name))
				{
					matchedComponentList.add((JComponent) component);
					matched = true;
				}
				else if (StringUtils2.equalsTrimmed(component.getClass().getSimpleName(), name))
				{
					matchedComponentList.add((JComponent) component);
					matched = true;
				}
				else if (StringUtils2.equalsTrimmed(SwingUtils.getComponentLabel(component), name))
				{
					matchedComponentList.add((JComponent) component);
					matched = true;
				}
			}

			// リソースも名前も指定されていない場合はすべて対象にする
			if (!matched && resource == null && !validName)
			{
				// With neither a resource nor a name every instance of clazz matches, leaving the
				// choice to the tie-break rules further down.
				matchedComponentList.add((JComponent) component);
			}
		}

		// リソースもしくはNameで一致するものが無い場合、正規化した名前で
		// 絞り込む
		if (matchedComponentList.isEmpty())
		{
			// An empty result without a name ends here with null, so from this point on name is
			// valid for the later stages.
			if (!validName)
				return null;

			// Both names go through StringUtils2.normalizeName; equalsLoosely is tried over all
			// candidates before isSimilar with 80, so a loose match suppresses the looser one.
			String name_ = StringUtils2.normalizeName(name);

			for (Component component : tempComponentList)
			{
				String name2_ = component.getName();
				if (StringUtils2.isValid(name2_) && StringUtils2.equalsLoosely(StringUtils2.normalizeName(name2_), name_))
					matchedComponentList.add((JComponent) component);
			}

			if (matchedComponentList.isEmpty())
			{
				for (Component component : tempComponentList)
				{
					String name2_ = component.getName();
					if (StringUtils2.isValid(name2_) && StringUtils2.isSimilar(StringUtils2.normalizeName(name2_), name_, 80))
						matchedComponentList.add((JComponent) component);
				}
			}
		}

		// JLabelやJButtonの場合、テキストで一致したら対象に加える。
		if (matchedComponentList.isEmpty())
		{
			// Button and label text are compared after trimming with the full name, which is valid
			// here because a missing name already returned.
			for (Component component : tempComponentList)
			{
				if (component instanceof AbstractButton || component instanceof JLabel)
				{
					String text = (component instanceof AbstractButton) ?
						((AbstractButton) component).getText() : ((JLabel) component).getText();
					
					if (StringUtils2.isValid(text) && StringUtils2.equalsTrimmed(text, name))
						matchedComponentList.add((JComponent) component);
				}
			}
		}

		// ResourceTextFieldの場合、付属するラベルのテキストで一致したら対象に加える。
		if (RobotScriptWriter.isWallEEnabled() && matchedComponentList.isEmpty())
		{
			for (Component component : tempComponentList)
			{
				if (component instanceof ResourceTextField)
				{
					ResourceTextField field = (ResourceTextField) component;
					// The label component is cast to JLabel, so this stage expects
					// getLabelComponent() to return a JLabel for every ResourceTextField; it runs
					// only when RobotScriptWriter.isWallEEnabled() is true.
					String label = ((JLabel) field.getLabelComponent()).getText();
					if (StringUtils2.isValid(label) && StringUtils2.equalsTrimmed(label, name))
						matchedComponentList.add((JComponent) component);
				}
			}
		}
		
		// 指定された名前を持つコンポーネントが無い
		if (matchedComponentList.isEmpty())
			return null;

		// 見つかったコンポーネントを引数のリストに追加する
		componentList.addAll(matchedComponentList);

		// 一致するものが複数個ある場合は、リソースと名前の両方が一致するコンポーネントが無いかチェックする
		if (matchedComponentList.size() > 1 && 
				resource != null && 
				validName)
		{
			// Reached with two or more matches when both a resource and a name were given: a
			// component that has both the same resource and the trimmed name wins, then one with
			// focus, then one in the focused window.
			for (JComponent component : matchedComponentList)
			{
				if (component instanceof ResourceHolder && ((ResourceHolder) component).getResource() == resource)
				{
					if (StringUtils2.equalsTrimmed(component.getName(), name))
						return component;
				}
			}

			// フォーカスを持つコンポーネントを優先する
			for (JComponent component : matchedComponentList)
			{
				if (component.hasFocus())
					return component;
			}
		
			// Windowにフォーカス
			for (JComponent component : matchedComponentList)
			{
				if (SwingUtils.isInFocusedWindow(component))
					return component;
			}
		}

		// 一致するものが複数個ある場合は、所属するウィンドウの親子関係からコンポーネントを選択
		if (matchedComponentList.size() > 1)
		{
			// Falls back to window ownership among the matches: a window's getParent() is its
			// owner, so a match in an owned window beats one in its owner.
			ArrayList<Window> windowList = new ArrayList<Window>();
			for (JComponent component : matchedComponentList)
			{
				Window window = SwingUtils.getWindowOf(component);
				if (window != null)
					windowList.add(window);
			}
		
			if (!windowList.isEmpty())
			{
				for (int i = 0; i < windowList.size(); i++)
				{
					Window acw = windowList.get(i);

					for (int j = 0; j < windowList.size(); j++)
					{
						Window bcw = windowList.get(j);
		
						// For example, with matches in frame F and in dialog D owned by F, the
						// pair i=F, j=D finds F equal to D's parent and returns the match at j,
						// the one in the dialog.
						if (!acw.equals(bcw))
						{
							// ウィンドウAの親はウィンドウB
							if (bcw.equals(acw.getParent()))
								return matchedComponentList.get(i);
		
							// ウィンドウBの親はウィンドウA
							else if (acw.equals(bcw.getParent()))
								return matchedComponentList.get(j);
						}
					}
				}
				
				// フォーカスを持つウィンドウに属するコンポーネントを返す
				for (int i = 0; i < windowList.size(); i++)
				{
					// When no pair of windows is related, the match whose window has focus is
					// chosen.
					if (windowList.get(i).hasFocus())
						return matchedComponentList.get(i);
				}
			}
			
			// フォーカスを持つコンポーネントを優先する
			for (JComponent component : matchedComponentList)
			{
				// With no focus anywhere the last match in tree order is returned, not the first.
				if (component.hasFocus())
					return component;
			}
			
			// 上記のすべての条件に該当しない場合は、最後のコンポーネントを返す
			return matchedComponentList.get(matchedComponentList.size() - 1);
		}
		
		// Exactly one match remains here, since an empty list returned earlier and two or more
		// were handled above.
		return matchedComponentList.get(0);
	}
	
	/**
	 * 指定したリソースまたは名前に関連付けられたコンポーネントを検索する。
	 * 
	 * @param container		検索対象となる親コンポーネント。もし、nullの場合は、開いている全てのウィンドウを対象にする。
	 * @param resource		ボタンの I18Lリソース
	 * @param name			コンポーネント（ボタンなど）の名前
	 * @param visibleOnly	表示されているコンポーネントを対象にする場合true、表示されていないコンポーネントも対象にする場合はfalse
	 * @return 条件に合致するコンポーネント
	 */
	public static JComponent findComponentByName(Component container, Resource resource, String name, boolean visibleOnly)
	{
		// Neither a resource nor a name means nothing could match, so null is returned before any
		// tree walk.
		if (resource == null && !StringUtils2.isValid(name))
			return null;

		if (container == null)
			return findComponentByNameInWindows(resource, name, visibleOnly);

		ArrayList<Component> tempComponentList = new ArrayList<Component>();
		collectMatching(container, JComponent.class, visibleOnly, tempComponentList);

		boolean validName = StringUtils2.isValid(name);

		// The first JComponent in tree order that matches wins; the resource is checked before the
		// name for each component, so an earlier name match beats a later resource match, and
		// there is no normalized or similarity stage.
		for (Component component : tempComponentList)
		{
			JComponent jComponent = (JComponent) component;

			// コンポーネントが所持してるリソースで、指定したリソースと合致するものがあるかチェック
			if (jComponent instanceof ResourceHolder)
			{
				Resource componentResource = ((ResourceHolder) jComponent).getResource();
				if (resource != null && componentResource == resource)
					return (JComponent) component;
			}

			// 名前の指定があれば、名前で合致するコンポーネントの検索を試みる
			if (validName && StringUtils2.equalsTrimmed(jComponent.getName(), name))
				return jComponent;
		}

		return null;
	}

	/**
	 * 指定したリソースまたは名前に関連付けられたコンポーネントを検索する。
	 * 
	 * @param clazz			検索対象となるコンポーネントのクラス
	 * @param resource		ボタンの I18Lリソース
	 * @param name			コンポーネント（ボタンなど）の名前
	 * @param visibleOnly	表示されているコンポーネントを対象にする場合true、表示されていないコンポーネントも対象にする場合はfalse
	 * @return 条件に合致するコンポーネント
	 */
	public static JComponent findComponentInWindows(Class clazz, Resource resource, String name, boolean visibleOnly, ArrayList<Component> list)
	{
		// アクティブなウィンドウを対象にする
		Window window = FocusManager.getCurrentManager().getActiveWindow();
		// The active window from FocusManager is tried alone first, and a match there returns at
		// once and fills the caller's list.
		if (window != null)
		{
			JComponent component = findComponentInList(window, clazz, resource, name, visibleOnly, list);
			if (component != null)
				return component;
		}

		List<JComponent> componentList = new ArrayList<JComponent>();
		for (Window window2 : AppEnvironment.getOpenWindows())
		{
			// Open windows are searched through findComponent with its own fresh list, so these
			// matches are not added to list, unlike those from the passes before and after.
			JComponent component = findComponent(window2, clazz, resource, name, visibleOnly);
			// A component reached through both window lists is kept once, so the size test below
			// counts distinct components.
			if (component != null && !componentList.contains(component))
				componentList.add(component);
		}
		
		// 残りのウィンドウも検索する
		for (Window window2 : SwingUtils.getAllWindows())
		{
			JComponent component = findComponentInList(window2, clazz, resource, name, visibleOnly, list);
			if (component != null && !componentList.contains(component))
				componentList.add(component);
		}
		if (CollectionUtils.isEmpty(componentList))
			return null;
		
		// 複数ある場合は、表示中のダイアログに属するコンポーネントを優先する
		if (componentList.size() > 1)
		{
			// With several candidates, one whose top-level ancestor is a showing JDialog is
			// preferred; otherwise the first found, from the open windows before the remaining
			// ones, is returned.
			for (JComponent component : componentList)
			{
				Container window2 = component.getTopLevelAncestor();
				if (window2 instanceof JDialog && window2.isShowing())
					return component;
			}
		}
		
		// 最初に見つかったコンポーネントを返す
		return componentList.iterator().next();
	}

	/**
	 * 指定したリソースまたは名前に関連付けられたコンポーネントを検索して、Swingのイヴェントディスパッチスレッド(EDT)上でポインタを返す。<br>
	 * 
	 * @param container
	 *        検索対象となる親コンポーネント
	 * @param c
	 * 		  検索対象となるコンポーネントのクラス
	 * @param resource
	 *        ボタンの I18Lリソース
	 * @param name
	 *        コンポーネント（ボタンなど）の名前
	 * @param visibleOnly	表示されているコンポーネントを対象にする場合true、表示されていないコンポーネントも対象にする場合はfalse
	 * @return 条件に合致するコンポーネント
	 */
	public static JComponent findComponentOnEdt(Component container, Class c, Resource resource, String name, boolean visibleOnly, boolean edt)
	{
		// Starts the OnEdt search with a fresh list, so the caller sees only the chosen component,
		// not all matches.
		return findComponentOnEdtInList(container, c, resource, name, visibleOnly, edt, new ArrayList<Component>());
	}

	/**
	 * 指定したリソースまたは名前に関連付けられたコンポーネントを検索して、Swingのイヴェントディスパッチスレッド(EDT)上でポインタを返す。<br>
	 * 
	 * @param container
	 *        検索対象となる親コンポーネント
	 * @param clazz
	 * 		  検索対象となるコンポーネントのクラス
	 * @param resource
	 *        ボタンの I18Lリソース
	 * @param name
	 *        コンポーネント（ボタンなど）の名前
	 * @param visibleOnly	表示されているコンポーネントを対象にする場合true、表示されていないコンポーネントも対象にする場合はfalse
	 * @param componentList	条件に合致したコンポーネントを追加するリスト
	 * @return 条件に合致するコンポーネント
	 */
	public static JComponent findComponentOnEdtInList(final Component container, final Class clazz, final Resource resource, final String name, final boolean visibleOnly, boolean edt, final ArrayList<Component> componentList)
	{
		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			edtResult = null;
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						// The componentList is filled on the event thread, and the caller may read
						// it once invokeAndWait has returned.
						edtResult = findComponentInList(container, clazz, resource, name, visibleOnly, componentList);
					}
				});
			}
			catch (Exception e) { }
			
			return (JComponent) edtResult;
		}
		else
		{
			return findComponentInList(container, clazz, resource, name, visibleOnly, componentList);
		}
	}

	/**
	 * 指定したリソースまたは名前に関連付けられたコンポーネントを検索して、Swingのイヴェントディスパッチスレッド(EDT)上でポインタを返す。<br>
	 * @param container		検索対象となる親コンポーネント
	 * @param resource		ボタンの I18Lリソース
	 * @param name			コンポーネント（ボタンなど）の名前
	 * @param visibleOnly	表示されているコンポーネントを対象にする場合true、表示されていないコンポーネントも対象にする場合はfalse
	 */
	public static JComponent findComponentByNameOnEdt(final Component container, final Resource resource, final String name, final boolean visibleOnly, boolean edt)
	{		
		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			edtResult = null;
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						edtResult = findComponentByName(container, resource, name, visibleOnly);
					}
				});
			}
			catch (Exception e)
			{ }
			
			return (JComponent) edtResult;
		}
		else
		{
			return findComponentByName(container, resource, name, visibleOnly);
		}
	}

	/**
	 * 開いているすべてのウィンドウから、指定したリソースまたは名前に関連付けられたコンポーネントを検索する。
	 * 
	 * @param resource		ボタンの I18Lリソース
	 * @param name			コンポーネント（ボタンなど）の名前
	 * @param visibleOnly	表示されているコンポーネントを対象にする場合true、表示されていないコンポーネントも対象にする場合はfalse
	 * @return 条件に合致するコンポーネント
	 */
	public static JComponent findComponentByNameInWindows(Resource resource, String name, boolean visibleOnly)
	{
		// The same early exit as findComponentByName, so no window is searched when nothing could
		// match.
		if (resource == null && !StringUtils2.isValid(name))
			return null;

		// Returns the first hit, with the open windows searched before the rest.
		for (Window window : AppEnvironment.getOpenWindows())
		{
			JComponent component = findComponentByName(window, resource, name, visibleOnly);
			if (component != null)
				return component;
		}

		// 残りのウィンドウも検索する
		for (Window window : SwingUtils.getAllWindows())
		{
			JComponent component = findComponentByName(window, resource, name, visibleOnly);
			if (component != null)
				return component;
		}

		return null;
	}

	/**
	 * フォーム系ダイアログ内で、編集可能な入力コンポーネントを検索する。
	 * テーブルは対象に含まない。
	 */
	public static JComponent findEditableField(Component container, boolean visibleOnly)
	{
		if (container == null) return null;
		
		// The candidate type is chosen as a cascade: ResourceTextField, then JTextField, then
		// BlockDesignComboBoxBase, JComboBox, IntSpinner and AbstractButton; the first type with
		// any instance decides, and later types are not looked at even if none of its instances
		// qualifies.
		ArrayList<Component> componentList = new ArrayList<Component>(2);
		
		// ResourceTextFieldが無い場合はJTextFieldを対象にする。
		// ただし、先頭がOverlayTextFieldの場合は対象から外す。
		collectMatching(container, ResourceTextField.class, visibleOnly, componentList);
		if (componentList.isEmpty())
		{
			collectMatching(container, JTextField.class, visibleOnly, componentList);
			// Only the first collected text field is dropped when it is an OverlayTextField; later
			// OverlayTextFields stay as candidates.
			if (!componentList.isEmpty() && componentList.get(0) instanceof OverlayTextField)
				componentList.remove(0);
		}
		if (componentList.isEmpty())
			collectMatching(container, BlockDesignComboBoxBase.class, visibleOnly, componentList);
		if (componentList.isEmpty())
			collectMatching(container, JComboBox.class, visibleOnly, componentList);
		if (componentList.isEmpty())
			collectMatching(container, IntSpinner.class, visibleOnly, componentList);
		if (componentList.isEmpty())
			collectMatching(container, AbstractButton.class, visibleOnly, componentList);
		
		// Components are returned in tree order; only the three types below are tested, each with
		// its own rule.
		for (Component component : componentList)
		{
			if (component instanceof JTextField)
			{
				JTextField field = (JTextField) component;
				// A text field must be both editable and enabled; a read-only or disabled field is
				// skipped.
				if (field.isEditable() && field.isEnabled())
					return field;
			}
			else if (component instanceof AbstractButton)
			{
				AbstractButton button = (AbstractButton) component;
				// A button qualifies only when it is enabled, focusable and has non-empty text, so
				// icon-only buttons are passed over.
				if (button.isEnabled() && button.isFocusable() && button.getText() != null && !button.getText().isEmpty())
					return button;
			}
			else if (component instanceof IntSpinner)
			{
				// A spinner's editability is read from its inner text field, while enabled is read
				// from the spinner itself.
				if (((IntSpinner) component).getTextField().isEditable() &&  ((IntSpinner) component).isEnabled())
					return (IntSpinner) component;
			}
		}

		return null;
	}
	
	/**
	 * 指定したダイアログタイトルに一致するダイアログを返す。
	 * 
	 * @param container　
	 * 		検索対象となる親ウィンドウ。<br>
	 * 		nullの場合は、すべてのウィンドウを検索対象にする
	 * @param title
	 * 		ダイアログタイトル文字列。
	 */
	public static Dialog findDialogByTitle(Component container, String title)
	{
		// A null or empty title returns null; otherwise the dialogs come from findDialogs, which
		// for a null container covers every window.
		if (!StringUtils2.isValid(title))
			return null;
		
		for (Dialog dialog : findDialogs(container))
		{
			// Titles are compared after trimming; the first showing JDialog in collection order
			// with that title wins.
			if (StringUtils2.equalsTrimmed(dialog.getTitle(), title))
				return dialog;
		}
		
		return null;
	}

	/**
	 * 指定したダイアログタイトルに一致するダイアログを返す。
	 * 
	 * @param title
	 * 		ダイアログタイトル文字列。
	 */
	public static Dialog findDialogByTitleAnywhere(String title)
	{
		if (!StringUtils2.isValid(title))
			return null;
		
		// Searches every dialog found through getAllDialogs, so only showing JDialogs are
		// candidates.
		for (Dialog dialog : getAllDialogs())
		{
			if (StringUtils2.equalsTrimmed(dialog.getTitle(), title))
				return dialog;
		}
		
		return null;
	}

	/**
	 * 基点となるコンテナの子孫から最初にFocusable条件を満たしたコンポーネントを探す。
	 */
	public static Component findFocusableComponent(Container container)
	{
		// Pre-order: a focusable container is returned before any of its children; the argument
		// must not be null, since its components are read directly.
		for (Component c : container.getComponents())
		{
			if (c.isFocusable())
				return c;
			
			if (c instanceof Container)
			{
				Component d = findFocusableComponent((Container) c);
				if (d != null)
					return d;
			}
		}
		
		return null;
	}
	
	/**
	 * ウィンドウタイトルがパラメーターのタイトルと一致するウィンドウを検索する。<br>
	 * 対象はJFrameのみ。また、サブクラスのインスタンスも対象になる。
	 */
	public static Window findFrameByTitle(String title)
	{
		// A null or empty title returns the active window, which need not be a JFrame.
		if (!StringUtils2.isValid(title))
			return AppEnvironment.getActiveWindow();
		
		for (Window window : AppEnvironment.getOpenWindows())
		{
			if (window instanceof JFrame)
			{
				// The title must equal the argument ignoring case, with no trimming; the open
				// windows are scanned before the rest.
				if (((JFrame) window).getTitle().equalsIgnoreCase(title))
					return window;
			}
		}

		for (Window window : SwingUtils.getAllWindows())
		{
			if (window instanceof JFrame)
			{
				if (((JFrame) window).getTitle().equalsIgnoreCase(title))
					return window;
			}
		}
	
		return null;
	}

	/**
	 * ウィンドウタイトルがパラメーターのタイトルと一致するウィンドウを検索して、Swingのイヴェントディスパッチスレッド上でポインタを返す。<br>
	 * 対象はJFrameのみ。また、サブクラスのインスタンスも対象になる。
	 */
	public static Window findFrameByTitleOnEdt(final String title, boolean edt)
	{
		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			edtResult = null;
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						edtResult = findFrameByTitle(title);
					}
				});
			}
			catch (Exception e)
			{ }
			
			// A null edtResult casts to null, so a miss or a failed hop returns null.
			return (Window) edtResult;
		}
		else
		{
			return findFrameByTitle(title);
		}
	}

	/**
	 * 指定したコンテナに関するラベルを探す
	 */
	public static JLabel findLabelOf(Container container)
	{
		// コンテナが複合的なコンポーネントの一部だと想定し、その親コンテナを基準にする
		Container parentContainer = container.getParent();
		
		// 親コンテナの子コンポーネントを取得
		Component[] components = (parentContainer != null) ? parentContainer.getComponents() : null;
		
		// A container with no parent has no siblings to search, so the result is null.
		if (components == null) return null;
		
		// Siblings are scanned in their order in the parent and the container itself is among
		// them, so a JLabel passed in can be returned. A ResourceLabel with a resource is accepted
		// even without text.
		for (Component component : components)
		{
			if (component instanceof JLabel)
			{
				JLabel label = (JLabel) component;
				if (label instanceof ResourceLabel && ((ResourceLabel) label).getResource() != null)
					return label;
				if (StringUtils2.isValid(label.getText()))
					return label;
			}
		}
		
		return null;
	}

	/**
	 * 指定したコンテナに関するラベルのリソースまたは文字列を取得する。<br>
	 * 
	 * ラベルは対象のコンテナの親コンテナ内から探す。<br>
	 * リソースを持つラベルの場合はリソースを、そうでなければトリムしたテキストを返す。
	 */
	public static Object getLabelText(Container container)
	{
		// Returns a Resource when the label carries one, otherwise the trimmed text as a String,
		// otherwise null, so callers must check the type of the result.
		JLabel label = findLabelOf(container);
		
		if (label != null)
		{
			if (label instanceof ResourceLabel && ((ResourceLabel) label).getResource() != null)
				return ((ResourceLabel) label).getResource();
			if (StringUtils2.isValid(label.getText()))
				return label.getText().trim();
		}
		
		return null;
	}

	/**
	 * 指定したリソースに関連付けられたタブペインを検索する。OpenTabが指定された場合は追加のチェックを行う。
	 * <br>
	 * リソースに関連付けられたタブペインが多くとも一つ存在するものと想定し、見つかった最初のタブペインを返す。<br>
	 * 
	 * @param container 検索対象となる親コンポーネント
	 * @param resourceTabbedPane タブペインの I18Lリソース
	 * @param openTab タブペインを開きたいタブの I18Lリソース (タブが開きたく無い場合は:null)
	 * @param visibleOnly 表示されているタブペインを対象にする場合true、表示されていないタブペインも対象にする場合はfalse
	 * @return 条件に合致するタブペイン
	 */
	public static JTabbedPane findTabbedPane(Component container, Resource resourceTabbedPane, Resource openTab, boolean visibleOnly)
	{
		// A null container switches to the window-wide search, which calls back here with each
		// window.
		if (container == null)
			return findTabbedPaneInWindows(resourceTabbedPane, openTab, visibleOnly);

		ArrayList<Component> componentList = new ArrayList<Component>();
		collectMatching(container, JTabbedPane.class, visibleOnly, componentList);
		
		for (Component component : componentList)
		{
			JTabbedPane tabbedPane = (JTabbedPane) component;

			// When a resource is wanted, panes without a component resource according to
			// ResourceHelper are skipped before the TabbedPane type check.
			if (resourceTabbedPane != null && !ResourceHelper.hasComponentResource(tabbedPane))
				continue;
			
			if (!(tabbedPane instanceof TabbedPane))
				continue;
			
			TabbedPane tabbedPane_ = (TabbedPane) tabbedPane;
			
			// The resource must be the same object; with a null resourceTabbedPane any TabbedPane
			// passes to the tab check.
			if (resourceTabbedPane != null && tabbedPane_.getResource() != resourceTabbedPane)
				continue;
			
			// 指定タブを開けないタブペインは対象外
			if (!tabbedPane_.activateTab(openTab))
				continue;
			
			return tabbedPane;
		}

		return null;
	}

	/**
	 * 指定したリソースに関連付けられたタブペインを検索する。OpenTabが指定された場合は追加のチェックを行う。
	 * <br>
	 * リソースに関連付けられたタブペインが多くとも一つ存在するものと想定し、見つかった最初のタブペインを返す。<br>
	 * 
	 * @param container 検索対象となる親コンポーネント
	 * @param resourceTabbedPane タブペインの I18Lリソース
	 * @param openTab タブペインを開きたいタブの I18Lリソース (タブが開きたく無い場合は:null)
	 * @param visibleOnly 表示されているタブペインを対象にする場合true、表示されていないタブペインも対象にする場合はfalse
	 * @return 条件に合致するタブペイン
	 */
	public static JTabbedPane findTabbedPaneOnEdt(final Component container, final Resource resourceTabbedPane, final Resource openTab, final boolean visibleOnly, boolean edt)
	{
		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			edtResult = null;
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						edtResult = findTabbedPane(container, resourceTabbedPane, openTab, visibleOnly);
					}
				});
			}
			catch (Exception e)
			{ }
			
			return (JTabbedPane) edtResult;
		}
		else
		{
			return findTabbedPane(container, resourceTabbedPane, openTab, visibleOnly);
		}
	}

	/**
	 * コンテナ内を検索して、指定したテキストを持つタブを所持したタブペインを見つけて返す。
	 * <br>
	 * リソースを持つタブペインが存在するものと想定し、見つかった最初のタブペインを返す。<br>
	 * 
	 * @param container
	 *        検索対象となる親コンポーネント
	 * @param resource
	 *        タブペインのリソース
	 * @param name
	 *        タブペインのNameプロパティ
	 * @param tabTitle
	 *        タブペイン内のタブの名前 (タブを開きたくない場合は:null)
	 * @param visibleOnly
	 *        表示されているタブペインを対象にする場合true、表示されていないタブペインも対象にする場合はfalse
	 * @return 条件に合致するタブペイン
	 */
	public static JTabbedPane findTabbedPaneByTitle(Component container, Resource resource, String name, String tabTitle, boolean visibleOnly)
	{
		if (container == null)
			return findTabbedPaneByTitleInWindows(resource, name, tabTitle, visibleOnly);

		ArrayList<Component> componentList = new ArrayList<Component>();
		collectMatching(container, JTabbedPane.class, visibleOnly, componentList);

		// Three stages, each returning the first pane for which IpStatusPanel.selectTabByTitle
		// accepts tabTitle: same resource, then full name or owner title, then a 10-character name
		// prefix.
		boolean validName = StringUtils2.isValid(name);

		// リソースを持つタブペインを優先する
		if (resource != null)
		{
			for (Component component : componentList)
			{
				JTabbedPane tabbedPane = (JTabbedPane) component;
	
				// In this stage an empty tabTitle returns the pane with no tab check at all;
				// otherwise selectTabByTitle must succeed.
				if (tabbedPane instanceof ResourceHolder &&
					((ResourceHolder)tabbedPane).getResource() == resource)
				{
					// タブ指定が無い場合はタブのチェックはしない
					if (!StringUtils2.isValid(tabTitle))
						return tabbedPane;
					// タブ指定がある場合は、そのタブを持つタブペインのみを返す
					else if (IpStatusPanel.selectTabByTitle(tabbedPane, tabTitle, true))
						return tabbedPane;
				}
			}
		}
		
		// 名前の指定があれば、名前またはタイトルが一致するタブペインを対象にする
		for (Component component : componentList)
		{
			JTabbedPane tabbedPane = (JTabbedPane) component;

			// Without a valid name every pane is a candidate, and the tab check alone decides.
			if (validName)
			{
				// The name is compared either with the owning frame title (for a TabbedPane inside
				// a frame) or with the owner component's label. A null label does not match.
				String className = (tabbedPane instanceof TabbedPane && SwingUtils.getFrameOf(tabbedPane) != null)
						? SwingUtils.getFrameOf(tabbedPane).getTitle()
						: SwingUtils.getComponentLabel(SwingUtils.getOwnerComponent(tabbedPane));

				// The name passes if it matches the Name property after trimming or equals the
				// frame or owner title exactly; String.equals gives false against a null title.
				if (!StringUtils2.equalsTrimmed(tabbedPane.getName(), name) && !name.equals(className))
					continue;
			}

			if (IpStatusPanel.selectTabByTitle(tabbedPane, tabTitle, true))
				return tabbedPane;
		}
		
		// タブペインに指定された文字列の先頭部分で検索する
		if (StringUtils2.isValid(name) && name.length() > 10)
		{
			// For example, the name ProjectSettingsPane, 19 characters, is cut to ProjectSet and
			// matched as a prefix of each pane's Name; names of 10 characters or fewer skip this
			// stage.
			name = name.substring(0, 10);
			
			for (Component component : componentList)
			{
				JTabbedPane tabbedPane = (JTabbedPane) component;

				if (!StringUtils2.startsWith(tabbedPane.getName(), name))
					continue;

				if (IpStatusPanel.selectTabByTitle(tabbedPane, tabTitle, true))
					return tabbedPane;
			}
		}

		return null;
	}

	/**
	 * コンテナ内を検索して、指定したNameプロパティを持つタブペインを見つけて返す。<br>
	 * リソースを持つタブペインが存在するものと想定し、見つかった最初のタブペインを返す。<br>
	 * 
	 * @param container
	 *        検索対象となる親コンポーネント
	 * @param resource
	 *        タブペインのリソース
	 * @param name
	 *        タブペインのNameプロパティ
	 * @param tabTitle
	 *        タブペイン内のタブの名前 (タブを開きたくない場合は:null)
	 * @param visibleOnly
	 *        表示されているタブペインを対象にする場合true、表示されていないタブペインも対象にする場合はfalse
	 * @return 条件に合致するタブペイン
	 */
	public static JTabbedPane findTabbedPaneByTitleOnEdt(final Component container, final Resource resource, final String name, final String tabTitle, final boolean visibleOnly, boolean edt)
	{
		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			edtResult = null;
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						edtResult = findTabbedPaneByTitle(container, resource, name, tabTitle, visibleOnly);
					}
				});
			}
			catch (Exception e)
			{ }
			
			return (JTabbedPane) edtResult;
		}
		else
		{
			return findTabbedPaneByTitle(container, resource, name, tabTitle, visibleOnly);
		}
	}

	/**
	 * 開いているすべてのウィンドウにあるJTabbedPaneコンポーネントから、指定したリソースに関連付けられたタブペインを検索する。OpenTabが指定された場合は追加のチェックを行う。
	 * リソースに関連付けられたタブペインが多くとも一つ存在するものと想定し、見つかった最初のタブペインを返す。
	 * @param resourceTabbedPane タブペインの I18Nリソース
	 * @param openTab タブペインを開きたいタブの I18Lリソース (タブが開きたく無い場合は:null)
	 * @param visibleOnly 表示されているタブペインを対象にする場合true、表示されていないタブペインも対象にする場合はfalse
	 * @return 条件に合致するタブペイン
	 */
	public static JTabbedPane findTabbedPaneInWindows(Resource resourceTabbedPane, Resource openTab, boolean visibleOnly)
	{
		// Open windows first, then every remaining window, returning the first match.
		for (Window window : AppEnvironment.getOpenWindows())
		{
			JTabbedPane tabbedPane = findTabbedPane(window, resourceTabbedPane, openTab, visibleOnly);
			if (tabbedPane != null)
				return tabbedPane;
		}

		// 残りのウィンドウも検索する
		for (Window window : SwingUtils.getAllWindows())
		{
			JTabbedPane tabbedPane = findTabbedPane(window, resourceTabbedPane, openTab, visibleOnly);
			if (tabbedPane != null)
				return tabbedPane;
		}

		return null;
	}

	/**
	 * 開いているすべてのウィンドウにあるJTabbedPaneコンポーネントから、指定したNameプロパティを持つタブペインを検索する。
	 * リソースを持つタブペインが存在するものと想定し、見つかった最初のタブペインを返す。
	 * @param resourceTabbedPane タブペインの I18Lリソース
	 * @param name タブペインのNameプロパティ
	 * @param openTab タブペイン内のタブの名前 (タブを開きたくない場合は:null)
	 * @param visibleOnly 表示されているタブペインを対象にする場合true、表示されていないタブペインも対象にする場合はfalse
	 * @return 条件に合致するタブペイン
	 */
	public static JTabbedPane findTabbedPaneByTitleInWindows(Resource resourceTabbedPane, String name, String openTab, boolean visibleOnly)
	{
		// Same two-tier order as findTabbedPaneInWindows, using the title-based search.
		for (Window window : AppEnvironment.getOpenWindows())
		{
			JTabbedPane tabbedPane = findTabbedPaneByTitle(window, resourceTabbedPane, name, openTab, visibleOnly);
			if (tabbedPane != null)
				return tabbedPane;
		}

		// 残りのウィンドウも検索する
		for (Window window : SwingUtils.getAllWindows())
		{
			JTabbedPane tabbedPane = findTabbedPaneByTitle(window, resourceTabbedPane, name, openTab, visibleOnly);
			if (tabbedPane != null)
				return tabbedPane;
		}

		return null;
	}

	/**
	 * 指定した親コンポーネント内から、アクティブ化されているダイアログを検索する。<br>
	 * 
	 * @param container
	 *        このコンポーネントが含む一つ以上のダイアログを検索対象にする。<br>
	 *        nullの場合は、すべてのウィンドウのダイアログを対象にする。
	 * @return アクティブなダイアログ。該当するダイアログが無い場合はnull。
	 */
	public static java.awt.Dialog findActiveDialog(Component container)
	{
		// With a null container and no showing dialogs anywhere, the answer is known without a
		// second lookup.
		if (container == null && getAllDialogs().isEmpty())
			return null;
		
		ArrayList<Dialog> dialogList = findDialogs(container);
		
		if (dialogList.isEmpty())
			return null;
		
		// Returns the first active dialog in collection order; dialogs that are showing but not
		// active are passed over.
		for (Dialog dialog : dialogList)
		{
			if (dialog.isActive())
				return dialog;
		}

		return null;
	}

	/**
	 * すべての子孫コンポーネント内からボタンを見つけてリストに加える
	 * 
	 * @return 収集されたボタンのリスト
	 */
	public static ArrayList<AbstractButton> getButtons(Container parent)
	{
		if (parent == null)
			return new ArrayList<AbstractButton>(0);
		
		// Goes through findInstances, so the set of buttons follows WindowUtils.getAllComponents
		// rather than collectMatching.
		Collection<Component> components = findInstances(parent, AbstractButton.class);
		ArrayList<AbstractButton> buttons = new ArrayList<AbstractButton>(components.size());
		
		for (Component component : components)
		{
			buttons.add((AbstractButton) component);
		}

		return buttons;
	}

	/**
	 * コンテナのすべての子孫コンポーネントを返す。
	 */
	public static List<Component> getAllComponents(Container container)
	{
		if (container == null)
			return new ArrayList<Component>(0);

		// A null container yields an empty list; otherwise the list comes from
		// WindowUtils.getAllComponents.
		return WindowUtils.getAllComponents(container);
	}

	/**
	 * 複数のコンテナから、指定したクラスのインスタンスをすべて収集する。
	 */
	public static ArrayList<Component> findInstancesIn(ArrayList<Container> containers, Class clazz)
	{
		ArrayList<Component> componentList = new ArrayList<Component>(10);

		// Results are appended container by container, so a component under two of the containers
		// appears twice.
		for (Container container : containers)
			componentList.addAll(findInstances(container, clazz));

		return componentList;
	}
	
	/**
	 * 開いているすべてのウィンドウからダイアログを収集する。
	 * 
	 * @return 収集されたダイアログのリスト
	 */
	public static ArrayList<Dialog> getAllDialogs()
	{
		// Only showing JDialogs are gathered, since findDialogs searches with visibleOnly set;
		// dialogs owned by a window are reached through collectMatching's walk of owned windows.
		ArrayList<Dialog> dialogList = new ArrayList<Dialog>();

		for (Window window : AppEnvironment.getOpenWindows())
			dialogList.addAll(findDialogs(window));

		// 見つからない場合は、残りのウィンドウも検索する
		if (dialogList.isEmpty())
		{
			// The full window list is consulted only when the open windows gave no dialog.
			// findDialogs calls this only for a null container and this passes non-null windows,
			// so the two do not recurse forever.
			for (Window window : SwingUtils.getAllWindows())
				dialogList.addAll(findDialogs(window));
		}

		return dialogList;
	}
	
	/**
	 * 表示されている子孫ダイアログを検索する。
	 * @param container
	 * 		検索対象となる親コンポーネント。nullの場合はすべてのウィンドウを対象にする。
	 */
	public static ArrayList<java.awt.Dialog> findDialogs(Component container)
	{
		if (container == null)
			return getAllDialogs();

		ArrayList<Component> componentList = new ArrayList<Component>();
		ArrayList<java.awt.Dialog> dialogList = new ArrayList<java.awt.Dialog>();

		// 検査対象となる親コンポーネントから子孫ダイアログを収集する
		collectMatching(container, JDialog.class, true, componentList);
		for (Component component : componentList)
		{
			dialogList.add((java.awt.Dialog) component);
		}
		
		return dialogList;
	}

	/**
	 * すべての子コンポーネントを再帰的に辿って、表示されているHelpTitledコンポーネントを見つけてリストに加える。
	 * 
	 * @return 収集されたコンポーネントを含むリスト
	 */
	public static ArrayList<HelpTitled> findTypedComponents(Component container)
	{
		ArrayList<Component> componentList = new ArrayList<Component>();
		// Only HelpTitled components that are showing on screen are collected, in tree order.
		collectMatching(container, HelpTitled.class, true, componentList);

		ArrayList<HelpTitled> helpComponentList = new ArrayList<HelpTitled>();
		for (Component component : componentList)
		{
			helpComponentList.add((HelpTitled) component);
		}

		return helpComponentList;
	}

	/**
	 * すべての子コンポーネント内からWizardPageコンポーネントを探してリストに加える
	 * 
	 * @return 収集されたコンポーネントを含むリスト
	 */
	public static ArrayList<WizardPage> findItemComponents(Component container)
	{
		ArrayList<Component> componentList = new ArrayList<Component>();
		// Only WizardPage components that are showing on screen are collected, in tree order.
		collectMatching(container, WizardPage.class, true, componentList);
	
		ArrayList<WizardPage> conponentList2 = new ArrayList<WizardPage>();
		for (Component component : componentList)
		{
			conponentList2.add((WizardPage) component);
		}
	
		return conponentList2;
	}

	/**
	 * 自身およびすべての祖先コンポーネントの中から、指定したクラスと完全に同じクラスのものを探す。
	 */
	public static Component findAncestorOfClass(Component component, Class clazz)
	{
		// Compares exact classes, so subclasses do not count, and the component itself is checked
		// first; a null component is not allowed here.
		if (component.getClass() == clazz)
			return component;

		while (component.getParent() != null)
		{
			if (component.getParent().getClass() == clazz)
				return component.getParent();
			component = component.getParent();
		}

		return null;
	}

	/**
	 * 指定した親の子孫コンポーネントの中から、指定したNameを持ったコンポーネントを再帰的に探す。
	 */
	public static java.awt.Component findComponentNamed(Container container, String name)
	{
		// A blank name is a caller error and throws rather than returning null.
		if (name == null || name.trim().length() == 0)
			throw new IllegalArgumentException("name cannot be null or empty");

		if (container == null)
			return null;

		for (int i = 0; i < container.getComponentCount(); i++)
		{
			Component component = container.getComponent(i);
			// The Name must equal the argument exactly, without trimming; the search is
			// depth-first pre-order and the container itself is not checked.
			if (name.equals(component.getName()))
				return component;
			if (component instanceof Container)
			{
				Component c = findComponentNamed((Container) component, name);
				if (c != null)
					return c;
			}
		}

		return null;
	}

	/**
	 * 自身およびすべての子孫コンポーネントの中から、指定したクラスと完全に同じクラスのものを探す。
	 */
	public static List<Component> findDescendantsOfClass(Component parent, Class clazz)
	{
		// Every descendant of exactly that class, depth-first; the parent itself counts too.
		List<Component> found = new ArrayList<Component>();
		if (parent.getClass() == clazz)
			found.add(parent);
		if (parent instanceof Container)
		{
			for (Component component : ((Container) parent).getComponents())
				found.addAll(findDescendantsOfClass(component, clazz));
		}
		return found;
	}

	/**
	 * Returns the first component in pre-order, the parent itself included, whose class is exactly
	 * clazz; subclasses do not match.
	 */
	public static Component findDescendantOfClass(Component parent, Class clazz)
	{
		if (parent.getClass() == clazz)
			return parent;

		if (parent instanceof Container)
		{
			for (Component component : ((Container) parent).getComponents())
			{
				Component d = findDescendantOfClass(component, clazz);
				if (d != null)
					return d;
			}
		}

		return null;
	}

	/**
	 * すべての子孫コンポーネントの中に、探索対象となるクラスのインスタンスがいるかどうか。
	 */
	public static boolean containsDescendant(java.awt.Component parent, Class clazz)
	{
		// Uses an exact class match, unlike containsComponent, which accepts subclasses through
		// findFirstInstance.
		return findDescendantOfClass(parent, clazz) != null;
	}
	
	/**
	 * すべての子コンポーネントを再帰的に辿って、指定したクラスのインスタンスの内で、
	 * 最初に見つかった子孫コンポーネントを返す。<br>
	 * 見つからない場合は、nullを返す。
	 */
	public static Component findFirstInstance(Container parent, Class clazz)
	{
		if (parent == null)
			return null;

		// Accepts subclasses via isInstance and returns the first hit in the order
		// WindowUtils.getAllComponents yields.
		for (Component component : WindowUtils.getAllComponents(parent))
		{
			if (clazz.isInstance(component))
				return component;
		}

		return null;
	}

	/**
	 * テーブルの祖先コンテナから、テーブルを所有するペインを探して返す。
	 */
	public static TableOwnerPane findTableOwner(JTable table)
	{
		// Ancestors are checked in the order SwingUtils.getAncestors returns them; the first
		// TableOwnerPane or FSSelectPane decides, and for an FSSelectPane its getTableOwner()
		// result is returned even when that is null.
		for (java.awt.Container container : SwingUtils.getAncestors(table))
		{
			if (container instanceof TableOwnerPane)
				return (TableOwnerPane) container;
			if (container instanceof FSSelectPane)
				return ( (FSSelectPane) container).getTableOwner();
		}
		
		return null;
	}

	/**
	 * コマンドバーからメニュー階層をたどって、メニューアイテムへの参照を取得する。<br>
	 * 指定に応じて可視状態や有効状態で絞り込む。<br>
	 */
	public static void collectMenuItems(CommandBar commandBar, boolean enabledOnly, boolean visibleOnly, ArrayList<JMenuItem> menuItems)
	{
		for (int i = 0; i < commandBar.getMenuCount(); i++)
		{
			JMenu menu = commandBar.getMenu(i);
			
			// Null menu entries are skipped, and a hidden or disabled top menu hides its whole
			// subtree when the matching filter is on.
			if (menu != null && 
					(!visibleOnly || menu.isVisible()) &&
					(!enabledOnly || menu.isEnabled()))
			{
				for (Component comp : menu.getMenuComponents())
				{
					if (visibleOnly && !comp.isVisible()) continue;
					if (enabledOnly && !comp.isEnabled()) continue;
					
					// JMenu is tested before JMenuItem because JMenu extends JMenuItem; reversed,
					// submenus would be collected as items and never entered.
					if (comp instanceof JMenu)
					{
						collectMenuItemsOf((JMenu)comp, enabledOnly, visibleOnly, menuItems);
					}
					else if (comp instanceof JMenuItem)
					{
						menuItems.add((JMenuItem) comp);
					}
				}
			}
		}
	}

	/**
	 * メニューからメニュー階層をたどって、メニューアイテムへの参照を取得する。<br>
	 * 指定に応じて可視状態や有効状態で絞り込む。<br>
	 */
	public static void collectMenuItemsOf(JMenu menu, boolean enabledOnly, boolean visibleOnly, ArrayList<JMenuItem> menuItems)
	{
		for (int i = 0; i < menu.getMenuComponentCount(); i++)
		{
			Component comp = menu.getMenuComponent(i);
			
			if (visibleOnly && !comp.isVisible()) continue;
			if (enabledOnly && !comp.isEnabled()) continue;
			
			// The same JMenu-before-JMenuItem order as collectMenuItems, so nested submenus are
			// walked to any depth.
			if (comp instanceof JMenu)
			{
				collectMenuItemsOf((JMenu) comp, enabledOnly, visibleOnly, menuItems);
			}
			else if (comp instanceof JMenuItem)
			{
				menuItems.add((JMenuItem) comp);
			}
		}
	}
	
	/**
	 * すべての子コンポーネントと所有ウィンドウを再帰的に辿って、指定したクラスのインスタンスを探し、
	 * リストに加える。
	 * 
	 * @param container
	 *        検索対象となる親コンポーネント
	 * @param c
	 *        検索対象となるクラス
	 * @param componentList
	 *        コンポーネントを見つけたら格納するリスト
	 * @return 引数で渡されたコンポーネントリスト
	 */
	public static ArrayList<Component> collectInstances(Component container, Class c, ArrayList<Component> componentList)
	{
		// Unlike collectMatching this adds the container itself without a visibility test or
		// duplicate check, so a component reached twice appears twice.
		if (c.isInstance(container))
		{
			componentList.add(container);
		}

		// Containerの場合は、子コンポーネントを再帰的に収集する
		if (container instanceof Container)
		{
			Component[] children = ((Container) container).getComponents();
			for (Component child : children)
			{
				collectInstances(child, c, componentList);
			}
		}

		// Windowの場合は、所有するウィンドウも収集する
		if (container instanceof Window)
		{
			Window window = (Window) container;
			// A Window is also a Container, so both its children and its owned windows, such as
			// dialogs, are walked.
			Window[] children = window.getOwnedWindows();
			for (Window child : children)
			{
				collectInstances(child, c, componentList);
			}
		}

		if (container instanceof HierarchicalTable)
		{
			// HierarchicalTableの子コンポーネントはAWTのツリーに含まれないので、行ごとに辿る
			HierarchicalTable hTable = (HierarchicalTable) container;
			for (int i = 0; i < hTable.getRowCount(); i++)
			{
				// getChildComponentAt can give null for rows without a child component; those rows
				// are skipped.
				Component horizontal = ( (HierarchicalTable) container).getChildComponentAt(i);
				if (horizontal != null)
					collectInstances(horizontal, c, componentList);
			}
		}
		
		return componentList;
	}

	/**
	 * すべての子コンポーネントと所有ウィンドウを再帰的に辿って、指定したクラスのインスタンスを探し、
	 * 重複しないようにリストに加える。
	 * 
	 * @param container
	 *        検索対象となる親コンポーネント
	 * @param clazz
	 *        検索対象となるクラス
	 * @param visibleOnly
	 *        表示されているコンポーネントのみ対象とする場合、true。非表示なものも対象とする場合false。
	 * @param componentList
	 *        コンポーネントを見つけたら格納するリスト
	 */
	public static <T> void collectMatching(Component container, Class<T> clazz, boolean visibleOnly,
		List<? super T> componentList)
	{
		// visibleOnly only decides whether this component is added; the walk still descends into
		// components that fail the test.
		if (clazz.isInstance(container) && (!visibleOnly || SwingUtils.isShowingOnScreen(container)))
		{
			// Prevents duplicates when a component is reached by two paths, for example a
			// DockableFrame that is both in the frame's tree and listed by its window host; the
			// contains check is a linear scan.
			if (!componentList.contains(container))
				componentList.add(clazz.cast(container));
		}

		// Containerの場合は、子コンポーネントを再帰的に収集する
		if (container instanceof Container)
		{
			Component[] children = ((Container) container).getComponents();
			for (Component child : children)
			{
				collectMatching(child, clazz, visibleOnly, componentList);
			}
		}

		// Windowの場合は、所有するウィンドウも収集する
		if (container instanceof Window)
		{
			Window window = (Window) container;
			Window[] children = window.getOwnedWindows();
			for (Window child : children)
			{
				collectMatching(child, clazz, visibleOnly, componentList);
			}
		}

		if (container instanceof HierarchicalTable)
		{
			// HierarchicalTableの子コンポーネントはAWTのツリーに含まれないので、行ごとに辿る
			HierarchicalTable hTable = (HierarchicalTable) container;
			for (int i = 0; i < hTable.getRowCount(); i++)
			{
				Component horizontal = ( (HierarchicalTable) container).getChildComponentAt(i);
				if (horizontal != null)
					collectMatching(horizontal, clazz, visibleOnly, componentList);
			}
		}
		
		// ViewComponentを探す場合は、JFrameのDockableFrameも辿る
		if (clazz.equals(ViewComponent.class) && container instanceof JFrame)
		{
			// Frames with no MainWindowHost record get an empty list, so for them the walk adds
			// nothing here.
			ArrayList<DockableFrame> dcList = getDockableFrames((JFrame) container);
			for (DockableFrame window : dcList)
			{
				collectMatching(window, clazz, visibleOnly, componentList);
			}
		}
	}

	/**
	 * すべての子孫コンポーネント内から指定したクラスのインスタンスを探してリストに加える。
	 * 
	 * @return 収集されたコンポーネントを含むリスト
	 */
	public static ArrayList<Component> findInstances(Container parent, Class clazz)
	{
		if (parent == null)
			return new ArrayList<Component>(0);
		
		// Subclasses count through isInstance, and results keep the order of
		// WindowUtils.getAllComponents.
		Collection<Component> components = WindowUtils.getAllComponents(parent);
		ArrayList<Component> conponentList = new ArrayList<Component>(2);
	
		for (Component component : components)
		{
			if (clazz.isInstance(component))
				conponentList.add(component);
		}
	
		return conponentList;
	}

	/**
	 * ウィンドウに属する DockableFrame を返す。
	 */
	public static ArrayList<DockableFrame> getDockableFrames(Window jFrame)
	{
		// The frames come from the window's MainWindowHost record kept by AppEnvironment; a window
		// without one yields an empty, new list.
		MainWindowHost windowHost = AppEnvironment.getRecordForWindow(jFrame);
		if (windowHost == null)
			return new ArrayList<DockableFrame>();
		
		return windowHost.getPanel().getDockableFrames();
	}
	
	/**
	 * 開いているすべてのウィンドウから、表示されているすべてのメニューへの参照を取得する。<br>
	 * 
	 * @param edt
	 * 		trueの場合はEDT上で検索する
	 */
	public static ArrayList<JMenu> findMenusAnywhere(boolean edt)
	{
		final ArrayList<JMenu> menus = new ArrayList<JMenu>();

		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			try
			{
				edtResult = null;
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						// Inside the Runnable findMenus is called with false, since the code
						// already runs on the event thread and must not hop again.
						for (Window window : AppEnvironment.getOpenWindows())
							menus.addAll(findMenus(window, false));
					}
				});
			}
			catch (Exception e)
			{ }
			
			return menus;
		}
		else
		{
			// Here edt is false or the caller is already on the event thread, so findMenus runs
			// directly without a hop.
			for (Window window : AppEnvironment.getOpenWindows())
				menus.addAll(findMenus(window, edt));
		}
		
		return menus;
	}
	
	/**
	 * コンテナからメニュー階層をたどって、表示されているすべてのメニューへの参照を取得する。
	 * 
	 * @param container		検索対象となる親コンポーネント。nullの場合はすべてのウィンドウを対象にする。
	 * @param edt			trueの場合はEDT上で検索する
	 * @return メニューのリスト
	 */
	public static ArrayList<JMenu> findMenus(Component container, boolean edt)
	{
		// A null container switches to every open window through findMenusAnywhere.
		if (container == null)
			return findMenusAnywhere(edt);

		final ArrayList<JMenu> menus = new ArrayList<JMenu>();

		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			try
			{
				edtResult = null;
				// Copied into a final local so the anonymous Runnable can read it.
				final Component container_ = container;
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						ArrayList<Component> componentList = new ArrayList<Component>();
						collectMatching(container_, JMenu.class, true, componentList);
					
						for (Component comp : componentList)
						{
							JMenu menu = (JMenu) comp;
							// Menus were collected with visibleOnly set, and each must also be
							// showing and visible to be returned.
							if (menu.isShowing() && menu.isVisible())
								menus.add(menu);
						}
					}
				});
			}
			catch (Exception e)
			{ }
			
			return menus;
		}
		else
		{
			ArrayList<Component> componentList = new ArrayList<Component>();
			collectMatching(container, JMenu.class, true, componentList);
		
			for (Component comp : componentList)
			{
				JMenu menu = (JMenu) comp;
				if (menu.isShowing() && menu.isVisible())
					menus.add(menu);
			}
		}
		
		return menus;
	}

	/**
	 * コンポーネントから親コンポーネントをたどって、指定したクラスのインスタンスである祖先を返す。
	 * 
	 * @param component	起点となるコンポーネント
	 * @return 見つかった祖先コンポーネント。無い場合はnull
	 */
	public static Component findAncestorInstance(Component component, Class clazz)
	{
		// The walk starts at the parent, so the component itself is never returned, unlike
		// findAncestorOfClass; subclasses count through isInstance, and a null component gives
		// null.
		if (component == null)
			return null;
		
		while (component.getParent() != null)
		{
			Component parent = component.getParent();
			if (clazz.isInstance(parent))
				return parent;
			component = parent;
		}
	
		return null;
	}

	/**
	 * コンポーネントから親コンポーネントをたどって、指定したクラスのインスタンスである祖先を返す。
	 * 
	 * @param component	起点となるコンポーネント
	 * @return 見つかった祖先コンポーネント。無い場合はnull
	 */
	public static Component findParentOfClass(Component component, Class clazz)
	{
		// Same result as findAncestorInstance; nearest matching ancestor first.
		return findAncestorInstance(component, clazz);
	}
	
	/**
	 * 開いているすべてのウィンドウから現在開いているメニューを検索する。<br />
	 * 
	 * @param edt
	 * 		trueの場合はEDT上で検索する
	 */
	public static JMenu findOpenMenu(boolean edt)
	{
		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			try
			{
				edtResult = null;
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						for (Window window : AppEnvironment.getOpenWindows())
						{
							// The loop stops at the first window holding an open menu, and false
							// is passed because the Runnable is already on the event thread.
							edtResult = findOpenMenuIn(window, false);
							if (edtResult != null) break;
						}
					}
				});
			}
			catch (Exception e)
			{ }
			
			return (edtResult == null) ? null : (JMenu) edtResult;
		}
		else
		{
			for (Window window : AppEnvironment.getOpenWindows())
			{
				JMenu menu = findOpenMenuIn(window, edt);
				if (menu != null)
					return menu;
			}
		}
		
		return null;
	}
	
	/**
	 * 指定したコンテナから現在開いているメニューを検索する。<br />
	 * 
	 * @param container
	 * 		検索対象となる親コンポーネント。nullの場合はすべてのウィンドウを対象にする。
	 * @param edt
	 * 		trueの場合はEDT上で検索する
	 */
	public static JMenu findOpenMenuIn(Component container, boolean edt)
	{
		if (container == null)
			return findOpenMenu(edt);

		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			try
			{
				edtResult = null;
				final Component container_ = container;
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						ArrayList<Component> componentList = new ArrayList<Component>();
						collectMatching(container_, JMenu.class, true, componentList);
					
						for (Component comp : componentList)
						{
							JMenu menu = (JMenu) comp;
							// A menu counts as open only while its popup is visible, in addition
							// to being showing and visible.
							if (menu.isShowing() && menu.isVisible() && menu.isPopupMenuVisible())
							{
								edtResult = menu;
								break;
							}
						}
					}
				});
			}
			catch (Exception e)
			{ }
			
			return (edtResult == null) ? null : (JMenu) edtResult;
		}
		else
		{
			ArrayList<Component> componentList = new ArrayList<Component>();
			collectMatching(container, JMenu.class, true, componentList);
		
			for (Component comp : componentList)
			{
				JMenu menu = (JMenu) comp;
				if (menu.isShowing() && menu.isVisible() && menu.isPopupMenuVisible())
					return menu;
			}
		}
		
		return null;
	}
	
	/**
	 * 開いているすべてのウィンドウから現在開いているポップアップメニューを検索する。<br />
	 * 
	 * @param edt
	 * 		trueの場合はEDT上で検索する
	 */
	public static JPopupMenu findPopupMenu(boolean edt)
	{
		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			try
			{
				edtResult = null;
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						for (Window window : AppEnvironment.getOpenWindows())
						{
							// The first window with a showing popup ends the loop; false avoids a
							// second hop from the event thread.
							edtResult = findPopupMenuIn(window, false);
							if (edtResult != null) break;
						}
					}
				});
			}
			catch (Exception e)
			{ }
			
			return (edtResult == null) ? null : (JPopupMenu) edtResult;
		}
		else
		{
			for (Window window : AppEnvironment.getOpenWindows())
			{
				JPopupMenu menu = findPopupMenuIn(window, edt);
				if (menu != null)
					return menu;
			}
		}
		
		return null;
	}
	
	/**
	 * 指定したコンテナから現在開いているポップアップメニューを検索する。<br />
	 * 
	 * @param container
	 * 		検索対象となる親コンポーネント。nullの場合はすべてのウィンドウを対象にする。
	 * @param edt
	 * 		trueの場合はEDT上で検索する
	 */
	public static JPopupMenu findPopupMenuIn(Component container, boolean edt)
	{
		if (container == null)
			return findPopupMenu(edt);

		if (edt && !SwingUtilities.isEventDispatchThread())
		{
			try
			{
				edtResult = null;
				final Component container_ = container;
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						ArrayList<Component> componentList = new ArrayList<Component>();
						collectMatching(container_, JPopupMenu.class, true, componentList);
					
						for (Component comp : componentList)
						{
							JPopupMenu menu = (JPopupMenu) comp;
							// The first showing and visible JPopupMenu in tree order is returned.
							if (menu.isShowing() && menu.isVisible())
							{
								edtResult = menu;
								break;
							}
						}
					}
				});
			}
			catch (Exception e)
			{ }
			
			return (edtResult == null) ? null : (JPopupMenu) edtResult;
		}
		else
		{
			ArrayList<Component> componentList = new ArrayList<Component>();
			collectMatching(container, JPopupMenu.class, true, componentList);
		
			for (Component comp : componentList)
			{
				JPopupMenu menu = (JPopupMenu) comp;
				if (menu.isShowing() && menu.isVisible())
					return menu;
			}
		}
		
		return null;
	}

	/**
	 * テーブルを所有するペインが存在するかどうか。
	 */
	public static boolean hasTableOwner(JTable table)
	{
		// True when findTableOwner finds a TableOwnerPane ancestor or an FSSelectPane whose
		// getTableOwner() is not null.
		return findTableOwner(table) != null;
	}

	/**
	 * 指定したクラスのインスタンスである祖先が存在するかどうか。
	 */
	public static boolean hasAncestorInstance(Component component, Class clazz)
	{
		// Checks ancestors only, never the component itself.
		return findAncestorInstance(component, clazz) != null;
	}

	/**
	 * 指定したクラスのインスタンスである祖先が存在するかどうか。
	 */
	public static boolean hasParentOfClass(Component component, Class clazz)
	{
		// Same test as hasAncestorInstance.
		return findAncestorInstance(component, clazz) != null;
	}

	/**
	 * The components below the container (not the container itself) that are instances of the
	 * class, depth first in component order; a new list the caller may change.
	 */
	public static <T> List<T> findComponents(Container container, Class<T> clazz)
	{
		// A null container gives an empty list rather than null.
		List<T> found = new ArrayList<T>();
		if (container != null)
			addInstancesOf(container, clazz, found);
		return found;
	}

	/**
	 * Adds matching children before their own descendants, depth-first, and never adds the
	 * starting container.
	 */
	private static <T> void addInstancesOf(Container container, Class<T> clazz, List<T> found)
	{
		for (Component child : container.getComponents())
		{
			if (clazz.isInstance(child))
				found.add(clazz.cast(child));
			if (child instanceof Container)
				addInstancesOf((Container) child, clazz, found);
		}
	}

	/** The components of the class below each of the containers (see findComponents), in order. */
	public static Collection<Component> findComponentsInContainers(List<?> containers, Class<?> clazz)
	{
		List<Component> found = new ArrayList<Component>();
		if (containers != null)
		{
			for (Object container : containers)
			{
				// Entries that are null or not Containers are skipped, and a null list yields an
				// empty collection.
				if (container instanceof Container)
				{
					for (Object component : findComponents((Container) container, clazz))
						found.add((Component) component);
				}
			}
		}
		return found;
	}

	/** The nearest parent of the component that is an instance of the class, or null. */
	public static Component getAncestor(Component component, Class<?> clazz)
	{
		// Uses the same walk as findAncestorInstance, so the component itself is not considered.
		return findAncestorInstance(component, clazz);
	}

	/** Whether a parent of the component is an instance of the class. */
	public static boolean hasAncestor(Component component, Class<?> clazz)
	{
		// Same test as hasAncestorInstance.
		return findAncestorInstance(component, clazz) != null;
	}
}
