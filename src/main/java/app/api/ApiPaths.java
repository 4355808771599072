package app.api;

/**
 * 接口路径管理类
 */
public class ApiPaths {

    /**
     * 网络请求基础地址 (the system property api.base.url points it elsewhere, e.g. at the backend stand-in)
     */
    public static String apiBaseUrl = System.getProperty("api.base.url", "https://api.app.example/api/v1/");

    /**
     * 获取背包列表
     */
    public static String giftBackpackPath = "gift/backpack";

    /**
     * 接听通话
     */
    public static String callPickUpPath = "call/pickUp";

    /**
     * 发送登录短信验证码
     */
    public static String smsLoginPath = "login/smsCode";

    /**
     * 获取支付状态
     */
    public static String paymentStatusPath = "pay/status?paymentId=%d";

    /**
     * 用户协议
     */
    public static String termsOfUseUrl = "https://app.example/terms_of_use.html";

    /**
     * 获取通话详情
     */
    public static String callDetailPath = "call?callId=%d";

    /**
     * 发起通话
     */
    public static String callDialPath = "call/dial";

    /**
     * 设置接受消息通知类型
     */
    public static String notifSettingPath = "setting/notif";

    /**
     * 获取用户信息是否填充
     */
    public static String userInfoStatusPath = "user/info/status";

    /**
     * 获取配置信息
     */
    public static String userConfigPath = "user/config";

    /**
     * 修改密码
     */
    public static String userPasswordPath = "user/password";

    /**
     * 获取用户信息
     */
    public static String userDetailPath = "user/detail?id=%s&scene=im";

    /**
     * 获取IM通知数据
     */
    public static String imNotifDataPath = "im/notifData";

    /**
     * 获取活跃用户列表
     */
    public static String userActiveListPath = "user/activeList";

    /**
     * 隐私政策
     */
    public static String privacyPolicyUrl = "https://app.example/privacy_policy.html";

    /**
     * 获取用户信息
     */
    public static String userPath = "user";

    /**
     * 上传文件地址
     */
    public static String fileUploadPath = "file/upload";

    /**
     * 设备登录
     */
    public static String deviceLoginPath = "login/device";

    /**
     * Google登录
     */
    public static String googleLoginPath = "login/google";

    /**
     * 消息标记为已读
     */
    public static String notifMarkReadPath = "notif/markRead";

    /**
     * 事件上报
     */
    public static String eventReportPath = "event/report";

    /**
     * 用户相册
     */
    public static String userAlbumPath = "user/album";

    /**
     * 喜欢动态
     */
    public static String postLikePath = "post/like?postId=%d";

    /**
     * 获取用户钱包信息
     */
    public static String walletPath = "wallet";

    /**
     * 获取金币价格列表
     */
    public static String goldPriceListPath = "wallet/gold/priceList";

    /**
     * 使用密码登录
     */
    public static String passwordLoginPath = "login/password";

    /**
     * 翻译内容
     */
    public static String dataTranslatePath = "data/translate";

    /**
     * 通话挂断
     */
    public static String callHangUpPath = "call/hangUp";

    /**
     * 登录时检查手机号
     */
    public static String checkPhonePath = "login/checkPhone";

    /**
     * 获取消息列表
     */
    public static String notifListPath = "notif/list";

    /**
     * 填充用户信息
     */
    public static String userFillInfoPath = "user/fillInfo";

    /**
     * 获取消息未读数量
     */
    public static String notifUnreadCountPath = "notif/unreadCount";

    /**
     * 相册图片
     */
    public static String userAlbumImagePath = "user/album?imageId=%d";

    /**
     * 获取礼物列表
     */
    public static String giftListPath = "gift/list";

    /**
     * 获取用户动态图片列表
     */
    public static String userPostImageListPath = "user/postImageList?userId=%s";

    /**
     * 推荐动态列表
     */
    public static String recommendListPath = "post/recommendList";

    /**
     * 意见反馈
     */
    public static String settingFeedbackPath = "setting/feedback";

    /**
     * 赠送礼物
     */
    public static String giftSendPath = "gift/send";

    /**
     * 投诉
     */
    public static String userComplaintPath = "user/complaint?toUserId=%d";

    /**
     * 拉黑
     */
    public static String userBlockPath = "user/block?toUserId=%s";

    /**
     * 动态
     */
    public static String postPath = "post";

    /**
     * 通过手机验证码登录
     */
    public static String phoneLoginPath = "login/phone";

    /**
     * 充值协议地址
     */
    public static String rechargeAgreementUrl = apiBaseUrl + "agreement/recharge";

    /**
     * 客服地址
     */
    public static String serviceUrl = apiBaseUrl + "setting/service";

    /**
     * 获取客服url
     */
    public static String serviceLinkPath = "setting/serviceLink";

