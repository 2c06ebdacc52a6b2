/*
 * Turns one collected event into a CollectInfo row with a JSON body, and chooses the A/B map
 * attached to it.
 */
package cn.lanvabex.lib.collect.utils;

import android.util.ArrayMap;

import cn.lanvabex.lib.collect.CollectConfig;
import cn.lanvabex.lib.collect.db.CollectInfo;
import cn.lanvabex.lib.collect.model.AbTestLocalModel;
import cn.lanvabex.lib.collect.model.CollectModel;
import cn.lanvabex.lib.collect.service.RequestAbTestListService;

import app.storage.MmkvHelper;

import java.util.Map;

public class DataUtils {

    /**
     * Same MMKV id and key that RequestAbTestListService writes its snapshot under.
     */
    private static final String LOCAL_AB = "local_ab";
    private static final String LOCAL_AB_FINISH = "local_ab_finish";


    public static CollectInfo changeCollectData(String ac, Map<String, String> collectData, Map<Object, Object> commonAbParams) {

        CollectInfo collectInfo = new CollectInfo();
        CollectModel collectModel = new CollectModel();
        collectModel.setAc(ac);
        collectModel.setMd_ver("2.0");
        if (collectData == null) {
            collectData = new ArrayMap<>();
        }
        // This writes into the caller's map when one is passed, so is_new_user appears there too.
        collectData.put("is_new_user", CollectConfig.isNewUser);
        collectModel.setData(collectData);

        collectModel.setAb(getAbMap(commonAbParams));

        collectModel.setT(System.currentTimeMillis());
        // Each event gets its own random log id.
        collectModel.setLog_id(CommonUtils.getDeviceUuid());
        collectInfo.setCollectBody(JsonUtils.toJson(collectModel));
        collectInfo.setT(System.currentTimeMillis());
        collectInfo.setAc(ac);
        // The page value, when present, becomes the row type; otherwise the type is not set.
        if(collectData != null && collectData.containsKey("page")){
            collectInfo.setType(collectData.get("page"));
        }
        return collectInfo;
    }


    /**
     * Order of choice: the caller's params merged with the service map, then the service map
     * itself, then the stored snapshot's map; null when all are empty. Example: empty params and
     * an empty service map fall back to the stored snapshot.
     */
    public static Map getAbMap(Map<Object, Object> commonAbParams) {
        if (commonAbParams != null && !commonAbParams.isEmpty()) {
            return RequestAbTestListService.getInstance().getReportAbMap(commonAbParams);
        } else {
            Map<String, Object> reportAbMap = RequestAbTestListService.getInstance().getReportAbMap();
            if (reportAbMap != null && !reportAbMap.isEmpty()) {
                return reportAbMap;
            } else {
                AbTestLocalModel model = MmkvHelper.getParcelable(LOCAL_AB, LOCAL_AB_FINISH, AbTestLocalModel.class);
                if (model != null && model.getReportAbMap() != null && !model.getReportAbMap().isEmpty()) {
                    return model.getReportAbMap();
                }
            }
        }
        return null;
    }
}
