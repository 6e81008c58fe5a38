/*
 * Registers view type 201, with the layout and binding inherited from UnknownItemProvider.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

/**
 * 功能描述:
 * 店铺头部（配送政策，条目类型 201）：本版本没有对应的模块数据，按未知模块显示（提示检查更新）
 */
public class StoreHeaderPolicyProvider extends UnknownItemProvider {

    @Override
    public int viewType() {
        return 201;
    }
}
