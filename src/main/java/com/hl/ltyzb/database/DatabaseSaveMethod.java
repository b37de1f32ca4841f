/*
 * Wraps DBFlow access to the app database. Two batch writers save lists of models in an
 * asynchronous transaction, and the other static helpers run synchronous SQLite queries that turn
 * stored lookup rows into UI lists or IDs. The region helpers walk the CityArea table as a tree by
 * parentId, starting from rows whose parentId is "1". Each level's ID is resolved before its
 * children are queried, so province, city and district names must be given in that order. The
 * media helpers pair each stored media record with its layout rows through a second query, and the
 * only state shared between calls is the preference flags written after a batch save.
 */
package com.hl.ltyzb.database;

import com.blankj.utilcode.util.LogUtils;
import com.hl.ltyzb.beans.AdCategory;
import com.hl.ltyzb.beans.AdCategory_Table;
import com.hl.ltyzb.beans.AreaAttribute;
import com.hl.ltyzb.beans.AreaAttribute_Table;
import com.hl.ltyzb.beans.CJBanMian;
import com.hl.ltyzb.beans.CJBanMian_Table;
import com.hl.ltyzb.beans.CJMediaBM;
import com.hl.ltyzb.beans.CJMediaData;
import com.hl.ltyzb.beans.CJMediaData_Table;
import com.hl.ltyzb.beans.CityArea;
import com.hl.ltyzb.beans.CityArea_Table;
import com.hl.ltyzb.beans.ErrorParam;
import com.hl.ltyzb.beans.ErrorParam_Table;
import com.hl.ltyzb.beans.EvdenceContent;
import com.hl.ltyzb.beans.EvdenceContent_Table;
import com.hl.ltyzb.beans.Evidence;
import com.hl.ltyzb.beans.Evidence_Table;
import com.hl.ltyzb.beans.HuaMianFenLei;
import com.hl.ltyzb.beans.HuaMianFenLei_Table;
import com.hl.ltyzb.beans.JBBanMian;
import com.hl.ltyzb.beans.JBBanMian_Table;
import com.hl.ltyzb.beans.JBMediaBM;
import com.hl.ltyzb.beans.JBMediaData;
import com.hl.ltyzb.beans.JBMediaData_Table;
import com.hl.ltyzb.beans.JCBanMian;
import com.hl.ltyzb.beans.JCBanMian_Table;
import com.hl.ltyzb.beans.LongViewPicture;
import com.hl.ltyzb.beans.LongViewPictureYj;
import com.hl.ltyzb.beans.LongViewPictureYj_Table;
import com.hl.ltyzb.beans.LongViewPicture_Table;
import com.hl.ltyzb.beans.Media;
import com.hl.ltyzb.beans.MediaClassification;
import com.hl.ltyzb.beans.MediaClassification_Table;
import com.hl.ltyzb.beans.MediaForm;
import com.hl.ltyzb.beans.MediaForm_Table;
import com.hl.ltyzb.beans.UserDate;
import com.hl.ltyzb.beans.UserDate_Table;
import com.hl.ltyzb.utiliy.LogUtil;
import com.hl.ltyzb.utiliy.SharedPreferencesHelper;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and the class has no fields, so each call reads the database again
 * instead of using cached results.
 */
public class DatabaseSaveMethod {
    /**
     * 批量保存入库
     * 保存异常
     */
    public static <T extends BaseModel> void saveDate(List<T> data) {
        //批处理保存到数据库
        ProcessModelTransaction processModelTransaction = new ProcessModelTransaction.Builder<>(
                (ProcessModelTransaction.ProcessModel<T>) (model, wrapper) -> model.save())
                .processListener((i, i1, t) -> LogUtil.i("str", t.toString()))
                .addAll(data)
                .build();
        // beginTransactionAsync wraps the batch, in which each model is saved on its own through
        // model.save() and the process listener logs every model as it goes. The error and success
        // callbacks here only log, so a caller of this overload cannot learn whether the save
        // worked.
        Transaction transaction = FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(processModelTransaction)
                .error((transaction1, error) -> LogUtil.i("str", "onError" + error.toString() + " " + transaction1.toString()))
                .success(transaction1 -> LogUtil.i("str", "onSuccess" + transaction1.toString()))
                .build();
        // execute queues the transaction and returns at once, so the rows may not be in the
        // database yet when this method returns.
        transaction.execute();
    }


