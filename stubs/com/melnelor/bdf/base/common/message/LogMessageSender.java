/*
 * Stand-in for the maker's message service, which can't be had here: writes each message to the
 * log instead of delivering it.
 */
package com.melnelor.bdf.base.common.message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class LogMessageSender implements MessageSender {
    private static final Logger LOGGER = LoggerFactory.getLogger(LogMessageSender.class);

    @Override
    public void send(String loginName, String message) {
        LOGGER.warn("Message to {}: {}", loginName, message);
    }
}
