/*
 * Binds the tsf.* settings; each actionList entry is a map holding action, description and the
 * request parameters.
 */
package tsf.sdk;

import java.util.List;
import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("tsf")
@Data
public class SdkProperties {
    private String secretId;
    private String secretKey;
    private List<Map> actionList;
}
