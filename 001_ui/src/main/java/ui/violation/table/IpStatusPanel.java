package ui.violation.table;

/**
 * An adapter of the guidance tables for the nodes of one kind (categories, violations): the
 * table asks it for the texts, icon and child rows of such a node. It is a {@link RuleInfo} that
 * recognises its nodes with {@link #matchesNode} and gives their details as
 * {@link #getDetailsText}.
 */
public interface IpStatusPanel extends RuleInfo {

  /**
   * Both methods repeat RuleInfo's; each adapter gives them for its own kind of node.
   */
  @Override
  boolean matchesNode(Object node);

  @Override
  String getDetailsText(Object node);
}
