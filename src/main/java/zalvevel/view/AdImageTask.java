/*
 * Periodic timer task that posts what=1 messages carrying the current slide index to a handler,
 * then advances or wraps the index for the next tick.
 */
package zalvevel.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

/** 图片自动轮播Task **/
public class AdImageTask extends TimerTask {
	private int index = 0;
	private int adCount;
	private Handler handler;
	public AdImageTask(Handler handler,int adCount){
		this.handler = handler;
		this.adCount = adCount;
	}
	@Override
	public void run() {
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		Message message = new Message();
		message.what = 1;
		message.setData(bundle);
		handler.sendMessage(message);
		//判定逻辑，控制index的增长与重置
		if(index<adCount){
			index++;
		}else{
			index = 0;
		}
	}
}
