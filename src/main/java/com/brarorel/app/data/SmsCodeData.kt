package com.brarorel.app.data

/**
 * 短信验证码回执:existId 是否存在手机号
 */

class SmsCodeData(val existId: String)
