/*
 * Mutable holder for the mini-program details attached to a share; the no-argument constructor
 * leaves every field null, and each field is set and read through its own setter and getter with
 * no checks.
 */
package welrevio.umengcenter.share.engine;

/**
 * Read by UmengShareActions through ShareContent.getMiniProgramInfo(). Only path and userName are used
 * there, and both must be non-empty to produce a mini-program card.
 */
public class MiniProgramInfo{

        private String path;
        private String userName;
        /**
         * appId, webpageUrl, description and title are not copied onto the card: UmengShareActions
         * takes the card's title and description from ShareContent and passes ShareContent's
         * target URL to UMMin instead.
         */
        private String appId;
        private String webpageUrl;
        private String description;
        private String title;

    public MiniProgramInfo() {
        super();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
