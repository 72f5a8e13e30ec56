/*
 * Holds global feature switches in a singleton, read through the getters; the vars stay writable
 * so callers and tests can change them at runtime.
 */
package com.cloud.nosaas.oem

object OEMMoudle {
    // The plain build's switches; an OEM build turns them off.
    var needCloudAccount = true
    var needCloudStorage = true
    var enableDoorAlarm = true
    var enableAlarmBox = true

    fun instance() = this

    fun isNeedCloudAccount() = needCloudAccount

    fun isNeedCloudStorage() = needCloudStorage

    fun isEnableDoorAlarm() = enableDoorAlarm

    fun isEnableAlarmBox() = enableAlarmBox
}
