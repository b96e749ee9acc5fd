/*
 * String keys for system parameters: a name and value pair, and the app version code, name, update
 * description and last update time.
 */
package com.velvaria.constants;

public class SystemParamConstans {
    
    /** 参数属性 */
    public static final String SYSTEM_PARAM_NAME = "param_name";
    
    /**
     * Used together with SYSTEM_PARAM_NAME to read one parameter's value.
     */
    public static final String SYSTEM_PARAM_VALUE = "param_value";
    
    public static final String SYSTEM_PARAM_VERSION_CODE = "app_version_code";
    
    /** 更新的版本说明 */
    public static final String SYSTEM_PARAM_VERSION_UPDATE_DESC = "app_version_update_desc";
    
    /** 版本名称 */
    public static final String SYSTEM_PARAM_VERSION_NAME = "app_version_name";
    
    /** 上次版本更新时间 */
    public static final String SYSTEM_PARAM_VERSION_UPDATE_TIME = "app_version_update_time";
}
