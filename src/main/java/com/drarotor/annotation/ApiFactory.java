/*
 * Class-level configuration, kept only in source, so only an annotation processor at compile time
 * can read it; it names the output path and file, the API and response types, and whether
 * generated requests enable automatic error handling and token refresh.
 */
package com.drarotor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
**声明文件说明:
**用于生成接口仓库类的配置
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface ApiFactory {

    //需要替换的参数名及其对应的值
    String[] paramsReplaceKey() default {};
    /**
     * Paired with paramsReplaceKey above; both default to empty arrays.
     */
    String[] paramsReplaceValue() default {};

    //生成类文件的目录路径
    String createApiFilePath();

    //是否开启请求的时候handleEasyError
    boolean isEnableAutoHandleError() default true;

    //是否开启请求的时候autoEasyRefreshToken
    boolean isEnableAutoRefreshToken() default true;

    //生成的类文件名
    String createApiFileName() default "ApiRepoertory";
    //接口
    String api();
    //接口中单实体返回的类型
    String baseResp();
    //接口中列表返回的类型
    String baseListResp();
}
