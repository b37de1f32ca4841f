/*
 * Builds the text form parts for the app's save and edit requests. Each public method copies
 * fields of one bean, or a few strings, into a new HashMap keyed by the part names the request
 * sends. toRequestBody turns every value into a text/plain RequestBody and replaces null with an
 * empty string, so every key a method writes is always present in its map. A separate helper wraps
 * a file on disk as a named multipart part that can be sent alongside such a map. No state is kept
 * between calls, and each call returns a new map.
 */
package com.hl.ltyzb.request_parameters;

import android.util.Log;

import com.hl.ltyzb.beans.CJBanMian;
import com.hl.ltyzb.beans.CJMediaData;
import com.hl.ltyzb.beans.Evidence;
import com.hl.ltyzb.beans.JBBanMian;
import com.hl.ltyzb.beans.JBMediaData;
import com.hl.ltyzb.beans.JCBanMian;
import com.hl.ltyzb.beans.Media;
import com.hl.ltyzb.beans.MediaBM;
import com.hl.ltyzb.beans.PersonalFileUser;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestMap {

    public static HashMap<String, RequestBody> saveEvideceMap(Evidence evidence) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("id", toRequestBody(evidence.id));
        map.put("hash", toRequestBody(evidence.hash));
        map.put("contnet", toRequestBody(evidence.contnet));
        return map;
    }

    //采集媒体 举报媒体取消 唯一标识
    public static HashMap<String, RequestBody> putJiuCuoMap(String mtzlId, String id) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("mtzlId", toRequestBody(mtzlId));
        map.put("id", toRequestBody(id));
        return map;
    }

    //采集媒体 举报基本信息  只有ID
    public static HashMap<String, RequestBody> saveHandledoCaseMap(String id) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("id", toRequestBody(id));
        return map;
    }


    //采集媒体 编辑编码
    public static HashMap<String, RequestBody> saveModifyBmMap(MediaBM bm) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("id", toRequestBody(bm.id));
        map.put("bm", toRequestBody(bm.bm));
        // bmStatus is always sent as an empty text part, whatever the MediaBM holds.
        map.put("bmStatus", toRequestBody(""));
        return map;
    }

    //检测报告 信息  编辑
    public static HashMap<String, RequestBody> saveJcbgBmMap(JCBanMian mian) {
        HashMap<String, RequestBody> map = new HashMap<>();
        // Logs the bean's toString before any field is read. A null mian does not fail here,
        // because concatenation prints "null", but the next line would throw.
        Log.d("TAG", mian + "");
        map.put("id", toRequestBody(mian.id));
        map.put("jcbgId", toRequestBody(mian.jcbgId));
        map.put("ggnr", toRequestBody(mian.ggnr));
        map.put("status", toRequestBody(mian.status));
        map.put("gglb", toRequestBody(mian.gglb));
        map.put("gglbId", toRequestBody(mian.gglbId));
        map.put("hmfl", toRequestBody(mian.hmfl));
        map.put("hmflId", toRequestBody(mian.hmflId));
        map.put("kehuname", toRequestBody(mian.kehuname));
        map.put("kehuTel", toRequestBody(mian.kehuTel));
        // inputtime is not read from the bean. It is stamped when the map is built, as
        // milliseconds since the epoch written as decimal text.
        map.put("inputtime", toRequestBody(String.valueOf(System.currentTimeMillis())));
        map.put("recordDate", toRequestBody(mian.recordDate));
        map.put("shuiyinAddress", toRequestBody(mian.shuiyinAddress));
        map.put("shuiyinJingDu", toRequestBody(mian.shuiyinJingDu));
        map.put("shuiyinWeiDu", toRequestBody(mian.shuiyinWeiDu));
        map.put("shuiyinJingWeiDu", toRequestBody(mian.shuiyinJingWeiDu));
        // Sent as the constant "2" rather than taken from the bean.
        map.put("shuiyinStatus", toRequestBody("2"));////1检测2码流
        map.put("addRemark", toRequestBody(mian.addRemark));
        return map;
    }


    //个人档案
    public static HashMap<String, RequestBody> savePersonalFile(PersonalFileUser user) {
        HashMap<String, RequestBody> map = new HashMap<>();
        // Part names differ from the bean's field names (address goes out as nowaddress, birthday
        // as birthdate), so the sent names must stay as they are when bean fields are renamed.
        map.put("nowaddress", toRequestBody(user.address));
        map.put("birthdate", toRequestBody(user.birthday));
        Log.d("TAG", user.birthday + "");
        // Only the exact string "男" gives "1"; any other value, including null or an empty string,
        // gives "2". Calling equals on the literal means a null gender does not throw.
        map.put("xbflid", toRequestBody("男".equals(user.gender) ? "1" : "2"));
        map.put("xingming", toRequestBody(user.name));
        map.put("sfznumber", toRequestBody(user.idNumber));
        map.put("payName", toRequestBody(user.zfb));
        map.put("bankcard", toRequestBody(user.bankcard));
        map.put("openBank", toRequestBody(user.openBank));
        return map;
    }

    //采集信息
    public static HashMap<String, RequestBody> saveMediaDateMap(CJMediaData data) {

        // Sends the same fields as the Media overload below, minus id, plus uuID as mtuid, the
        // street name and id as town and townId, the remark as addRemark, and route and carNumber.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("jingDu", toRequestBody(data.jingDu));
        map.put("weiDu", toRequestBody(data.weiDu));
        map.put("mtfl", toRequestBody(data.mtfl));
        map.put("mtdz", toRequestBody(data.mtdz));
        map.put("mtflId", toRequestBody(data.mtflId));
        map.put("sheng", toRequestBody(data.sheng));
        map.put("shi", toRequestBody(data.shi));
        map.put("qu", toRequestBody(data.qu));
        map.put("mtxsId", toRequestBody(data.mtxsId));
        map.put("mtxs", toRequestBody(data.mtxs));
        map.put("jgmc", toRequestBody(data.jgmc));
        map.put("jgTel", toRequestBody(data.jgTel));
        map.put("qysx", toRequestBody(data.qysx));
        map.put("qysxId", toRequestBody(data.qysxId));
        map.put("zmzt", toRequestBody(data.zmzt));
        map.put("mtuid", toRequestBody(data.uuID));
        map.put("town", toRequestBody(data.streetName));
        map.put("townId", toRequestBody(data.streetID));
        map.put("addRemark", toRequestBody(data.wzbz));
        map.put("route", toRequestBody(data.route));
        map.put("carNumber", toRequestBody(data.carNumber));//车牌
        return map;
    }

    //举报管理 编辑保存
    public static HashMap<String, RequestBody> saveReportMediaDateMap(JBMediaData data) {
        // Only the location and address parts are sent, plus uuID under the name mtuid.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("jingDu", toRequestBody(data.jingDu));
        map.put("weiDu", toRequestBody(data.weiDu));
        map.put("mtdz", toRequestBody(data.mtdz));
        map.put("sheng", toRequestBody(data.sheng));
        map.put("shi", toRequestBody(data.shi));
        map.put("qu", toRequestBody(data.qu));
        map.put("mtuid", toRequestBody(data.uuID));
        return map;
    }


    //采集数据编辑 照相保存 基本信息
    public static HashMap<String, RequestBody> saveMediaDateMap(Media media) {

        // Java picks between this overload and the CJMediaData one by the argument's static type.
        // This one adds the record id and leaves out mtuid, town, townId, addRemark, route and
        // carNumber.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("id", toRequestBody(media.id));
        map.put("jingDu", toRequestBody(media.jingDu));
        map.put("weiDu", toRequestBody(media.weiDu));
        map.put("mtfl", toRequestBody(media.mtfl));
        map.put("mtdz", toRequestBody(media.mtdz));
        map.put("mtflId", toRequestBody(media.mtflId));
        map.put("sheng", toRequestBody(media.sheng));
        map.put("shi", toRequestBody(media.shi));
        map.put("qu", toRequestBody(media.qu));
        map.put("mtxsId", toRequestBody(media.mtxsId));
        map.put("mtxs", toRequestBody(media.mtxs));
        map.put("jgmc", toRequestBody(media.jgmc));
        map.put("jgTel", toRequestBody(media.jgTel));
        map.put("qysx", toRequestBody(media.qysx));
        map.put("qysxId", toRequestBody(media.qysxId));
        map.put("zmzt", toRequestBody(media.zmzt));
        return map;
    }

    /**
     * 编辑采集数据编码
     *
     * @param mian 编号内容部分
     * @return 采集数据编辑
     */
    public static HashMap<String, RequestBody> saveMediaBMMap(CJBanMian mian) {

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("count", toRequestBody(mian.count));
        map.put("csjg", toRequestBody(mian.csjg));
        map.put("bmStatus", toRequestBody(mian.bmStatus));
        map.put("jcbgId", toRequestBody(mian.jcbgId));
        map.put("ggnr", toRequestBody(mian.ggnr));
        map.put("hmfl", toRequestBody(mian.hmfl));
        map.put("hmflId", toRequestBody(mian.hmflId));
        map.put("mtzlId", toRequestBody(mian.mtzlId));
        map.put("gglbId", toRequestBody(mian.gglbId));
        map.put("gglb", toRequestBody(mian.gglb));
        // Here the bean's uuID goes out as mttpuid, not as mtuid as in the media maps.
        map.put("mttpuid", toRequestBody(mian.uuID));
        map.put("recordDate", toRequestBody(mian.recordDate));

        return map;
    }

    /**
     * @return 举报管理 编码编辑
     */
    public static HashMap<String, RequestBody> saveReportBMMap(JBBanMian mian) {
        HashMap<String, RequestBody> map = new HashMap<>();
        // ids is sent as a single text value, exactly as the bean holds it.
        map.put("ids", toRequestBody(mian.ids));
        map.put("count", toRequestBody(mian.count));
        map.put("csjg", toRequestBody(mian.csjg));
        map.put("bmStatus", toRequestBody(mian.bmStatus));
        map.put("jbjcbgId", toRequestBody(mian.jbjcbgId));
        map.put("mtjbId", toRequestBody(mian.mtjbId));
        map.put("ggnr", toRequestBody(mian.ggnr));
        map.put("mttpuid", toRequestBody(mian.uuID));
        return map;
    }

    /**
     * 质检信息
     *
     * @param jcbgId 质检报告Id
     */
    public static HashMap<String, RequestBody> saveYjTp(String jcbgId) {
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("jcbgId", toRequestBody(jcbgId));
        return map;
    }


    /**
     * Converts one value to a text/plain body. Replacing null with "" means the map always stores
     * a body, and the part is sent empty rather than left out. Since this is the only conversion,
     * every bean field passed in, count included, must already be a String.
     */
    private static RequestBody toRequestBody(String value) {
        if (value == null)
            value = "";
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Wraps the file at uploadPath as a part named uploadName, with the last path segment as its
     * filename. For example, ("/data/pic/a.jpg", "file") gives part "file" with filename "a.jpg".
     * The file is not checked here; okhttp reads it only when the body is written, so a missing
     * file fails when the request is sent.
     */
    public static MultipartBody.Part toRequestMultipartBody(String uploadPath, String uploadName) {
        File file = new File(uploadPath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(uploadName, file.getName(), body);
    }
}
