/*
 * Holds the backend's two base URLs, numeric result codes, three absolute moderation endpoints and
 * a long list of relative endpoint paths. Every field except the two api3 constants is a non-final
 * static, so a value read before setBaseUrl runs can differ from one read after it. setBaseUrl is
 * the only method, and it moves both base URLs to the api3 host together. The relative paths have
 * no leading slash and both base URLs end in one, so plain concatenation yields exactly one
 * separator.
 */
package com.zhy.http.okhttp.config;

import com.zhy.http.okhttp.utils.LogUtils;

public class ApiConfig {
    /**
     * Never assigned here, so it reads as the int default 0 until other code sets it.
     */
    public static int RESULT_SUCCESS;

    /**
     * Prefix ending in api/; appending SEND_LOGIN, for example, gives a URL ending in
     * jeecg-boot/api/userLogin/passwordLogin/. It is non-final because setBaseUrl swaps it.
     */
    public static String BASE_URL = "https://api.app-backend.example/jeecg-boot/api/";
    /**
     * Same host and root as BASE_URL, but without the trailing api/ segment.
     */
    public static String BASE_URL1 = "https://api.app-backend.example/jeecg-boot/";
    /**
     * Final, so these two stay fixed as the values setBaseUrl copies from.
     */
    public final static String BASE_URL_API3 = "https://api3.app-backend.example/jeecg-boot/api/";
    public final static String BASE_URL1_API3 = "https://api3.app-backend.example/jeecg-boot/";
    /**
     * Non-final ints holding 200, 400 and 500, the standard HTTP numbers for success, bad request
     * and server error, so any code may reassign them at runtime.
     */
    public static int API_CODE_SUCCESS = 200;
    public static int API_CODE_ERR = 400;
    public static int API_CODE_ERR_500 = 500;

    /**
     * Full URLs on separate hosts, so they need no base URL and setBaseUrl leaves them unchanged.
     */
    public static String BaseSM = "http://api-text-bj.fengkongcloud.com/text/v4";//应用文本识别的label的二级接口
    public static String BaseSM_Img = "http://api-img-bj.fengkongcloud.com/image/v4";//应用图像识别通用版的label的二级接口

    public static String BaseSM_Voice = "http://api-audio-sh.fengkongcloud.com/audio/v4";//应用语音默认label的二级接口 上海

    /**
     * Switches to the api3 host only when to_host is exactly "1"; any other value, including null,
     * keeps the current URLs. There is no branch back, so once switched, a later call with another
     * value does not restore the defaults.
     */
    public static void setBaseUrl(String to_host) {
        // The two log lines report the current time and its difference from a fixed millisecond
        // constant; neither value affects the switch below.
        long now = System.currentTimeMillis(); //当前时间
        LogUtils.d("---- 当前时间 " + now);
        LogUtils.d("---- 当前时间2 " + (now - 1737105111000L));
        // Calling equals on the literal keeps a null to_host from throwing.
        if ("1".equals(to_host)) {
            // Both bases are replaced together so URLs built from either one reach the same host.
            BASE_URL = BASE_URL_API3;
            BASE_URL1 = BASE_URL1_API3;
        }
    }


    //注册

    public static String SEND_REGISTER = "login/registered/";//注册
    /**
     * Some paths, like this one, end with a slash and others do not. Text appended to the first
     * kind becomes a new segment, while text appended to the second runs on into its last segment.
     */
    public static String SEND_CODE = "sms/send/";//验证码
    //下载APP
    public static String SEND_UPDATE = "appconfig/update";//下载APP
    public static String SEND_LOGIN = "userLogin/passwordLogin/";//用户登录
    public static String SEND_PHONE_LOGIN = "login/phoneLogin/";//登录
    public static String SEND_LOGIN_PWD = "userLogin/updateLoginPassword/";//修改登录密码
    public static String SEND_LOGIN_ONKEY = "login/loginAuth"; //一键登录
    public static String SEND_CODE_LOGIN = "login/loginByCode/";//验证码登录

