package ui.utils.swing.tree.tristate;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import ui.frmwork.resources.Resource;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.base.types.TriState;
import ui.utils.swing.ComponentUtils;
import ui.utils.swing.tree.BaseCheckTree;
import ui.utils.swing.tree.TriStateIcons;

/**
 * Tree with checkbox nodes whose state is True, False or Partial; changing one node pushes the
 * state down to all descendants and recomputes every ancestor.
 */
public class TriStateTree extends BaseCheckTree implements ActionSource
{

    /**
     * The state of the last pressed checkbox, if any
     */
    private TriState pressedState;

    /**
     * the path of the last pressed checkbox, identifies tree node
     */
    private TreePath pressedPath;

    /**
     * value to use for undefined nodes
     */
    private TriState defaultState = TriState.True;

    public TriStateTree(Resource res)
    {
        super(res);
        init();
    }

    public TriState getDefaultState()
    {
        return defaultState;
    }

    public void setDefaultState(TriState defaultState)
    {
        if (defaultState == null)
        {
            throw new NullPointerException("default state cannot be null");
        }
        if (defaultState == TriState.Partial)
        {
            throw new IllegalArgumentException(
                    "default state cannot be partial");
        }

        this.defaultState = defaultState;
    }

    private void init()
    {
        setCellRenderer(new BaseStateRenderer(this));
        setEditable(false);
        // Large model mode lets the tree skip caching row sizes.
        setLargeModel(true);
    }

    public TriState getState(final TreePath pFullPath)
    {
        Object nodes = super.getNodeValue(pFullPath);

        assert nodes == null || nodes instanceof TriState;
        // Nodes with no stored value report defaultState.
        return nodes == null ? defaultState : (TriState) nodes;
    }

    public void setState(TreePath pFullPath, TriState val)
    {
        if (pFullPath == null)
        {
            throw new NullPointerException("path cannot be null");
        }
        // Partial can only come from updateParentStates; callers may set only True or False.
        if ((val != TriState.False) && (val != TriState.True))
        {
            throw new IllegalArgumentException("must be TriState True or False");
        }

        // the states before the change, to tell the listeners of each node that changed
        java.util.List<TreePath> changed = new java.util.ArrayList<TreePath>();
        java.util.List<TriState> before = new java.util.ArrayList<TriState>();
        noteStates(pFullPath, changed, before);

        // update the node state
        super.setNodeValue(pFullPath, val);

        // repaint to reflect the change
        Rectangle toPaint = getPathBounds(pFullPath);
        if (toPaint != null)
        {
            // Painted synchronously so the new box shows before the descendant walk, which may be
            // long.
            paintImmediately(toPaint);
        }

        // set the children to the same state as val
        setChildrenState(pFullPath, val);

        // update the parent states, if all children share a state then bubble
        // this state up, else set as partially selected (tri-state)
        updateParentStates(pFullPath, val);

        treeDidChange();
        fireStateChanges(changed, before);
    }

    /** The property of the state changes that the veto listeners hear of (the propagation id is the path). */
    public static final String STATE_PROPERTY = "triState";

    /**
     * The listener hears of each node whose state a click changed, after the change: property
     * STATE_PROPERTY, the node's path as propagation id, the old and new states as values. A veto
     * is ignored (the change stands).
     */
    public void addVetoListener(java.beans.VetoableChangeListener listener)
    {
        addVetoableChangeListener(listener);
    }

    public void removeVetoListener(java.beans.VetoableChangeListener listener)
    {
        removeVetoableChangeListener(listener);
    }

    /** Notes the path, its parents and its descendants with their states now. */
    private void noteStates(TreePath path, java.util.List<TreePath> paths, java.util.List<TriState> states)
    {
        for (TreePath parent = path.getParentPath(); parent != null; parent = parent.getParentPath())
        {
            paths.add(0, parent);
            states.add(0, getState(parent));
        }
        noteSubtree(path, paths, states);
    }

    private void noteSubtree(TreePath path, java.util.List<TreePath> paths, java.util.List<TriState> states)
    {
        paths.add(path);
        states.add(getState(path));
        Object node = path.getLastPathComponent();
        // a tree whose model is not set yet has no children to note
        for (int i = 0; treeModel != null && i < treeModel.getChildCount(node); i++)
        {
            noteSubtree(path.pathByAddingChild(treeModel.getChild(node, i)), paths, states);
        }
    }

    private void fireStateChanges(java.util.List<TreePath> paths, java.util.List<TriState> before)
    {
        for (int i = 0; i < paths.size(); i++)
        {
            TreePath path = paths.get(i);
            TriState now = getState(path);
            if (now != before.get(i))
            {
                java.beans.PropertyChangeEvent event = new java.beans.PropertyChangeEvent(this, STATE_PROPERTY,
                        before.get(i), now);
                event.setPropagationId(path);
                for (java.beans.VetoableChangeListener listener : getVetoableChangeListeners())
                {
                    try
                    {
                        listener.vetoableChange(event);
                    }
                    catch (java.beans.PropertyVetoException e)
                    {
                        // the change stands
                    }
                }
            }
        }
    }

