/*
 * Shows the business's phone area codes as a grouped list and returns the tapped entry to the
 * caller. initData wires the toolbar and adapter, then requests the list for
 * SessionManager.getBusinessId(). The hot list and the full list are joined into one adapter list,
 * and CountryAdapter draws a group title only where an item's title differs from the one before
 * it. A tap sets RESULT_OK with CountryName and AreaCode and finishes; leaving any other way sets
 * no result.
 */
package app.zalletix.a15843.view.phoneArea;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.PhoneAreaCodeBean;
import app.zalletix.a15843.model.javabean.PhoneAreaCodeBean.PhoneAreaCodeItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家/地区：列出商家的手机区号（常用在前，其后为全部），选中后把 CountryName 和 AreaCode
 * 作为结果返回给登录、注册、找回密码和修改账号页。
 */
public class ChoiceCountryActivity extends BaseActivity {

    private CountryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_country;
    }

    @Override
    protected void initData() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
        setupToolbar(toolbar, "选择国家/地区");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.choice_country_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CountryAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, android.view.View view, int position) {
                PhoneAreaCodeItemBean item = adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("CountryName", item.getCountryName());
                data.putExtra("AreaCode", item.getPhoneAreaCode());
                // Callers read these two extras in onActivityResult. AreaCode is the raw code,
                // without the '+' shown in the list.
                setResult(RESULT_OK, data);
                finish();
            }
        });

        EasySupportApi.getInstance().getPhoneAreaCodeList(SessionManager.getBusinessId(), new NetworkRequest(this) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                PhoneAreaCodeBean bean = JsonParser.getInstance().fromJson(response.getResult(), PhoneAreaCodeBean.class);
                List<PhoneAreaCodeItemBean> items = new ArrayList<>();
                // Hot entries come first, so they sit above the full list. A null bean or null
                // lists give an empty list, which still replaces any current data.
                if (bean != null) {
                    if (bean.getHotPhoneAreaCodeList() != null) {
                        items.addAll(bean.getHotPhoneAreaCodeList());
                    }
                    if (bean.getPhoneAreaCodeList() != null) {
                        items.addAll(bean.getPhoneAreaCodeList());
                    }
                }
                adapter.setNewData(items);
            }

            @Override
            public void onFinish(int requestState) {
            }
        });
    }

    /**
     * 区号列表：title（常用 / 首字母）与上一项不同时显示为分组标题
     */
    private static class CountryAdapter extends BaseQuickAdapter<PhoneAreaCodeItemBean, BaseViewHolder> {

        CountryAdapter() {
            super(R.layout.item_choice_country);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhoneAreaCodeItemBean item) {
            // Subtracting the header views turns the holder position into a data index, so
            // getItem(position - 1) reads the previous row.
            int position = helper.getAdapterPosition() - getHeaderLayoutCount();
            String previousTitle = position > 0 ? getItem(position - 1).getTitle() : null;
            // Example: titles H, H, A, A, B show a title on rows 0, 2 and 4 only. An empty title
            // never shows, and the first row has no previous title, so any non-empty title shows
            // there.
            boolean showTitle = !StringUtil.isEmpty(item.getTitle()) && !item.getTitle().equals(previousTitle);
            // setText still runs when the title is hidden, so a recycled holder never keeps an old
            // title.
            helper.setGone(R.id.choice_country_title_tv, showTitle);
            helper.setText(R.id.choice_country_title_tv, item.getTitle());
            helper.setText(R.id.choice_country_name_tv, item.getCountryName());
            helper.setText(R.id.choice_country_code_tv, "+" + item.getPhoneAreaCode());
        }
    }
}