    public static String SEND_BANNER = "appconfig/getBanner/";//轮播
    public static String SEND_GRADE = "appconfig/grade/";//获取等级分配
    public static String SEND_MSG = "tableProject/tableList/";//团队信息
    public static String SEND_TEAM = "appconfig/teamList/";//团队业绩信息
    public static String SEND_TEAM_EVALUATE = "appconfig/evaluateList/";//团队评价
    public static String SEND_TEAM_LIST = "appconfig/recordList/";//团队交易记录
    public static String SEND_TEAM_DETAILS = "appconfig/teamMessage/";//团队持仓信息
    public static String SEND_ORDER_DETAILS = "projectOrder/userPMessage/";//持仓信息下订单信息
    /**
     * User refresh also exists as SEND_USER_REFRESH, with the different path login/fush.
     */
    public static String SEND_USER = "userLogin/refresh/";//读取资产信息
    public static String SEND_WITHDRAWAL = "tableProject/go/";//提现
    public static String SEND_WITHDRAWAL_CHARGE = "tableProject/getCharge/";//获取提现手续费
    public static String SEND_RECHARGE_LIST = "order/rechargeList";//充值记录
    /**
     * Shares its path with SEND_MyGiftsDes, so both names reach the same endpoint.
     */
    public static String SEND_GIFT_LIST = "gift/myList";//礼物记录
    public static String SEND_GIFT_LIST_MyGiftList = "gift/myGiftList";
    public static String SEND_GIFT_ALL = "gift/giftList";//礼物列表
    public static String SEND_GIFT_GIVE = "gift/giveGift";//赠送礼物


    public static String SEND_EXCHANGE = "rechargeConfig/exchange/";//兑换

    public static String SEND_RECHARGE = "rechargeConfig/recharge/";//充值
    public static String SEND_EXCHANGE_CONFIG = "rechargeConfig/getExchangeConfig/";//兑换配置
    public static String SEND_RECHARGE_CONFIG = "rechargeConfig/getRechargeConfig/";//充值配置

    public static String SEND_PAYPWD = "userLogin/updatePayPassword/";//修改交易密码
    public static String SEND_CHANGE_HEAD = "userUp/portrait";//修改头像
    public static String SEND_MODIFY_NAME = "userLogin/updateName/";//用户修改昵称
    public static String SEND_MODIFY_PHONE = "userLogin/updatePhone/";//用户修改手机号
    public static String SEND_LOGOUT = "userLogin/logout/";//用户退出登录
    public static String SEND_FORGET = "userLogin/findPassword";//找回密码
    public static String SEND_PHONE_SMS = "sms/updatePhoneSms/";//修改手机号验证码
    public static String SEND_PHONE_PWD_SMS = "sms/findPayPasswordSms/";//交易密码/登录密码发送验证码
    public static String SEND_UPLOADFILE = "sys/common/upload/";//文件上传
    public static String SEND_UPLOADFILE_HEAD = "userLogin/updatePortrait/";//用户编辑头像
    public static String SEND_UPLOADS = "sys/common/uploads/";//多文件上传
    public static String SEND_MORE_UPLOADFILE = "sys/common/upImageList/";//多文件图片上传  返回值为图片url集合
    public static String SEND_WEIXIN_LOGIN = "login/wechat/appAuth";//微信APP授权



    /**
     * Withdrawal has paths under two controllers: these two under userWithdraw and SEND_WITHDRAWAL
     * under tableProject.
     */
    public static String SEND_cash_list = "userWithdraw/getList";//提现记录
    public static String SEND_cash_apply = "userWithdraw/apply";//提现申请