    /**
     * 批量保存入库
     * 保存异常
     */
    public static <T extends BaseModel> void saveDate(final int typeId, final SharedPreferencesHelper preferencesHelper, List<T> data) {
        //批处理保存到数据库
        ProcessModelTransaction processModelTransaction = new ProcessModelTransaction.Builder<>(
                (ProcessModelTransaction.ProcessModel<T>) (model, wrapper) -> model.save())
                .processListener((i, i1, t) -> LogUtil.i("str", t.toString()))
                .addAll(data)
                .build();
        // Same batch as the overload above, but the outcome is also recorded in preferences
        // through setDateState. A later read of the flag for this typeId tells whether that lookup
        // set was stored.
        Transaction transaction = FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(processModelTransaction)
                .error((transaction1, error) -> {

                    // A failed save writes false, so the flag reflects the latest attempt instead
                    // of keeping an earlier true.
                    setDateState(typeId, preferencesHelper, false);
                    LogUtil.i("str", "onError" + error.toString() + " " + transaction1.toString());
                })
                .success(transaction1 -> {

                    // On success the flag for typeId becomes true. With a typeId that setDateState
                    // does not list, nothing is written and only the log shows the result.
                    setDateState(typeId, preferencesHelper, true);
                    LogUtil.i("str", "onSuccess" + transaction1.toString());

                })
                .build();
        // The flag is set later in a callback, not by the time this call returns, so reading it
        // right after this call can still show the old value.
        transaction.execute();
    }


    /**
     * 设置本地基础数据的状态
     */
    public static void setDateState(int typeId, SharedPreferencesHelper preferencesHelper, boolean state) {
        // Maps a type code to the preference key that records whether that lookup set was saved.
        // For example, typeId 10022 with state true stores true under "MediaFormState". Codes
        // outside the listed ones fall to default and write nothing. Codes 10027 and 10029 use
        // keys without the State suffix ("BMList", "ErrorParam"), so readers must use these exact
        // strings.
        switch (typeId) {
            case 10021:

                preferencesHelper.put("CityAreaState", state);

                break;

            case 10022:

                preferencesHelper.put("MediaFormState", state);

                break;


            case 10025:

                preferencesHelper.put("AreaAttributeState", state);

                break;


            case 10023:

                preferencesHelper.put("HuaMianFenLeiState", state);

                break;

            case 10024:

                preferencesHelper.put("MediaClassificationState", state);

                break;

            case 10027:

                preferencesHelper.put("BMList", state);

                break;

            case 10028:

                preferencesHelper.put("AdCategoryState", state);

                break;

            case 10029:

                preferencesHelper.put("ErrorParam", state);

                break;

            default:
                break;

        }
    }

    /**
     * 根据ID获取取证内容
     */
    public static EvdenceContent getEvidenceContent(String id) {
        // querySingle returns null when no row has this id, so callers must handle a null result.
        return SQLite.select()
                .from(EvdenceContent.class)
                .where(EvdenceContent_Table.id.eq(id))
                .querySingle();

    }


    /**
     * 根据ID获取取证编号
     */
    public static Evidence getEvidence(String id) {
        // Returns null when no Evidence row has this id.
        return SQLite.select()
                .from(Evidence.class)
                .where(Evidence_Table.id.eq(id))
                .querySingle();

    }
    /**
     * 获取媒体形式
     */
    public static List<String> getMediaForm() {
        List<String> pros = new ArrayList<>();
        // Reads every MediaForm row and keeps only its name, in query order. When the table is
        // empty, the result is an empty list, not null.
        List<MediaForm> qhljs = SQLite.select()
                .from(MediaForm.class)
                .queryList();
        for (MediaForm areaAttribute : qhljs) {
            pros.add(areaAttribute.name);
        }
        return pros;
    }

    /**
     * 根据媒体形式名称获取媒体形式ID
     */
    public static String getMediaForm(String name) {
        // Expects the name to exist: querySingle yields null when nothing matches, and reading id
        // from that null throws a NullPointerException. With duplicate names, only the first row
        // returned is used.
        MediaForm mediaForm = SQLite.select()
                .from(MediaForm.class)
                .where(MediaForm_Table.name.eq(name))
                .querySingle();
        return mediaForm.id;
    }

