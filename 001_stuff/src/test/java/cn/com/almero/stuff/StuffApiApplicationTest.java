/*
 * Boots the full Spring context with MockMvc and checks that GET /health/test answers code 200
 * with data SUCCESS.
 */
package cn.com.almero.stuff;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * MockMvc sends requests through the dispatcher in-process, so no server port is opened.
 */
@SpringBootTest
@AutoConfigureMockMvc
class StuffApiApplicationTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void healthTestAnswersSuccess() throws Exception {
        // jsonPath reads the fields of the JSON body, code as a number and data as text.
        mockMvc.perform(get("/health/test"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data").value("SUCCESS"));
    }
}