    /** Notes the open rows, to open them again after the model is rebuilt (see saveExpandedState). */
    public void saveExpansionState()
    {
        saveExpandedState();
    }

    public void restoreExpansionState()
    {
        restoreExpandedState();
    }

    public Collection<TreePath> getPaths(TriState state)
    {
        TreePath root = new TreePath(getModel().getRoot());
        return collectPaths(root, state);
    }

    /**
     * Depth-first walk over every node in the model, whether expanded or not, returning a set, so
     * the order is lost.
     */
    public Collection<TreePath> collectPaths(TreePath root, TriState state)
    {
        Set<TreePath> paths = new HashSet<TreePath>();
        Deque<TreePath> queue = new ArrayDeque<TreePath>();
        queue.push(root);
        while (!queue.isEmpty())
        {
            TreePath path = queue.pop();
            // An unset node matches defaultState, because getState substitutes it.
            if (getState(path) == state)
            {
                paths.add(path);
            }
            Object parent = path.getLastPathComponent();
            int count = getModel().getChildCount(parent);
            for (int i = 0; i < count; ++i)
            {
                queue.push(path.pathByAddingChild(getModel().getChild(parent,
                        i)));
            }
        }
        return paths;
    }

    public TriState getPressedState()
    {
        return pressedState;
    }

    /**
     * No popup menu by default; subclasses can return one.
     */
    protected JPopupMenu createPopupMenu()
    {
        JPopupMenu rv = null;

        return rv;
    }

    @Override
    public void processEvent(AWTEvent e)
    {

        if (!(e instanceof KeyEvent))
        {
            super.processEvent(e);
            return;
        }
        KeyEvent kev = (KeyEvent) e;

        // record the A shortcut in the robot script
        if (ComponentUtils.isShortcutKeyDown(kev) && kev.getKeyCode() == KeyEvent.VK_A)
        {
            ActionRunner.beginRecord();
            String comp = RobotScriptWriter.typeControlKey2(this, Character.toLowerCase((char) kev.getKeyCode()));
            if (StringUtils2.isValid(comp))
            {
                ActionRunner.recordLine(RobotScriptWriter.buildLine(comp, null));
            }
        }

        super.processEvent(e);
    }

    @Override
    protected void processMouseEvent(MouseEvent me)
    {

        // check for click on checkbox
        if (me.getID() == MouseEvent.MOUSE_PRESSED)
        {
            // getClosestPathForLocation returns the closest item even when
            // the click is not on the cell itself

            if (SwingUtilities.isLeftMouseButton(me))
            {
                TreePath path = getClosestPathForLocation(me.getX(), me.getY());

                // toggle the node if its checkbox was hit
                if (toggleIfHit(path, me.getX(), me.getY()))
                {
                    // The press is recorded only on a checkbox hit, so dragging from a label
                    // changes nothing.
                    this.pressedPath = path;
                    this.pressedState = getState(path);
                }
            }
        } else if (me.getID() == MouseEvent.MOUSE_RELEASED)
        {
            // clear pressed state on release
            this.pressedPath = null;
        }

        // After a release pressedPath is null, so this clears the state; drags then stop applying
        // it.
        if (pressedState != null && pressedPath == null)
        {
            pressedState = null;
        }

        // check for right click menu
        if (!me.isConsumed() && me.isPopupTrigger())
        {
            JPopupMenu localPopupMenu = createPopupMenu();

            if (localPopupMenu != null)
            {
                ComponentUtils.showPopup(localPopupMenu, this, me);
            }
        }

        super.processMouseEvent(me);
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent me)
    {

        // dragging applies the pressed state to the node under the mouse
        if (me.getID() == MouseEvent.MOUSE_DRAGGED && getPressedState() != null)
        {
            if (getRolloverNode() != null && getRolloverPath() != null)
            {
                // The check avoids setting a node again, and redoing its whole subtree, on every
                // drag event.
                if (getState(getRolloverPath()) != getPressedState())
                {
                    setState(getRolloverPath(), getPressedState());
                }
            }
        }

        super.processMouseMotionEvent(me);
    }

