/*
 * Hosts a CustomPageFragment full-screen: initView builds a FrameLayout in code, gives it the
 * fragment_container id that the replace call targets, sets it as the content and commits the
 * fragment into it.
 */
package app.zalletix.a15843.view.homepage.custompage;

import app.zalletix.shop.R;
import android.widget.FrameLayout;

import app.zalletix.a15843.base.BaseActivity;

/**
 * 单独打开的自定义页 (CustomPageFragment)
 */
public class CustomPageActivity extends BaseActivity {

    @Override
    protected void initView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), new CustomPageFragment())
                .commit();
    }
}
