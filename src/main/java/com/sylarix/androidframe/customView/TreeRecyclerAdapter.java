/*
 * Shows a tree of TreeNode objects as a flat RecyclerView list. Subclasses supply the root nodes
 * and the row views. visibleNodes holds the shown nodes in display order, with each expanded
 * node's children right after it. expand and collapse edit that list in place and send matching
 * range notifications, while refresh reloads the roots and rebuilds it. Listeners hear each toggle
 * before the list changes.
 */
package com.sylarix.androidframe.customView;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter {

  private List<TreeNode> nodes;

  private List<TreeNode> visibleNodes;

  private List<OnNodeToggleListener> listeners = new ArrayList<>();

  public abstract List<TreeNode> loadNodes();

  public abstract RecyclerView.ViewHolder createNodeViewHolder(ViewGroup parent, int viewType);

  public abstract void bindViewHolder(RecyclerView.ViewHolder holder, TreeNode node);

  public abstract int getNodeViewType(TreeNode node);

  /**
   * loadNodes runs here, before any subclass constructor body, so subclass fields it reads are
   * still unset.
   */
  public TreeRecyclerAdapter() {
    nodes = loadNodes();
    if (nodes == null) {
      nodes = new ArrayList<>();
    }
    visibleNodes = flatten(nodes);
  }

  public List<TreeNode> getVisibleNodes() {
    return visibleNodes;
  }

  public void setVisibleNodes(List<TreeNode> visibleNodes) {
    this.visibleNodes = visibleNodes;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createNodeViewHolder(parent, viewType);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Positions index visibleNodes, so every change to that list needs a matching notify call.
    bindViewHolder(holder, visibleNodes.get(position));
  }

  @Override
  public final int getItemViewType(int position) {
    TreeNode node = visibleNodes.get(position);
    return getNodeViewType(node);
  }

  @Override
  public final int getItemCount() {
    return visibleNodes.size();
  }

  public void addNodeListener(OnNodeToggleListener l) {
    if (l == null) {
      throw new IllegalArgumentException("listener 不可以为null");
    }
    listeners.add(l);
  }

  /**
   * 展开所有节点
   *
   * @param nodes
   * @return
   */
  private List<TreeNode> flatten(List<TreeNode> nodes) {
    // All roots are kept, and descendants follow depth-first only beneath expanded nodes.
    List<TreeNode> result = new ArrayList<>();
    for (TreeNode node : nodes) {
      result.add(node);
      collectExpanded(result, node);
    }
    return result;
  }

  private void collectExpanded(List<TreeNode> result, TreeNode node) {
    // Each flatten turns defaultExpanded into expanded, so a flagged node reopens on refresh even
    // if it was collapsed.
    if (node.isDefaultExpanded()) {
      node.setExpanded(true);
    }
    if (!node.isExpanded() || !node.hasChildren()) {
      return;
    }

    for (TreeNode n : node.getChildren()) {
      result.add(n);
      collectExpanded(result, n);
    }
  }

  /**
   * 刷新数据
   */
  public void refresh() {
    nodes = loadNodes();
    if (nodes == null) {
      nodes = new ArrayList<>();
    }
    visibleNodes = flatten(nodes);
    notifyDataSetChanged();
  }

  public void collapse(TreeNode node) {
    removeChildren(visibleNodes, node, true);
  }

  private void removeChildren(List<TreeNode> nodes, TreeNode parent, boolean notify) {
    if (parent == null || !parent.isExpanded()) {
      return;
    }

    // indexOf uses equals, which TreeNode leaves as identity.
    int position = nodes.indexOf(parent);
    if (position == -1) {
      return;
    }

    TreeNode target = nodes.get(position);

    // Counted before the expanded flag is cleared, since countVisibleChildren returns 0 for a
    // collapsed node. Only the top call counts, because recursive calls pass notify false. For
    // example, two children, one expanded with three, removes 5 rows.
    int childCount = notify && target.hasChildren() ? target.countVisibleChildren(target) : 0;

    target.setExpanded(false);

    for (OnNodeToggleListener l : listeners) {
      l.onCollapse(parent);
    }

    // Each child's own visible subtree goes first, walking children from last to first. Every
    // expanded descendant is collapsed and reported to the listeners, so re-expanding shows one
    // level.
    for (int i = target.getChildren().size() - 1; i >= 0; i--) {
      TreeNode node = target.getChildren().get(i);
      removeChildren(nodes, node, false);
      nodes.remove(node);
    }

    if (notify) {
      notifyItemRangeRemoved(position + 1, childCount);
    }
  }

  public void expand(TreeNode node) {
    if (node == null) return;

    int position = visibleNodes.indexOf(node);

    if (position == -1) return;

    TreeNode target = visibleNodes.get(position);
    target.setExpanded(true);
    for (OnNodeToggleListener l : listeners) {
      l.onExpand(node);
    }

    // Only direct children are inserted, directly below the node; for example, a node at position
    // 3 with 2 children gets rows 4 and 5. Deeper nodes are not added even if flagged expanded.
    int childCount = target.hasChildren() ? target.getChildren().size() : 0;

    for (int i = 0; i < childCount; i++) {
      TreeNode childNode = target.getChildren().get(i);
      visibleNodes.add(position + i + 1, childNode);
    }
    notifyItemRangeInserted(position + 1, childCount);
  }

  public interface OnNodeToggleListener {

    void onExpand(TreeNode node);

    void onCollapse(TreeNode node);
  }
}
