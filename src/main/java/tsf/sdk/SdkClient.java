/*
 * Sends one Tencent Cloud TSF API request per call: it builds a client from the injected key pair
 * and optional endpoint, turns the remaining map entries into the JSON request body, and logs the
 * pretty-printed response.
 */
package tsf.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;
import com.tencentcloudapi.tsf.v20180326.TsfClient;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class SdkClient {
    private static final Logger log = LoggerFactory.getLogger(SdkClient.class);
    @Value("${tsf.secretId}")
    private String secretId;
    @Value("${tsf.secretKey}")
    private String secretKey;
    /**
     * Defaults to null when tsf.endpoint is not set.
     */
    @Value("${tsf.endpoint:#{null}}")
    private String endpoint;

    public void call(String action, String description, Map reqMap) {
        /* 实例化一个认证对象，入参需要传入腾讯云账户密钥对secretId，secretKey。 */
        Credential credential = new Credential(secretId, secretKey);

        /* 实例化要请求产品的client对象 */
        TsfClient tsfClient = new TsfClient(credential, "");
        // A new client and profile are built on every call, so nothing is shared between actions.
        ClientProfile clientProfile = new ClientProfile();
        HttpProfile httpProfile = new HttpProfile();
        httpProfile.setProtocol("https://");// 使用https
        httpProfile.setEndpoint(endpoint);
        clientProfile.setHttpProfile(httpProfile);
        tsfClient.setClientProfile(clientProfile);

        // Removing the two control keys keeps them out of the request body, leaving only the other
        // entries; this also changes the caller's map.
        reqMap.remove("description");
        reqMap.remove("action");
        String reqStr = new Gson().toJson(reqMap);
        log.info("------{}，{}，开始--------", description, action);
        log.info(reqStr);
        String result = null;
        try {
            result = tsfClient.call(action, reqStr);
            log.info("\n" + jsonFormatOutput(result));
        } catch (TencentCloudSDKException e) {
            log.error(" {}，方法异常", action, e);
        }

    }

    /**
     * Re-serializes a JSON string with indentation; input that is not valid JSON makes the parser
     * throw.
     */
    public String jsonFormatOutput(String json) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        JsonParser jp = new JsonParser();
        JsonElement je = jp.parse(json);
        String prettyJsonString = gson.toJson(je);
        return prettyJsonString;
    }
}
