// Stand-in for umeng share (com.umeng.socialize), not the SDK: a web-page card.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
