/*
 * Started service that uploads the images for a submitted demand. onStartCommand reads the main
 * image path, a list of further image paths and the demand object from the intent extras. A new
 * worker thread then gathers the paths and hands them to HttpFileUpTool.post. Binding isn't
 * supported, and each start request spawns its own thread.
 */
package com.solvevex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.solvevex.bean.DemandSubmitData;
import com.solvevex.widget.richtext.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 需求提交服务类
 */
public class DemandService extends Service {

	private HttpUtils httpUtils;
	private Gson gson;
	private FileUtils mFileUtils;

	@Override
	public void onCreate() {
		super.onCreate();
		httpUtils = new HttpUtils();
		gson = new Gson();
		mFileUtils = new FileUtils(getApplicationContext());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent skips the upload and returns the default start result.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		final List<String> otherPages = (List<String>) intent.getExtras()
				.getSerializable("otherPagesPath");
		final String mainPage = intent.getExtras()
				.getString("pageImagePath");
		final DemandSubmitData demand = (DemandSubmitData) intent.getExtras()
				.getSerializable("demand");
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<String> imgs = new ArrayList<String>();
				// The main image comes first when present, followed by the other pages in their
				// given order.
				if (mainPage != null) {
					imgs.add(mainPage);
				}
				imgs.addAll(otherPages);
				submit(demand,imgs);
			}
		}).start();

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public
	@Nullable
	IBinder onBind(Intent intent) {
		return null;
	}


	private void submit(DemandSubmitData demand,List<String> urls) {
		String actionUrl = "http://203.0.113.89:8099/api/UpLoadFile/UpLoadTest/1";
		Map<String,String> params = new HashMap<>();
		params.put("model","{\"id\":123}");
		Map<String,File> uploadFiles = new HashMap<>();
		for(int i=0;i<urls.size();i++){
			String filepath = urls.get(i);
			System.out.println("filepath:"+filepath);
			String filename = getFileNameFromPath(filepath);
			System.out.println("filename:"+filename);
			// Files are keyed by the last path segment, so paths ending in the same file name keep
			// only the later file. For example, a/x.jpg and b/x.jpg upload a single x.jpg.
			uploadFiles.put(filename,new File(filepath));
		}
		HttpFileUpTool.post(actionUrl,params,uploadFiles);
	}

	private String getFileNameFromPath(String filepath) {
		String [] temp = filepath.trim().split("/");
		String fileName = temp[temp.length-1];
		return fileName;
	}
}
