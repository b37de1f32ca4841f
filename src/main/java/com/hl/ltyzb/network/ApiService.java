/*
 * Declares the app's HTTP endpoints as Retrofit methods, each a POST whose Call wraps a Result of
 * the expected bean. Form endpoints send single fields or a field map as URL-encoded bodies.
 * Multipart endpoints take a map of text parts plus one or more file parts built by the caller.
 * Calling a method only builds a Call: nothing is sent until the caller runs execute or enqueue,
 * and each Call runs once unless cloned. Every path begins with a slash, so Retrofit resolves it
 * from the root of the base URL's host.
 */
package com.hl.ltyzb.network;

import com.hl.ltyzb.beans.AdCategory;
import com.hl.ltyzb.beans.AmountOfCash;
import com.hl.ltyzb.beans.AreaAttribute;
import com.hl.ltyzb.beans.BackMonitor;
import com.hl.ltyzb.beans.Balance;
import com.hl.ltyzb.beans.CJBanMianValue;
import com.hl.ltyzb.beans.CJMediaDataUploaded;
import com.hl.ltyzb.beans.CJMediaValue;
import com.hl.ltyzb.beans.CityArea;
import com.hl.ltyzb.beans.CjJiXiao;
import com.hl.ltyzb.beans.ErrorParam;
import com.hl.ltyzb.beans.HardCase;
import com.hl.ltyzb.beans.HuaMianFenLei;
import com.hl.ltyzb.beans.JBBanMianValue;
import com.hl.ltyzb.beans.JBMediaValue;
import com.hl.ltyzb.beans.JCJiXiao;
import com.hl.ltyzb.beans.JiuCuoJixiao;
import com.hl.ltyzb.beans.Login;
import com.hl.ltyzb.beans.Media;
import com.hl.ltyzb.beans.MediaBM;
import com.hl.ltyzb.beans.MediaClassification;
import com.hl.ltyzb.beans.MediaForm;
import com.hl.ltyzb.beans.MediaJcbg;
import com.hl.ltyzb.beans.MediaJcbgBM;
import com.hl.ltyzb.beans.PersonalFiles;
import com.hl.ltyzb.beans.PointDate;
import com.hl.ltyzb.beans.Result;
import com.hl.ltyzb.beans.ShenHeJiXiao;
import com.hl.ltyzb.beans.TiXian;
import com.hl.ltyzb.beans.TuiHuiMedia;
import com.hl.ltyzb.beans.UserGrade;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {

    /**
     * 注册
     * @param params
     */
    @FormUrlEncoded
    @POST("/a/mobileRegister")
    Call<Result<String>> registerUser(@FieldMap Map<String ,String> params);


    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("/a/login")
    Call<Login> login(@FieldMap Map<String ,String> params);


    /**
     * 用户登出
     */
    @POST("/a/mobile/mobileNew/accountLogout")
    Call<Result<String>> loginOut();


    /**
     * 获取image重命名
     * @param nums
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileReport/createReportUuid")
    Call<Result<List>>  createReportUuid(@Field("nums") String nums);

    /**
     * 获取image重命名
     * @param nums
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/createUuid")
    Call<Result<List>>  createUuid(@Field("nums") String nums);

    /**
     * 获取媒体形式
     */
    @POST("/a/mobile/mobileNew/getMtxs")
    Call<Result<List<MediaForm>>> getMediaForm();

    /**
     * 获取画面分类
     */
    @POST("/a/mobile/mobileNew/getMobileHmfl")
    Call<Result<List<HuaMianFenLei>>> getHmfl();

    /**
     * 获取媒体资料状态
     */
    @POST("/a/mobile/mobileNew/getMtzlState")
    Call<Result<List>> getMtzlState();

    /**
     *保存用户位置
     * @param longitude
     * @param latitude
     * @param phoneId
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/saveUserPosition")
    Call<Result<String>> saveUserPosition(@Field("longitude") String longitude, @Field("latitude") String latitude, @Field("phoneId") String phoneId, @Field("phoneType") String phoneType);


    /**
     *聚合点数据接口
     * @param longitude
     * @param latitude
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/aggregationPoint")
    Call<Result<List>> getMediaClusters(@Field("jingDu") String longitude, @Field("weiDu") String latitude);

    /**
     * 获取媒体资料周围的点数据
     * @param longitude
     * @param latitude
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/advertLocation")
    Call<Result<List<PointDate> >> getPointDate(@Field("jingDu") String longitude, @Field("weiDu") String latitude);


    /**
     * 获取经营户周围的点数据
     * @param longitude
     * @param latitude
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/monitoringsituation")
    Call<Result<List<PointDate> >> monitoringsituation(@Field("jingDu") String longitude, @Field("weiDu") String latitude);

    /**
     * 获点的经营户数据
     * @param id
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/getJcbgById")
    Call<Result<List<PointDate>> > getJcbgById(@Field("id") String id);

    /**
     * 获点的处罚事项数据
     * @param id
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/getAjjbDetails")
    Call<Result<List<HardCase>> > getHandleMediaDate(@Field("mtzlBianhao") String id);

    /**
     * 获点的处罚事项数据
     * @param shengId
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/getDoCase")
    Call<Result<List<PointDate> >> getHandleDate(@Field("shengId") String shengId, @Field("shiId") String shiId, @Field("quId") String quId);

    /**
     * 根据经纬度和状态获取全区检查点
     * @param longitude
     * @param latitude
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/advertLocationJcbg")
    Call<Result<List<PointDate> >> getJCPointDates(@Field("jingDu") String longitude, @Field("weiDu") String latitude, @Field("jczt") String jczt);

    /**
     * 根据经纬度和状态获取在办检查点
     * @param longitude
     * @param latitude
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/advertLocationJcbgZB")
    Call<Result<List<PointDate> >> getJCZBPointDates(@Field("jingDu") String longitude, @Field("weiDu") String latitude, @Field("jczt") String jczt);

    /**
     * 根据经纬度和状态获取在办待审检查点
     * @param longitude
     * @param latitude
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/advertLocationJcbgZBS")
    Call<Result<List<PointDate> >> getZhouWeiPointDates(@Field("jingDu") String longitude, @Field("weiDu") String latitude, @Field("jczt") String jczt);

    /**
     * 根据经纬度和状态获取全部被驳回数据
     * @param longitude
     * @param latitude
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/advertLocationJcbgDTS")
    Call<Result<List<PointDate> >> getJCZBDTPointDates(@Field("jingDu") String longitude, @Field("weiDu") String latitude, @Field("jczt") String jczt);

    /**
     * 获取用户的接单type
     */
    @POST("/a/mobile/mobileNew/loginfindgrade")
    Call<Result<UserGrade>> getUserGrade();

    /**
     * 获取媒体分类
     */
    @POST("/a/mobile/mobileNew/getMtfl")
    Call<Result<List<MediaClassification>>> getMediaClassification();

    /**
     * 获取广告类别
     */
    @POST("/a/mobile/mobileNew/getMobileGglb")
    Call<Result<List<AdCategory>>> getAdCategory();


    /**
     * 获取被驳回个数
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/tbAdRepealMsg")
    Call<Result<String>> getMediaRevokeNum(@Field("endDate") String endNum, @Field("beginDate") String beginNum);

    /**
     * Looks up a single Media record, sending the given id as the form field id.
     */
    @FormUrlEncoded
    @POST("/a/mobile/ mobileNew/getMobileMtzl")
    Call<Result<Media>> getMediaDate(@Field("id") String id);

    /**
     * Multipart with text parts only. Every map value must already be a RequestBody, and each key
     * becomes that part's name.
     */
    @Multipart
    @POST("/a/mobile/mobileNew/updateMedia")
    Call<Result<String>> updateMedia(@PartMap Map<String, RequestBody> partMap);

    /**
     * Fetches one MediaJcbg record for the id sent as field id.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/getMobileJcbg")
    Call<Result<MediaJcbg>> getMediaJcbg(@Field("id") String id);

    @Multipart
    @POST("/a/mobile/mobileNew/mtzlMobileSave")
    Call<Result<CJMediaValue>> saveMtzlMobile(
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part cimg,
            @Part MultipartBody.Part mgimg,
            @Part MultipartBody.Part gimg);

    /**
     * Same multipart shape as saveMtzlMobile, but the result is decoded as CJBanMianValue.
     */
    @Multipart
    @POST("/a/mobile/mobileNew/saveJcbgMobileBm")
    Call<Result<CJBanMianValue>> saveMtzlMobileBM(
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part cimg,
            @Part MultipartBody.Part mgimg,
            @Part MultipartBody.Part gimg);

    /**
     * Text parts plus one image part; the server's answer is read as a plain string.
     */
    @Multipart
    @POST("/a/mobile/mobileNew/saveJcbgYjtp")
    Call<Result<String> > saveJcbgYjtp(
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part img);

    /**
     * Three image parts, dimg, nimg and oimg, are sent beside the text map in that order.
     */
    @Multipart
    @POST("/a/mobile/mobileNew/saveJcbgBm")
    Call<Result<String> > saveJcbgBm(
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part dimg,
            @Part MultipartBody.Part nimg,
            @Part MultipartBody.Part oimg);

    /**
     * Form-encoded variant without files: each map entry becomes one form field. Retrofit throws
     * when the request is built if the map holds a null key or value.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/saveJcbgBm1")
    Call<Result<String> > saveJcbgBm1(
            @FieldMap Map<String, String> map);

    /**
     * Text map plus a single jimg part. saveJcbgYjtps1 below has the identical signature and
     * differs only in its path.
     */
    @Multipart
    @POST("/a/mobile/mobileNew/saveJcbgYjtps")
    Call<Result<String> > saveJcbgYjtps(
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part jimg);

    /**
     * Same parts as saveJcbgYjtps, posted to a separate path.
     */
    @Multipart
    @POST("/a/mobile/mobileNew/saveJcbgYjtps1")
    Call<Result<String> > saveJcbgYjtps1(
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part jimg);

    /**
     * Text map plus one img part.
     */
    @Multipart
    @POST("/a/mobile/mobileNew/saveMediaPage")
    Call<Result<String> > saveMediaPage(
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part img);


    /**
     * 获取媒体code
     */
    @FormUrlEncoded
    @POST("/a/mobile/ mobileNew/getMediaPage")
    Call<Result<List<MediaBM> > > getMediaBMList(@Field("mtzlId") String id);

    /**
     * Returns the MediaJcbgBM list for the id sent as jcbgId.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/getJcbgBm")
    Call<Result<List<MediaJcbgBM> > > getMediaJcbgBM(@Field("jcbgId") String id);

    /**
     * Takes no arguments, so this declaration does not decide which account's balance comes back.
     */
    @POST("/a/mobile/mobileNew/getMobileYE")
    Call<Result<Balance>> getUserBalance();

    /**
     * No arguments; the amount comes back as an AmountOfCash bean.
     */
    @POST("/a/mobile/mobileNew/nowPermitCash")
    Call<Result<AmountOfCash>> getAmountOfCash();

    /**
     * Creates a cash order. money is sent as text exactly as passed, so any rounding or formatting
     * is up to the caller.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/createMobileCashOrder")
    Call<Result<String>> putAmountOfCash(@Field("payName") String payName, @Field("realName") String realName, @Field("money") String money);

    /**
     * Returns the list of TiXian records with no filter arguments.
     */
    @POST("/a/mobile/mobileNew/getMobileCashOrder")
    Call<Result<List<TiXian>>> getCashOrderList();

    /**
     * The path sits directly under /a rather than under /a/mobile/mobileNew.
     */
    @POST("/a/mobileShengShiQu")
    Call<Result<List<CityArea> > > getCityArea();

    /**
     * The first argument goes out as endDate and the second as beginDate, so callers pass the end
     * before the beginning. getCaiJiJX and getJiuCuoJX take their arguments in the same order.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/getJcbgNumber")
    Call<Result<JCJiXiao>> getJianCeJX(@Field("endDate") String endNum, @Field("beginDate") String beginNum);

    /**
     * End date first, then begin date, as in getJianCeJX.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/getMtzlNumber")
    Call<Result<CjJiXiao>> getCaiJiJX(@Field("endDate") String endNum, @Field("beginDate") String beginNum);

    /**
     * End date first, then begin date, as in getJianCeJX.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/getMtjcNumber")
    Call<Result<JiuCuoJixiao>> getJiuCuoJX(@Field("endDate") String endNum, @Field("beginDate") String beginNum);

    /**
     * Same end-then-begin argument order, but the form keys here are the lowercase enddate and
     * begindate.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/getShNumber")
    Call<Result<ShenHeJiXiao>> getShenHeJX(@Field("enddate") String endNum, @Field("begindate") String beginNum);

    /**
     * Every map entry becomes a form field, so the caller chooses all keys.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/userForgetPassword")
    Call<Result<String>> userForgetPassword(@FieldMap Map<String, String> map);

    /**
     * Sends the three values as form fields bankcard, realName and openBank.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/updateUserBankcardInfo")
    Call<Result<String>> updateUserBankcardInfo(@Field("bankcard") String bankcard, @Field("realName") String realName, @Field("openBank") String openBank);


    /**
     * Field map sent as form fields; the keys come entirely from the caller.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/updateUserPassword")
    Call<Result<String>> updatePassWord(@FieldMap Map<String, String> map);

    /**
     * Sends the number as field phone; the reply is read as a string.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/smsCode")
    Call<Result<String> > smsCode(@Field("phone") String phone);

    /**
     * The argument named parent is sent as the field phone.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/updateUserPhoneInfo")
    Call<Result<String> > updateUserPhoneInfo(@Field("phone") String parent);

    /**
     * The argument is sent as the field parent.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/getarea")
    Call<Result<String> > getUserArea(@Field("parent") String parent);

    /**
     * The argument named parent is sent as the field loginName.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/userPhone")
    Call<Result<String> > getUserPhone(@Field("loginName") String parent);

    /**
     * Posted under /a/mobile/mobile rather than mobileNew, with two file parts, img and cover,
     * after the text map.
     */
    @Multipart
    @POST("/a/mobile/mobile/saveWaibaoArchives")
    Call<Result<String> > savePersonalFiles(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part img, @Part MultipartBody.Part cover);

    /**
     * Sends the account name as the single field payName.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/updateUserPayInfo")
    Call<Result<String> > updateAliPayNum(@Field("payName") String payName);

    /**
     * Paged: pageNo and pageSize are sent as their decimal text. Here the begin date comes first,
     * unlike the performance-count endpoints above.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/getUploadMtzl")
    Call<Result<List<CJMediaDataUploaded> > > getUploadMtzl(@Field("beginDate") String beginNum, @Field("endDate") String endNum, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * The relative URL already carries a query string, which Retrofit keeps as written because it
     * holds no placeholder.
     */
    @POST("/a/mobile/mobileNew/getRegionAttribute?name=")
    Call<Result<List<AreaAttribute> > > getAreaAttribute();

    /**
     * No arguments; the reply is decoded as a single PersonalFiles bean.
     */
    @POST("/a/mobile/mobileNew/getZhiGongDangAn")
    Call<Result<PersonalFiles> > getPersonalFiles();

    /**
     * Posted under /a/mobile/mobileReport, with mediaImg and gisImg parts after the text map. The
     * result is decoded as JBMediaValue.
     */
    @Multipart
    @POST("/a/mobile/mobileReport/MobileReportSave")
    Call<Result<JBMediaValue> > savejbzlMobile(@PartMap Map<String, RequestBody> partMap,
                                               @Part MultipartBody.Part mediaImg,
                                               @Part MultipartBody.Part gisImg);


    /**
     * One mtImg part beside the text map; the result is decoded as JBBanMianValue.
     */
    @Multipart
    @POST("/a/mobile/mobileReport/saveJbjcbgMtBm")
    Call<Result<JBBanMianValue> > savejbzlMobileBM(@PartMap Map<String, RequestBody> partMap,
                                                    @Part MultipartBody.Part mtImg);


    /**
     * Sends both ids, mtzlId and jcbgId, in one form request.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/updateHistory")
    Call<Result<String> > putLiShiMeiTi(@Field("mtzlId") String mtzlId, @Field("jcbgId") String jcbgId);

    /**
     * Sends the picture id as jcbgTpId alongside the report id jcbgId.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/offLineMonitorPage")
    Call<Result<String> > setJcOffLineBm(@Field("jcbgTpId") String jcbgTpId, @Field("jcbgId") String jcbgId);


    /**
     * Two image parts, img then oimg, follow the text map.
     */
    @Multipart
    @POST("/a/mobile/mobileNew/saveNewImage")
    Call<Result<String> > putJiuCuoZhengJu(@PartMap Map<String, RequestBody> partMap,
                                            @Part MultipartBody.Part img, @Part MultipartBody.Part oimg);

    /**
     * Text map plus a single img part.
     */
    @Multipart
    @POST("/a/mobile/mobileNew/saveDoCase")
    Call<Result<String> > saveHandleDoCase(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part img);


    /**
     * The reply's data is a raw Map, so its keys and value types are not fixed here.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/offLedUploadjcbgTp")
    Call<Result<Map> > offLedUploadjcbgTp(@Field("jcbgId") String jcbgId);

    /**
     * offLineJcbgYjtp1 below has the same signature and differs only in path.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/offLineJcbgYjtp")
    Call<Result<String> > offLineJcbgYjtp(@Field("jcbgId") String jcbgId);

    /**
     * Same single jcbgId field as offLineJcbgYjtp, posted to a separate path.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/offLineJcbgYjtp1")
    Call<Result<String> > offLineJcbgYjtp1(@Field("jcbgId") String jcbgId);

    /**
     * Unlike the other delete-style calls, this one returns a MediaJcbgBM list rather than a
     * string.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/deleteLedTp")
    Call<Result<List<MediaJcbgBM>> > deleteLedTp(@Field("jcbgTpId") String id, @Field("jcbgId") String jcbgId);

    /**
     * Every map entry becomes a form field, and the reply is a list of PointDate.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/findMtzlLocation")
    Call<Result<List<PointDate>> > getMediaSearchPoints(@FieldMap Map<String, String> map);

    /**
     * Same call shape as getMediaSearchPoints, posted to the jcbg location path.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/findJcbgLocation")
    Call<Result<List<PointDate>> > getMonitorSearchPoints(@FieldMap Map<String, String> map);

    /**
     * The reply is a raw List, so element types are not fixed by this declaration. jczt is sent
     * along with the coordinates.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/aggregationPointJc")
    Call<Result<List> > getMonistorClusters(@Field("jingDu") String longitude, @Field("weiDu") String latitude, @Field("jczt") String jczt);

    /**
     * No arguments and no request body.
     */
    @POST("/a/mobile/mobileNew/deleteMtzlState")
    Call<Result<String> > deleteMtzlState();

    /**
     * Paged by pageNo and pageSize, both sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/returnMonitor")
    Call<Result<List<BackMonitor> > > getBackMonitorList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Paged the same way as getBackMonitorList, but decoded as TuiHuiMedia.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/returnMedia")
    Call<Result<List<TuiHuiMedia> > > getTuiHuiMediaList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Posted under /a/mobile/mobile, with jcbgId and errorCode as form fields.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobile/errorCorrection")
    Call<Result<String> > setJiuCuo(@Field("jcbgId") String jcbgId, @Field("errorCode") String errorCode);

    /**
     * No arguments; the reply is a list of ErrorParam.
     */
    @POST("/a/mobile/mobileNew/getMtzlErrorParam")
    Call<Result<List<ErrorParam> > > getJiuCuo();

    /**
     * Parameter names differ from the wire keys: jcbgId is sent as id, data as hash, and tag as
     * content.
     */
    @FormUrlEncoded
    @POST("/a/mobile/mobileNew/writeEvidence")
    Call<Result<String> > saveEvidence(@Field("id") String jcbgId, @Field("hash") String data, @Field("content") String tag);

}
