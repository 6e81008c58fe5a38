package app.zalletix.a15843.view.homepage.customadapter;

/**
 * @describe 常量类 包括: 所有模块Code码 分类等
 */

public class ModularConstants {

    /*尾部码:00->单个模块 01-99->公用模块 100->优惠券模块 200->配送取货服务模块 300->活动模块(300-->活动,301->免单 302-->拼团) 400->金额模块 500->店员服务模块 1000 ->商品模块 2000->个人中心模块
    *   */
    //常用模块控制码的尾部码
    public static final int CODE_12 = 12;//全部
    /**
     * Codes follow the tail-code scheme above; 202 falls in the 200 range.
     */
    public static final int CODE_202 = 202;//购物车头部
    public static final int CODE_3 = 3;//广告
    public static final int CODE_6 = 6;//品牌街
    public static final int CODE_7 = 7;//品牌
    public static final int CODE_70 = 70;//营销类
    public static final int CODE_5 = 5;//间隔线
    public static final int CODE_40 = 40;//优惠券
    public static final int CODE_41 = 41;//优惠券
    public static final int CODE_42 = 42;//优惠券
    public static final int CODE_43 = 43;//优惠券
    public static final int CODE_300 = 300;//活动模块
    public static final int CODE_301 = 301;//活动
    public static final int CODE_302 = 302;//拼团
    public static final int CODE_10 = 10;//猜您喜欢
    /**
     * CODE_15 carries no label; check its users before reusing the value.
     */
    public static final int CODE_15 = 15;
    public static final int CODE_1000 = 1000;//商品模块
    public static final int CODE_2000 = 2000;//个人中心

    //顶部模块类型
    public static final int MODULAR_TYPE_NONE=0;//无
    /**
     * MODULAR_TYPE_0 equals MODULAR_TYPE_NONE, so a switch can tell them apart only by context; a
     * value of 0 is always treated as the top ad bar by the parser.
     */
    public static final int MODULAR_TYPE_0=0;//首页顶部广告栏
    public static final int MODULAR_TYPE_1=1;//功能栏
    public static final int MODULAR_TYPE_2=2;//首页顶部分类栏
    //中间设计模块类型
    public static final int MODULAR_TYPE_3=3;//优惠券模块
    public static final int MODULAR_TYPE_4=4;//快捷信息
    public static final int MODULAR_TYPE_5=5;//间隔线
    /**
     * 14 sits in the middle group even though it is numbered after the bottom types.
     */
    public static final int MODULAR_TYPE_14 = 14;//砍价模块
    //底部模块类型
    public static final int MODULAR_TYPE_6=6;//直播
    public static final int MODULAR_TYPE_7=7;//品牌街
    public static final int MODULAR_TYPE_8=8;//精品推荐
    /**
     * Types 9, 10 and 11 have no labels here; the parser maps them to service, once-card and video
     * modules.
     */
    public static final int MODULAR_TYPE_9=9;
    public static final int MODULAR_TYPE_10=10;
    public static final int MODULAR_TYPE_11=11;
    /**
     * There is no MODULAR_TYPE_12, so a type of 12 falls to the parser's default branch.
     */
    public static final int MODULAR_TYPE_13 = 13;//拼团模块


    /*和订单相关的错误码*/
    public interface EventCodes {
        //无加购记录提示码
        int CODE_10001 = 10001;
        //删除购物车重新加载
        int CODE_10003 = 10003;
        //刷新数量
        int CODE_10002 = 10002;
        //更换推荐商品
        int CODE_10004 = 10004;
    }

    //和支付相关的错误码
    public interface PayCodes {

        //支付成功
        int CODE_11001 = 11001;
    }

    //系统错误,提供错误定位
    public interface ErrorCodes {

        /**
         * Single code used to locate system errors.
         */
        int CODE_13001 = 13001;
    }

    /*和后台请求请求码*/
    public interface RequestCodes {

        /**
         * Single request code for backend calls.
         */
        int CODE_14001 = 14001;
    }

    /*尾部码:00->单个模块 01-99->公用模块 100->优惠券模块 200->配送取货服务模块 300->活动模块(300-->活动,301->免单 302-->拼团) 400->金额模块 500->店员服务模块 1000 ->商品模块 2000->个人中心模块
     *   */
    public static final int CODE_100 = 100;//优惠券模块全部
    public static final int CODE_101 = 101;//商家优惠券
    public static final int CODE_102 = 102;//跨店优惠券
    public static final int CODE_103 = 103;//我的优惠券
    public static final int CODE_104 = 104;//领取页优惠券
    public static final int CODE_105 = 105;//查看优惠券，订单完成推荐优惠券
    public static final int CODE_106 = 106;//店铺优惠券
    public static final int CODE_107 = 107;//商品优惠券，（点击商品对应优惠券）
    public static final int CODE_108 = 108;//购物车优惠券
    public static final int CODE_109 = 109;//餐饮购物车头部
    public static final int CODE_110 = 110;//餐饮断档提醒
    public static final int CODE_113 = 113;//复购专题-优惠券

    /**
     * The 900 range is used for amount-related modules; note 903 is declared before 901.
     */
    public static final int CODE_900 = 900;//积分
    public static final int CODE_903 = 903;//通兑余额
    public static final int CODE_901 = 901;//余额
    public static final int CODE_902 = 902;//充值入口
    public static final int CODE_904 = 904;//金额模块
}