    public static String SEND_BelieveAdd = "concern/addBelieve";
    public static String SEND_BelieveCancel = "concern/deleteBelieve";
    public static String SEND_BelieveList = "concern/believeList";
    public static String SEND_ZuanshiDetail = "detail/getDetail";
    //关注列表
    public static String SEND_EmoList = "concern/emoListNew";
    public static String SEND_FOCUS_LIST = "concern/concernList";//关注列表
    public static String SEND_FOCUS_ADD = "concern/add";
    public static String SEND_FOCUS_DELETE = "concern/delete";
    public static String SEND_FANS_LIST = "concern/fansList";//粉丝列表
    public static String SEND_LOOK_LIST = "concern/viewListNew";//谁看过我   查看某人的主页才会保存到谁看过我
    public static String SEND_LOOKED_LIST = "concern/viewedListNew";//我看过谁
    public static String SEND_LOOK_DELETE = "concern/deleteUserViewNew";//我看过谁删除数据
    public static String SEND_deleteAllView = "concern/deleteAllView";//清空谁看过
    public static String SEND_USER_INFO = "userUp/getUserMessage";//他人个人主页列表
    public static String SEND_USER_EDIT = "userUp/edit";//编辑个人资料
    /**
     * Same path as SEND_TREND_ID, so the personal topic list and loading by topic id go to one
     * endpoint.
     */
    public static String SEND_MY_TRENDS = "trends/myPageList";//个人话题列表
    //家族
    public static String SEND_family_joinFamily = "family/joinFamily";//加入
    public static String SEND_family_add = "family/add";
    public static String SEND_family_kickOutFamily = "family/kickOutFamily";//踢出
    public static String SEND_family_delete = "family/delete";//解散


    //家族
    public static String SEND_family_exit = "family/exitFamily";//退出
    public static String SEND_editMember = "family/editMember";//编辑成员
    public static String SEND_Group_MEMBER_LSIT = "family/memberList";

    public static String SEND_IS_BLACK = "blacklist/isBlack";
    public static String SEND_BLACK_ADD = "blacklist/add";
    public static String SEND_BLACK_LIST = "blacklist/list";
    public static String SEND_BLACK_DELETE = "blacklist/delete";
    public static String SEND_TREND_EDIT = "trends/edit";//话题编辑
    public static String SEND_PUBLISH = "trends/add";//话题添加话题
    public static String SEND_IS_LIKE = "trendsComment/addLike";//点赞点踩  或取消
    public static String SEND_LIGHT_TREND = "trendsComment/myList";
    public static String SEND_TREND_ID = "trends/myPageList";//根据话题id加载该话题数据
    public static String SEND_TREND_DELETE_ID = "trends/delete";//删除话题
    public static String SEND_MyGiftsDes = "gift/myList";//礼物描述

    //帮助反馈
    public static String SEND_feedback_add = "login/addFeedback";//意见反馈
    public static String SEND_feedback_list = "login/list";//问题反馈列表
    public static String SEND_invite_list = "login/inviteList";//邀请列表

