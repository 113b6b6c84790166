package com.drarotor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
**方法级别的自动刷新token开关
*/
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface EasyRefreshToken {
    //默认忽略
    boolean ignore() default true;
}