    @Override
    protected void processKeyEvent(KeyEvent e)
    {
        // Space toggles every selected node on press; the key release ends the pressed state.
        if (e.getKeyChar() == ' ')
        {
            if (pressedPath != null)
            {
                if (e.getID() == KeyEvent.KEY_RELEASED)
                {
                    pressedPath = null;
                    pressedState = null;
                    e.consume();

                    TreePath p = getLeadSelectionPath();
                    Rectangle bounds = p != null ? getPathBounds(p) : null;
                    if (bounds != null)
                    {
                        repaint(bounds);
                    }
                }
            } else if (isFocusOwner())
            {
                TreePath path = getLeadSelectionPath();
                if (path != null)
                {
                    TreePath[] paths = getSelectionPaths();
                    // getSelectionPaths is not null here because a lead selection path exists.
                    TriState[] targets = new TriState[paths.length];
                    for (int i = 0; i < paths.length; i++)
                    {
                        // Partial counts as set, so it becomes False.
                        targets[i] = getState(paths[i]) != TriState.False ? TriState.False
                                : TriState.True;
                    }
                    for (int i = 0; i < paths.length; i++)
                    {
                        setState(paths[i], targets[i]);
                    }
                    pressedPath = path;
                    pressedState = getState(path);
                    e.consume();
                }
            }
        }
        super.processKeyEvent(e);
    }

    /**
     * @return the icon to use to depict the state of the given path
     */
    public Icon getStateIcon(TreePath path)
    {
        // An icon reflects the pressed and rollover states for visual feedback.
        return TriStateIcons.getIcon(getState(path), path.equals(pressedPath),
                path.equals(getRolloverPath()), true);
    }

    /**
     * Toggle the state of the node if the given coordinates hit its
     * checkbox.
     */
    public boolean toggleIfHit(TreePath path, int x, int y)
    {
        if (hitTest(path, x, y))
        {
            toggleState(path, x, y);
            return true;
        }
        return false;
    }

    public boolean hitTest(TreePath path, int x, int y)
    {
        // A null path, as from getClosestPathForLocation on an empty tree, never hits.
        if (path == null)
        {
            return false;
        }

        Rectangle bounds = getPathBounds(path);
        TreeCellRenderer renderer = getCellRenderer();
        // Without a HitBoundsProvider renderer no point counts as a hit.
        if (bounds != null && renderer instanceof HitBoundsProvider)
        {

            Rectangle hitBounds = ((HitBoundsProvider) renderer)
                    .getHitBounds(bounds);

            // Half-open test: the right and bottom edges lie outside.
            return x >= hitBounds.x && x < hitBounds.x + hitBounds.width
                    && y >= hitBounds.y && y < hitBounds.y + hitBounds.height;
        }
        return false;
    }

    public boolean isEventOnBox(TreePath p, MouseEvent e)
    {
        return (p != null && e != null) && hitTest(p, e.getX(), e.getY());
    }

    /**
     * toggle the tree state
     *
     * @param x the x-offset of the mouse, not used by default
     * @param y not used by default
     */
    protected void toggleState(TreePath path, int x, int y)
    {
        // any mouse click should move from false to true
        // and true to false. It should never transition into
        // the partial state.
        TriState nv = getState(path);
        // Partial toggles to False, like True.
        nv = nv == TriState.False ? TriState.True : TriState.False;

        setState(path, nv);
    }

    /**
     * Traverse the descendants of val, setting them all to update
     */
    protected void setChildrenState(TreePath val, TriState update)
    {
        Object parent = val.getLastPathComponent();
        // Recursion depth equals subtree depth.
        int count = treeModel.getChildCount(parent);
        for (int i = 0; i < count; ++i)
        {
            TreePath child = val.pathByAddingChild(treeModel.getChild(parent,
                    i));
            super.setNodeValue(child, update);
            setChildrenState(child, update);
        }
    }

    protected void updateParentStates(TreePath val, TriState update)
    {
        TreePath parent = val.getParentPath();
        while (parent != null)
        {
            // A parent becomes Partial when any child differs; every level up is compared against
            // update, so a grandparent may stay Partial even if its children all match each other.
            TriState targetState = allChildrenMatch(parent, update) ? update
                    : TriState.Partial;
            super.setNodeValue(parent, targetState);
            parent = parent.getParentPath();
        }
    }

    private boolean allChildrenMatch(TreePath val, TriState state)
    {
        Object parent = val.getLastPathComponent();
        int count = treeModel.getChildCount(parent);
        for (int i = 0; i < count; ++i)
        {
            if (getState(val.pathByAddingChild(treeModel.getChild(parent, i))) != state)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    // ActionSource
    public void runAction(Runnable r)
    {
        super.runAction(r);
    }

    @Override
    public String getScriptLine()
    {
        // Any explicit script setting takes priority over the generated comment.
        if (scriptText != null || scriptSource != null || scriptLocked)
        {
            return super.getScriptLine();
        }

        return java.util.Objects.toString(RobotScriptWriter.commentIfChanged(this, scriptName, scriptContext), null);
    }

    /**
     * Every path reports a TriState, never null.
     */
    @Override
    public Object getNodeValue(TreePath p)
    {
        return getState(p);
    }


}