    /**
     * 媒体分类
     */
    public static List<String> getMediaClassification() {
        List<String> pros = new ArrayList<>();
        // Same as getMediaForm(), except that each row is also logged before its name is
        // collected.
        List<MediaClassification> qhljs = SQLite.select()
                .from(MediaClassification.class)
                .queryList();
        for (MediaClassification areaAttribute : qhljs) {
            LogUtil.i("媒体分类", areaAttribute.toString());
            pros.add(areaAttribute.name);
        }
        return pros;
    }

    /**
     * 获取广告媒体纠错
     */
    public static List<String> getMediaJiuCuo() {
        List<String> pros = new ArrayList<>();
        // Collects the name of each ErrorParam row. sqlitJiuCuoID maps a chosen name back to its
        // id.
        List<ErrorParam> qhljs = SQLite.select()
                .from(ErrorParam.class)
                .queryList();
        for (ErrorParam areaAttribute : qhljs) {
            pros.add(areaAttribute.name);
        }
        return pros;
    }

    /**
     * 获取广告媒体纠错ID
     */
    public static String sqlitJiuCuoID(String name) {
        // As in getMediaForm(String), a name with no matching row gives null from querySingle, and
        // the id read then throws.
        ErrorParam qhljs = SQLite.select()
                .from(ErrorParam.class)
                .where(ErrorParam_Table.name.eq(name)).querySingle();
        return qhljs.id;
    }

    /**
     * 根据媒体分类名称获取媒体分类ID
     */
    public static String getMediaClassification(String name) {
        // Throws a NullPointerException when no MediaClassification has this name, because id is
        // read straight from the querySingle result.
        MediaClassification mediaClassification = SQLite.select()
                .from(MediaClassification.class)
                .where(MediaClassification_Table.name.eq(name))
                .querySingle();
        return mediaClassification.id;
    }

    /**
     * 获取区划类型
     */
    public static ArrayList<String> getAreaAttribute(String str) {
        ArrayList<String> areaAttributeList = new ArrayList<>();
        // The input is wrapped in % on both sides, which makes this a substring match. An empty
        // str matches every row, a null str becomes the text "%null%", and any % or _ inside str
        // acts as a LIKE wildcard.
        List<AreaAttribute> qhljs = SQLite.select()
                .from(AreaAttribute.class)
                .where(AreaAttribute_Table.name.like("%" + str + "%"))
                .queryList();
        for (AreaAttribute areaAttribute : qhljs) {
            areaAttributeList.add(areaAttribute.name);
        }
        return areaAttributeList;
    }

    /**
     * 根据区划类型名称获取它的ID
     */
    public static String getAreaAttributeID(String name) {
        // Unlike the other name-to-id lookups, a missing name returns null here instead of
        // throwing.
        AreaAttribute areaAttribute = SQLite.select()
                .from(AreaAttribute.class)
                .where(AreaAttribute_Table.name.eq(name))
                .querySingle();
        if (areaAttribute != null) {
            return areaAttribute.id;
        } else {
            return null;
        }
    }


    /**
     * 获取区划类型
     */
    public static String[] getAreaAttributes() {
        // The array is sized to the row count and filled by position, so index i holds the name of
        // the i-th row in the query result.
        List<AreaAttribute> qhljs = SQLite.select()
                .from(AreaAttribute.class).queryList();
        String[] qhyt = new String[qhljs.size()];
        for (int i = 0; i < qhljs.size(); i++) {
            qhyt[i] = qhljs.get(i).name;
        }
        return qhyt;
    }


