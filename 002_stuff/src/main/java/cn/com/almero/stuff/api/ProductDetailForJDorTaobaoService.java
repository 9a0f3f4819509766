/*
 * Looks up product details for a Taobao/Tmall or JD product link through a remote item API set up
 * in WangBangConfig. getProductDetailsForUrl first has UrlResolve pull the platform and item id
 * from the link. It then calls that platform's item_get path with the configured key and secret,
 * and reshapes the returned item with installProductData. A failure at any of these steps comes
 * back as a fail ReturnResponse carrying a message.
 */
package cn.com.almero.stuff.api;

import cn.com.almero.stuff.config.WangBangConfig;
import cn.com.almero.stuff.core.support.ReturnResponse;
import cn.com.almero.stuff.core.util.HttpClientUtil;
import cn.com.almero.stuff.core.util.ImageUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductDetailForJDorTaobaoService {
    private static final Logger log = LoggerFactory.getLogger(ProductDetailForJDorTaobaoService.class);

    /**
     * These paths are appended to the configured base URL, and the platform reported by UrlResolve
     * picks which one is used.
     */
    private static String taobaoUrl = "/taobao/item_get";
    private static String JdUrl = "/jd/item_get";
    @Autowired
    private WangBangConfig wangBangConfig;


    public ReturnResponse<JSONObject> getProductDetailsForUrl(String url) {
        ReturnResponse<JSONObject> jsonObjectReturnResponse = UrlResolve(url);
        // A non-200 code means the link could not be resolved, and that fail response is passed
        // straight back to the caller.
        if (jsonObjectReturnResponse.getCode() != 200) {
            return jsonObjectReturnResponse;
        }

        String type = (String) jsonObjectReturnResponse.getData().get("type");
        String id = (String) jsonObjectReturnResponse.getData().get("id");

        String wangbangUrl = wangBangConfig.getUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("key", wangBangConfig.getKey());
        // Both platforms share key, secret and is_promotion; only the path differs per branch, and
        // num_iid is set inside each branch.
        params.put("is_promotion", 1);
        params.put("secret", wangBangConfig.getSecret());

        String result = null;

        JSONObject resultJson = new JSONObject();

        if ("淘宝".equals(type)) {
            params.put("num_iid", id);
            result = HttpClientUtil.doGet(wangbangUrl + taobaoUrl, params);

            // parseObject yields null for an empty body; that case and a missing item object are
            // both treated as a failed lookup.
            JSONObject jo = JSONObject.parseObject(result);
            JSONObject res = jo == null ? null : (JSONObject) jo.get("item");
            if (res == null) {
                return ReturnResponse.makeFailResponse("商品信息获取失败，请检查!");
            }
            resultJson = installProductData(res, url);
            return ReturnResponse.makeOKResponse(resultJson);

        } else if ("京东".equals(type)) {
            params.put("num_iid", id);
            result = HttpClientUtil.doGet(wangbangUrl + JdUrl, params);

            JSONObject jo = JSONObject.parseObject(result);
            JSONObject res = jo == null ? null : (JSONObject) jo.get("item");
            if (res == null) {
                return ReturnResponse.makeFailResponse("商品信息获取失败，请检查!");
            }
            resultJson = installProductData(res, url);
            return ReturnResponse.makeOKResponse(resultJson);

        } else {
            return ReturnResponse.makeFailResponse("链接解析有误，请检查!");
        }
    }

    /**
     * Builds the object sent back to the client: price, title renamed to name, the original link
     * as productUrl, and item_imgs with each url passed through ImageUtil.toHttps. The image
     * objects are edited in place, so res changes too, and imgs is stored even when it is null.
     */
    public JSONObject installProductData(JSONObject res, String url) {
        JSONObject resultJson = new JSONObject();

        resultJson.put("price", res.get("price"));
        resultJson.put("name", res.get("title"));
        resultJson.put("productUrl", url);

        JSONArray imgs = (JSONArray) res.get("item_imgs");
        if (imgs != null && imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                JSONObject object = imgs.getJSONObject(i);
                object.put("url", ImageUtil.toHttps((String) object.get("url")));
            }
        }

        resultJson.put("imgs", imgs);
        return resultJson;
    }

    /**
     * Maps a link to a platform and item id. For a Taobao or Tmall host, the id is the text after
     * the first id= up to the next &, so /item.htm?a=1&id=123&b=2 gives 123. For item.jd.com, the
     * id is the text between the first / and .html, so /100012.html gives 100012. Any other host,
     * a malformed URL or a blank Taobao id ends in the generic parse-failure response.
     */
    private ReturnResponse<JSONObject> UrlResolve(String urlText) {
        URL url = null;
        try {
            url = new URL(urlText);
        } catch (Exception e) {
            return ReturnResponse.makeFailResponse("url解析有误，请检查!");
        }

        if (StringUtils.isNotBlank(url.getHost())) {
            if ("item.taobao.com".equals(url.getHost())
                    || "chaoshi.detail.tmall.com".equals(url.getHost())
                    || "detail.tmall.com".equals(url.getHost())
            ) {//淘宝
                String id = StringUtils.substringBetween(url.getFile(), "id=", "&");
                if (StringUtils.isBlank(id)) {
                    // id 为最后一个参数时后面没有 &
                    id = StringUtils.substringAfter(url.getFile(), "id=");
                }
                if (StringUtils.isNotBlank(id)) {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "淘宝");
                    jsonObject.put("id", id);
                    return ReturnResponse.makeOKResponse(jsonObject);
                }
            } else if ("item.jd.com".equals(url.getHost())) {//京东
                String id = StringUtils.substringBetween(url.getFile(), "/", ".html");
                if (StringUtils.isNotBlank(id)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "京东");
                    jsonObject.put("id", id);
                    return ReturnResponse.makeOKResponse(jsonObject);
                } else {
                    // A JD host whose path has no /x.html id gets its own message, unlike a blank
                    // Taobao id, which falls through to the generic failure below.
                    return ReturnResponse.makeFailResponse("链接不属于淘宝或者京东链接，请检查!");
                }
            }
        }
        return ReturnResponse.makeFailResponse("url解析有误，请检查!");
    }


    public static void main(String[] args) {

        String auctionUrl = "https://item.taobao.com/item.htm?spm=a21bo.jianhua.201876.2.5af911d9ZzeC4K&id=692130459254&scm=1007.40986.275655.0&pvid=a7ae3b80-2f08-4e73-9fd7-2862097917d6";
        URL url = null;
        try {
            url = new URL(auctionUrl);

        } catch (Exception e) {

        }
        System.out.println("主机是 " + url.getHost());
        String goodsInfoUrl = url.getFile();
        String s = StringUtils.substringAfter(goodsInfoUrl, "?id=");


        String id = StringUtils.substringBefore(url.getFile(), "&ali_refid=");
        System.out.println(s);
        StringUtils.substringBetween(goodsInfoUrl, "id=", "&");
        System.out.println(id);

    }
}
