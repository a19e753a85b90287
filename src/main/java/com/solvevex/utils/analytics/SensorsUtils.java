package com.solvevex.utils.analytics;

import com.solvevex.app.YmyApplication;

/**
 * 统计工具类
 */
public class SensorsUtils {
    /**
     * 注册登录成功调用，获取对应的uid传值
     * @param uid 用户的唯一 ID
     */
    public void analyticsRegisterLogin(String uid) {
        // Any exception from the SDK login is printed and swallowed, so a failed binding does not
        // break the caller's login flow.
        try {
            //登录成功后，调用 login 方法进行登录，参数是用户的唯一 ID
            YmyApplication.getInstance().getSensorsDataAPI().login(uid);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *  默认退出登录时调用
     */
    public void AnalyticsUnregisterLoginOut() {
        //退出登录时接口 logout()
        YmyApplication.getInstance().getSensorsDataAPI().logout();
    }
}