    /**
     * 根据省名称，查看是否有省
     */
    public static boolean provinceExistence(String provincename) {
        // Loads all rows with parentId "1" and compares names in Java with equals, so the match is
        // exact and case-sensitive. The first equal name returns true.
        List<CityArea> qhljs = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq("1"))
                .queryList();
        for (CityArea cityArea : qhljs) {
            if (cityArea.name.equals(provincename)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据市名称，查看是否有市
     */
    public static boolean cityExistence(String provincename, String cityname) {
        // The province is resolved first because city rows are found by their parent's id. An
        // unknown province ends the check with false before any city query runs.
        String shengID = getProvinceId(provincename);
        if (shengID == null) {
            return false;
        }
        List<CityArea> qhljs = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq(shengID))
                .queryList();
        for (CityArea cityArea : qhljs) {
            if (cityArea.name.equals(cityname)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据区县等名称，查看是否有区县等
     */
    public static boolean districtExistence(String provincename, String cityname, String districtname, CJMediaData data) {
        // IDs are written into data as each level is found. On a false result, data may already
        // hold shengID, or shengID and shiID, from the levels that did match. quID is set only
        // when the district is also found.
        String shengID = getProvinceId(provincename);
        if (shengID == null) {
            return false;
        }
        data.shengID = shengID;
        String shiID = getCityId(shengID, cityname);
        if (shiID == null) {
            return false;
        }
        data.shiID = shiID;
        // Districts are compared by exact name among the children of the matched city, and the
        // first equal name wins.
        List<CityArea> qx = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq(shiID))
                .queryList();
        for (CityArea cityArea : qx) {
            if (cityArea.name.equals(districtname)) {
                data.quID = cityArea.id;
                return true;
            }
        }
        return false;
    }

    /**
     * 根据区县等名称，查看是否有区县等
     */
    public static boolean districtExistence(String provincename, String cityname, String districtname, JBMediaData data) {
        // Same steps as the CJMediaData overload, filling the shengID, shiID and quID fields of a
        // JBMediaData.
        String shengID = getProvinceId(provincename);
        if (shengID == null) {
            return false;
        }
        data.shengID = shengID;
        String shiID = getCityId(shengID, cityname);
        if (shiID == null) {
            return false;
        }
        data.shiID = shiID;
        List<CityArea> qx = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq(shiID))
                .queryList();
        for (CityArea cityArea : qx) {
            if (cityArea.name.equals(districtname)) {
                data.quID = cityArea.id;
                return true;
            }
        }
        return false;
    }

    /**
     * 查看对象（审核和异常）中的区县等是否有本地区划中存在，将对象（审核和异常）中的区县等获取到，用于判断是否要判断街道
     */
    public static boolean districtExistence(String provincename, String cityname, String districtname, Media media) {
        // Same walk, filling shengId, shiId and quId on the Media object. A true result means this
        // call set all three.
        String shengID = getProvinceId(provincename);
        if (shengID == null) {
            return false;
        }
        media.shengId = shengID;
        String shiID = getCityId(shengID, cityname);
        if (shiID == null) {
            return false;
        }
        media.shiId = shiID;
        List<CityArea> qx = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq(shiID))
                .queryList();
        for (CityArea cityArea : qx) {
            if (cityArea.name.equals(districtname)) {
                media.quId = cityArea.id;
                return true;
            }
        }
        return false;
    }

    /**
     * 获取省列表
     */
    public static List<String> getProvince() {

        // Rows with parentId "1" are the ones this class treats as provinces.
        List<CityArea> qhljs = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq("1"))
                .queryList();
        LogUtils.i("省", qhljs.toString());
        List<String> pros = new ArrayList<>();
        // The "请选择" entry goes first, so real names start at index 1, and entry i of the result
        // corresponds to row i - 1 of qhljs.
        pros.add("请选择");
        for (CityArea cityArea : qhljs) {
            pros.add(cityArea.name);
        }
        return pros;
    }

    /**
     * Unlike cityExistence, this method looks the province up inline and reads .id directly. An
     * unknown province name therefore throws a NullPointerException instead of returning a short
     * list. The result also starts with the "请选择" entry.
     */
    public static List<String> getCity(String provincename) {
        String shengID = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq("1")).and(CityArea_Table.name.eq(provincename))
                .querySingle().id;

