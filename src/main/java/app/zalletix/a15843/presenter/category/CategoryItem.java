package app.zalletix.a15843.presenter.category;

import com.sylarix.androidframe.customView.TreeNode;

/**
 * A tree node that carries a checked flag. The flag is the only selection state the presenter
 * reads.
 */
public class CategoryItem extends TreeNode {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    // Stores the selection state of this node.
    public void setDefaultExpanded(boolean checked) {
        this.checked = checked;
    }
}
