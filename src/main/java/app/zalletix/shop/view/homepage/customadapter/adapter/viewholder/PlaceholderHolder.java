package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

/**
 * 占位
 */
public class PlaceholderHolder {
}
