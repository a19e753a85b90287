/*
 * Collection list screen that in this class only gets an empty-state view: no adapter is set here,
 * so the list shows the collection empty image.
 */
package zalvevel.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.solvevex.app.R;

import zalvevel.application.BaseActivity;

public class PersonalSelectActivity extends BaseActivity {
    private ListView selectListView;
    private LayoutInflater layoutInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_select);
        initCurrentView();
    }

    @Override
    protected void initCurrentView() {
        super.initCurrentView();
        initBackBtn();
        initTitle(getResources().getString(R.string.personal_my_colect));
        selectListView = (ListView) findViewById(R.id.personal_select_listview);
        layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent, so it is given full-size layout params by hand before being
        // attached.
        View enptySelect = layoutInflater.inflate(R.layout.empty_message, null);
        enptySelect.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        ImageView img = (ImageView) enptySelect
                .findViewById(R.id.empty_message_img);
        // Swaps the generic empty-message image for the collection-specific drawable.
        img.setImageDrawable(getResources().getDrawable(
                R.drawable.empty_collect));
        ((ViewGroup) selectListView.getParent()).addView(enptySelect);
        selectListView.setEmptyView(enptySelect);
    }

    @Override
    protected void loadData() {

    }

}
