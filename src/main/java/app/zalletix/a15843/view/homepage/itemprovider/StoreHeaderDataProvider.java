/*
 * Claims view type 203 and inherits its layout and binding from UnknownItemProvider.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

/**
 * 功能描述:
 * 店铺头部（店铺数据，条目类型 203）：本版本没有对应的模块数据，按未知模块显示（提示检查更新）
 */
public class StoreHeaderDataProvider extends UnknownItemProvider {

    @Override
    public int viewType() {
        return 203;
    }
}
