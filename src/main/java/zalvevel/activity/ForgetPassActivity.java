/*
 * Hosts a four-step password recovery flow in one container, one fragment per step, with a title
 * that changes per step. showFragment hides every fragment created so far, then shows the
 * requested one or adds it with a fixed tag. The current step number is saved with the instance
 * state. After recreation, onCreate finds the fragments again by those tags, so returning to a
 * step reuses its fragment instead of adding a second copy.
 */
package zalvevel.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.solvevex.app.R;

import zalvevel.application.BaseActivity;
import zalvevel.fragment.personal.ForgetPassFirst;
import zalvevel.fragment.personal.ForgetPassSecond;
import zalvevel.fragment.personal.FragmentForgentFour;
import zalvevel.fragment.personal.FragmentForgetThere;

public class ForgetPassActivity extends BaseActivity{
	private ForgetPassFirst fragment1;
	private ForgetPassSecond fragment2;
	private FragmentForgetThere fragment3;
	private FragmentForgentFour fragment4;
	private FragmentManager fragmentManager;
	private TextView title;
	/**
	 * Step number from 1 to 4; starts at the first step.
	 */
	private int currentFragment=1;

	/**
	 * Changes only the stored step; the visible fragment and title stay as they are until
	 * showFragment runs.
	 */
	public void setCurrentFragment(int currentFragment) {
		this.currentFragment = currentFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpass);
		fragmentManager=getSupportFragmentManager();
		// The tags looked up here must match the ones used in showFragment, or restored fragments
		// would stay attached but hidden while new copies are added.
		if(savedInstanceState!=null){
			currentFragment=savedInstanceState.getInt("currentFragment",currentFragment);
			fragment1=(ForgetPassFirst)fragmentManager.findFragmentByTag("fragment1");
			fragment2=(ForgetPassSecond)fragmentManager.findFragmentByTag("fragment2");
			fragment3=(FragmentForgetThere)fragmentManager.findFragmentByTag("fragment3");
			fragment4=(FragmentForgentFour)fragmentManager.findFragmentByTag("fragment4");
		}
		title=(TextView)findViewById(R.id.frame_layout_title);
		showFragment(currentFragment);
		initBackBtn();
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void goBack(){
		// Back leaves the whole flow instead of returning to the previous step.
		finish();
	}
	/**
	 * 显示需要的fragment
	 * @param index
	 *
	 */
	public   void showFragment(int index){
		// Stored even for an index outside 1 to 4, in which case every fragment ends up hidden and
		// the title is unchanged.
		currentFragment=index;
		FragmentTransaction ft=fragmentManager.beginTransaction();
		// Hiding before the switch leaves exactly the chosen step visible once the transaction
		// commits.
		hideFragments(ft);

		switch (index) {
			case 1:
				if(fragment1!=null){
					ft.show(fragment1);
				}else{
					fragment1=new ForgetPassFirst();
					ft.add(R.id.forget_content,fragment1,"fragment1");
				}
				title.setText(getString(R.string.find_password));
				break;
			case 2:
				if(fragment2!=null){
					ft.show(fragment2);
				}else{
					fragment2=new ForgetPassSecond();
					ft.add(R.id.forget_content,fragment2,"fragment2");
				}
				title.setText(getString(R.string.phone_check));
				break;
			case 3:
				if(fragment3!=null){
					ft.show(fragment3);
				}else{
					fragment3=new FragmentForgetThere();
					ft.add(R.id.forget_content,fragment3,"fragment3");
				}
				title.setText(getString(R.string.reset_pass));
				break;
			case 4:
				if(fragment4!=null){
					ft.show(fragment4);
				}else{
					fragment4=new FragmentForgentFour();
					ft.add(R.id.forget_content,fragment4,"fragment4");
				}
				title.setText(getString(R.string.reset_success));
				break;
			default:
				break;
		}
		ft.commit();
	}
	/**
	 * 隐藏所有fragment
	 * @param ft
	 */
	public  void hideFragments(FragmentTransaction ft){
		if(fragment1!=null){
			ft.hide(fragment1);
		}
		if(fragment2!=null){
			ft.hide(fragment2);
		}
		if(fragment3!=null){
			ft.hide(fragment3);
		}
		if(fragment4!=null){
			ft.hide(fragment4);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentFragment",currentFragment);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
