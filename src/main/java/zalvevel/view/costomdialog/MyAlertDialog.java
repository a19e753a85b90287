/*
 * Alert dialog showing a text with confirm and cancel buttons; the text and both listeners are
 * captured by the constructor and bound in onCreate.
 */
package zalvevel.view.costomdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvevex.app.R;

public class MyAlertDialog extends Dialog{
	
	public MyAlertDialog(Context context) {
		// This constructor uses the default style and leaves the text and both listeners null, so
		// the layout shows empty text and buttons with no action.
		super(context);
	}
	private String content;//提示内容
	private TextView markText;
	private View.OnClickListener buttonSure;
	private View.OnClickListener buttonCancle;
	
	public MyAlertDialog(Context context,String content,View.OnClickListener buttonSure,View.OnClickListener buttonCancle) {
		super(context, R.style.NoneDialog);
		this.content = content;
		this.buttonSure = buttonSure;
		this.buttonCancle = buttonCancle;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_my_alert);
		// Listeners can only come from the constructor, because no setter exists to change them
		// after creation.
		findViewById(R.id.sure).setOnClickListener(buttonSure);
		findViewById(R.id.cancle).setOnClickListener(buttonCancle);
		markText = (TextView) findViewById(R.id.content);
		markText.setText(content);
	}
}
