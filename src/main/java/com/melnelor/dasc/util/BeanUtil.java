package com.melnelor.dasc.util;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import org.springframework.beans.BeanUtils;

public class BeanUtil {
    /**
     * Creates a new instance of the class and copies the same-named properties into it.
     */
    @SuppressWarnings("deprecation")
    public static <T> T copyProperties(Object source, Class<T> clazz) throws InstantiationException, IllegalAccessException {
        T target = clazz.newInstance();
        BeanUtils.copyProperties(source, target);
        return target;
    }

    /**
     * The first element that matches, if any.
     */
    public static <T> Optional<T> filter(List<T> list, Predicate<T> predicate) {
        return list.stream().filter(predicate).findFirst();
    }
}
