/*
 * Fetches the product list for a search. The search fields that are set become a form-encoded
 * query, which is sent through JobManager's request task. The call blocks until that task
 * finishes, and the reply is then parsed through JsonResult into PrductVO rows that hold a serial
 * and a name.
 */
package kr.co.pririlix.wicapapp.job;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kr.co.pririlix.wicapapp.common.JsonResult;
import kr.co.pririlix.wicapapp.common.util.JsonUtil;
import kr.co.pririlix.wicapapp.job.vo.PrductVO;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrductManager {

    // 제품목록 : 결과가 없거나 요청이 실패하면 빈 목록
    public List<PrductVO> getPrductList(PrductVO searchVO) {

        List<PrductVO> resultList = new ArrayList<PrductVO>();

        String url = "http://office.example/api/prduct/prductList.json";

        Uri.Builder builder = new Uri.Builder();

        // Only non-empty filters are added, so a null or "" field is left out of the query and is
        // not sent blank. For example, setting searchAssetsClCode "A01" and searchPrductSn "5"
        // yields "searchAssetsClCode=A01&searchPrductSn=5".
        if(!TextUtils.isEmpty(searchVO.getSearchAssetsClCode())) {
            builder.appendQueryParameter("searchAssetsClCode", searchVO.getSearchAssetsClCode());
        }
        if(!TextUtils.isEmpty(searchVO.getSearchPrdlstClCode())) {
            builder.appendQueryParameter("searchPrdlstClCode", searchVO.getSearchPrdlstClCode());
        }
        if(!TextUtils.isEmpty(searchVO.getSearchPrductSn())) {
            builder.appendQueryParameter("searchPrductSn", searchVO.getSearchPrductSn());
        }

        String query = builder.build().getEncodedQuery();

        try {

            // JobManager와 같은 요청 (POST, x-auth-token)
            String result = new JobManager().new JobTask().execute(url, query).get();

            JsonResult jsonResult = new JsonResult();
            jsonResult.setJsonToObject(result);

            if(jsonResult.isSuccess()) {

                JSONArray jList = jsonResult.getResultList();

                for(int i=0; i<jList.length(); i++) {

                    JSONObject obj = jList.getJSONObject(i);

                    PrductVO vo = new PrductVO();
                    vo.setPrductSn(JsonUtil.getJsonString(obj, "prductSn"));
                    vo.setPrductNm(JsonUtil.getJsonString(obj, "prductNm"));

                    resultList.add(vo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultList;
    }
}
