// Stand-in for the TSF API endpoint tsf.tencentcloudapi.com: answers each action with its name and
// the parameters it was sent, and refuses an empty SecretId.
// Start: java stubs/TsfApiStub.java 8443
package tsf;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.UUID;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class TsfApiStub {
    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream("stubs/localhost.p12"), password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String params = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String requestId = "\"RequestId\": \"" + UUID.randomUUID() + "\"";
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            // The stub refuses only an empty SecretId and never checks the request signature,
            // unlike the real Tencent Cloud API, which verifies it. It also echoes the request
            // instead of returning real data.
            String body = authorization != null && authorization.contains("Credential=/")
                    ? "{\"Response\": {\"Error\": {\"Code\": \"AuthFailure.SecretIdNotFound\", \"Message\": \"The SecretId is not found.\"}, " + requestId + "}}"
                    : "{\"Response\": {\"Action\": \"" + exchange.getRequestHeaders().getFirst("X-TC-Action") + "\", \"Params\": " + params + ", " + requestId + "}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }
}
