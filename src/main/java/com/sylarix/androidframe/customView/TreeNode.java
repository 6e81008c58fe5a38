/*
 * A node of an expandable tree that links to its parent and children and carries any data object,
 * a depth level and two flags. expanded is the current state, and defaultExpanded is a flag the
 * adapter turns into expanded when it flattens the tree. The count methods recurse from the node
 * passed in rather than from this.
 */
package com.sylarix.androidframe.customView;

import java.util.List;

public class TreeNode {
  private TreeNode parent;
  private List<TreeNode> children;
  private Object data;
  private boolean expanded;
  private boolean defaultExpanded;
  private int level;

  public void setData(Object data){
    this.data = data;
  }

  public Object getData(){
    return data;
  }
  public void setLevel(int level){
    this.level = level;
  }
  public int getLevel(){
    return level;
  }
  public void setChildren(List<TreeNode> children) {
    this.children = children;
  }

  public List<TreeNode> getChildren() {
    return children;
  }

  public void setParent(TreeNode parent) {
    this.parent = parent;
  }

  public TreeNode getParent() {
    return parent;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public boolean isDefaultExpanded() {
    return defaultExpanded;
  }

  /**
   * Sets the flag on this node and every ancestor, so a flagged node's whole path opens on the
   * next flatten.
   */
  public void propagateDefaultExpanded(boolean defaultExpanded) {
    TreeNode node = this;
    while(node != null){
      node.setDefaultExpanded(defaultExpanded);
      node = node.getParent();
    }
  }

  private void setDefaultExpanded(boolean defaultExpanded) {
    this.defaultExpanded = defaultExpanded;
  }

  public boolean hasChildren() {
    return children != null && children.size() > 0;
  }

  /**
   * Counts all descendants regardless of expanded state. For example, a root with two children,
   * one of which has three, gives 5.
   */
  public int countAllChildren(TreeNode node) {
    if(!node.hasChildren()) return 0;
    int count = node.getChildren().size();
    for(TreeNode n: node.getChildren()){
      count += countAllChildren(n);
    }
    return count;
  }

  /**
   * Like countAllChildren but stops under any collapsed node, giving the rows shown beneath an
   * expanded node.
   */
  public int countVisibleChildren(TreeNode node) {
    if(!node.isExpanded() || !node.hasChildren()){
      return 0;
    }
    int count = node.getChildren().size();
    for(TreeNode n : node.getChildren()){
      count += countVisibleChildren(n);
    }
    return count;
  }

  /**
   * Walks parent links to the root, so a root returns 0.
   */
  public int countAncestors() {
    int count = 0;
    TreeNode node = getParent();
    while(node != null){
      count += 1;
      node = node.getParent();
    }
    return count;
  }
}
