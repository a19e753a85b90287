/*
 * Base for list adapters that keeps the Context it was built with. That Context serves both the
 * short toasts and the failure path of postRequestMethod. On success the POST hands the response
 * text to the caller's Handler, with the request id in what and the extra value in arg1. On
 * failure it only shows a toast and writes a log line.
 */
package zalvevel.application;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.Map;

/**
 * 基础Adapter：保存 Context，提供行内按钮要用的短提示和带行号的 post 请求方法。
 */
public abstract class MyBaseAdapter extends BaseAdapter {

    private Context mContext;

    public MyBaseAdapter(Context context) {
        this.mContext = context;
    }

    /** 弹出短消息 **/
    public void showToastShort(String _toastText) {
        Toast.makeText(mContext, _toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * post请求服务器方法（同 BaseActivity）
     *
     * @param httpUtils
     * @param urlstr 接口地址（拼在 Containt.localUrl 之后）
     * @param map 发送参数集合
     * @param postHandler 返回handler，msg.obj 为应答文本
     * @param caseNum 请求的id，作为 msg.what
     * @param otherParams 其他参数，作为 msg.arg1 原样带回（如行号）
     */
    public void postRequestMethod(HttpUtils httpUtils, String urlstr,
            Map<String, String> map, final Handler postHandler,
            final int caseNum, final int otherParams) {
        String url = Containt.localUrl + urlstr;
        RequestParams params = new RequestParams();
        // Every map entry becomes one body parameter, in the map's key order. The map must not be
        // null, since its keySet is read directly.
        for (String key : map.keySet()) {
            params.addBodyParameter(key, map.get(key));
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Message msg = new Message();
                        msg.what = caseNum;
                        msg.obj = responseInfo.result;
                        msg.arg1 = otherParams;
                        postHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A failure sends nothing to postHandler, so a caller waiting for caseNum
                        // gets no message and cannot rely on one to reset its state.
                        showToastShort("访问网络失败，请稍后重试！");
                        LogUtils.d("!!!!!!" + s);
                    }
                });
    }
}
