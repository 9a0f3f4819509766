/*
 * Boots the Spring Boot application with annotation-driven transaction management enabled and
 * scanning for servlet components declared through servlet annotations.
 */
package cn.com.almero.stuff;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@SpringBootApplication
// 事务管理
@EnableTransactionManagement
@ServletComponentScan
public class StuffAdminApiApplication {
    public static void main(String[] args) {
        SpringApplication.run(StuffAdminApiApplication.class, args);
    }
}
