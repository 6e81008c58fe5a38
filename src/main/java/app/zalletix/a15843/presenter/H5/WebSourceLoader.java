package app.zalletix.a15843.presenter.H5;

/**
 * Receives the page values WebSourceJsHandler reads out of the H5 page (title, share data, like state, item id).
 */
public interface WebSourceLoader {
    void loadTitle(String title);

    void loadShareTitle(String shareTitle);

    void loadShareContent(String shareContent);

    void loadSharePic(String sharePicUrl);

    /**
     * isLike is a primitive, so a missing value cannot be passed through this callback.
     */
    void loadLike(boolean isLike);

    void loadAppTitle(String appTitle);

    void businessItemId(String itemId);
}
