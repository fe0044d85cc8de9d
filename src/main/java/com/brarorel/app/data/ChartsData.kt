/*
 * Serializable bundle of four separate non-null ChartsListData lists: hot, charm, unlock and
 * invite.
 */
package com.brarorel.app.data

import java.io.Serializable

class ChartsData (var hotList: List<ChartsListData>,var charmList: List<ChartsListData>,var unlockList: List<ChartsListData>,var inviteList: List<ChartsListData>):java.io.Serializable {
}
