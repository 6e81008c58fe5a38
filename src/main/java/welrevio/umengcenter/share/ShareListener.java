package welrevio.umengcenter.share;

/**
 * 分享回调
 */
public interface ShareListener {
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;
    int CODE_9 = 9;

    /**
     * 分享回调方法
     *
     * @param resultCode 返回码
     * @param platform   分享平台
     */
    void onResult(int resultCode, Platform platform);
}
