/*
 * Exposes the product-detail lookup over HTTP: a GET to /getProductDetailsForUrl with a required
 * url query parameter goes to ProductDetailForJDorTaobaoService, and its ReturnResponse, success
 * or failure, is returned as the response body.
 */
package cn.com.almero.stuff.controller.jdortb;

import cn.com.almero.stuff.api.ProductDetailForJDorTaobaoService;
import cn.com.almero.stuff.core.support.ReturnResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class JDOrTBController {

    @Autowired
    private ProductDetailForJDorTaobaoService productDetailForJDorTaobaoService;

    @GetMapping(value = "/getProductDetailsForUrl")
    public ReturnResponse getProductDetailsForUrl(@RequestParam("url") String url) {
        return productDetailForJDorTaobaoService.getProductDetailsForUrl(url);
    }


}
