/*
 * Click listener that opens GoodMessageActivity from the stored context and passes the stored
 * content string as the "id" extra.
 */
package zalvevel.cusinterface;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import zalvevel.activity.GoodMessageActivity;

public class MyViewpagerClick implements View.OnClickListener {
    private Context context;
    /**
     * Fixed at construction, so every click sends the same id.
     */
    private String content;

    public MyViewpagerClick(Context context,String content) {
        this.context = context;
        this.content=content;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context,GoodMessageActivity.class).putExtra("id",content));
    }
}
