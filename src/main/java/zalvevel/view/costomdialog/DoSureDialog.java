/*
 * Confirmation dialog with a title, a message and one button, drawn in a translucent style. The
 * layout is inflated in the constructor, so the setters can fill it before show(). onCreate then
 * attaches it and widens the window.
 */
package zalvevel.view.costomdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.solvevex.app.R;

public class DoSureDialog extends Dialog {

	private View contentView;

	public DoSureDialog(Context context) {
		super(context, R.style.tran_AlertDialog);
		// Inflated with a null parent so onCreate can set it as the content view; any setter
		// called before this would have no views to find.
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_do_sure, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		Window window = getWindow();
		// 设置window的宽度为屏幕宽度的90%
		WindowManager.LayoutParams wl = window.getAttributes();
		Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		// The width is 90% of the display width, truncated, so a 1080-pixel display gives 972; the
		// height keeps its existing layout value.
		wl.width = (int) (d.getWidth() * 0.9F); //设置宽度
		window.setAttributes(wl);
	}


	public void setTitle(String title) {
		TextView textView = (TextView) contentView.findViewById(R.id.title);
		textView.setText(title);
	}

	public void setMessage(String message) {
		TextView textView = (TextView) contentView.findViewById(R.id.message);
		textView.setText(message);
	}

	public void setButton(String title, View.OnClickListener onClickListener) {
		// Only the second button id is wired here; any other button in the layout keeps its
		// default text and has no listener.
		Button imgButton = (Button) contentView.findViewById(R.id.dialogButton2);
		imgButton.setText(title);
		imgButton.setOnClickListener(onClickListener);
	}
	
}
