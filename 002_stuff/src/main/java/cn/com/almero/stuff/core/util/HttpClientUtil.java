package cn.com.almero.stuff.core.util;

import java.util.Map;

import org.springframework.web.client.RestClient;
import org.springframework.web.client.RestClientException;
import org.springframework.web.util.UriComponentsBuilder;

public class HttpClientUtil {

    private static final RestClient REST_CLIENT = RestClient.create();

    /**
     * GETs url with params as URL-encoded query parameters and returns the response body, or null
     * when the call fails.
     */
    public static String doGet(String url, Map<String, Object> params) {
        UriComponentsBuilder builder = UriComponentsBuilder.fromUriString(url);
        params.keySet().forEach(name -> builder.queryParam(name, "{" + name + "}"));
        try {
            return REST_CLIENT.get()
                    .uri(builder.encode().buildAndExpand(params).toUri())
                    .retrieve()
                    .body(String.class);
        } catch (RestClientException e) {
            return null;
        }
    }
}
