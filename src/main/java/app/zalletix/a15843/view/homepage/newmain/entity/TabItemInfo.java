package app.zalletix.a15843.view.homepage.newmain.entity;

import android.support.v4.app.Fragment;

/**
 * A tab of the main screen: its title, icon urls, tab type and the fragment class the pager
 * instantiates for it.
 */
public class TabItemInfo {
    private String mTitle;
    private TabEntity.IconUrlBean mIconUrlBean;
    private int mTabType;
    /**
     * This holds a class, not an instance. Fragment classes need a public no-argument constructor
     * to be created and restored.
     */
    private Class<? extends Fragment> mFragment;

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public TabEntity.IconUrlBean getmIconUrlBean() {
        return mIconUrlBean;
    }

    /**
     * Stores the object passed in, not a copy, so later changes to that object show here.
     */
    public void setmIconUrlBean(TabEntity.IconUrlBean mIconUrlBean) {
        this.mIconUrlBean = mIconUrlBean;
    }

    public int getmTabType() {
        return mTabType;
    }

    public void setmTabType(int mTabType) {
        this.mTabType = mTabType;
    }

    public Class<? extends Fragment> getmFragment() {
        return mFragment;
    }

    public void setmFragment(Class<? extends Fragment> mFragment) {
        this.mFragment = mFragment;
    }
}
