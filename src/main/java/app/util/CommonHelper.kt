/*
 * Small stateless helpers that each wrap one step: appending to a StringBuilder the caller passes
 * in, building one- or two-entry maps and lists, forwarding error codes to messaging or login
 * callbacks, doing small arithmetic on offsets, and wiring network observables into NetFactory. No
 * state is shared between them. Functions that take a builder change the caller's builder in place
 * and return a snapshot of it, so the order of calls decides the final text.
 */
@file:JvmName("CommonHelper")

package app.util

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.RemoteException
import android.util.Base64
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.asm.MethodWriter
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.alibaba.fastjson.parser.deserializer.ASMDeserializerFactory
import com.alibaba.security.biometrics.service.model.ABDetectContext
import com.amap.api.mapcore2d.cm
import com.amap.api.maps2d.model.RuntimeRemoteException
import com.chad.library.adapter.base.BaseViewHolder
import com.brarorel.app.activity.SexActivity
import com.brarorel.app.data.EventMessage
import com.brarorel.app.data.ResponseData
import com.brarorel.app.data.SBEditBean
import com.brarorel.app.data.SBbean
import com.brarorel.app.net.NetFactory
import com.brarorel.app.net.ProgressObserver
import com.brarorel.app.view.pickerview.adapter.NumericWheelAdapter
import com.brarorel.app.view.pickerview.lib.WheelView
import com.tencent.open.utils.l
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.umeng.commonsdk.debug.UMLogUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.rong.common.rlog.RLog
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongIMClient

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.xmlpull.v1.XmlPullParser

fun bindCheckedTextColor(holder: BaseViewHolder, badgeViewId: Int, checked: Boolean, colorString: String, viewId: Int) {
    // setGone runs before the color is parsed, so it still takes effect when parsing throws.
    holder.setGone(badgeViewId, checked)
    // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a known color name, and
    // throws IllegalArgumentException on anything else.
    val parsedColor = Color.parseColor(colorString)
    val view = holder.getView(viewId) as TextView
    view.setTextColor(parsedColor)
}

fun appendTimestamp(builder: StringBuilder, text: String): String {
    // The current epoch milliseconds go in before the text, so the result reads as the digits
    // immediately followed by text, with no separator.
    builder.append(System.currentTimeMillis())
    builder.append(text)
    // toString returns a snapshot, and the builder keeps its contents, so a later append on the
    // same builder extends this text.
    return builder.toString()
}

fun appendPair(builder: StringBuilder, first: String, second: String): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun appendTriple(builder: StringBuilder, first: String, second: String, third: String): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

