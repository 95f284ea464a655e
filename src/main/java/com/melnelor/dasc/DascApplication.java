package com.melnelor.dasc;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Scans all of com.melnelor, so the framework beans under com.melnelor.bdf are found too.
 */
@SpringBootApplication(scanBasePackages = "com.melnelor")
public class DascApplication {
    public static void main(String[] args) {
        SpringApplication.run(DascApplication.class, args);
    }
}