        List<CityArea> qhljs = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq(shengID))
                .queryList();
        LogUtils.e("市", qhljs.toString());
        List<String> pros = new ArrayList<>();
        pros.add("请选择");
        for (CityArea cityArea : qhljs) {
            pros.add(cityArea.name);
        }
        return pros;
    }

    /**
     * 查询区列表
     */
    public static List<String> getDistrict(String provincename, String cityname) {
        // Resolves the province and then the city by name, filtering each level by its parent's id
        // so that a same-named city under another province is not picked. A name with no match
        // throws on .id.
        String shengID = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq("1")).and(CityArea_Table.name.eq(provincename))
                .querySingle().id;
        String cityID = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq(shengID)).and(CityArea_Table.name.eq(cityname))
                .querySingle().id;
        List<CityArea> qhljs = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq(cityID))
                .queryList();
        LogUtils.e("区", qhljs.toString());
        List<String> pros = new ArrayList<>();
        pros.add("请选择");
        for (CityArea cityArea : qhljs) {
            pros.add(cityArea.name);
        }
        return pros;
    }

    /**
     * Returns the street-level children of the named district as maps with "id" and "name" keys,
     * so the caller keeps both values for the selected item. Unlike the other list helpers, no
     * placeholder entry is added.
     */
    public static List<Map> getStreetList(String provincename, String cityname, String districtname) {
        String shengID = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq("1")).and(CityArea_Table.name.eq(provincename))
                .querySingle().id;
        String cityID = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq(shengID)).and(CityArea_Table.name.eq(cityname))
                .querySingle().id;
        // Each of the three lookups reads .id straight from querySingle, so every name must exist
        // at its level or a NullPointerException is thrown.
        String quID = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq(cityID)).and(CityArea_Table.name.eq(districtname))
                .querySingle().id;
        List<CityArea> qhljs = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq(quID))
                .queryList();
        List<Map> pros = new ArrayList<>();
        for (CityArea cityArea : qhljs) {
            Map map = new HashMap();
            map.put("id", cityArea.id);
            map.put("name", cityArea.name);
            pros.add(map);
        }
        return pros;
    }


    /**
     * 获取广告类别
     */
    public static List<String> getAdCategory() {
        // Only the name column is selected, so the returned AdCategory objects carry just name and
        // their other fields stay at their defaults.
        List<AdCategory> adCategorys = SQLite.select(AdCategory_Table.name)
                .from(AdCategory.class)
                .queryList();
        LogUtils.i("广告类别", adCategorys.toString());
        List<String> adcs = new ArrayList<>();
        for (AdCategory adCategory : adCategorys) {
            adcs.add(adCategory.name);
        }
        return adcs;
    }

    /**
     * 获取画面分类
     */
    public static List<String> getHuaMianFenLei() {
        // Selects only the name column, as getAdCategory does, and collects the names in query
        // order.
        List<HuaMianFenLei> huaMianFenLeis = SQLite.select(HuaMianFenLei_Table.name)
                .from(HuaMianFenLei.class)
                .queryList();
        LogUtils.i("画面分类", huaMianFenLeis.toString());
        List<String> hmfls = new ArrayList<>();
        for (HuaMianFenLei huaMianFenLei : huaMianFenLeis) {
            hmfls.add(huaMianFenLei.name);
        }
        return hmfls;
    }


    /**
     * 下载的媒体版面
     */
    public static List<CJMediaBM> getCJMediaBMList() {
        List<CJMediaBM> mediaBM = new ArrayList<>();
        // Selects media records whose state column is NULL. getAllCJMediaBMList never returns
        // these rows, because its eq filter on state cannot match NULL.
        List<CJMediaData> mediaData = SQLite.select()
                .from(CJMediaData.class)
                .where(CJMediaData_Table.state.isNull())
                .queryList();

        // Returns null rather than an empty list when no record matches, so callers must
        // null-check before iterating.
        if (mediaData.size() == 0) {
            return null;
        }
        for (CJMediaData data : mediaData) {

            // Layouts are linked to a media record by equal input_time and inputtime values, not
            // by media id. Two media records with the same input time therefore get the same
            // layout rows.
            List<CJBanMian> banMians = SQLite.select()
                    .from(CJBanMian.class)
                    .where(CJBanMian_Table.input_time.eq(data.inputtime))
                    .queryList();

            mediaBM.add(new CJMediaBM(data, banMians));
        }
        LogUtil.i("媒体版面", mediaBM.toString());
        return mediaBM;
    }


    /**
     * 下载的媒体版面
     */
    public static CJMediaBM getCJMediaBMById(String mediaId) {

        CJMediaData mediaData = new CJMediaData();
        // mediaData is null when no row has this id, and that null is passed into the CJMediaBM as
        // it is.
        mediaData = SQLite.select()
                .from(CJMediaData.class)
                .where(CJMediaData_Table.id.eq(mediaId))
                .querySingle();


        // Here layouts are matched by mtzlId against the media id, unlike getCJMediaBMList, which
        // matches on input time.
        List<CJBanMian> banMians = SQLite.select()
                .from(CJBanMian.class)
                .where(CJBanMian_Table.mtzlId.eq(mediaId))
                .queryList();


        LogUtil.i("媒体版面", banMians.toString());

        return new CJMediaBM(mediaData, banMians);
    }


    /**
     * 下载的媒体版面（媒体状态为"1"，版面状态为"2"）
     */
    public static List<CJMediaBM> getCJMediaBMs(String userId) {
        List<CJMediaBM> mediaBM = new ArrayList<>();
        // Reads only this user's media records in state "1".
        List<CJMediaData> mediaData = SQLite.select()
                .from(CJMediaData.class)
                .where(CJMediaData_Table.state.eq("1"))
                .and(CJMediaData_Table.userID.eq(userId))
                .queryList();

        // Null means no matching media record at all. If every record is skipped below, the result
        // is an empty list, not null.
        if (mediaData.size() == 0) {
            return null;
        }
        for (CJMediaData data : mediaData) {

            List<CJBanMian> banMians = SQLite.select()
                    .from(CJBanMian.class)
                    .where(CJBanMian_Table.mtzlId.eq(data.id))
                    .and(CJBanMian_Table.state.eq("2"))
                    .queryList();
            // A media record with no layout in state "2" is left out of the result.
            if (banMians.size() <= 0) {
                continue;
            }
            mediaBM.add(new CJMediaBM(data, banMians));
        }
        LogUtil.i("媒体版面", mediaBM.toString());
        return mediaBM;
    }


    /**
     * 查看正在采集的或者采集上传的广告列表
     *
     * @param userID 用户ID
     * @param status 广告状态
     * @return 广告列表
     */
    public static List<CJMediaBM> getAllCJMediaBMList(String userID, int status) {
        List<CJMediaBM> mediaBM = new ArrayList<>();
        // status becomes text through "" + status, so status 2 matches state "2".
        List<CJMediaData> mediaData = SQLite.select()
                .from(CJMediaData.class)
                .where(CJMediaData_Table.userID.eq(userID))
                .and(CJMediaData_Table.state.eq("" + status))
                .queryList();

        // Null is returned for no matching records, the same convention as the other media list
        // helpers.
        if (mediaData.size() == 0) {
            return null;
        }
        for (CJMediaData data : mediaData) {

            // Layouts are joined on input time, as in getCJMediaBMList, not on mtzlId.
            List<CJBanMian> banMians = SQLite.select()
                    .from(CJBanMian.class)
                    .where(CJBanMian_Table.input_time.eq(data.inputtime))
                    .queryList();

            mediaBM.add(new CJMediaBM(data, banMians));
        }
        LogUtil.i("采集媒体", "个数:" + mediaBM.size() + "   :" + mediaBM.toString());
        return mediaBM;
    }

    /**
     * 查看要监测的广告列表，和广告
     *
     * @param userID 用户ID
     * @param status 监测状态
     * @return 广告列表
     */
    public static List<JCBanMian> getAllJcBMList(String userID, int status) {
        // Layout rows are read directly, with no media record to pair them with. The state filter
        // uses the same "" + status text form.
        List<JCBanMian> mediaBM = SQLite.select()
                .from(JCBanMian.class)
                .where(JCBanMian_Table.userID.eq(userID))
                .and(JCBanMian_Table.state.eq("" + status))
                .queryList();

        // An empty result is turned into null, so callers cannot tell "no rows" from an empty
        // list.
        if (mediaBM.size() == 0) {
            return null;
        }

        LogUtil.i("监测版面", mediaBM.toString());
        return mediaBM;

    }

    /**
     * 按上传状态获取全景图片
     */
    public static List<LongViewPicture> getAllLongViewPictures(String updateSstate) {

        // Returns every LongViewPicture row with the given updateState. The list is empty when
        // none match.
        return SQLite.select()
                .from(LongViewPicture.class)
                .where(LongViewPicture_Table.updateState.eq(updateSstate))
                .queryList();

    }

    /**
     * 按上传状态获取全景图片（Yj）
     */
    public static List<LongViewPictureYj> getAllLongViewPicturesYj(String updateSstate) {

        // Same filter as getAllLongViewPictures, applied to the LongViewPictureYj table.
        return SQLite.select()
                .from(LongViewPictureYj.class)
                .where(LongViewPictureYj_Table.updateState.eq(updateSstate))
                .queryList();

    }

    /**
     * 根据监测版面ID获取上传状态为"0"的全景图片
     */
    public static LongViewPicture getLongViewPictureByJCBGID(String jcbgId) {

        // Only a picture still in upload state "0" is returned. If several such rows share one
        // jcbgId, querySingle returns just one of them, and it returns null when none exists.
        return SQLite.select()
                .from(LongViewPicture.class)
                .where(LongViewPicture_Table.jcbgId.eq(jcbgId))
                .and(LongViewPicture_Table.updateState.eq("0"))
                .querySingle();

    }



    /**
     * 根据监测版面ID获取上传状态为"0"的全景图片（Yj）
     */
    public static LongViewPictureYj getLongViewPictureYjByJCBGID(String jcbgId) {

        // Same lookup as getLongViewPictureByJCBGID, on the LongViewPictureYj table.
        return SQLite.select()
                .from(LongViewPictureYj.class)
                .where(LongViewPictureYj_Table.jcbgId.eq(jcbgId))
                .and(LongViewPictureYj_Table.updateState.eq("0"))
                .querySingle();

    }


    /**
     * 查看要举报的广告列表，和广告
     *
     * @param userID 用户ID
     * @param status 举报状态
     * @return 广告列表
     */
    public static List<JBMediaBM> getAllJbBMList(String userID, int status) {
        List<JBMediaBM> mediaBM = new ArrayList<>();
        // Reads this user's report media records whose state equals status as text, following the
        // same steps as getAllCJMediaBMList.
        List<JBMediaData> mediaData = SQLite.select()
                .from(JBMediaData.class)
                .where(JBMediaData_Table.userID.eq(userID))
                .and(JBMediaData_Table.state.eq("" + status))
                .queryList();

        // Returns null when there are no records, not an empty list.
        if (mediaData.size() == 0) {
            return null;
        }
        for (JBMediaData data : mediaData) {

            // Report layouts are also joined to their media record by input time.
            List<JBBanMian> banMians = SQLite.select()
                    .from(JBBanMian.class)
                    .where(JBBanMian_Table.input_time.eq(data.inputtime))
                    .queryList();

            mediaBM.add(new JBMediaBM(data, banMians));
        }
        LogUtil.i("举报媒体", "个数:" + mediaBM.size() + "   :" + mediaBM.toString());
        return mediaBM;
    }


    /**
     * 获取省ID
     *
     * @param provincename 省名称
     * @return 省ID
     */
    public static String getProvinceId(String provincename) {
        // Province rows are those with parentId "1", and the name must match exactly. Null is
        // returned when none does, and cityExistence and the districtExistence overloads check for
        // that null before going on.
        CityArea province = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq("1")).and(CityArea_Table.name.eq(provincename))
                .querySingle();
        if (province != null) {
            return province.id;
        }
        return null;
    }

    /**
     * 获取市ID
     *
     * @param provinceId 省ID
     * @param cityname   市名称
     * @return 市ID
     */
    public static String getCityId(String provinceId, String cityname) {
        // Filtering on both parent id and name ties a city name that appears under several
        // provinces to the given one. Null is returned when there is no match.
        CityArea city = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq(provinceId))
                .and(CityArea_Table.name.eq(cityname))
                .querySingle();
        if (city != null) {
            return city.id;
        }
        return null;
    }

    /**
     * 获取区县ID
     *
     * @param quId         上级区划ID
     * @param districtname 区县名称
     * @return 区县ID
     */
    public static String getDistinguishId(String quId, String districtname) {
        // Starts as an empty string, so a name with no match returns "" rather than null.
        String quID = "";
        List<CityArea> cityAreas = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.parentId.eq(quId))
                .queryList();
        // The loop does not stop at a match and keeps overwriting quID, so with duplicate names
        // the last match in query order is returned.
        for (CityArea cityArea : cityAreas) {
            if (cityArea.name.equals(districtname)) {
                quID = cityArea.id;
            }
        }
        return quID;
    }


    /**
     * 根据ID获取用户信息
     */
    public static UserDate getUserInfo(String id) {

        // Returns null when no user row has this id.
        return SQLite.select()
                .from(UserDate.class)
                .where(UserDate_Table.id.eq(id))
                .querySingle();
    }

    /**
     * 根据区划ID获取签发状态，无记录时返回"0"
     */
    public static String getSignStatus(String id) {

        CityArea cityArea = SQLite.select()
                .from(CityArea.class)
                .where(CityArea_Table.id.eq(id))
                .querySingle();

        // A missing region yields "0" instead of null, so callers always get a string.
        if (cityArea == null) {
           return "0";
        }

        return cityArea.signStatus;
    }
}