fun appendQuad(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

fun appendTagName(parser: XmlPullParser, builder: StringBuilder): String {
    builder.append(parser.name)
    return builder.toString()
}

fun newStringBuffer(text: String): StringBuffer {
    return StringBuffer().append(text)
}

fun writeAndStartBuilder(writer: MethodWriter, index: Int, first: String, second: String, third: String): StringBuilder {
    // The instruction goes to the writer first; the returned builder is new and empty and has no
    // link to the writer.
    writer.visitMethodInsn(index, first, second, third)
    return StringBuilder()
}

fun newStringBuilder(text: String): StringBuilder {
    return StringBuilder().append(text)
}

fun subtractInts(value: Int, value1: Int, value2: Int, value3: Int): Int {
    // Example: (5 + 3) - 2 - 1 gives 5.
    return (value + value1) - value2 - value3
}

fun buildStringWithInt(text: String, value: Int, text1: String): StringBuilder {
    return StringBuilder().append(text).append(value).append(text1)
}

fun buildPair(text: String, text1: String): StringBuilder {
    return StringBuilder().append(text).append(text1)
}

fun buildTriple(text: String, text1: String, text2: String): StringBuilder {
    return StringBuilder().append(text).append(text1).append(text2)
}

fun buildQuad(text: String, text1: String, text2: String, text3: String, text4: String): StringBuilder {
    return StringBuilder().append(text).append(text1).append(text2).append(text3).append(text4)
}

fun <T> newEmptyList(): ArrayList<T> {
    val list = ArrayList<T>()
    list.clear()
    return list
}

fun putNewListInLinkedMap(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    // Any list already stored under key is replaced. The caller keeps the same reference the map
    // holds, so items added later show up in the map.
    map.put(key, list)
    return list
}

fun putNewListInMap(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map.put(key, list)
    return list
}

fun singletonHashMap(key: String, value: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map.put(key, value)
    return map
}

fun buildDoubleHashMap(key: String, value: String, key1: String, value1: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map.put(key, value)
    // If key1 equals key, this put overwrites the first, leaving one entry that maps to value1.
    map.put(key1, value1)
    return map
}

/**
 * A LinkedHashMap keeps insertion order, so entries added later iterate after this one.
 */
fun singletonLinkedHashMap(key: String, value: String): LinkedHashMap<String, String> {
    val map = LinkedHashMap<String, String>()
    map.put(key, value)
    return map
}

/**
 * The suppression lets this file reach the Context type and its `var` member, which normal
 * visibility would hide; the concatenated name is what gets passed to `var`.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
fun appendAndHash(builder: StringBuilder, first: String, second: String, context: ASMDeserializerFactory.Context): Int {
    builder.append(first)
    builder.append(second)
    return context.`var`(builder.toString())
}

fun copyChars(length: Int, offset: Int, offset1: Int, source: CharArray, sourcePos: Int, dest: CharArray, destPos: Int) {
    // The copy length is length minus both offsets. For example, 10 - 2 - 3 copies 5 chars. A
    // negative result or an overrun makes arraycopy throw IndexOutOfBoundsException.
    System.arraycopy(source, sourcePos, dest, destPos, length - offset - offset1)
}

fun setNumericAdapter(min: Int, max: Int, view: WheelView) {
    view.setAdapter(NumericWheelAdapter(min, max))
}

fun restoreCanvas(start: Int, canvas: Canvas, saveCount: Int, end: Int) {
    canvas.restoreToCount(saveCount)
}

fun notifyUiError(code: Int, message: String, detail: String, listener: IUiListener) {
    listener.onError(UiError(code, message, detail))
}

fun addBeanToList(code: Int, message: String, color: String, list: MutableList<in SBbean>) {
    list.add(SBbean(code, message, color))
}

fun startActivityByClass(context: Context, target: Class<*>) {
    context.startActivity(Intent(context, target))
}

fun lexerCharAt(index: Int, offset: Int, offset1: Int, base: JSONLexerBase): Char {
    // The position is the sum of the three values. For example, 4 + 1 + 2 reads charAt(7).
    return base.charAt((index + offset) + offset1)
}

fun scannerCharAt(index: Int, offset: Int, offset1: Int, scanner: JSONScanner): Char {
    return scanner.charAt((index + offset) + offset1)
}

fun setBackgroundFromResource(activity: SexActivity, resId: Int, view: TextView) {
    // getDrawable throws Resources.NotFoundException if resId does not name a drawable.
    view.setBackground(activity.resources.getDrawable(resId))
}

fun subscribeWithObserver(factory: NetFactory, observable: Observable<*>, observer: Observer<*>) {
    // Generic casts are unchecked because of erasure, so they never fail here. If the source does
    // not emit ResponseData, a ClassCastException surfaces later, when an item passes through
    // ResponseBeanFunc.
    factory.subscribe(
        (observable as Observable<ResponseData<Any>>).map(factory.ResponseBeanFunc<Any>()),
        observer as Observer<Any>
    )
}

/**
 * Same path as subscribeWithObserver, but the subscriber is a ProgressObserver.
 */
fun subscribeWithProgress(factory: NetFactory, observable: Observable<*>, observer: ProgressObserver<*>) {
    factory.subscribe(
        (observable as Observable<ResponseData<Any>>).map(factory.ResponseBeanFunc<Any>()),
        observer as ProgressObserver<Any>
    )
}

fun callbackCoreError(code: IRongCoreEnum.CoreErrorCode, callback: RongIMClient.OperationCallback) {
    // The core enum's numeric value is converted to the client-side ErrorCode through valueOf, so
    // both enums must agree on numbering.
    callback.onError(RongIMClient.ErrorCode.valueOf(code.value))
}

fun resultCallbackCoreError(code: IRongCoreEnum.CoreErrorCode, callback: RongIMClient.ResultCallback<*>) {
    callback.onError(RongIMClient.ErrorCode.valueOf(code.value))
}

fun appendHex(value: Int, builder: StringBuilder): String {
    // Integer.toHexString prints lowercase, unpadded, two's-complement digits: 255 gives "ff" and
    // -1 gives "ffffffff".
    builder.append(Integer.toHexString(value))
    return builder.toString()
}

fun logDebug(tag: String, value: Int, message: String) {
    // The value is appended after the message even though it comes first among the parameters. For
    // example, message "count=" and value 3 log "count=3".
    RLog.d(tag, message + value)
}

/**
 * exceptionLabel is not public RecyclerView API, so the suppression is required for the call to
 * compile.
 */
@Suppress("INVISIBLE_MEMBER")
fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

fun appendBase64Encoded(text: String, flags: Int, builder: StringBuilder, buffer: StringBuffer) {
    builder.append(Base64.encodeToString(l.E(text), flags))
    // The encoded text lands in both buffers: first in builder, then builder's whole contents are
    // copied into buffer.
    buffer.append(builder.toString())
}

fun appendClassName(target: Class<*>, builder: StringBuilder): String {
    // Class.name gives the bare qualified name, unlike concatClass, whose Class.toString adds a
    // "class " or "interface " prefix.
    builder.append(target.name)
    return builder.toString()
}

fun formatExceptionMessage(text: String, e: Exception) {
    val msg = text + e
}

fun concatWithInt(text: String, value: Int): String {
    return text + value
}

fun addEditBean(text: String, text1: String, list: MutableList<in SBEditBean>) {
    list.add(SBEditBean(text, text1))
}

fun substringFrom(text: String, endOffset: Int, start: Int): String {
    // endOffset is added to the length, so it must be zero or negative. For "abcdef", endOffset -2
    // and start 1 give substring(1, 4), which is "bcd".
    return text.substring(start, text.length + endOffset)
}

fun formatThrowable(text: String, e: Throwable) {
    val msg = text + e
}

fun interpolateDouble(value: Double, start: Double, scale: Double, offset: Double): Double {
    // Shifts value so start maps to offset, then scales. For example, (7 - 2) * 3 + 1 gives 16.
    return (value - start) * scale + offset
}

fun postEventMessage(text: String, bus: EventBus) {
    // Only subscribers registered on this particular bus receive the message.
    bus.post(EventMessage<Any>(text))
}

fun concatWithIntAndString(text: String, value: Int, text1: String): String {
    return text + value + text1
}

fun appendCharSeparated(builder: StringBuilder, text: String, separator: Char, text1: String) {
    builder.append(text)
    builder.append(separator)
    // Example: "a", '=' and "b" append "a=b". Nothing is returned, so the caller reads the builder
    // itself.
    builder.append(text1)
}

fun concatWithLong(text: String, value: Long): String {
    return text + value
}

fun appendAllStrings(builder: StringBuilder, text: String, text1: String, text2: String, text3: String) {
    builder.append(text)
    builder.append(text1)
    builder.append(text2)
    builder.append(text3)
}

fun concatUri(text: String, uri: Uri): String {
    return text + uri
}

fun setDialogBackgroundAndFind(dialog: Dialog, resId: Int, view: View, viewId: Int): View? {
    // window!! throws NullPointerException when the dialog has no window. The lookup searches
    // view, not the dialog, and returns null when viewId is not found under it.
    dialog.window!!.setBackgroundDrawableResource(resId)
    return view.findViewById(viewId)
}

fun concatFragment(text: String, fragment: Fragment, text1: String): String {
    return text + fragment + text1
}

fun logJsonError(e: JSONException, builder: StringBuilder, tag: String) {
    builder.append(e.message)
    // A null exception message is appended as the text "null". This RLog is the io.rong.common
    // one, not the rlog class that logDebug uses.
    io.rong.common.RLog.e(tag, builder.toString())
}

fun concatFile(text: String, file: File): String {
    return text + file
}

fun appendBooleanAndStrings(flag: Boolean, builder: StringBuilder, text: String, text1: String) {
    // The Boolean is appended as "true" or "false".
    builder.append(flag)
    builder.append(text)
    builder.append(text1)
}

fun concatClass(text: String, target: Class<*>): String {
    return text + target
}

fun fileExists(path: String): Boolean {
    return File(path).exists()
}

fun concatObject(text: String, value: Any?): String {
    // A null value is rendered as "null".
    return text + value
}

fun wrapRemoteException(e: RemoteException, text: String, text1: String, e1: RemoteException): RuntimeRemoteException {
    cm.a(e, text, text1)
    return RuntimeRemoteException(e1)
}

fun concatStrings(text: String, text1: String): String {
    return text + text1
}

fun getDetectResultAt(index: Int): Any? {
    // Reads from the shared ABDetectContext singleton, so the result reflects whatever detection
    // state it currently holds.
    return ABDetectContext.getInstance().result.getAs().get(index)
}

fun joinThree(text: String, text1: String, text2: String): String {
    return text + text1 + text2
}

fun joinFour(text: String, text1: String, text2: String, text3: String): String {
    return text + text1 + text2 + text3
}

fun interpolateFloat(value: Float, start: Float, scale: Float, offset: Float): Float {
    // Float version of interpolateDouble with the same formula.
    return (value - start) * scale + offset
}

fun appendUrl(text: String, builder: StringBuilder): String {
    builder.append(UMLogUtils.makeUrl(text))
    return builder.toString()
}

fun appendIntAndString(builder: StringBuilder, value: Int, text: String): String {
    // Example: 3 and "px" append "3px".
    builder.append(value)
    builder.append(text)
    return builder.toString()
}

/**
 * Inlined, so no lambda object is allocated. An index outside the sequence throws
 * IndexOutOfBoundsException before function runs.
 */
inline fun <R> CharSequence.mapCharAt(index: Int, function: (Char) -> R): R = function(this[index])

inline fun <R> UByteArray.mapUByteAt(index: Int, function: (UByte) -> R): R = function(this[index])

inline fun <R> UIntArray.mapUIntAt(index: Int, function: (UInt) -> R): R = function(this[index])

/**
 * A negative delta converts to a large UInt, so the sum wraps: 5u.addUInt(-1) gives 4u.
 */
inline fun UInt.addUInt(delta: Int): UInt = this + delta.toUInt()

inline fun <R> ULongArray.mapULongAt(index: Int, function: (ULong) -> R): R = function(this[index])

inline fun <R> UShortArray.mapUShortAt(index: Int, function: (UShort) -> R): R = function(this[index])
