/*
 * Id, nickname and avatar, each nullable yet required, since no defaults are given.
 */
package com.brarorel.app.data

import java.io.Serializable

class RongUserInfoData ( var id: String?, var nickname: String?, var avatar: String? ): Serializable