    public static String SEND_shantu_time = "blindBox/getTime";//获取当前时间
    public static String SEND_commonProblemList = "login/commonProblemList";//帮助反馈
    public static String SEND_nobleGrade = "noblePrivileges/nobleGrade";//用户贵族等级
    //盲盒
    public static String SEND_HOME = "masterMessage/masterList/";//首页轮播
    public static String SEND_blinebox_view = "blindBox/view";
    public static String SEND_blinebox_viewNew = "blindBox/viewNew";
    public static String SEND_blinebox_replay = "blindBox/replay";
    public static String SEND_EXPLORE_LIST = "blindBox/extract/";//提取
    public static String SEND_EXPLORE_SELECT = "blindBox/addFilterCriteria/";//筛选条件
    public static String SEND_query_filter = "blindBox/queryFilterCriteria";//筛选条件查询
    public static String SEND_querySuper = "blindBox/querySuper";
    public static String SEND_ChannelStatus = "blindBox/getChannelStatus";
    /**
     * The continue-extraction deduction has a separate video variant on the next line; the two
     * paths differ only by the Video suffix.
     */
    public static String SEND_ReduceCoin = "blindBox/reduceCoin";//继续提取扣除钻石
    public static String SEND_ReduceCoinVideo = "blindBox/reduceCoinVideo";
    public static String SEND_SendMsg = "blindBox/sendMsg";
    /**
     * A separate path from SEND_SendMsg, not a parameter of it.
     */
    public static String SEND_SendMsgSm = "blindBox/sendMsgSm";
    public static String SEND_getResult = "blindBox/getResult";
    public static String SEND_getCoiin = "blindBox/getCoin";
    public static String SEND_BG_LIST = "background/list/";//获取背景图片列表
    public static String SEND_BG_GET_GROUP = "background/getGroup";//获取背景图片列表
    public static String SEND_BG_DEL = "background/deleteBatch/";//删除背景图片
    public static String SEND_BG_ADD = "background/add/";//添加背景图片
    /**
     * SEND_BG_SET and SEND_BG_SET_ALL share one comment but hit distinct paths, setOne and setAll.
     */
    public static String SEND_BG_SET = "background/setOne/";//设置背景
    public static String SEND_BG_SET_ALL = "background/setAll/";//设置背景
    public static String SEND_BG_GET = "background/getOne";//获取背景
    public static String SEND_CONFESSION = "blindBox/superConfession/";//告白
    public static String SEND_CONFESSION_DATA = "blindBox/getConfessionData/";//告白
    public static String SEND_REPORT = "blacklist/reportFamily/";//举报家族
    public static String SEND_REPLY_NUM = "blindBox/replyNum/";//问题回复次数
    public static String SEND_ORDER_WITHDRAW_LIST = "amountDetails/getList/";//团队用户获取买家支出列表
    public static String SEND_PAY_SUCCESS = "commodityOrder/getMessage/";

    public static String SEND_USER_REFRESH = "login/fush";//新刷新
    public static String SEND_Update = "login/getAppVersion"; //检测更新

    public static String SEND_TWO_PAY = "order/twoPay";
    public static String SEND_noblePrivileges = "noblePrivileges/noblePrivileges";
    public static String SEND_get_poster ="userUp/getPoster"; //获取二维码


    /**
     * Separate from SEND_ZuanshiDetail, which uses detail/getDetail on the same controller.
     */
    public static String SEND_detail_list = "detail/getList";




    public static String SEND_about = "login/protocol";

    public static String SEND_nobleSetListAll = "order/nobleSetListAll";//贵族设置列表
    /**
     * The only upload path named uploadLocal. The other sys/common upload entries are
     * SEND_UPLOADFILE, SEND_UPLOADS and SEND_MORE_UPLOADFILE.
     */
    public static String SEND_uploadLocal = "sys/common/uploadLocal/";
    public static String SEND_queryConcern = "family/queryConcern";//查询当前用户是加入那个家族的
    /**
     * eachBelieve and eachConcern sit beside the believe and concern list paths under the same
     * concern controller.
     */
    public static String SEND_eachBelieve = "concern/eachBelieve";
    public static String SEND_eachConcern = "concern/eachConcern";
    public static String SEND_getRank = "noblePrivileges/getRank";
    public static String SEND_getUserRank = "noblePrivileges/getUserRank";
    public static String SEND_getGrowthRecord = "noblePrivileges/getGrowthRecord";////查询用户成长值记录
    public static String SEND_memberGrowthList = "noblePrivileges/memberGrowthList";////查询成长值详情记录
    /**
     * The only field here whose name starts with Send rather than SEND, so a search for the SEND_
     * prefix misses it.
     */
    public static String Send_OSS_Token = "sys/common/getToken";//获取阿里云token
    public static String SEND_setMark = "noblePrivileges/setMark";
    public static String SEND_teamData = "detail/teamData";
    /**
     * detail/teamData and detail/incomeList join the other detail controller paths used by
     * SEND_ZuanshiDetail and SEND_detail_list.
     */
    public static String SEND_incomeList = "detail/incomeList";
}
