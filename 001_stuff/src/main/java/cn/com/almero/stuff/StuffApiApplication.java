/*
 * Starts the Spring Boot web application; main passes this class to SpringApplication.run, which
 * boots the context from this package downward.
 */
package cn.com.almero.stuff;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Turns on annotation-driven transactions, and registers servlet filters, servlets and listeners
 * annotated in scanned packages.
 */
@EnableTransactionManagement
@SpringBootApplication
@ServletComponentScan
public class StuffApiApplication {

    public static void main(String[] args) {
        SpringApplication.run(StuffApiApplication.class, args);
    }

}
