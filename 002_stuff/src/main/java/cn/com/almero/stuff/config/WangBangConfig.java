package cn.com.almero.stuff.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Address and credentials of the WangBang product API, from the settings under wangbang.
 */
@Data
@Component
@ConfigurationProperties(prefix = "wangbang")
public class WangBangConfig {
    private String url;
    private String key;
    private String secret;
}
