/*
 * Final step screen whose one action is a button that closes the hosting activity and opens
 * LoginActivity. onCreateView inflates into the inherited rootView before calling initCurrentView,
 * which needs rootView to find the button. loadData is empty because nothing is fetched here.
 */
package zalvevel.fragment.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvevex.app.R;

import zalvevel.activity.LoginActivity;
import zalvevel.application.BaseFragment;

/***
 * 忘记密码第四步，重置成功，
 * 点击后关闭找回密码页并打开登录页
 */
public class FragmentForgentFour extends BaseFragment implements View.OnClickListener {

    private TextView tvLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_forget_four,
                container, false);
        initCurrentView();
        return rootView;
    }

    @Override
    protected void initCurrentView() {
        tvLogin = (TextView) rootView.findViewById(R.id.forget_four_login);
        tvLogin.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.forget_four_login:
            // finish() only schedules closing, so the same activity can still build and start the
            // login intent on the next lines.
            getActivity().finish();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            break;
        }
    }
}
