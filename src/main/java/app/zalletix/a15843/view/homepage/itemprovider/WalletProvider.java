/*
 * Claims view type 400 and leaves the layout and binding to UnknownItemProvider.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

/**
 * 功能描述:
 * 钱包模块（金额模块，条目类型 400）：本版本没有对应的模块数据，按未知模块显示（提示检查更新）
 */
public class WalletProvider extends UnknownItemProvider {

    @Override
    public int viewType() {
        return 400;
    }
}
