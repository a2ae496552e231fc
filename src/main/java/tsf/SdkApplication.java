/*
 * Runs once at startup: reads the configured list of TSF actions and sends each one, in list
 * order, through SdkClient, which performs the API call and logs the result.
 */
package tsf;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.util.CollectionUtils;

import tsf.sdk.SdkClient;
import tsf.sdk.SdkProperties;

@SpringBootApplication
public class SdkApplication implements ApplicationRunner {
    private static final Logger log = LoggerFactory.getLogger(SdkApplication.class);
    @Autowired
    SdkClient client;
    @Autowired
    SdkProperties properties;
    public static void main(String[] args) {
        SpringApplication.run(SdkApplication.class, args);
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        List<Map> actionList = properties.getActionList();
        // An absent or empty tsf.actionList ends the run without making any calls.
        if(CollectionUtils.isEmpty(actionList)) {
            log.info("ActionList is null");
            return;
        }
        Map map = null;
        String description = null;
        String action = null;
        // Description and action are read before client.call, which removes both keys from this
        // same map; an SDK error is caught and logged inside call, so later actions still run.
        for(int i=0; i< actionList.size(); i++) {
            map = actionList.get(i);
            description = (String) map.get("description");
            action = (String) map.get("action");
            client.call(action, description, map);
        }
    }
}
