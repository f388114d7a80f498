package ui.views.target.specifier;

import ui.data.timing.clockconstr.EdgeType;
import ui.utils.StringUtils2;

/**
 * A class representing the target portion of a from/thru/to specification.
 * This object contains the target name and an optional transition.
 */
public class TransitionTarget
{
    /**
     * Constructor.
     */
    public TransitionTarget()
    {
        this(null, EdgeType.UNSPECIFIED);
    }

    /**
     * Constructor.
     * @param target the target name
     * @param transition the edge transition
     */
    public TransitionTarget(String target, EdgeType transition)
    {
        setTarget(target);
        setTransition(transition);
    }

    /**
     * Get the target name
     * @return the target name
     */
    public String getTarget()
    {
        return m_target;
    }

    /**
     * Get the edge transition
     * @return the edge transition
     */
    public EdgeType getTransition()
    {
        return m_transition;
    }

    /**
     * Set the target name.
     * @param target the target name
     */
    public void setTarget(String target)
    {
        m_target = target;
    }

    /**
     * Set the edge transition.
     * @param transition the edge transition
     */
    public void setTransition(EdgeType transition)
    {
        m_transition = transition;
    }

    /**
     * Get the string representation to appear in the console specification.
     * @return the string
     */
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();
        // Null and UNSPECIFIED transitions print nothing, so the output is "[<transition>
        // ]<target>". A lone target prints bare.
        if (m_transition != null && m_transition != EdgeType.UNSPECIFIED)
        {
            String text = m_transition.getDisplayName(true);
            buffer.append(text + " ");
        }
        if (StringUtils2.isValid(m_target))
            buffer.append(m_target);
        return buffer.toString();
    }

    /**
     * Create a TransitionTarget object from a string specification
     * @param specStr specification string
     * @return the TransitionTarget object
     */
    public static TransitionTarget parseTarget(String specStr)
    {
        // specStr must be non-null because trim is called without a check. A blank string returns
        // null rather than an empty target.
        TransitionTarget spec = null;
        specStr = specStr.trim();
        if (StringUtils2.isValid(specStr))
        {
            // The spec format is [<transition>] <node>
            EdgeType transition = EdgeType.UNSPECIFIED;
            Integer group = null;
            spec = new TransitionTarget(null, EdgeType.UNSPECIFIED);
            int dash = specStr.indexOf('-');
            String node = null;
            // Only a leading dash marks a transition. A dash later on, as in "a-b", leaves the
            // whole string as the node.
            if (dash == 0) // a transition must start with a dash
            {
                int space = specStr.indexOf(' ');
                if (space >= 0)
                {
                    // The split is at the first space only: "-x top/u1 b" gives transition text
                    // "-x" and node "top/u1 b". An unrecognized transition falls back to
                    // UNSPECIFIED.
                    String transStr = specStr.substring(dash, space);
                    transStr = transStr.trim();
                    transition = EdgeType.parse(transStr);
                    if (transition == null)
                        transition = EdgeType.UNSPECIFIED;
                    node = specStr.substring(space);
                    node = node.trim();
                }
                else // only a transition, no node
                {
                    // A lone "-x" leaves the node null.
                    transition = EdgeType.parse(specStr);
                    if (transition == null)
                        transition = EdgeType.UNSPECIFIED;
                }
            }
            else // no transition
            {
                node = specStr;
            }
            spec.setTarget(node);
            spec.setTransition(transition);
        }
        return spec;
    }

    /**
     * Get the hash code for this object
     * @return the hash code
     */
    @Override
    public int hashCode()
    {
        // The value is 31 * target hash + transition-name hash, so objects that are equal here
        // give equal results.
        int value = 31 * (m_target == null ? 0 : m_target.hashCode());
        value += m_transition == null ? 0 : m_transition.toString().hashCode();
        return value;
    }

    /**
     * Get if this object equals another object
     * @param obj the object to compare with
     * @return true if this object equals the other
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean equal = obj != null && (obj instanceof TransitionTarget);
        if (equal)
        {
            TransitionTarget other = (TransitionTarget) obj;
            // Target names match case-sensitively here, unlike in isSameTarget.
            equal = StringUtils2.isEqual(m_target, other.getTarget()) &&
                    m_transition == other.getTransition();
        }
        return equal;
    }

    /**
     * Get if two TransitionTarget objects are equal.
     * @param spec1 arg 1
     * @param spec2 arg 2
     * @return true if these objects are equal, false otherwise
     */
    public static boolean isSameTarget(TransitionTarget spec1, TransitionTarget spec2)
    {
        // Two nulls or the same reference count as equal, but exactly one null does not. Names
        // compare with isEqualIgnoreCase.
        boolean equal = spec1 == spec2;
        if (!equal && spec1 != null && spec2 != null)
        {
            if (StringUtils2.isEqualIgnoreCase(spec1.getTarget(), spec2.getTarget(), true))
            {
                if (spec1.getTransition() == spec2.getTransition())
                {
                    equal = true;
                }
            }
        }
        return equal;
    }

    /**
     * Get if two arrays of TransitionTarget objects are equal.
     * @param spec1 arg 1
     * @param spec2 arg 2
     * @return true if these objects are equal, false otherwise
     */
    public static boolean isSameTargets(TransitionTarget[] spec1, TransitionTarget[] spec2)
    {
        // Arrays match only at equal length with pairwise matching elements in the same order. Two
        // empty arrays match, and two null arrays match.
        boolean equal = spec1 == spec2;
        if (!equal && spec1 != null && spec2 != null)
        {
            if (spec1.length == spec2.length)
            {
                equal = true;
                for (int i = 0; i < spec1.length; i++)
                {
                    if (!isSameTarget(spec1[i], spec2[i]))
                    {
                        equal = false;
                        break;
                    }
                }
            }
        }
        return equal;
    }

    // Members
    protected String m_target;
    protected EdgeType m_transition;
}
