/*
 * Serves a fixed health-check reply at GET /health/test for probes that only need to know the web
 * layer answers.
 */
package cn.com.almero.stuff.controller;

import cn.com.almero.stuff.core.support.ReturnCode;
import cn.com.almero.stuff.core.support.ReturnResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/health")
public class HealthContrller {

    @GetMapping(value = "/test")
    public ReturnResponse healthTest() {
        // Has no branch or input, so any request that reaches this handler gets the
        // ReturnCode.SUCCESS response.
        return ReturnResponse.makeOKResponse(ReturnCode.SUCCESS);
    }
}
