/*
 * Runs SdkApplication.main against a local HTTPS stub on port 18443 and checks the console output
 * that the extension captures. The stub starts once for the class, and its certificate is trusted
 * through JVM-wide trust store properties. Each test builds an indexed action list from
 * --key=value arguments and checks one case: parameters echoed per action, an error logged for
 * each action, or no call for an empty list.
 */
package tsf;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class SdkApplicationTest {
    static final String ENDPOINT = "--tsf.endpoint=localhost:18443";
    static final String GROUPS = "--tsf.actionList[0].action=DescribeGroups";
    static final String CLUSTERS = "--tsf.actionList[1].action=DescribeClusters";

    @BeforeAll
    static void startStub() throws Exception {
        // Set before any client TLS connection, since the default SSL context reads these
        // properties only when it is first created.
        System.setProperty("javax.net.ssl.trustStore", "stubs/localhost.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        TsfApiStub.main(new String[] {"18443"});
    }

    @Test
    void runsEachActionWithItsParameters(CapturedOutput output) {
        SdkApplication.main(new String[] {ENDPOINT, GROUPS, "--tsf.actionList[0].GroupId=group-1", CLUSTERS, "--tsf.actionList[1].Limit=5"});
        assertThat(output).contains("\"Action\": \"DescribeGroups\"", "\"GroupId\": \"group-1\"", "\"Action\": \"DescribeClusters\"", "\"Limit\": \"5\"");
    }

    @Test
    void logsApiErrorAndRunsNextAction(CapturedOutput output) {
        // An empty SecretId makes the stub answer every call with an AuthFailure error.
        SdkApplication.main(new String[] {ENDPOINT, GROUPS, CLUSTERS, "--tsf.secretId="});
        assertThat(output).contains("DescribeGroups，方法异常", "DescribeClusters，方法异常");
    }

    @Test
    void emptyActionListCallsNothing(CapturedOutput output) {
        SdkApplication.main(new String[] {ENDPOINT, "--tsf.actionList="});
        assertThat(output).contains("ActionList is null").doesNotContain("开始");
    }
}
