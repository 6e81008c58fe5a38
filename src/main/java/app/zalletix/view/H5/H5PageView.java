package app.zalletix.view.H5;

/**
 * H5页面：由承载网页的界面实现，H5PageRouter按页面类型设置其方向与全屏
 */
public interface H5PageView {
}