    /**
     * 系统配置
     */
    public static String systemConfigPath = "config/system";

    /**
     * 激活设备
     */
    public static String deviceActivatePath = "device/activate";

    /**
     * 首页提示
     */
    public static String dataIndexPromptListPath = "data/index/promptList";

    /**
     * 检查版本更新
     */
    public static String settingUpdatePath = "setting/update";

    /**
     * 个人信息收集汇总
     */
    public static String collectionSummaryListPath = "privacy/collection/summaryList";

    /**
     * 个人信息收集详情
     */
    public static String collectionDetailListPath = "privacy/collection/detailList";

    /**
     * 打招呼列表
     */
    public static String greetingListPath = "greeting/list";

    /**
     * 创建打招呼
     */
    public static String greetingCreatePath = "greeting/create";

    /**
     * 获取对某个用户的打招呼
     */
    public static String greetingByUserPath = "greeting?toUserId=%d";

    /**
     * 给某个人打招呼
     */
    public static String greetingToUserPath = "greeting/toUser";

    /**
     * 给指定批量人打招呼
     */
    public static String greetingToBatchPath = "greeting/toBatch";

    /**
     * 新用户签到
     */
    public static String checkInNewUserPath = "checkIn/newUser";

    /**
     * 自我介绍语音
     */
    public static String audioIntroPath = "user/audioIntro";

    /**
     * 亲密值列表
     */
    public static String intimacyListPath = "user/intimacy/list";
    /**
     * 与某个用户的亲密值
     */
    public static String intimacyPath = "user/intimacy?toUserId=%s";
    /**
     * 我的价格
     */
    public static String pricePath = "user/price";

    /**
     * 获取用户价格信息
     */
    public static String priceDetailPath = "user/price?id=%s";
    /**
     * 获取女性任务链接
     */
    public static String femaleTaskLinkPath = "task/female/link";

    /**
     * 真人照片认证状态
     */
    public static String verificationStatusPath = "user/verification/status";

    /**
     * 真人照片认证
     */
    public static String realPersonVerifyPath = "user/verification/realPerson";
    /**
     * 魅力等级
     */
    public static String charmLevelPath = "user/charmLevel";
    /**
     * 财富等级
     */
    public static String wealthLevelPath = "user/wealthLevel";
    /**
     * 评分规则地址
     */
    public static String ruleScorePath = apiBaseUrl + "rule/score";

    /**
     * 获取注销验证码
     */
    public static String unregisterSmsCodePath = "user/unregister/smsCode";
    /**
     * 注销账号
     */
    public static String unregisterPath = "user/unregister";

    /**
     * 随机生成昵称
     */
    public static String randomNicknamePath = "user/fillInfo/randomNickname";

    /**
     * 可见性设置
     */
    public static String visibilitySettingPath = "setting/visible";

    /**
     * 最新的视频介绍
     */
    public static String latestVideoIntroPath = "user/videoIntro/latest";

    /**
     * 更新视频介绍
     */
    public static String updateVideoIntroPath = "user/videoIntro/update";

    /**
     * 谷歌支付购买
     */
    public static String googleBuyPath = "pay/google/buy";
    /**
     * 登录方式信息
     */
    public static String loginMethodPath = "user/loginMethod";
    /**
     * 绑定手机号发送短信验证码
     */
    public static String phoneLoginSmsPath = "user/loginMethod/phone/smsCode";
    /**
     * 修改密码短信验证码
     */
    public static String passwordSmsCodePath = "user/password/smsCode";
    /**
     * 绑定手机号
     */
    public static String phoneLoginMethodPath = "user/loginMethod/phone";
    /**
     * 绑定谷歌
     */
    public static String googleLoginMethodPath = "user/loginMethod/google";
    /**
     * 绑定Facebook
     */
    public static String facebookLoginMethodPath = "user/loginMethod/facebook";
    /**
     * 匹配价格
     */
    public static String matchPricePath = "match/price";

    /**
     * 开始匹配
     */
    public static String matchStartPath = "match/start";
    /**
     * 停止匹配
     */
    public static String matchStopPath = "match/stop";
    /**
     * 接听匹配电话
     */
    public static String matchPickUpPath = "match/pickUp";
    /**
     * 匹配电话挂断
     */
    public static String matchHangUpPath = "match/hangUp";
    /**
     * 升级电话
     */
    public static String callUpgradePath = "call/upgrade";
    /**
     * 接听免费电话
     */
    public static String freeCallPickUpPath = "freeCall/pickUp";
    /**
     * 挂断免费电话
     */
    public static String freeCallHangUpPath = "freeCall/hangUp";
    /**
     * 领取通话券
     */
    public static String vipCallCouponPath = "vip/callCoupon";
    /**
     * VIP订阅
     */
    public static String vipSubscriptionPath = "vip/subscription";

}
