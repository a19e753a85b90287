/*
 * Wraps one private SharedPreferences file named "config" behind fixed-key getters and setters for
 * the first-start flag, verification code, user name, forgotten-password name, password, id and
 * default address. Every call reopens the preferences by name, and every write or delete commits
 * synchronously before returning. Missing string keys read as null, except through
 * getDefaultAddress and the public getConfig(key, def), which return a fallback. Boolean reads
 * return whatever default the caller passes.
 */
package zalvevel.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtils {
    private Context context;
    private String name;
    public SharedUtils(Context context) {
        super();
        this.context = context;
        name="config";
    }

    /**
     * commit writes to disk before returning; its success result is not checked.
     */
    private void saveOrUpdateConfig(String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private void deleteConfig(String key) {
        SharedPreferences settings = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Returns null when the key was never written or has been deleted.
     */
    private String getConfig(String key) {
        SharedPreferences settings = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        return settings.getString(key, null);
    }
    
    private int getUserProNum(String key) {
    	SharedPreferences settings=context.getSharedPreferences(name, Context.MODE_PRIVATE);
    	return settings.getInt(key, 0);
    }

    /**
     * A null Boolean argument throws NullPointerException when it is unboxed for putBoolean.
     */
    private void saveOrUpdateConfig(String key, Boolean value) {
        SharedPreferences settings = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    private Boolean getConfig(String key, Boolean defaul) {
        SharedPreferences settings = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaul);
    }

    public void setFirstStart(Boolean one) {
        saveOrUpdateConfig("isFirst", one);
    }

    public Boolean getFirstStart() {
        // A fresh install has no "isFirst" key, so this reads false until setFirstStart is called.
        return getConfig("isFirst", false);
    }
    
    public void setValiNum(String valiNum) {
        saveOrUpdateConfig("valinum", valiNum);
    }

    public String getValiNum() {
        return getConfig("valinum");
    }

    /**
     * Public fallback over the private nullable read, e.g. an absent key with def "x" returns "x".
     */
    public String getConfig(String key, String def) {
        String value = getConfig(key);
        return value == null ? def : value;
    }
    
    //用户名
    public void setUserName(String name) {
    	saveOrUpdateConfig("username", name); 
    } 
    public String getUserName() {
    	return getConfig("username");
    }
    //用户忘记密码的名称
    public void setUserforgetName(String name) {
    	saveOrUpdateConfig("forgetname", name); 
    } 
    public String getUserforgetName() {
    	return getConfig("forgetname");
    }
    /**
     * Deleting the key makes getUserName return null again.
     */
    public void removeUserName() {
    	deleteConfig("username");
    }
    //密码
    public void setUserPass(String pass) {
    	saveOrUpdateConfig("password", pass);
    } 
    public String getUserPass() {
    	return getConfig("password"); 
    }
    public void removeUserPass() {
    	deleteConfig("password");
    }

    //ID
    public void setUserId(String id) {
    	saveOrUpdateConfig("id", id); 
    } 
    public String getUserId() {
    	return getConfig("id"); 
    } 
    public void removeUserId() {
    	deleteConfig("id");
    } 
    
    //默认收货地址
    public void setDefaultAddress(String add) {
    	saveOrUpdateConfig("defAdd", add); 
    }
    public String getDefaultAddress() {
    	// Returns an empty string instead of null when no address has been saved.
    	return getConfig("defAdd", ""); 
    }
    public void setBooleanConfig(String key, boolean val) {
		saveOrUpdateConfig(key, val);
	}
	public boolean getBooleanConfig(String key, boolean val) {
		return getConfig(key, val);
	}    
}
