/*
 * Holds one response made of a code, a message and five lists. Each getter returns the very list
 * that was set, so changes made through it show in the bean.
 */
package com.solvevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, but writing an instance succeeds only if each list, and every element type it
 * holds, is serializable too.
 */
public class MainPageBean implements Serializable{

	/**
	 * The code is a String, so callers compare its text. Both code and message stay null until
	 * set.
	 */
	private String code;
	private String message;
	private List<MainActivityBean> activitys;
	private List<MainBannerItem> banners;
	private List<MainArtItem> arts;
	private List<MainPinpaiItem> pinpais;
	private List<ProductItemBean> tuijians;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public List<MainActivityBean> getActivitys() {
		return activitys;
	}
	public void setActivitys(List<MainActivityBean> activitys) {
		this.activitys = activitys;
	}
	public List<MainBannerItem> getBanners() {
		return banners;
	}
	public void setBanners(List<MainBannerItem> banners) {
		this.banners = banners;
	}
	public List<MainArtItem> getArts() {
		return arts;
	}
	public void setArts(List<MainArtItem> arts) {
		this.arts = arts;
	}
	public List<MainPinpaiItem> getPinpais() {
		return pinpais;
	}
	public void setPinpais(List<MainPinpaiItem> pinpais) {
		this.pinpais = pinpais;
	}
	public List<ProductItemBean> getTuijians() {
		return tuijians;
	}
	public void setTuijians(List<ProductItemBean> tuijians) {
		this.tuijians = tuijians;
	}
	
}
