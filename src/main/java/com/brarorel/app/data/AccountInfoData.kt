package com.brarorel.app.data

import java.io.Serializable

/**
 * 账号信息
 */
class AccountInfoData(
    //性别
    var sex: String? = null,
    //用户ID
    var userId: String? = null,
    //用户昵称
    var nickName: String? = null,
    //用户头像
    var avatar: String? = null,
    //用户头像人工审核状态
    var avatarVerify: String? = null,
    //年龄
    var age: String? = null,
    //职业
    var career: String? = null,
    //星座
    var horoscope: String? = null,
    //访客
    var addedVisitor: String? = null,
    //动态照片
    var news: List<NewsMineList>? = null,
    //相册
    var photo: List<PhotosList>? = null,
    //相册
    var photos: List<PhotosList>? = null,
    //希望对方
    var hope: String? = null,
    //兴趣
    var hobby: String? = null,
    //城市ID
    var cityId: String? = null,
    //身高
    var height: String? = null,
    //体重
    var weight: String? = null,
    //生日
    var birthDay: String? = null,
    //户籍
    var resident: String? = null,
    //自我介绍
    var brief: String? = null,
    //被收藏次数
    var followed: String? = null,
    //vip 等级
    var vipLevel: String? = null,
    //基础信息是否已验证
    var verify: String? = null,
    //手机号
    var contact: String? = null,
    //微信号
    var wechatId: String? = null,
    //登录身份
    var identity: String? = null,
    //服务项目
    var serviceInfo: String? = null,
    //可聊时长
    var times: String? = null,
    //联系单价
    var unlockPrice: String? = null,
    //是否已联系
    var unlocked: String? = null,
    //对话框显示内容
    var dialogue: String? = null,
    //帐号余额
    var balance: String? = null,
    //是否抽烟
    var smoke: String? = null,
    //是否喝酒
    var drink: String? = null,
    //微信认证状态
    var wechatVerify: String? = null,
    //VIP到期时间
    var expireTime: String? = null,
    //qq号
    var qq: String? = null,
    //二维码
    var qrcode: String? = null,
    //交友目的
    var purpose: String? = null,
    //学历
    var education: String? = null,
    //性格
    var disposition: String? = null,
    //希望对方性格
    var dispositionTa: String? = null,
    //收入范围
    var salary: String? = null,
    //关注数
    var followNum: String? = null,
    //动态数
    var newsNum: String? = null,
    //主页弹窗显示
    var tipstyle: String? = null,
    //已验证标识
    var verified: String? = null,
    //教育经历认证状态
    var educationVerify: String? = null,
    //个人信息完整度
    var completeness: String? = null,
    //手机号
    var mobile: String? = null,
    //自己匹配状态码
    var meetStatus: String? = null,
    //被匹配状态码
    var charmStatus: String? = null,
    //解锁状态码
    var unlockStatus: String? = null,
    //请帮我状态码
    var inviteStatus: String? = null,
    //联系他状态码
    var contactStatus: String? = null,
    //帐号冻结标签
    var frozen: String? = null,
    //头像审核状态
    var avatarStatus: String? = null,
    //信用分
    var credits: String? = null,
    //标签
    var tags: String? = null,
    //才艺
    var talent: String? = null,
    //充值金额
    var recharged: String? = null,
    //注册时间
    var date: String? = null,
    //积分
    var integral: String? = null,
    //关注量
    var followCount: String? = null,
    //粉丝量
    var fanCount: String? = null
) : Serializable
