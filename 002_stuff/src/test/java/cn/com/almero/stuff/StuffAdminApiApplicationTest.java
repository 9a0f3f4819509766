/*
 * Drives /getProductDetailsForUrl end to end through MockMvc while a local HTTP server on a free
 * port plays the product API. The static block starts that server before the Spring context is
 * built, so @DynamicPropertySource can point wangbang.url at its port. The server is stopped once,
 * after all tests. Each request it gets records its path in lastPath, which tests read to see
 * which platform endpoint a link was routed to.
 */
package cn.com.almero.stuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class StuffAdminApiApplicationTest {

    /** Product API stand-in: answers an item named after the raw num_iid it got and keeps the path;
     *  num_iid 0 gets an error body without item, num_iid 500 an HTTP 500. */
    private static final HttpServer api;
    /**
     * Volatile because the server's handler thread writes it and the test thread reads it.
     */
    private static volatile String lastPath;

    static {
        try {
            // Port 0 lets the OS pick a free port, and backlog 0 takes the system default.
            api = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        } catch (IOException e) {
            // A static initializer can't throw a checked exception, so it is wrapped and loading
            // the class fails.
            throw new IllegalStateException(e);
        }
        api.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            // For "key=k&secret=s&num_iid=692130459254" this yields "692130459254", wherever
            // num_iid sits; with no num_iid the whole query is kept.
            String id = exchange.getRequestURI().getRawQuery().replaceAll("(^|.*&)num_iid=([^&]*).*", "$2");
            // The title echoes the id so tests can check id extraction, and the protocol-relative
            // image url lets them check the https rewrite.
            byte[] body = (id.equals("0") ? "{\"error\":\"item not found\"}" : "{\"item\":{\"title\":\"item " + id
                    + "\",\"price\":12.5,\"item_imgs\":[{\"url\":\"//img.test/" + id + ".jpg\"}]}}").getBytes(StandardCharsets.UTF_8);
            // The declared length must equal the bytes written.
            exchange.sendResponseHeaders(id.equals("500") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        api.start();
    }

    @DynamicPropertySource
    static void apiUrl(DynamicPropertyRegistry registry) {
        // Read after the static block has run, so the port is already bound.
        registry.add("wangbang.url", () -> "http://localhost:" + api.getAddress().getPort());
    }

    @AfterAll
    static void stopApi() {
        api.stop(0);
    }

    @Autowired
    private MockMvc mockMvc;

    private ResultActions details(String url) throws Exception {
        return mockMvc.perform(get("/getProductDetailsForUrl").param("url", url));
    }

    @Test
    void taobaoLinkGivesItemDetails() throws Exception {
        // The id sits between spm and scm, so it must be picked out from other query parameters.
        String link = "https://item.taobao.com/item.htm?spm=a21bo.2.5af9&id=692130459254&scm=1007.40986";
        details(link)
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.name").value("item 692130459254"))
                .andExpect(jsonPath("$.data.price").value(12.5))
                .andExpect(jsonPath("$.data.productUrl").value(link))
                .andExpect(jsonPath("$.data.imgs[0].url").value("https://img.test/692130459254.jpg"));
        assertEquals("/taobao/item_get", lastPath);
    }

    @Test
    void linksResolveToPlatformAndId() throws Exception {
        // A JD id is taken from the path, as in 100012043978.html.
        details("https://item.jd.com/100012043978.html").andExpect(jsonPath("$.data.name").value("item 100012043978"));
        assertEquals("/jd/item_get", lastPath);

        // Tmall links go to the same endpoint as Taobao.
        details("https://detail.tmall.com/item.htm?spm=a1z10.3&id=618790043215")
                .andExpect(jsonPath("$.data.name").value("item 618790043215"));
        assertEquals("/taobao/item_get", lastPath);
    }

    @Test
    void badLinksGiveFailureMessages() throws Exception {
        // Text that isn't a URL and a link from an unknown host get the same message, while a JD
        // link with no id gets the other-platform message.
        details("not a link").andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.msg").value("url解析有误，请检查!"));
        details("https://item.jd.com/").andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.msg").value("链接不属于淘宝或者京东链接，请检查!"));
        details("https://www.example.com/item.htm?id=1").andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.msg").value("url解析有误，请检查!"));
        // id 0 gets an error body without item and id 500 an HTTP 500, and both get the same
        // fetch-failure message.
        details("https://item.taobao.com/item.htm?id=0").andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.msg").value("商品信息获取失败，请检查!"));
        details("https://item.jd.com/500.html").andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.msg").value("商品信息获取失败，请检查!"));
    }
}
